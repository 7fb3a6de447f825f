/*
 * Opens the bootstrap wizard. It inflates the intro layout, wraps it in BootstrapIntroBinding and
 * gives its only button an ActionClickListener built with 7 and this fragment.
 */
package stasis.client_android.activities.fragments.bootstrap;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.binding.BootstrapIntroBinding;
import com.google.android.material.textfield.ActionClickListener;
import stasis.client_android.R;

/**
 * The start of the bootstrap wizard: its button goes on to the server step.
 */
public class BootstrapIntroFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        BootstrapIntroBinding binding = new BootstrapIntroBinding(inflater.inflate(R.layout.fragment_bootstrap_intro, container, false));
        binding.button.setOnClickListener(new ActionClickListener(7, this));
        return binding.getRoot();
    }
}
