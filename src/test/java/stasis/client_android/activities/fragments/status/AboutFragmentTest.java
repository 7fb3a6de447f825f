package stasis.client_android.activities.fragments.status;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import stasis.client_android.R;

@RunWith(RobolectricTestRunner.class)
public class AboutFragmentTest {
    @Test
    public void showsTheAppsNameVersionAndPackage() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AboutFragment fragment = new AboutFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        ShadowLooper.idleMainLooper();
        TextView text = fragment.requireView().findViewById(R.id.text_view);
        assertEquals(activity.getString(R.string.about_text, activity.getString(R.string.app_name), "1.0",
            activity.getPackageName()), text.getText().toString());
    }
}
