package gom.ap.s3d.onboarding;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The onboarding screen the activity component can inject; it has no members of its own.
 */
public class OnboardingActivity extends AppCompatActivity {
}
