/*
 * Dispatches one click by kind; target and extra hold whatever that kind needs and are cast at
 * click time, so a wrong pairing fails with ClassCastException. Kind 1 opens a dialog over the
 * adapter's current filter and, on OK, stores the new text and refreshes the entries with the
 * binding in extra. Kind 14 asks the settings dialog in extra to save the state in target. Any
 * other kind, 8 included, runs the reset of the rule list model in extra.
 */
package listeners;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import app.nav.directions.DatasetEntryAdapter;
import app.settings.SettingsDialogFragment;
import databinding.DatasetEntryDetailsBinding;
import rules.RuleListModel;
import settings.PreferenceState;
import stasis.client_android.R;
import stasis.client_android.activities.fragments.backup.DatasetEntryDetailsFragment;

/**
 * Buttons that act on what they were given, by kind: 1 the entry files filter (asks for the text the shown
 * paths must contain), 8 the rules tab's reset button (puts back the default rules), 14 the save button of a
 * setting's editing dialog (stores what the dialog holds for the setting).
 */
public final class ArgsClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;
    public final Object extra;

    public ArgsClickListener(Object target, int kind, Object extra) {
        this.target = target;
        this.kind = kind;
        this.extra = extra;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 1: {
                DatasetEntryAdapter adapter = (DatasetEntryAdapter) target;
                EditText input = new EditText(view.getContext());
                // The dialog starts from the current filter, so OK with no edit keeps it; cancel
                // leaves both the filter and the list as they are.
                input.setText(adapter.filter);
                new AlertDialog.Builder(view.getContext())
                    .setTitle(R.string.entry_files_filter_title)
                    .setView(input)
                    .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                        adapter.filter = input.getText().toString();
                        DatasetEntryDetailsFragment.refreshEntries(adapter, (DatasetEntryDetailsBinding) extra);
                    })
                    .setNegativeButton(android.R.string.cancel, null)
                    .show();
                return;
            }
            case 14:
                ((SettingsDialogFragment) extra).save((PreferenceState) target);
                return;
            default:
                ((RuleListModel) extra).reset.invoke();
        }
    }
}
