/*
 * Shows this device's details from a CacheViewModel built over model.devices. A custom factory
 * supplies the view model's constructor arguments. Each Device the cache emits fills in the name,
 * id, active state and creation time, and, when present, the five limit rows. The progress
 * indicator hides on the first emission.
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

import analytics.AnalyticsViewModel;
import app.cache2.CacheViewModel;
import app.binding.DeviceDetailsBaseBinding;
import app.formatting.FormattingKt;
import stasis.client_android.R;
import stasis.client_android.lib.model.server.devices.Device;

/** This device as the server knows it: name, id, node, state, and its limits. */
public class DeviceDetailsFragment extends Fragment {
    @Override
    @SuppressWarnings("unchecked")
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        DeviceDetailsBaseBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_device_details, container, false);
        AnalyticsViewModel model = AnalyticsViewModel.of(requireContext());
        Application application = requireActivity().getApplication();
        // ViewModelProvider calls the factory only when this fragment has no CacheViewModel yet,
        // so the same cache is reused when the view is recreated.
        CacheViewModel cache = new ViewModelProvider(this, new ViewModelProvider.Factory() {
            @Override
            public <T extends ViewModel> T create(Class<T> modelClass) {
                // The new instance is cast to the requested class, so a request for any other
                // class throws ClassCastException.
                return modelClass.cast(new CacheViewModel(application, new AnalyticsViewModel.Factory(application), model.devices, 0));
            }
        }).get(CacheViewModel.class);
        ((LiveData<Device>) cache.results).observe(getViewLifecycleOwner(), device -> {
            binding.progressIndicator.setVisibility(View.GONE);
            binding.nameText.setText(device.getName());
            // The id is shown in the view named typeText, and the creation time in footerText.
            binding.typeText.setText(device.getId().toString());
            binding.hintText.setText(getString(device.getActive() ? R.string.status_active : R.string.status_inactive));
            binding.footerText.setText(FormattingKt.formatAsDateTime(device.getCreated(), requireContext()));
            Device.Limits limits = device.getLimits();
            // Without limits, the whole limits container is hidden, and the row texts are set only
            // when limits exist.
            binding.container.setVisibility(limits == null ? View.GONE : View.VISIBLE);
            if (limits != null) {
                binding.sectionOne.firstText.setText(R.string.limits_max_crates);
                binding.sectionOne.secondText.setText(String.valueOf(limits.getMaxCrates()));
                binding.sectionTwo.firstText.setText(R.string.limits_max_storage);
                // The storage and retention limits are shown with their own toString, without
                // further formatting.
                binding.sectionTwo.secondText.setText(limits.getMaxStorage().toString());
                binding.sectionThree.firstText.setText(R.string.limits_max_storage_per_crate);
                binding.sectionThree.secondText.setText(limits.getMaxStoragePerCrate().toString());
                binding.sectionFour.firstText.setText(R.string.limits_max_retention);
                binding.sectionFour.secondText.setText(limits.getMaxRetention().toString());
                binding.sectionFive.firstText.setText(R.string.limits_min_retention);
                binding.sectionFive.secondText.setText(limits.getMinRetention().toString());
            }
        });
        return binding.getRoot();
    }
}
