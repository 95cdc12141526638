package entry;

/**
 * An entry point the fragment component can inject; it has no members of its own.
 */
public interface HiltEntryPoint {
}
