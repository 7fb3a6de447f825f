package stasis.client_android.activities.fragments.bootstrap;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import app.binding.ScrollButtonBinding;
import stasis.client_android.R;

/**
 * The start of the bootstrap wizard: its button goes on to the server step.
 */
public class BootstrapIntroFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ScrollButtonBinding binding = new ScrollButtonBinding(inflater.inflate(R.layout.fragment_bootstrap_intro, container, false));
        // ActionClickListener kind 7 (com.google.android.material.textfield) does the same; it joins the build with
        // the rest of the screens, and then takes this listener's place.
        binding.button.setOnClickListener(view -> NavHostFragment.findNavController(this)
            .navigate(R.id.action_bootstrap_intro_to_provide_server));
        return binding.getRoot();
    }
}
