package app.pins2;

/**
 * The application: HiltBaseApplication builds and injects its component in onCreate.
 */
public final class RecceApp extends HiltBaseApplication {
}
