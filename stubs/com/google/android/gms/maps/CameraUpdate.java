// Stand-in for the Google Maps SDK (play-services-maps), which renders through Google Play services and
// cannot run here: only the members this app calls; the map state is kept and reported for real.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

/** A camera move, worked out against the map it is applied to. */
public final class CameraUpdate {
    interface Target {
        CameraPosition apply(GoogleMap map);
    }

    final Target target;

    CameraUpdate(Target target) {
        this.target = target;
    }
}
