/*
 * Declares an empty final class that has no members.
 */
package app.pins2;

public final class NoOpHolder {
}
