/*
 * Mutable, serializable integer point compared by value.
 */
package app.model.values;

import java.io.Serializable;

public final class IntPoint implements Serializable{

  public IntPoint(int x, int y) {
    this.x = x;
    this.y = y;
  }

  @Override
  public boolean equals(Object obj) {
    return (obj instanceof IntPoint
        && (((IntPoint) obj).x == x && ((IntPoint) obj).y == y));
  }

  @Override
  public int hashCode() {
    // Example: (1,2) gives 1 | 34 = 35.
    return (x) | (y * 17);
  }

  @Override
  public String toString() {
    // %x prints hexadecimal, so (10,255) shows "ILP a:ff" and -1 prints as ffffffff.
    return String.format("ILP %x:%x", x, y);
  }

  public int x;
  public int y;
}
