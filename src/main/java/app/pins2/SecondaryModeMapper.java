package app.pins2;

import app.function.Function;
import app.status.SecondaryModeCodec;

public final class SecondaryModeMapper implements Function {
    @Override
    public final Object apply(Object obj) {
        // Any Number is accepted and truncated to int first, so 3.7 is looked up as 3.
        int intValue = ((Number) obj).intValue();
        SecondaryModeCodec secondaryMode = SecondaryModeCodec.Companion.fromValue(intValue);
        return secondaryMode;
    }
}
