/*
 * Forwards LiveData changes to a RulerController. Index 0 treats the value as a CoordinateSystem
 * and hands it to onStatusMessage; any other index treats it as a StatusEvent and redraws every
 * row.
 */
package ruler.ui;

import androidx.lifecycle.Observer;

import model.CoordinateSystem;
import model.StatusEvent;

public final class RulerObserver implements Observer {
	public final int index;
	public final RulerController rulerAdapter;
	public RulerObserver(RulerController rulerAdapter, int index) {
		this.index = index;
		this.rulerAdapter = rulerAdapter;
	}
	
	@Override
	public final void onChanged(Object obj) {
		switch (index)
		{
			case 0:
				RulerController rulerAdapter = this.rulerAdapter;
				CoordinateSystem coordinateSystem = (CoordinateSystem) obj;
				rulerAdapter.onStatusMessage(coordinateSystem);
				break;
			default:
				RulerController rulerAdapter1 =
						this.rulerAdapter;
				// A non-null value that is not a StatusEvent throws ClassCastException here,
				// before any redraw.
				StatusEvent status = (StatusEvent) obj;
				rulerAdapter1.notifyDataSetChanged();
				break;
		}
	}
}
