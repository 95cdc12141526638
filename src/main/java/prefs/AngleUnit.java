/*
 * Angle units stored by ordinal: DEGREE is 0 and MIL is 1. fromValue maps a stored index back and
 * throws for an index outside that range.
 */
package prefs;

public enum AngleUnit implements app.status.StatusEvent, model.StatusEvent, settings.DistanceUnit {
    DEGREE,
    MIL;

    public static final class Companion {
        public static AngleUnit fromValue(int value) {
            return values()[value];
        }
    }
}
