/*
 * Empty type used only as the ComponentFactoryBuilder constructor argument.
 */
package app.pins2;

public final class PlaceholderModule {
}
