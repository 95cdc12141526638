package ruler.ui;

import java.util.Objects;

import diff.ItemDiffCallback;

public final class RulerItemDiffCallback extends ItemDiffCallback {
	@Override
	public final boolean areItemsTheSame(Object obj, Object obj2) {
		RulerItem oldItem = (RulerItem) obj;
		RulerItem newItem = (RulerItem) obj2;
		// Two empty items never count as the same item, so DiffUtil replaces an empty row instead
		// of keeping it.
		if ((oldItem instanceof RulerEmptyItem)
				&& (newItem instanceof RulerEmptyItem)) {
			return false;
		} else {
			return Objects.equals(oldItem, newItem);
		}
	}
	
	@Override
	public final boolean areContentsTheSame(Object obj, Object obj2) {
		RulerItem oldItem = (RulerItem) obj;
		RulerItem newItem = (RulerItem) obj2;
		return oldItem.getId() == newItem.getId();
	}
}
