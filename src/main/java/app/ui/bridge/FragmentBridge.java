package app.ui.bridge;

import androidx.fragment.app.iqxUTEwhRaDkytFMRpnhpB_2;

/**
 * Supplies fragment callbacks, and a bridge bound to the passed argument.
 */
public interface FragmentBridge {
    CallbackTypes.FragmentCallbacks getFragmentCallbacks();

    FragmentBridge forFragment(iqxUTEwhRaDkytFMRpnhpB_2 otherClass);
}
