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
import java.time.ZoneId;

import analytics.AnalyticsViewModel;
import app.binding.EditFormBaseBinding;
import app.bootstrap.FieldTextWatcher;
import app.nav.directions.SearchResultsAdapter;
import dispatch.ActionDispatcher;
import stasis.client_android.R;
import viewmodels.SearchViewModel;

/**
 * Search the files of the backups: a query (a regular expression over file paths), the time up to which the
 * backups are searched (date picker), and the matching files per definition.
 */
public class SearchFragment extends Fragment {
    public EditFormBaseBinding binding;
    private Instant until = Instant.now();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = requireContext();
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_search, container, false);
        AnalyticsViewModel model = AnalyticsViewModel.of(requireContext());
        SearchViewModel search = new SearchViewModel(model, LifecycleOwnerKt.getLifecycleScope(this));
        SearchResultsAdapter adapter = new SearchResultsAdapter();
        binding.recyclerView.setAdapter(adapter);
        binding.inputField.addTextChangedListener(new FieldTextWatcher(6, this));

        ActionDispatcher datePicked = new ActionDispatcher(this, 24, context);
        binding.includedBar.dateButton.setOnClickListener(view -> {
            MaterialDatePicker<Long> picker = MaterialDatePicker.Builder.datePicker().build();
            picker.addOnPositiveButtonClickListener(millis -> {
                until = LocalDate.ofEpochDay(millis / 86_400_000L).plusDays(1).atStartOfDay(ZoneId.systemDefault()).toInstant();
                datePicked.invoke(millis);
            });
            picker.show(getChildFragmentManager(), picker.toString());
        });

        binding.saveButton.setOnClickListener(view -> {
            binding.progressIndicator.setVisibility(View.VISIBLE);
            search.search(binding.inputField.getText().toString(), until).observe(getViewLifecycleOwner(), results -> {
                binding.progressIndicator.setVisibility(View.GONE);
                adapter.submitList(results);
                binding.emptyLabel.setVisibility(results.isEmpty() ? View.VISIBLE : View.GONE);
                binding.recyclerView.setVisibility(results.isEmpty() ? View.GONE : View.VISIBLE);
            });
        });
        return binding.getRoot();
    }
}
