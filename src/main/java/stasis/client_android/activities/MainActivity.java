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

import app.di.AppComponent;
import app.di.RepositoryComponent;
import app.di.ServiceComponent;
import app.di.SingletonComponent;

import stasis.client_android.R;
import stasis.client_android.StasisClientApplication;

/**
 * The app's only activity: a toolbar with its menu, a drawer with the top-level screens and the navigation host,
 * which opens on the welcome screen. Its screens' part of the object graph ({@link #component}: view models,
 * notifier) is made over the application's.
 */
public class MainActivity extends AppCompatActivity {
    public static int flags;
    public static int initMarker;
    public AppComponent component;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SingletonComponent graph = StasisClientApplication.graph(this);
        component = new AppComponent(graph, new RepositoryComponent(graph, new ServiceComponent(graph)));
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
