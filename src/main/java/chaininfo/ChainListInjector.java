/*
 * Declares one injection method, which is called with a PinInfoDialogFragment.
 */
package chaininfo;

import app.chain.info.PinInfoDialogFragment;

/**
 * Injects PinInfoDialogFragment members.
 */
public interface ChainListInjector {
    void injectPinInfoDialogFragment(PinInfoDialogFragment fragment);
}
