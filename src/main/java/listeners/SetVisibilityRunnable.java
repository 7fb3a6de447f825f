package listeners;

import androidx.appcompat.widget.Toolbar;

import layouts.ObservedValueReference;
import stasis.client_android.R;

/** Shows the toolbar's network restrictions item while operations are restricted, hides it otherwise. */
public final class SetVisibilityRunnable implements Runnable {
    public final ObservedValueReference reference;
    public final boolean visible;

    public SetVisibilityRunnable(ObservedValueReference reference, boolean visible) {
        this.reference = reference;
        this.visible = visible;
    }

    @Override
    public void run() {
        ((Toolbar) reference.bar).getMenu().findItem(R.id.action_network_restrictions).setVisible(visible);
    }
}
