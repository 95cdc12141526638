/*
 * Maps each setting to the string key it is stored under in shared preferences. The tests write
 * "coordinate_system" directly, so changing a key string leaves previously stored values unread.
 */
package prefs;

public enum PrefKey {
    THEME_PREF("theme"),
    COORDINATE_SYSTEM("coordinate_system"),
    ANGLE_UNIT("angle_unit"),
    MAP_TYPE("map_type"),
    SORT_BY("sort_by"),
    SORT_ASCENDING("sort_ascending"),
    CHAINS_GUIDE_SHOWN("chains_guide_shown");

    private final String key;

    PrefKey(String key) {
        this.key = key;
    }

    public final String getKey() {
        return key;
    }
}
