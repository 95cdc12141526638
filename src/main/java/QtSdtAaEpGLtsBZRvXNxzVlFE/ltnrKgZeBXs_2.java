package QtSdtAaEpGLtsBZRvXNxzVlFE;

import kotlin.NoWhenBranchMatchedException;

// Thrown when a switch meets a value none of its branches names.
public final class ltnrKgZeBXs_2 extends NoWhenBranchMatchedException {
    public ltnrKgZeBXs_2() {
        super();
    }
}
