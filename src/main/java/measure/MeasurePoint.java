/*
 * Exposes only the latitude and longitude that measurements start from.
 */
package measure;

/**
 * The point distances and bearings are measured from (the current location reading).
 */
public interface MeasurePoint {
    double getLatitude();

    double getLongitude();
}
