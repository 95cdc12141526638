/*
 * Wraps each Fragment lifecycle callback with an empty hook that subclasses override. The start,
 * resume and save-state hooks run after the super call. The pause, stop and destroy hooks run
 * before it, so subclass teardown happens while the fragment is still in the earlier state.
 */
package app.map.markers;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * Fragment base whose lifecycle steps call the hooks the map page overrides to forward them to
 * its MapView: start, resume, pause, stop, destroy and saving the state.
 */
public abstract class BaseFragment extends Fragment {

    @Override
    public void onStart() {
        super.onStart();
        onFragmentStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        onFragmentResume();
    }

    @Override
    public void onPause() {
        // Called before super.onPause, while the fragment still counts as resumed.
        onFragmentPause();
        super.onPause();
    }

    @Override
    public void onStop() {
        onFragmentStop();
        super.onStop();
    }

    @Override
    public void onDestroy() {
        onFragmentDestroy();
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The hook receives outState after Fragment has already written its own state into it.
        onFragmentSaveInstanceState(outState);
    }

    public void onFragmentStart() {
    }

    public void onFragmentResume() {
    }

    public void onFragmentPause() {
    }

    public void onFragmentStop() {
    }

    public void onFragmentDestroy() {
    }

    public void onFragmentSaveInstanceState(Bundle outState) {
    }
}
