/*
 * Mutable pair of double coordinates compared by value.
 */
package app.model.values;

public final class DoublePoint {

  public DoublePoint(double x, double y) {
    this.x = x;
    this.y = y;
  }

  @Override
  public boolean equals(Object obj) {
    return (obj instanceof DoublePoint
        && ((DoublePoint) obj).x == x
        && ((DoublePoint) obj).y == y);
  }

  @Override
  public int hashCode() {
    // Multiplication binds tighter than OR, so this is xHash | (yHash * 37).
    return Double.valueOf(x).hashCode() | Double.valueOf(y).hashCode() * 37;
  }

  public double x;
  public double y;
}
