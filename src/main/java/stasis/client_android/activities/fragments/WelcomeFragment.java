/*
 * Picks the first real screen. onCreateView inflates the welcome layout, then onViewCreated checks
 * the configuration preferences and navigates on right away, so the welcome view is only seen
 * briefly.
 */
package stasis.client_android.activities.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import app.binding.WelcomeBinding;
import credentials.Credentials;
import stasis.client_android.R;

/**
 * The first screen: a device that is not bootstrapped yet (no device secret in its configuration) goes on to the
 * bootstrap wizard, a bootstrapped one to the login screen.
 */
public class WelcomeFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return WelcomeBinding.create(inflater.inflate(R.layout.fragment_welcome, container, false)).getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Only the key's presence counts, not its value, so a stored device secret of any content
        // leads to login. The check runs each time the view is created.
        boolean bootstrapped = requireContext()
            .getSharedPreferences(Credentials.CONFIG, Context.MODE_PRIVATE)
            .contains("secrets_encrypted_device_secret");
        NavHostFragment.findNavController(this).navigate(
            bootstrapped ? R.id.action_welcomeFragment_to_loginFragment : R.id.action_welcomeFragment_to_bootstrapIntroFragment
        );
    }
}
