/*
 * Shows the app's name, version name and package in one formatted text, reading the version from
 * the package manager.
 */
package stasis.client_android.activities.fragments.status;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import app.binding.AboutBaseBinding;
import stasis.client_android.R;

/**
 * About the app: its name, version and package.
 */
public class AboutFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AboutBaseBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_about, container, false);
        String packageName = requireContext().getPackageName();
        String version;
        try {
            // Flags 0 ask for the basic package info, which includes versionName.
            PackageInfo info = requireContext().getPackageManager().getPackageInfo(packageName, 0);
            version = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // If the package manager cannot find this package, the version shows as "?".
            version = "?";
        }
        binding.textView.setText(getString(R.string.about_text, getString(R.string.app_name), version, packageName));
        return binding.getRoot();
    }
}
