/*
 * Empty final class whose instances carry no state or behaviour.
 */
package app.pins2;

public final class ComponentConstants {
}
