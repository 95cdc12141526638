/*
 * A static helper that PinAdapter calls for chain cards after it has set the name, group, colour
 * and checked state. It fills in only the position line and the card's listeners. A chain's
 * position is that of its first node, written in the adapter's current coordinate system.
 */
package app.pins;

import app.db.Chain;
import app.db.ChainNode;
import app.map.markers.ClickHandler;
import app.map.markers.ItemLongClickListener;

import com.google.android.gms.maps.model.LatLng;

import java.util.List;

/**
 * Binds a chain's card for PinAdapter: the position of its first node, and the chain's tap and
 * long-press callbacks.
 */
public final class ChainAdapter {
    private ChainAdapter() {
    }

    static void bind(PinAdapter.CardHolder holder, Chain chain, PinListener onTap, PinListener onLongPress,
                     ViewModelBridge formatter, model.StatusMessage coordinateSystem) {
        List<ChainNode> nodes = chain.getNodes();
        // A chain with no nodes shows an empty position instead of reading nodes.get(0).
        if (nodes.isEmpty()) {
            holder.position.setText("");
        } else {
            LatLng start = nodes.get(0).getLatLng();
            holder.position.setText(formatter.format(start.latitude, start.longitude, coordinateSystem));
        }
        holder.card.setOnClickListener(new ClickHandler(onTap, chain));
        holder.card.setOnLongClickListener(new ItemLongClickListener(onLongPress, chain));
    }
}
