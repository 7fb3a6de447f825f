/*
 * Sets the network restrictions item in the toolbar held as FormFields.bar to the visibility fixed
 * at construction; as a Runnable it can be posted to run later.
 */
package listeners;

import androidx.appcompat.widget.Toolbar;

import layouts.FormFields;
import stasis.client_android.R;

/** Shows the toolbar's network restrictions item while operations are restricted, hides it otherwise. */
public final class SetVisibilityRunnable implements Runnable {
    public final FormFields fields;
    public final boolean visible;

    public SetVisibilityRunnable(FormFields fields, boolean visible) {
        this.fields = fields;
        this.visible = visible;
    }

    @Override
    public void run() {
        ((Toolbar) fields.bar).getMenu().findItem(R.id.action_network_restrictions).setVisible(visible);
    }
}
