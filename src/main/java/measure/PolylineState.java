/*
 * Read-only view of the chain in progress: its coordinates, its named nodes and a count of points.
 */
package measure;

import com.google.android.gms.maps.model.LatLng;

import java.util.List;

import app.db.ChainNode;

/**
 * The chain being drawn: its points, its named checkpoints and the number of points.
 */
public interface PolylineState {
    List<LatLng> getPoints();

    List<ChainNode> getSegments();

    int getPointCount();
}
