/*
 * Stateless class whose constructor ignores the int it receives.
 */
package app.db;

/**
 * The DAO's converter of a chain's node list to and from the text of the data column (see ListCodec).
 */
public final class ListConverter {
    public ListConverter(int marker) {
    }
}
