package stasis.client_android.activities;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.MenuProvider;
import androidx.lifecycle.Observer;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.navigation.NavigationView;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicReference;

import app.main.ToolbarMenuListener;
import app.operations2.OperationManager;
import app.status.StatusEntry;
import stasis.client_android.R;
import viewmodels.AppTrackers;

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
        addToolbarMenu(drawer);
    }

    /**
     * The toolbar's menu (ToolbarMenuListener); its active-operations item shows while operations run, and lists
     * them with the time each started.
     */
    private void addToolbarMenu(DrawerLayout drawer) {
        OperationManager operations = AppTrackers.of(this).operationManager;
        AtomicReference<Map<String, StatusEntry>> active = new AtomicReference<>(new LinkedHashMap<>());
        ToolbarMenuListener listener = new ToolbarMenuListener(this, drawer, new AtomicReference<>(), active);
        addMenuProvider(new MenuProvider() {
            @Override
            public void onCreateMenu(Menu menu, MenuInflater inflater) {
                inflater.inflate(R.menu.menu_main, menu);
            }

            @Override
            public void onPrepareMenu(Menu menu) {
                menu.findItem(R.id.action_active_operations).setVisible(!active.get().isEmpty());
            }

            @Override
            public boolean onMenuItemSelected(MenuItem item) {
                return listener.onMenuItemClick(item);
            }
        }, this);
        Observer<Object> update = ignored -> {
            Map<String, StatusEntry> entries = new LinkedHashMap<>();
            Map<?, ?> states = (Map<?, ?>) operations.state.getValue();
            for (UUID id : operations.running.getValue()) {
                if (states != null && states.get(id) instanceof StatusEntry) {
                    entries.put(id.toString(), (StatusEntry) states.get(id));
                }
            }
            active.set(entries);
            invalidateMenu();
        };
        operations.running.observe(this, update);
        operations.state.observe(this, update);
    }
}
