package app.status;

/**
 * The angle unit; every value is a prefs.AngleUnit.
 */
public interface StatusEvent {
}
