/*
 * Exposes fragment callbacks and returns a bridge bound to a given Fragment.
 */
package app.ui.bridge;

import androidx.fragment.app.Fragment;

public interface FragmentBridge {
    CallbackTypes.FragmentCallbacks getFragmentCallbacks();

    FragmentBridge forFragment(Fragment otherClass);
}
