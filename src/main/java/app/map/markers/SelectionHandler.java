package app.map.markers;

import com.google.android.gms.maps.model.Marker;

public final class SelectionHandler {
  public final Object owner;

  /**
   * Always returns true, so the selection counts as handled.
   */
  public boolean onSelect(Marker marker) {
    MapController.selectMarker((MapController) this.owner, marker);
    return true;
  }

  public SelectionHandler(MapController mapController) {
    this.owner = mapController;
  }

  public SelectionHandler(CheckpointMapFragment checkpointMapFragment, int i) {
    this.owner = checkpointMapFragment;
  }
}
