/*
 * Immutable record of one reading that exposes its latitude and longitude through MeasurePoint, so
 * it can be passed wherever a MeasurePoint is expected.
 */
package app.location;

import measure.MeasurePoint;

/**
 * One location reading: position in degrees, altitude in metres and accuracy radius in metres.
 */
public record ReadingObserver(double latitude, double longitude, double altitude, float accuracy)
        implements MeasurePoint {

    @Override
    public double getLatitude() {
        return latitude;
    }

    @Override
    public double getLongitude() {
        return longitude;
    }
}
