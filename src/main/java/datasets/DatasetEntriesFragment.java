/*
 * Base screen that holds the entry removal callback, which takes the entry's id.
 */
package datasets;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function1;

/** A screen that removes a dataset entry (by its id) after a confirmation. */
public abstract class DatasetEntriesFragment extends Fragment {
    public Function1 deleteEntry;
}
