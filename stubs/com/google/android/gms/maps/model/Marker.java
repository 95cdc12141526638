// Stand-in for the Google Maps SDK (play-services-maps), which renders through Google Play services and
// cannot run here: only the members this app calls; the map state is kept and reported for real.
package com.google.android.gms.maps.model;

import java.util.List;

/** A marker on the map; identity equality, as the SDK's markers are compared. */
public final class Marker {
    private final List<? super Marker> owner;
    private LatLng position;
    private final String title;
    private final BitmapDescriptor icon;
    private final boolean flat;
    private final float zIndex;
    private final float anchorU;
    private final float anchorV;
    private float rotation;

    public Marker(List<? super Marker> owner, MarkerOptions options) {
        if (options.position == null) throw new IllegalArgumentException("no position");
        this.owner = owner;
        this.position = options.position;
        this.title = options.title;
        this.icon = options.icon;
        this.flat = options.flat;
        this.zIndex = options.zIndex;
        this.anchorU = options.anchorU;
        this.anchorV = options.anchorV;
    }

    public void remove() {
        owner.remove(this);
    }

    public String getTitle() {
        return title;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public float getRotation() {
        return rotation;
    }

    public void setRotation(float rotation) {
        this.rotation = rotation;
    }

    // Reporting of the stand-in.

    public BitmapDescriptor getIcon() {
        return icon;
    }

    public boolean isFlat() {
        return flat;
    }

    public float getZIndex() {
        return zIndex;
    }

    public float getAnchorU() {
        return anchorU;
    }

    public float getAnchorV() {
        return anchorV;
    }
}
