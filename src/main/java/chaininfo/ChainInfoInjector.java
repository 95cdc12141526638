/*
 * Declares the injector for ChainInfoDialogFragment.
 */
package chaininfo;

import app.chain.info.ChainInfoDialogFragment;
import app.chain.info.DialStateListener;

/**
 * Injects ChainInfoDialogFragment members; DialStateListener names the same call.
 */
public interface ChainInfoInjector extends DialStateListener {
    void injectChainInfoDialogFragment(ChainInfoDialogFragment fragment);

    /**
     * Implements DialStateListener by injecting: any onStateChanged call with a fragment runs
     * injectChainInfoDialogFragment on it.
     */
    @Override
    default void onStateChanged(ChainInfoDialogFragment fragment) {
        injectChainInfoDialogFragment(fragment);
    }
}
