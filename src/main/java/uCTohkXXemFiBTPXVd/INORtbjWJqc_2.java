package uCTohkXXemFiBTPXVd;

/**
 * Called with the item that was clicked.
 */
public interface INORtbjWJqc_2 {
    void sXihiyKLUDo(Object item);
}
