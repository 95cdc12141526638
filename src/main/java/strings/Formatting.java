/*
 * Formats with a prefix of an argument array.
 */
package strings;

import java.util.Arrays;

public final class Formatting {
    public static String format(Object[] args, int count, String format, String label) {
        // Only the first count arguments are used; a count larger than the array pads it with
        // nulls.
        return String.format(format, Arrays.copyOf(args, count));
    }
}
