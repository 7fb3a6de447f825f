/*
 * Sets up the start of one backup. It gathers the activity's rules model, the context and three
 * callbacks, and hands them with the definition id to NetUtils.checkAndRequestPermissions, which
 * decides when each callback runs.
 */
package viewmodels;

import android.content.Context;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import java.util.List;
import java.util.UUID;

import analytics.AnalyticsViewModel;
import app.network.internal.NetUtils;
import backup.BackupOperation;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import stasis.client_android.R;

/**
 * Starts a backup of one definition from a screen: the permissions are checked (and asked for when missing),
 * then the rules are read once and the backup runs in the engine; started gets the id of the backup's
 * notification, then the screen says that the backup started.
 */
public final class BackupViewModel {
    private final AnalyticsViewModel model;

    public BackupViewModel(AnalyticsViewModel model) {
        this.model = model;
    }

    public void startBackup(Fragment fragment, UUID definition, Function1 started) {
        // The model is scoped to the activity, so fragments of the same activity share one
        // RulesViewModel. requireActivity and requireContext throw if the fragment is not
        // attached.
        RulesViewModel rules = new ViewModelProvider(fragment.requireActivity()).get(RulesViewModel.class);
        Context context = fragment.requireContext();
        NetUtils.checkAndRequestPermissions(
            fragment,
            rules,
            model,
            definition,
            () -> {
                Toast.makeText(context, R.string.backup_started, Toast.LENGTH_SHORT).show();
                // Kotlin's Function0 needs a return value, so the Java lambda returns Unit.
                return Unit.INSTANCE;
            },
            started,
            (id, list) -> BackupOperation.startBackup(context, (UUID) id, (List) list)
        );
    }
}
