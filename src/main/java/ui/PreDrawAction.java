/*
 * A Runnable that holds a fragment, a view group and an int code, and starts the fragment's
 * postponed enter transition each time it runs. The transition starts only when the run happens,
 * so the fragment's screen waits for its enter animation until then.
 */
package ui;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * Runs once before a list screen is drawn with its data: the fragment's postponed enter transition starts
 * (kind 3 the definitions list, 6 the operations list).
 */
public final class PreDrawAction implements Runnable {
    public final ViewGroup group;
    public final Fragment fragment;
    public final int kind;

    public PreDrawAction(ViewGroup group, Fragment fragment, int kind) {
        this.group = group;
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void run() {
        fragment.startPostponedEnterTransition();
    }
}
