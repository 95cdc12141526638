/*
 * Runs the app under Robolectric outside the test suite. main runs the single JUnit method, which
 * starts the launcher activity, seeds two pins and selects each bottom-navigation page in turn.
 * For every page it prints the title and the visible texts of the shown fragment, then draws the
 * window into a PNG. Failures are printed as stack traces and set the exit status.
 */
package start;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import app.db.Pin;
import app.pins2.MainViewModel;
import app.pins2.R;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * The start command (no test): Robolectric hosts the app as Android would. The launcher intent
 * comes from the manifest, the application is the manifest's RecceApp, and each of the four
 * pages is shown in turn; its title and texts are printed and a screenshot saved.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    public static void main(String[] args) {
        // Running through JUnitCore lets @RunWith install the Robolectric runner, and calling
        // start() directly would have no Android environment.
        Result result = JUnitCore.runClasses(AppStart.class);
        result.getFailures().forEach(failure -> System.out.println(failure.getTrace()));
        // Robolectric's looper threads never end by themselves, so the run ends the JVM (as JUnit's own main does).
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        System.out.println("application " + app.getClass().getName() + ", launcher " + launch.getComponent().getClassName());
        // The class named in the manifest is loaded by reflection, and asSubclass fails early if
        // it is not an Activity.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() takes the activity through create, start and resume, so its views exist
        // afterwards.
        AppCompatActivity activity = (AppCompatActivity) Robolectric.buildActivity(launcher, launch).setup().get();
        MainViewModel model = new ViewModelProvider(activity).get(MainViewModel.class);
        model.addPin(new Pin("Trig point", 51.5007, -0.1246, 3, 0L, "Hills", "Survey pillar"));
        model.addPin(new Pin("Bridge", 51.5055, -0.0754, 4, 0L, "Crossings", ""));
        // Idling the main looper lets posted updates from the pin writes run before the pages are
        // shown.
        ShadowLooper.idleMainLooper();
        // Output goes to the folder named by the start.out system property, by default
        // target/start.
        File out = new File(System.getProperty("start.out", "target/start"));
        out.mkdirs();
        BottomNavigationView navigation = activity.findViewById(R.id.bottom_navigation);
        for (int page = 0; page < 4; page++) {
            navigation.setSelectedItemId(navigation.getMenu().getItem(page).getItemId());
            ShadowLooper.idleMainLooper();
            System.out.println("page " + page + ": " + activity.getTitle());
            // The fragment is looked up by the "f" plus index tag. A page with no fragment yet
            // gives null and only its screenshot is taken.
            Fragment shown = activity.getSupportFragmentManager().findFragmentByTag("f" + page);
            if (shown != null && shown.getView() != null) {
                printTexts(shown.getView(), "  ");
            }
            View root = activity.getWindow().getDecorView();
            // The bitmap takes the decor view's laid-out size, and a zero width or height would
            // make createBitmap throw. NATIVE graphics mode makes the draw produce real pixels.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File png = new File(out, "page-" + page + ".png");
            try (OutputStream stream = new FileOutputStream(png)) {
                // PNG is lossless, so the quality value 100 has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            }
            System.out.println("  screenshot " + png.getPath());
        }
    }

    /**
     * Walks the view tree depth first, printing every text at the same indent. An invisible or
     * gone view is skipped together with all its children.
     */
    private static void printTexts(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i), indent);
            }
        }
    }
}
