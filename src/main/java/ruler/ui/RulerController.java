/*
 * Shows the ruler's rows in a RecyclerView. getItemViewType picks one of three layouts from the
 * item's class, onCreateViewHolder inflates the matching binding, and onBindViewHolder fills it.
 * Point rows use unitsProvider with the current coordinate system. Line rows total the segment
 * lengths and format the end-to-end bearing through angleUnitsProvider. The coordinate system is
 * the one piece of mutable state; changing it rebinds every row.
 */
package ruler.ui;

import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.model.LatLng;

import java.util.List;

import app.ruler.RulerChainItemBinding;
import app.ruler.RulerEmptyItemBinding;
import app.ruler.RulerEntryBinding;
import controller.PointController;
import geo.GeoUtils;
import model.CoordinateSystem;
import ruler.RulerLine;
import ruler.RulerPoint;
import util.NumberFormatter;
import util.PinColors;

/**
 * The ruler list: the placeholder row, a row per point (its position in the chosen coordinate
 * system) and a row per line (its length along its points and the bearing from its first point to
 * its last, in the chosen angle unit).
 */
public final class RulerController extends ListAdapter<Object, RecyclerView.ViewHolder> implements PointController {
    /**
     * View types; onCreateViewHolder and onBindViewHolder must agree on them.
     */
    private static final int EMPTY = 0;
    private static final int POINT = 1;
    private static final int LINE = 2;

    /**
     * Not final: onStatusMessage replaces it.
     */
    private CoordinateSystem coordinateSystem;
    private final RulerUnitsProvider unitsProvider;
    private final RulerAngleUnitsProvider angleUnitsProvider;

    public RulerController(CoordinateSystem coordinateSystem, RulerUnitsProvider unitsProvider,
                           RulerAngleUnitsProvider angleUnitsProvider) {
        // Item diffing comes from RulerEmptyItemViewHolder.DIFF_CALLBACK.
        super(RulerEmptyItemViewHolder.DIFF_CALLBACK);
        this.coordinateSystem = coordinateSystem;
        this.unitsProvider = unitsProvider;
        this.angleUnitsProvider = angleUnitsProvider;
    }

    /** A new coordinate system rebinds every row. */
    public void onStatusMessage(CoordinateSystem coordinateSystem) {
        this.coordinateSystem = coordinateSystem;
        // The items have not changed, only how they are shown, so list diffing would find nothing
        // to rebind; a full refresh redraws every subtitle.
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        Object item = getItem(position);
        // Anything that is neither a point nor a line, including RulerItem.instance, gets the
        // empty layout.
        return item instanceof RulerPoint ? POINT : item instanceof RulerLine ? LINE : EMPTY;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case POINT:
                // Each RowHolder constructor fills one binding and leaves the other null, so the
                // binding read in onBindViewHolder must match the item type.
                return new RowHolder(RulerEntryBinding.inflate(inflater, parent, false));
            case LINE:
                return new RowHolder(RulerChainItemBinding.inflate(inflater, parent, false));
            default:
                // Unlike the other rows, the placeholder holder is given the controller.
                return new RulerEmptyItemViewHolder(RulerEmptyItemBinding.inflate(inflater, parent, false), this);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object item = getItem(position);
        // Empty rows need no binding and fall through both branches.
        if (item instanceof RulerPoint) {
            RulerPoint point = (RulerPoint) item;
            RulerEntryBinding binding = ((RowHolder) holder).entry;
            binding.titleText.setText(point.getName());
            binding.subtitleText.setText(unitsProvider.invoke(point.getLatLng(), coordinateSystem));
            // The point's colour index selects a resource from PinColors; an index outside 0–7
            // throws.
            int color = ContextCompat.getColor(holder.itemView.getContext(), PinColors.getColors()[point.getColor()]);
            ((ImageView) binding.badgeView).setImageTintList(ColorStateList.valueOf(color));
        } else if (item instanceof RulerLine) {
            RulerLine line = (RulerLine) item;
            List<LatLng> points = line.getPoints();
            RulerChainItemBinding binding = ((RowHolder) holder).chainItem;
            binding.titleText.setText(line.getStartName());
            binding.subtitleText.setText(line.getEndName());
            // Length sums the segments between consecutive points: segments of 300 m and 900 m
            // give 1200 m, shown as "1.20 km"; a single point gives 0 m.
            double length = 0.0;
            for (int i = 1; i < points.size(); i++) {
                length += GeoUtils.distance(points.get(i - 1), points.get(i));
            }
            binding.valueText.setText(NumberFormatter.format(length));
            // The bearing runs from the first point straight to the last, not along the segments;
            // an empty point list throws here.
            double bearing = GeoUtils.bearing(points.get(0), points.get(points.size() - 1));
            // GeoUtils gives -180..180 degrees; the bearing is shown as 0..360.
            if (bearing < 0.0) {
                bearing += 360;
            }
            // The provider takes radians: −90° becomes 270°, which is 3π/2.
            binding.detailText.setText(angleUnitsProvider.invoke((float) Math.toRadians(bearing)));
        }
    }

    /** The row of a point (entry) or of a line (chain item). */
    static final class RowHolder extends RecyclerView.ViewHolder {
        final RulerEntryBinding entry;
        final RulerChainItemBinding chainItem;

        RowHolder(RulerEntryBinding entry) {
            super(entry.getRoot());
            this.entry = entry;
            this.chainItem = null;
        }

        RowHolder(RulerChainItemBinding chainItem) {
            // The chain item is rooted at its card view rather than getRoot().
            super(chainItem.getCardView());
            this.entry = null;
            this.chainItem = chainItem;
        }
    }
}
