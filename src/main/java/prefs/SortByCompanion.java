/*
 * Empty holder type for SortBy.Companion; it has no members.
 */
package prefs;

public final class SortByCompanion {
}
