/*
 * Mutable, serializable latitude and longitude pair compared by exact coordinate value.
 */
package app.model.values;

import java.io.Serializable;

public final class GeoPoint implements Serializable {

  public GeoPoint(double latitude, double longitude) {
    this.latitude = latitude;
    this.longitude = longitude;
  }

  @Override
  public boolean equals(Object obj) {
    return (obj instanceof GeoPoint
        && (((GeoPoint) obj).latitude == latitude && ((GeoPoint) obj).longitude == longitude));
  }

  @Override
  public int hashCode() {
    // Because * binds tighter than |, this is latHash | (lonHash * 17).
    return new Double(latitude).hashCode() | new Double(longitude).hashCode() * 17;
  }

  @Override
  public String toString() {
    // format is Latitude, Longitude format
    return String.format("<λ%f, φ%f>", latitude, longitude);
  }

  public double latitude;
  public double longitude;
}
