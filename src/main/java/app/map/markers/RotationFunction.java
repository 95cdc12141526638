package app.map.markers;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import callback.Callback;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

final class RotationFunction extends Lambda<Object> implements Callback {
  final Marker slider;
  final MapController mapHost;
  final CheckpointMapFragment panel;
  final float baseRotation;

  @Override
  public Object invoke(Object obj) {
    float progressRotation = ((Number) obj).floatValue(); // slider rotation value

    this.slider.setRotation(progressRotation);

    // The marker turns on every call, but the camera and panel follow only in heading mode.
    if (MapController.isHeadingMode(this.mapHost)) {
      return repositionSliderAndRotateMap(progressRotation);
    }
    else {
      return Unit.INSTANCE;
    }
  }

  private Unit repositionSliderAndRotateMap(float progressRotation) {
    Marker currentMarker = MapController.getCurrentMarker(mapHost);
    // Null when no marker is current; it is passed to moveCamera as is.
    LatLng latLng = currentMarker == null ? null : currentMarker.getPosition();
    // The camera bearing is offset by 90 from the slider value, e.g. 30 becomes 120.
    float newSliderRotation = progressRotation + 90;
    float zoom = MapController.getCameraState(this.mapHost).zoom;

    // recenter the camera on the marker with the new rotation, keeping the zoom
    MapController.moveCamera(this.mapHost, latLng, newSliderRotation, null, zoom, 0, null, null, 100);

    CheckpointMapFragment.applyCompassRotation(this.panel, newSliderRotation, this.baseRotation);
    return Unit.INSTANCE;
  }

  RotationFunction(Marker marker, MapController mapController, CheckpointMapFragment checkpointMapFragment, float f) {
    // Declares a one-argument callback; the argument must be a Number.
    super(1);
    this.slider = marker;
    this.mapHost = mapController;
    this.panel = checkpointMapFragment;
    this.baseRotation = f;
  }
}
