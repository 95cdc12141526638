/*
 * Turns a marker selection into a call on a MapController, taken either directly or from the
 * fragment it was built with, and always reports the selection as handled.
 */
package app.map.markers;

import com.google.android.gms.maps.model.Marker;

public final class SelectionHandler {
  public final Object owner;

  public boolean onSelect(Marker marker) {
    // A handler made with the fragment selects through the fragment's controller.
    Object controller = this.owner instanceof CheckpointMapFragment
        ? CheckpointMapFragment.presenterOf((CheckpointMapFragment) this.owner) : this.owner;
    MapController.selectMarker((MapController) controller, marker);
    return true;
  }

  public SelectionHandler(MapController mapController) {
    this.owner = mapController;
  }

  public SelectionHandler(CheckpointMapFragment checkpointMapFragment, int i) {
    this.owner = checkpointMapFragment;
  }
}
