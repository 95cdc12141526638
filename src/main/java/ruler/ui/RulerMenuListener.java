/*
 * Routes toolbar clicks to one of three targets. The index is fixed by the constructor overload: 0
 * for RulerFragment, 1 for SavedPinsFragment, 2 for MenuTarget. onMenuItemClick casts the target
 * back to that type and returns its handler's result.
 */
package ruler.ui;

import android.view.MenuItem;

import app.pins.SavedPinsFragment;

import androidx.appcompat.widget.Toolbar;

import menu.MenuTarget;

public final class RulerMenuListener implements Toolbar.OnMenuItemClickListener  {
	public final int index;
	public final Object target;
	public RulerMenuListener(RulerFragment target) {
		index = 0;
		this.target = target;
	}
	public RulerMenuListener(SavedPinsFragment target) {
		index = 1;
		this.target = target;
	}
	public RulerMenuListener(MenuTarget target) {
		index = 2;
		this.target = target;
	}
	@Override
	public final boolean onMenuItemClick(MenuItem menuItem) {
		boolean b;
		switch (index)
		{
			case 0:
				b = RulerFragment
						.onClearMenuItem((RulerFragment)
								                 target, menuItem);
				return b;
			case 1:
				b = SavedPinsFragment
						.onSortMenuItemSelected((SavedPinsFragment)
								                               target, menuItem);
				return b;
			case 2:
				b = ((MenuTarget) target).onMenuItemClick(
						menuItem);
				return b;
				
			default:
				return true;
		}
	}
}
