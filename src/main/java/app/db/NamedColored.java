package app.db;

/**
 * Interface for database items that have a name and a color.
 */
public interface NamedColored {
    /**
     * Chain never returns null here because its constructor rejects a null name.
     */
    String getName();
    int getColor();
}
