/*
 * Shows the current user's details from a CacheViewModel built over model.users through a custom
 * factory. Each User the cache emits fills in the id, the active state and one chip per
 * permission. When limits are present, it also fills six limit rows. The progress indicator hides
 * on the first emission.
 */
package stasis.client_android.activities.fragments.status;

import android.app.Application;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.chip.Chip;

import analytics.AnalyticsViewModel;
import app.cache2.CacheViewModel;
import app.binding.UserDetailsBaseBinding;
import stasis.client_android.R;
import stasis.client_android.lib.model.server.users.User;

/** The current user as the server knows it: id, state, permissions and limits. */
public class UserDetailsFragment extends Fragment {
    @Override
    @SuppressWarnings("unchecked")
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        UserDetailsBaseBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_user_details, container, false);
        AnalyticsViewModel model = AnalyticsViewModel.of(requireContext());
        Application application = requireActivity().getApplication();
        // The factory runs only when this fragment has no CacheViewModel yet, so later views reuse
        // the same cache.
        CacheViewModel cache = new ViewModelProvider(this, new ViewModelProvider.Factory() {
            @Override
            public <T extends ViewModel> T create(Class<T> modelClass) {
                return modelClass.cast(new CacheViewModel(application, new AnalyticsViewModel.Factory(application), model.users, 1));
            }
        }).get(CacheViewModel.class);
        ((LiveData<User>) cache.results).observe(getViewLifecycleOwner(), user -> {
            binding.progressIndicator.setVisibility(View.GONE);
            binding.titleView.setText(user.getId().toString());
            binding.subtitleView.setText(getString(user.getActive() ? R.string.status_active : R.string.status_inactive));
            // Old chips are removed first, so a new emission replaces the permissions instead of
            // adding to them: a user with permissions A and B emitted twice still shows two chips.
            binding.chipGroup.removeAllViews();
            for (String permission : user.getPermissions()) {
                Chip chip = new Chip(requireContext());
                chip.setText(permission);
                binding.chipGroup.addView(chip);
            }
            User.Limits limits = user.getLimits();
            // With no limits, the details layout is hidden and its rows keep whatever they showed
            // before.
            binding.detailsLayout.setVisibility(limits == null ? View.GONE : View.VISIBLE);
            if (limits != null) {
                binding.firstRow.firstText.setText(R.string.limits_max_devices);
                // Counts become text through String.valueOf; the storage and retention values
                // below use their own toString.
                binding.firstRow.secondText.setText(String.valueOf(limits.getMaxDevices()));
                binding.secondRow.firstText.setText(R.string.limits_max_crates);
                binding.secondRow.secondText.setText(String.valueOf(limits.getMaxCrates()));
                binding.thirdRow.firstText.setText(R.string.limits_max_storage);
                binding.thirdRow.secondText.setText(limits.getMaxStorage().toString());
                binding.fourthRow.firstText.setText(R.string.limits_max_storage_per_crate);
                binding.fourthRow.secondText.setText(limits.getMaxStoragePerCrate().toString());
                binding.fifthRow.firstText.setText(R.string.limits_max_retention);
                binding.fifthRow.secondText.setText(limits.getMaxRetention().toString());
                binding.sixthRow.firstText.setText(R.string.limits_min_retention);
                binding.sixthRow.secondText.setText(limits.getMinRetention().toString());
            }
        });
        return binding.getRoot();
    }
}
