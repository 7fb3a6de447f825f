/*
 * Callback that receives a loaded list and hands it to a new DatasetListObserver, built from the
 * same fragment, refresh action and kind on every call.
 */
package app.handlers;

import java.util.List;

import app.navigation.args.DatasetListObserver;
import app.recover.ui.RecoverLoadAction;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import stasis.client_android.activities.fragments.recover.RecoverFragment;

/** Kind 1: the loaded entries of the recover screen's definition go into its entries dropdown, then it refreshes. */
public final class LoadedCallback implements Function1 {
    public final RecoverFragment fragment;
    public final RecoverLoadAction refresh;
    public final int kind;

    public LoadedCallback(RecoverFragment fragment, RecoverLoadAction refresh, int kind) {
        this.fragment = fragment;
        this.refresh = refresh;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object entries) {
        // The argument must be a List or the cast fails; a null passes through to onChanged as
        // null.
        new DatasetListObserver(fragment, refresh, kind).onChanged((List) entries);
        return Unit.INSTANCE;
    }
}
