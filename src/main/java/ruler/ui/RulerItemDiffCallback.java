/*
 * Lets DiffUtil compare ruler items. Two RulerItem.instance values never count as the same item,
 * so that row is always replaced; other items match by equals, and their contents match when their
 * ids are equal.
 */
package ruler.ui;

import java.util.Objects;

import androidx.recyclerview.widget.DiffUtil;
import ruler.RulerItem;

public final class RulerItemDiffCallback extends DiffUtil.ItemCallback {
	@Override
	public final boolean areItemsTheSame(Object obj, Object obj2) {
		RulerItem oldItem = (RulerItem) obj;
		RulerItem newItem = (RulerItem) obj2;
		if ((oldItem == RulerItem.instance)
				&& (newItem == RulerItem.instance)) {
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
