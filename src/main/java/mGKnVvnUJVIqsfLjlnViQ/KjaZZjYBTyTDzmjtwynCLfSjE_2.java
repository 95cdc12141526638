package mGKnVvnUJVIqsfLjlnViQ;

import dagger.hilt.internal.Preconditions;

public final class KjaZZjYBTyTDzmjtwynCLfSjE_2 {
    private KjaZZjYBTyTDzmjtwynCLfSjE_2() {
    }

    // Throws IllegalStateException with the message when the expression is false.
    public static void oulMECukWGPCkVXhEzdppJYniDuyaq(boolean expression, String message) {
        Preconditions.checkState(expression, message);
    }
}
