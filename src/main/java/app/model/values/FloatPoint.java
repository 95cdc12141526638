/*
 * Mutable, serializable pair of float coordinates compared by exact value.
 */
package app.model.values;

import java.io.Serializable;

public final class FloatPoint implements Serializable {

  public FloatPoint(float x, float y) {
    this.x = x;
    this.y = y;
  }

  @Override
  public boolean equals(Object obj) {
    return (obj instanceof FloatPoint
        && (((FloatPoint) obj).x == x && ((FloatPoint) obj).y == y));
  }

  @Override
  public int hashCode() {
    // Evaluated as xHash | (yHash * 17), so swapping x and y usually changes the hash.
    return new Float(x).hashCode() | new Float(y).hashCode() * 17;
  }

  public float x;
  public float y;
}
