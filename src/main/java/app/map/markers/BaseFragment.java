package app.map.markers;

import android.content.Context;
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
        HSNudNGNQdRquGTRQgz();
    }

    @Override
    public void onResume() {
        super.onResume();
        IJLtSXRSgISiDOBtnXm();
    }

    @Override
    public void onPause() {
        ZTgBcklrNvhfIVguwBiZHQhAP();
        super.onPause();
    }

    @Override
    public void onStop() {
        vEveegdUmMMViyOphdJKyCkenY();
        super.onStop();
    }

    @Override
    public void onDestroy() {
        zhtqFxRpJLpBSZbLzJNmbupqBeyr();
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        RFGYBXZMEWJdcPalMhpuVDxLmZ(outState);
    }

    public void HSNudNGNQdRquGTRQgz() {
    }

    public void IJLtSXRSgISiDOBtnXm() {
    }

    public void ZTgBcklrNvhfIVguwBiZHQhAP() {
    }

    public void vEveegdUmMMViyOphdJKyCkenY() {
    }

    public void zhtqFxRpJLpBSZbLzJNmbupqBeyr() {
    }

    public void RFGYBXZMEWJdcPalMhpuVDxLmZ(Bundle outState) {
    }

    public final Context beRbJjOyGaynLdLamVOv() {
        return requireContext();
    }

    public final Context pQPzoPbKAfdBXOFiLQXrknyyo() {
        return requireActivity();
    }
}
