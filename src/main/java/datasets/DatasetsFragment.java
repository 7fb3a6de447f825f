/*
 * Base screen with two public fields for a subclass to fill: the removal callback and the Context
 * used for its message.
 */
package datasets;

import android.content.Context;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function1;

/** A screen that removes a dataset definition (by its id) after a confirmation, and the context of its toast. */
public abstract class DatasetsFragment extends Fragment {
    public Function1 deleteDefinition;
    public Context context;
}
