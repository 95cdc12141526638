/*
 * Declares member injectors for two fragments.
 */
package builders;

import entry.EntryPointFragment;
import ruler.ui.RulerFragment;
import ruler.ui.RulerFragmentEntryPoint;

/**
 * Injects RulerFragment and EntryPointFragment members.
 */
public interface ComponentBuilderEntryPoint extends RulerFragmentEntryPoint {
    void injectRulerFragment(RulerFragment fragment);

    void injectEntryPointFragment(EntryPointFragment fragment);

    /**
     * Satisfies RulerFragmentEntryPoint's inject by forwarding to injectRulerFragment, so both
     * calls do the same work.
     */
    @Override
    default void inject(RulerFragment fragment) {
        injectRulerFragment(fragment);
    }
}
