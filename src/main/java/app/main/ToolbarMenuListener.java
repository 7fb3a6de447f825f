/*
 * Click handler for the main toolbar menu that builds one information dialog per click and fills
 * it by item id: the current network restriction, the status message held in messageIdRef, two
 * fixed texts, or the active operations held in timestampsRef with their times. It returns true
 * only after showing the dialog, and false for items it does not know or whose state has not been
 * set yet.
 */
package app.main;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import app.formatting.ContextFormatter;
import app.formatting.FormattingKt;
import app.status.StatusEntry;
import stasis.client_android.R;
import stasis.client_android.activities.MainActivity;
import stasis.client_android.activities.views.dialogs.InformationDialogFragment;
import stasis.client_android.lib.ops.Operation;

/**
 * The toolbar menu of MainActivity: network restrictions, the current status message, two information items and
 * the active operations, each shown in an information dialog. Unknown items are left to the fragments' menus.
 */
public final class ToolbarMenuListener implements Toolbar.OnMenuItemClickListener {
    public final MainActivity activity;
    public final Object binding;
    /**
     * String resource id of the current status message; null while there is none.
     */
    public final AtomicReference<Integer> messageIdRef;
    /**
     * Active operations by key, each with the status entry whose timestamp is shown.
     */
    public final AtomicReference<Map<String, StatusEntry>> timestampsRef;

    public ToolbarMenuListener(MainActivity activity, Object binding, AtomicReference<Integer> messageIdRef,
                               AtomicReference<Map<String, StatusEntry>> timestampsRef) {
        this.activity = activity;
        this.binding = binding;
        this.messageIdRef = messageIdRef;
        this.timestampsRef = timestampsRef;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        InformationDialogFragment dialog = new InformationDialogFragment();
        int itemId = item.getItemId();
        if (itemId == R.id.action_network_restrictions) {
            ConnectivityManager manager = activity.getApplication().getSystemService(ConnectivityManager.class);
            // No active network gives NoConnection, an active metered network gives
            // LimitedNetwork, and an active unmetered one gives null, meaning no restriction.
            Operation.Restriction restriction = manager.getActiveNetwork() == null ? Operation.Restriction.NoConnection.INSTANCE
                : manager.isActiveNetworkMetered() ? Operation.Restriction.LimitedNetwork.INSTANCE : null;
            // Only a present restriction is turned into text, through ContextFormatter kind 1.
            String details = restriction == null ? "" : new ContextFormatter(activity, 1).invoke(restriction).toString();
            dialog.withTitle(activity.getString(R.string.restrictions_dialog_title));
            dialog.withMessage(activity.getString(R.string.restrictions_dialog_message, details));
        } else if (itemId == R.id.action_status_message) {
            Integer messageId = messageIdRef.get();
            // With no status message yet, no dialog is shown and the click stays unhandled.
            if (messageId == null) {
                return false;
            }
            dialog.withTitle(activity.getString(R.string.info_title));
            dialog.withMessage(activity.getString(messageId));
        } else if (itemId == R.id.action_info_one) {
            dialog.withTitle(activity.getString(R.string.toolbar_info_one_title));
            dialog.withMessage(activity.getString(R.string.toolbar_info_one_message));
        } else if (itemId == R.id.action_info_two) {
            dialog.withTitle(activity.getString(R.string.toolbar_info_two_title));
            dialog.withMessage(activity.getString(R.string.toolbar_info_two_message));
        } else if (itemId == R.id.action_active_operations) {
            Map<String, StatusEntry> timestamps = timestampsRef.get();
            if (timestamps == null) {
                return false;
            }
            dialog.withTitle(activity.getString(R.string.active_operations_title));
            List<String> items = new ArrayList<>();
            // One line per operation, in the map's iteration order, pairing its key with its
            // formatted timestamp.
            for (Map.Entry<String, StatusEntry> entry : timestamps.entrySet()) {
                Context context = activity;
                items.add(activity.getString(R.string.active_operations_item, entry.getKey(),
                    FormattingKt.formatAsDateTime(entry.getValue().getTimestamp(), context)));
            }
            // Reuses the dialog's argument bundle when it already has one, so the items are added
            // beside what is there instead of replacing it.
            Bundle arguments = dialog.getArguments() != null ? dialog.getArguments() : new Bundle();
            arguments.putStringArray("items", items.toArray(new String[0]));
            dialog.setArguments(arguments);
        } else {
            return false;
        }
        // The dialog is tagged with its class name in the activity's fragment manager.
        dialog.show(activity.getSupportFragmentManager(), "stasis.client_android.activities.views.dialogs.InformationDialogFragment");
        return true;
    }
}
