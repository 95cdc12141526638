/*
 * Lists the two hemispheres, each with a one-letter symbol that toString returns, so NORTH prints
 * as "N".
 */
package geo.utm;

/**
 * North or South hemisphere.
 */
public enum Hemisphere {
    NORTH('N'),
    SOUTH('S');

    private final char symbol;

    Hemisphere(char symbol) {
        this.symbol = symbol;
    }

    public final char getSymbol() {
        return symbol;
    }

    @Override
    public String toString() {
        return String.valueOf(symbol);
    }
}
