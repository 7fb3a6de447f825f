package stasis.client_android.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.navigation.NavigationView;

import stasis.client_android.R;

/**
 * The app's only activity: a toolbar with its menu, a drawer with the top-level screens and the navigation host,
 * which opens on the welcome screen.
 */
public class MainActivity extends AppCompatActivity {
    public static int flags;
    public static int initMarker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        MaterialToolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        NavHostFragment host = (NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        NavController navController = host.getNavController();
        AppBarConfiguration appBar = new AppBarConfiguration.Builder(
            R.id.welcomeFragment, R.id.bootstrapIntroFragment, R.id.loginFragment, R.id.homeFragment,
            R.id.datasetDefinitionListFragment, R.id.operationsFragment, R.id.recoverFragment, R.id.searchFragment,
            R.id.rulesFragment, R.id.schedulesFragment, R.id.settingsFragment, R.id.deviceDetailsFragment,
            R.id.userDetailsFragment, R.id.statusFragment, R.id.connectionsFragment, R.id.aboutFragment
        ).setOpenableLayout(drawer).build();
        NavigationUI.setupWithNavController(toolbar, navController, appBar);
        NavigationUI.setupWithNavController((NavigationView) findViewById(R.id.navigation_view), navController);
    }
}
