// Stand-in for the Google Maps SDK (play-services-maps), which renders through Google Play services and
// cannot run here: only the members this app calls; the map state is kept and reported for real.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdateFactory {
    private CameraUpdateFactory() {
    }

    public static CameraUpdate newCameraPosition(CameraPosition position) {
        return new CameraUpdate(map -> position);
    }

    /** Fits the bounds into the map's laid-out size less the padding (Web Mercator, 256 dp tiles). */
    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        return new CameraUpdate(map -> {
            int width = map.width() - 2 * padding;
            int height = map.height() - 2 * padding;
            if (map.width() <= 0 || map.height() <= 0) {
                throw new IllegalStateException("Map size can't be 0. Most likely, layout has not yet occured for the map view.");
            }
            double density = map.density();
            double north = mercatorY(bounds.northeast.latitude);
            double south = mercatorY(bounds.southwest.latitude);
            double lngSpan = bounds.northeast.longitude - bounds.southwest.longitude;
            if (lngSpan < 0) lngSpan += 360;
            double xFraction = lngSpan / 360;
            double yFraction = (north - south) / (2 * Math.PI);
            double zoomX = xFraction == 0 ? 21 : log2(Math.max(width, 1) / density / 256 / xFraction);
            double zoomY = yFraction == 0 ? 21 : log2(Math.max(height, 1) / density / 256 / yFraction);
            // The zoom is clamped to the fixed 2 to 21 range that this stub's GoogleMap reports,
            // whereas on a device the maximum depends on map type and location.
            float zoom = (float) Math.max(map.getMinZoomLevel(), Math.min(map.getMaxZoomLevel(), Math.min(zoomX, zoomY)));
            double centerLat = Math.toDegrees(Math.atan(Math.sinh((north + south) / 2)));
            double centerLng = bounds.southwest.longitude + lngSpan / 2;
            return new CameraPosition(new LatLng(centerLat, centerLng), zoom, 0f, 0f);
        });
    }

    private static double mercatorY(double latitude) {
        double sin = Math.sin(Math.toRadians(latitude));
        return 0.5 * Math.log((1 + sin) / (1 - sin));
    }

    private static double log2(double value) {
        return Math.log(value) / Math.log(2);
    }
}
