/*
 * Keeps the recover screen's state in public fields that its listeners and load actions read and
 * change. These are the binding, name-to-id maps for the definitions and entries dropdowns, the
 * controller view model, the notification manager and the analytics model. onCreateView wires
 * every control to a listener or dispatcher over this fragment. Each observed definitions list is
 * dispatched together with a load action. getSelectedId and getSelectedEntry read the selection
 * back from the dropdown texts, and refreshControls derives the recover button's state from them.
 */
package stasis.client_android.activities.fragments.recover;

import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.datepicker.MaterialDatePicker;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import analytics.AnalyticsViewModel;
import app.auth.LoginClickListener;
import app.bootstrap.FieldTextWatcher;
import app.cache2.ProviderViewModel;
import app.network.internal.RecoveryDestination;
import app.recover.ui.RecoverClickListener;
import app.recover.ui.RecoverLoadAction;
import app.recover.ui.RecoverOptionsCheckListener;
import app.binding.RecoverBaseBinding;
import credentials.Credentials;
import dispatch.ActionDispatcher;
import layouts.FormFields;
import stasis.client_android.R;
import stasis.client_android.activities.MainActivity;
import viewmodels.DatasetsViewModel;

/**
 * Recover files: the definition to recover from, then one of three modes (the latest entry, a picked entry or
 * the state until a time), optional filters and destination under "more options"; the recover button starts the
 * recovery in the engine with a progress notification and leaves the screen.
 */
public class RecoverFragment extends Fragment {
    public RecoverBaseBinding binding;
    /**
     * Maps dropdown labels to ids. LinkedHashMap keeps insertion order, so labels are listed in
     * the order they were put in. A label put twice keeps its first position but holds the later
     * id.
     */
    public Map<String, UUID> definitions = new LinkedHashMap<>();
    public Map<String, UUID> entries = new LinkedHashMap<>();
    public ProviderViewModel datasets;
    public NotificationManager notificationManager;
    public AnalyticsViewModel analytics;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = requireContext();
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_recover, container, false);
        analytics = AnalyticsViewModel.of(context);
        // The factory casts the activity to MainActivity, so this screen must be hosted there.
        // ViewModelProvider keeps the instance in this fragment's ViewModelStore, so create runs
        // only when none is stored yet.
        datasets = new ViewModelProvider(this, new ViewModelProvider.Factory() {
            @Override
            public <T extends ViewModel> T create(Class<T> modelClass) {
                return (T) ((MainActivity) requireActivity()).component.provideController();
            }
        }).get(ProviderViewModel.class);
        notificationManager = context.getSystemService(NotificationManager.class);
        SharedPreferences preferences = context.getSharedPreferences(Credentials.CONFIG, Context.MODE_PRIVATE);

        RecoverLoadAction load = new RecoverLoadAction(this, 0);
        binding.toggleGroup.addOnButtonCheckedListener(
            new RecoverOptionsCheckListener(this, binding.buttonFirst.getIcon(), new RecoverLoadAction(this, 1)));
        // The date and time bar starts at now; its date button picks a date (ActionDispatcher kind 20 shows it).
        LocalDateTime now = LocalDateTime.now();
        binding.includedBar.dateButton.setText(RecoveryDestination.dateFormatter(context).format(now));
        binding.includedBar.timeButton.setText(RecoveryDestination.timeFormatter(context).format(now));
        ActionDispatcher datePicked = new ActionDispatcher(new FormFields(null, null, binding.includedBar, null), 20, context);
        binding.includedBar.dateButton.setOnClickListener(view -> {
            // The positive button passes the picker's selection, a Long of UTC milliseconds at the
            // start of the picked day, to the dispatcher prepared above. The picker's own toString
            // serves as its fragment tag.
            MaterialDatePicker<Long> picker = MaterialDatePicker.Builder.datePicker().build();
            picker.addOnPositiveButtonClickListener(datePicked::invoke);
            picker.show(getChildFragmentManager(), picker.toString());
        });
        binding.includedBar.timeButton.setOnClickListener(
            new LoginClickListener(binding.includedBar.timeButton, context, preferences, this, new RecoverLoadAction(this, 2)));
        binding.typeInput.addTextChangedListener(new FieldTextWatcher(4, new RecoverLoadAction(this, 2)));
        binding.dateInput.addTextChangedListener(new FieldTextWatcher(5, new RecoverLoadAction(this, 2)));
        binding.nameLayout.setEndIconOnClickListener(new RecoverClickListener(this, 0));
        binding.typeLayout.setEndIconOnClickListener(new RecoverClickListener(this, 1));
        binding.hintView.setOnClickListener(new RecoverClickListener(this, 2));
        binding.buttonFourth.setOnClickListener(view -> new ActionDispatcher(this, 10, analytics).invoke(getSelectedId() == null));

        new DatasetsViewModel(analytics, LifecycleOwnerKt.getLifecycleScope(this)).definitions().observe(getViewLifecycleOwner(),
            list -> new ActionDispatcher(this, 9, load).invoke(list));
        return binding.getRoot();
    }

    /** The id of the definition picked in the definitions dropdown, or null. */
    public UUID getSelectedId() {
        // Looks the dropdown text up as a key, so free text or an empty field that matches no
        // label gives null.
        return definitions.get(binding.nameInput.getText().toString());
    }

    /** The id of the entry picked in the entries dropdown, or null (latest entry). */
    public UUID getSelectedEntry() {
        return entries.get(binding.typeInput.getText().toString());
    }

    public void resetSelection() {
        // A fresh map replaces the old one rather than clearing it. The text is cleared with
        // filtering off, so no suggestion list pops up, and refreshView then gives the dropdown an
        // empty list.
        entries = new LinkedHashMap<>();
        binding.typeInput.setText("", false);
        refreshView();
    }

    /** Shows the loaded entries of the selected definition in the entries dropdown. */
    public void refreshView() {
        // The keys are copied into a new list, so later changes to entries show only after this
        // runs again.
        binding.typeInput.setAdapter(new ArrayAdapter<>(requireContext(), R.layout.list_item_dropdown_definition, new ArrayList<>(entries.keySet())));
    }

    /** The recover button is enabled only when the picked mode has what it needs. */
    public void refreshControls() {
        int checked = binding.toggleGroup.getCheckedButtonId();
        // Example: with the first toggle checked and a definition picked but no entry matched,
        // ready is false. With any other toggle checked, or none (View.NO_ID), the picked
        // definition alone enables the button.
        boolean ready = getSelectedId() != null
            && (checked != binding.buttonFirst.getId() || getSelectedEntry() != null);
        binding.buttonFourth.setEnabled(ready);
    }
}
