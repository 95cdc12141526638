/*
 * The ordered colour palette for pins and chains; a colour index is a position in this array.
 */
package util;

import app.pins2.R;

/**
 * The colour resources that the colour index of a pin or a chain selects.
 */
public final class PinColors {
    /**
     * Index 0 is red and 7 is grey; reordering changes the colour of every stored index.
     */
    private static final int[] COLORS = {
            R.color.pin_red, R.color.pin_orange, R.color.pin_yellow, R.color.pin_green,
            R.color.pin_blue, R.color.pin_purple, R.color.pin_brown, R.color.pin_grey
    };

    private PinColors() {
    }

    public static int[] getColors() {
        // Returns the array itself, so a caller writing to it changes colours for everyone.
        return COLORS;
    }
}
