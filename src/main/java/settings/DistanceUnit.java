/*
 * Settings-side view of the angle unit; Companion resolves a stored index to the matching
 * AngleUnit constant.
 */
package settings;

/**
 * The angle unit distances and bearings are shown in; every value is a prefs.AngleUnit.
 */
public interface DistanceUnit {

    final class Companion {
        private Companion() {
        }

        public static DistanceUnit fromIndex(int index) {
            // Uses the AngleUnit ordinals, so 0 is DEGREE and 1 is MIL; other values throw.
            return prefs.AngleUnit.values()[index];
        }
    }
}
