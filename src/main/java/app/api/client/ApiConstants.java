/*
 * Final class with no members, so it cannot be subclassed.
 */
package app.api.client;

public final class ApiConstants {
}
