/*
 * The list sort orders, each with an explicit index that matches its ordinal. indexMap looks an
 * order up by that index.
 */
package prefs;

import java.util.LinkedHashMap;
import java.util.Map;

public enum SortBy {
    NAME(0),
    TIME(1),
    GROUP(2);

    public static final SortByCompanion Companion = new SortByCompanion();
    private final int index;

    SortBy(int index) {
        this.index = index;
    }

    public final int getIndex() {
        return index;
    }

    public static Map<Integer, SortBy> indexMap() {
        // LinkedHashMap keeps declaration order; two constants with the same index would leave
        // only the later one in the map.
        Map<Integer, SortBy> map = new LinkedHashMap<>();
        for (SortBy sortBy : values()) {
            map.put(sortBy.index, sortBy);
        }
        return map;
    }
}
