// Stand-in for the Google Maps SDK (play-services-maps), which renders through Google Play services and
// cannot run here: only the members this app calls; the map state is kept and reported for real.
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class Polyline {
    private final List<? super Polyline> owner;
    private List<LatLng> points;
    private boolean clickable;
    private int color = 0xff000000;
    private float width = 10f;
    private int jointType = JointType.DEFAULT;
    /**
     * Null until set in this stub, unlike the SDK, where a polyline starts with a butt cap at both
     * ends.
     */
    private Cap startCap;
    private Cap endCap;
    private boolean geodesic;
    private List<PatternItem> pattern;

    public Polyline(List<? super Polyline> owner, PolylineOptions options) {
        this.owner = owner;
        this.points = new ArrayList<>(options.points);
        this.clickable = options.clickable;
    }

    public void remove() {
        owner.remove(this);
    }

    /** A copy, as in the SDK: changes reach the line only through setPoints. */
    public List<LatLng> getPoints() {
        return new ArrayList<>(points);
    }

    public void setPoints(List<LatLng> points) {
        this.points = new ArrayList<>(points);
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public float getWidth() {
        return width;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public int getJointType() {
        return jointType;
    }

    public void setJointType(int jointType) {
        this.jointType = jointType;
    }

    public Cap getStartCap() {
        return startCap;
    }

    public void setStartCap(Cap cap) {
        this.startCap = cap;
    }

    public Cap getEndCap() {
        return endCap;
    }

    public void setEndCap(Cap cap) {
        this.endCap = cap;
    }

    public boolean isClickable() {
        return clickable;
    }

    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }

    public boolean isGeodesic() {
        return geodesic;
    }

    public void setGeodesic(boolean geodesic) {
        this.geodesic = geodesic;
    }

    public List<PatternItem> getPattern() {
        return pattern;
    }

    public void setPattern(List<PatternItem> pattern) {
        this.pattern = pattern;
    }
}
