/*
 * Helpers for the last element of a list.
 */
package collections;

import java.util.List;

public final class ListUtils {
    private ListUtils() {
    }

    /** Removes and returns the last element; an empty list throws NoSuchElementException. */
    public static <T> T removeLast(List<T> list) {
        if (list.isEmpty()) throw new java.util.NoSuchElementException("List is empty.");
        return list.remove(list.size() - 1);
    }

    /**
     * Returns null for an empty list, and also when the last element is itself null, so a null
     * result alone cannot tell these apart.
     */
    public static <T> T lastOrNull(List<T> list) {
        return list.isEmpty() ? null : list.get(list.size() - 1);
    }
}
