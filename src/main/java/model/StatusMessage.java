/*
 * Exposes prefs.CoordinateSystem's companion under this name and has no members of its own.
 */
package model;

/**
 * The coordinate system; every value is a prefs.CoordinateSystem.
 */
public interface StatusMessage {
    prefs.CoordinateSystem.Companion Companion = prefs.CoordinateSystem.Companion;
}
