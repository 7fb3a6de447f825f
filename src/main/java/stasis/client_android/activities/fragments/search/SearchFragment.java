/*
 * Searches backed-up files up to a chosen point in time. The date picker and the time button each
 * update the shared date, time and until fields. The search button passes the query text and the
 * current until to SearchViewModel, and it shows the progress indicator until results arrive. The
 * results replace the adapter's list and switch the view between the list and the empty label.
 */
package stasis.client_android.activities.fragments.search;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwnerKt;

import com.google.android.material.datepicker.MaterialDatePicker;

import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;

import analytics.AnalyticsViewModel;
import app.auth.LoginClickListener;
import app.binding.SearchBaseBinding;
import app.bootstrap.FieldTextWatcher;
import app.nav.directions.SearchResultsAdapter;
import app.network.internal.RecoveryDestination;
import credentials.Credentials;
import dispatch.ActionDispatcher;
import kotlin.Unit;
import stasis.client_android.R;
import viewmodels.SearchViewModel;

/**
 * Search the files of the backups: a query (a regular expression over file paths), the time up to which the
 * backups are searched (date and time pickers), and the matching files per definition.
 */
public class SearchFragment extends Fragment {
    public SearchBaseBinding binding;
    /**
     * A search made before anything is picked goes up to the moment this fragment object was
     * created.
     */
    private Instant until = Instant.now();
    /**
     * Only the date picker changes it; the time callback combines a picked time with it.
     */
    private LocalDate date = LocalDate.now();
    private LocalTime time; // the picked time; until one is picked, the search goes up to the end of the picked day

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = requireContext();
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_search, container, false);
        AnalyticsViewModel model = AnalyticsViewModel.of(requireContext());
        SearchViewModel search = new SearchViewModel(model, LifecycleOwnerKt.getLifecycleScope(this));
        SearchResultsAdapter adapter = new SearchResultsAdapter();
        binding.recyclerView.setAdapter(adapter);
        binding.inputField.addTextChangedListener(new FieldTextWatcher(6, this));

        // The date and time bar starts at now, as the recover screen's; a picked time counts to the end of its minute.
        LocalDateTime now = LocalDateTime.now();
        binding.includedBar.dateButton.setText(RecoveryDestination.dateFormatter(context).format(now));
        binding.includedBar.timeButton.setText(RecoveryDestination.timeFormatter(context).format(now));
        ActionDispatcher datePicked = new ActionDispatcher(this, 24, context);
        binding.includedBar.dateButton.setOnClickListener(view -> {
            MaterialDatePicker<Long> picker = MaterialDatePicker.Builder.datePicker().build();
            picker.addOnPositiveButtonClickListener(millis -> {
                // The picker's selection is the UTC midnight of the chosen day in milliseconds, so
                // whole days since the epoch give the date: 86_400_000 ms is day 1, which is
                // 1970-01-02.
                date = LocalDate.ofEpochDay(millis / 86_400_000L);
                // With no time picked, until is the next day's local midnight, so the whole chosen
                // day is searched; with 14:30 picked, it is 14:31 local time on that day.
                until = (time == null ? date.plusDays(1).atStartOfDay() : date.atTime(time).plusMinutes(1)).atZone(ZoneId.systemDefault()).toInstant();
                datePicked.invoke(millis);
            });
            // The picker is shown on the child fragment manager, tagged with its own toString.
            picker.show(getChildFragmentManager(), picker.toString());
        });
        binding.includedBar.timeButton.setOnClickListener(new LoginClickListener(binding.includedBar.timeButton, context,
            context.getSharedPreferences(Credentials.CONFIG, Context.MODE_PRIVATE), this, () -> {
                // The time is read back from the button's text, so it follows whatever the button
                // shows when the callback runs; it is combined with the last picked date, or with
                // today.
                time = RecoveryDestination.parseTime(binding.includedBar.timeButton.getText(), context);
                until = date.atTime(time).plusMinutes(1).atZone(ZoneId.systemDefault()).toInstant();
                return Unit.INSTANCE;
            }));

        binding.saveButton.setOnClickListener(view -> {
            binding.progressIndicator.setVisibility(View.VISIBLE);
            // Each click starts a new search with the current query and until; the results are
            // observed with the view lifecycle owner, so they stop arriving once the view is gone.
            search.search(binding.inputField.getText().toString(), until).observe(getViewLifecycleOwner(), results -> {
                binding.progressIndicator.setVisibility(View.GONE);
                adapter.submitList(results);
                // The empty label and the list are toggled in opposite ways, so exactly one of
                // them shows.
                binding.emptyLabel.setVisibility(results.isEmpty() ? View.VISIBLE : View.GONE);
                binding.recyclerView.setVisibility(results.isEmpty() ? View.GONE : View.VISIBLE);
            });
        });
        return binding.getRoot();
    }
}
