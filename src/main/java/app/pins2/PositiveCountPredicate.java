package app.pins2;

import app.function.Function;
import app.stats.CountHolder;

public final class PositiveCountPredicate implements Function {
    @Override
    public final Object apply(Object obj) {
        // True only for counts of 1 or more. Zero and negative counts give false.
        return ((CountHolder) obj).getCount() > (long) 0;
    }
}
