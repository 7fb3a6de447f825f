/*
 * Adapts a Kotlin callback to a dropdown's item click listener.
 */
package datasets;

import android.view.View;
import android.widget.AdapterView;

import kotlin.jvm.functions.Function0;

/** A pick from a dropdown of definitions (kind 1: the recover screen) runs its action (reloading what depends on it). */
public final class DatasetItemClickListener implements AdapterView.OnItemClickListener {
    public final int kind;
    public final Function0 action;

    public DatasetItemClickListener(int kind, Function0 action) {
        this.kind = kind;
        this.action = action;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Every pick runs the same action; the position, the id and the clicked view are not
        // passed on.
        action.invoke();
    }
}
