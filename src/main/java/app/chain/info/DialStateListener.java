/*
 * A single-method callback that receives a ChainInfoDialogFragment as the changed state.
 */
package app.chain.info;

public interface DialStateListener {
    void onStateChanged(ChainInfoDialogFragment state);
}
