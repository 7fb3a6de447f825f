/*
 * A fragment base holding an untyped one-argument delete callback and a Context as public fields,
 * both null until set.
 */
package schedules;

import android.content.Context;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function1;

/** A screen that removes a source (the SourceEntry itself) after a confirmation, and the context of its toast. */
public abstract class SourceFragment extends Fragment {
    public Function1 deleteSource;
    public Context context;
}
