/*
 * Hosts every screen and keeps the toolbar's menu current. onCreate layers a per-activity
 * component over the application graph and wires the toolbar and drawer to the navigation
 * controller. It also starts two listeners, one on operation state and one on the default network,
 * and both only invalidate the options menu. Android then calls onPrepareOptionsMenu, which
 * redraws the toolbar from the latest operation state and the current backup restrictions. A
 * tapped item goes to ToolbarMenuListener first.
 */
package stasis.client_android.activities;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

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
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import app.main.ToolbarMenuListener;
import app.status.StatusEntry;
import credentials.Credentials;
import dispatch.ActionDispatcher;
import layouts.FormFields;
import stasis.client_android.lib.ops.Operation;
import viewmodels.AppTrackers;

/**
 * The app's only activity: a toolbar with its menu, a drawer with the top-level screens and the navigation host,
 * which opens on the welcome screen. Its screens' part of the object graph ({@link #component}: view models,
 * notifier) is made over the application's.
 */
public class MainActivity extends AppCompatActivity {
    public AppComponent component;
    /**
     * The menu listener and the dispatcher in onPrepareOptionsMenu both receive this same
     * reference, so they share one value.
     */
    private final AtomicReference<Map<String, StatusEntry>> activeOperations = new AtomicReference<>();
    private FormFields toolbarFields;
    private ToolbarMenuListener menuListener;
    // The toolbar's menu is rebuilt (see onPrepareOptionsMenu) when the network changes.
    private final ConnectivityManager.NetworkCallback networkChanges = new ConnectivityManager.NetworkCallback() {
        @Override
        public void onCapabilitiesChanged(Network network, NetworkCapabilities capabilities) {
            // NetworkCallback methods run on a ConnectivityManager thread, not the main thread, so
            // the menu invalidation is posted to the UI thread.
            runOnUiThread(MainActivity.this::invalidateOptionsMenu);
        }

        @Override
        public void onLost(Network network) {
            runOnUiThread(MainActivity.this::invalidateOptionsMenu);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SingletonComponent graph = StasisClientApplication.graph(this);
        // The components are built from the inside out: services over the application graph,
        // repositories over services, then the activity component over both.
        component = new AppComponent(graph, new RepositoryComponent(graph, new ServiceComponent(graph)));
        setContentView(R.layout.activity_main);

        MaterialToolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        NavHostFragment host = (NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        NavController navController = host.getNavController();
        // The destinations listed here count as top-level, so on them the toolbar shows the drawer
        // button instead of an Up arrow. setOpenableLayout makes that button open the drawer.
        AppBarConfiguration appBar = new AppBarConfiguration.Builder(
            R.id.welcomeFragment, R.id.bootstrapIntroFragment, R.id.loginFragment, R.id.homeFragment,
            R.id.datasetDefinitionListFragment, R.id.operationsFragment, R.id.recoverFragment, R.id.searchFragment,
            R.id.rulesFragment, R.id.schedulesFragment, R.id.settingsFragment, R.id.deviceDetailsFragment,
            R.id.userDetailsFragment, R.id.statusFragment, R.id.connectionsFragment, R.id.aboutFragment
        ).setOpenableLayout(drawer).build();
        NavigationUI.setupWithNavController(toolbar, navController, appBar);
        // Drawer items navigate by matching their menu ids to destination ids in the navigation
        // graph.
        NavigationUI.setupWithNavController((NavigationView) findViewById(R.id.navigation_view), navController);

        // Wraps the toolbar for the dispatcher in onPrepareOptionsMenu; it is made once here and
        // reused on every menu refresh.
        toolbarFields = new FormFields(null, null, toolbar, null);
        menuListener = new ToolbarMenuListener(this, null, new AtomicReference<>(), activeOperations);
        // Every new operation state triggers a menu refresh. Because the activity is the owner,
        // the observation ends on its own when the activity is destroyed.
        AppTrackers.of(this).operationManager.state.observe(this, states -> invalidateOptionsMenu());
        // Paired with the unregister call in onDestroy, so the callback is held only while the
        // activity exists.
        getSystemService(ConnectivityManager.class).registerDefaultNetworkCallback(networkChanges);
    }

    @Override
    protected void onDestroy() {
        getSystemService(ConnectivityManager.class).unregisterNetworkCallback(networkChanges);
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /** The toolbar shows the unfinished operations and whether the network restricts backups now. */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // This runs on every invalidateOptionsMenu, so it reads the operation manager's latest
        // value rather than one captured earlier.
        new ActionDispatcher(toolbarFields, 3, activeOperations).invoke(AppTrackers.of(this).operationManager.state.getValue());
        // Restrictions are looked up for the backup operation type against the configuration
        // preferences. Only whether the returned list is empty is used next; for example, one
        // restriction passes true.
        List<?> restrictions = (List<?>) new ActionDispatcher(getApplication(), 1,
            getSharedPreferences(Credentials.CONFIG, Context.MODE_PRIVATE)).invoke(Operation.Type.Backup.INSTANCE);
        new ActionDispatcher(this, 2, toolbarFields).invoke(!restrictions.isEmpty());
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar listener gets the first chance at the item; only an item it returns false
        // for reaches the default activity handling.
        return menuListener.onMenuItemClick(item) || super.onOptionsItemSelected(item);
    }
}
