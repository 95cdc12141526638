package app.style;

/**
 * The renderer a TextStyle hands out.
 */
public interface LiveDataObserver {
}
