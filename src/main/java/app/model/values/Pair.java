/*
 * Holder of two objects that may be null, with no setters, null-safe element-wise equality and
 * hashing.
 */
package app.model.values;

import java.util.Objects;

public class Pair {

  private Object first;
  private Object second;
  public Pair() {
    first = null;
    second = null;
  }

  public Pair(Object feature, Object color) {
    first = feature;
    second = color;
  }
  public Object getFirst() {
    return first;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj == null) {
      return false;
    }
    // An exact class match is required, so an instance of a subclass never equals a plain Pair.
    if (Pair.class != obj.getClass()) {
      return false;
    }
    Pair other = (Pair) obj;
    // A null field matches only null; otherwise the field's own equals method decides.
    if (this.first == null) {
      if (other.first != null) {
        return false;
      }
    } else if (!this.first.equals(other.first)) {
      return false;
    }
    if (this.second == null) {
      if (other.second != null) {
        return false;
      }
    } else if (!this.second.equals(other.second)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Pair.class adds its identity hash, so the value stays stable within one run but can differ
    // between runs.
    return Objects.hash(Pair.class, this.first, this.second);
  }

  public Object getSecond() {
    return second;
  }

  @Override public String toString() {
    // append prints null fields as "null", for example <null,5>.
    return new StringBuilder("<").append(first).append(",").append(second).append(">")
            .toString();
  }
}
