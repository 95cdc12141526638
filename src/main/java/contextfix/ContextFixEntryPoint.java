/*
 * Supplies FragmentGetContextFix with the flag set that getDisabledFlags returns.
 */
package contextfix;

import dagger.hilt.android.flags.FragmentGetContextFix;

import java.util.Set;

/**
 * The flags FragmentGetContextFix reads from the singleton component.
 */
public interface ContextFixEntryPoint extends FragmentGetContextFix.FragmentGetContextFixEntryPoint {
    Set getDisabledFlags();

    /**
     * Returns that set unchanged. The set is raw, so nothing checks that its elements are Boolean.
     */
    @Override
    default Set<Boolean> getDisableFragmentGetContextFix() {
        return getDisabledFlags();
    }
}
