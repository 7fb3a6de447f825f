/*
 * Checks that a freshly built `MainActivity` with no stored configuration starts on the bootstrap
 * intro screen.
 */
package stasis.client_android;

import static org.junit.Assert.assertEquals;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stasis.client_android.activities.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void startsOnWelcomeAndGoesOnToBootstrapWhenNotConfigured() {
        // Robolectric gives each test a fresh application, so no bootstrap configuration exists
        // here.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        NavController navController = ((NavHostFragment) activity.getSupportFragmentManager()
            .findFragmentById(R.id.nav_host_fragment)).getNavController();
        // The start destination is decided while the activity is being set up, so no looper
        // draining is needed before this check.
        assertEquals(R.id.bootstrapIntroFragment, navController.getCurrentDestination().getId());
    }
}
