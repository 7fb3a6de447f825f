/*
 * Shows the status lines from a fresh StatusViewModel in a plain list, one text row per line.
 */
package stasis.client_android.activities.fragments.status;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwnerKt;

import analytics.AnalyticsViewModel;
import app.binding.StatusBinding;
import stasis.client_android.R;
import viewmodels.StatusViewModel;

/** The state of the app's background parts (server connection, commands, token, operations), one line each. */
public class StatusFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        StatusBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_status, container, false);
        AnalyticsViewModel model = AnalyticsViewModel.of(requireContext());
        // Every emission builds a new ArrayAdapter over the new lines, replacing the list's
        // content rather than updating it; observing with the view lifecycle owner stops updates
        // once the view is gone.
        new StatusViewModel(model, LifecycleOwnerKt.getLifecycleScope(this)).entries(requireContext()).observe(getViewLifecycleOwner(), lines ->
            binding.listView.setAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1, lines)));
        return binding.getRoot();
    }
}
