/*
 * Lists the servers reported by a fresh StatusViewModel. Each emission hides the progress
 * indicator, replaces the adapter's list and shows the empty message only when there are no
 * connections.
 */
package stasis.client_android.activities.fragments.status;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwnerKt;

import analytics.AnalyticsViewModel;
import app.binding.ConnectionsBaseBinding;
import app.nav.directions.ConnectionsAdapter;
import stasis.client_android.R;
import viewmodels.StatusViewModel;

/** The servers this device talks to, each with whether it was reachable when last checked. */
public class ConnectionsFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ConnectionsBaseBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_connections, container, false);
        AnalyticsViewModel model = AnalyticsViewModel.of(requireContext());
        ConnectionsAdapter adapter = new ConnectionsAdapter();
        binding.recyclerView.setAdapter(adapter);
        // The view model is created directly rather than through a ViewModelProvider, so each new
        // view starts its own; it is observed with the view lifecycle owner.
        new StatusViewModel(model, LifecycleOwnerKt.getLifecycleScope(this)).connections().observe(getViewLifecycleOwner(), connections -> {
            binding.progressIndicator.setVisibility(View.GONE);
            adapter.submitList(connections);
            // Set to an empty string when there are connections, which clears an earlier empty
            // message.
            binding.statusText.setText(connections.isEmpty() ? getString(R.string.connections_empty) : "");
        });
        return binding.getRoot();
    }
}
