/*
 * Declares one injection method, which is called with a CoordinateInputDialog.
 */
package chaininfo;

import app.chain.info.CoordinateInputDialog;

/**
 * Injects CoordinateInputDialog members.
 */
public interface ChainEditInjector {
    void injectCoordinateInputDialog(CoordinateInputDialog dialog);
}
