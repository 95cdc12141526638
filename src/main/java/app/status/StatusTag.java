package app.status;

/**
 * The coordinate system's companion (prefs.CoordinateSystem.Companion).
 */
public interface StatusTag {
}
