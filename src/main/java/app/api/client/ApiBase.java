/*
 * Empty abstract base class that declares no members.
 */
package app.api.client;

public abstract class ApiBase {
}
