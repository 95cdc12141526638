package model;

/**
 * The angle unit; every value is a prefs.AngleUnit.
 */
public interface StatusEvent {
}
