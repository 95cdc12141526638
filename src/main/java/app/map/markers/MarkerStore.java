/*
 * Keeps an ordered route of map markers with a running distance for each, and serves them to
 * measurement code through PolylineState. addMarker and removeLast grow and shrink the markers,
 * the distances and the named subset together, so the three lists stay in step.
 */
package app.map.markers;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import collections.ListUtils;
import geo.GeoUtils;
import app.db.Chain;
import app.db.ChainNode;
import measure.PolylineState;
import text.StringChecks;

public final class MarkerStore implements PolylineState {
  private final List<ChainNode> markers = new ArrayList<>();
  private final List<ChainNode> namedMarkers = new ArrayList<>();
  /**
   * Runs parallel to markers: entry i is the path length from the first marker to marker i, for
   * example 0, 100, 150 after steps of 100 and 50.
   */
  private final List<Double> distances = new ArrayList<>();

  public final void addMarker(LatLng position, String name) {
    ChainNode node = new ChainNode(name, position, null);
    markers.add(node);
    if (!StringChecks.isBlank(name)) namedMarkers.add(node);
    // cumulative distance, extended by the step from the previous marker
    distances.add(
        distances.isEmpty() ? 0.0
            : distances.get(distances.size() - 1)
                + GeoUtils.distanceBetween(
                    markers.get(markers.size() - 2).getLatLng(), node.getLatLng())
    );
  }

  public final List<ChainNode> getNamedMarkers() {
    // Returns the live list, not a copy, unlike getPositions.
    return namedMarkers;
  }

  public final void clear() {
    markers.clear();
    distances.clear();
    namedMarkers.clear();
  }

  public final double getLastDistance() {
    return distances.isEmpty() ? Double.NaN : distances.get(distances.size() - 1);
  }

  public final int getSize() {
    return markers.size();
  }

  public final List<LatLng> getPositions() {
    List<LatLng> positions = new ArrayList<>(markers.size());
    for (ChainNode node : markers) {
      positions.add(node.getLatLng());
    }
    return positions;
  }

  public final Chain search(String name) {
    // Copies the marker list, so the returned Chain's list does not change when markers are later
    // added or removed here.
    return new Chain(name, new ArrayList<>(markers), 0, 0L, null, false, null, 124);
  }

  @Override
  public List<LatLng> getPoints() {
    return getPositions();
  }

  @Override
  public List<ChainNode> getSegments() {
    return getNamedMarkers();
  }

  @Override
  public int getPointCount() {
    return getSize();
  }

  public final void removeLast() {
    ChainNode last = ListUtils.removeLast(markers);
    // Drops the named entry only if it is the marker just removed.
    if (Objects.equals(ListUtils.lastOrNull(namedMarkers), last)) {
      ListUtils.removeLast(namedMarkers);
    }
    ListUtils.removeLast(distances);
  }
}
