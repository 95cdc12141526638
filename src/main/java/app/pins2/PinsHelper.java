/*
 * Declares an empty final class with no fields or methods.
 */
package app.pins2;

public final class PinsHelper {
}
