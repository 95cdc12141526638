/*
 * Deprecated abstract class; its static initializer builds a weak-keyed set when the class loads.
 */
package app.api.client;

import java.util.Collections;
import java.util.WeakHashMap;

@Deprecated
public abstract class WeakReferenceRegistry {

  static {
    Collections.newSetFromMap(new WeakHashMap<>());
  }
}
