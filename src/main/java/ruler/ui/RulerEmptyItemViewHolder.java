/*
 * Wraps an inflated empty-row binding's root view as a RecyclerView holder, and exposes one shared
 * diff callback for ruler lists.
 */
package ruler.ui;

import androidx.recyclerview.widget.RecyclerView;

import app.ruler.RulerEmptyItemBinding;
import controller.PointController;

public final class RulerEmptyItemViewHolder extends RecyclerView.ViewHolder {

	public static final RulerItemDiffCallback DIFF_CALLBACK
			= new RulerItemDiffCallback();
	
	public RulerEmptyItemViewHolder(RulerEmptyItemBinding item,
	                    PointController controller) {
		super(item.getRoot());
	}
}
