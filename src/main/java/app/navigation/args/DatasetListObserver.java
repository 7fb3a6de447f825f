/*
 * Watches LiveData and picks its behaviour from an int mode fixed at construction. Mode 0 takes a
 * Result, records it in the source view model's event queue under get_device_commands, and passes
 * it to a one-argument callback. Any other mode takes a list of dataset entries and builds an
 * ordered map from a display label to each entry's id. It stores that map on the source fragment,
 * refreshes the fragment's view, and then runs the callback with no argument. The source and
 * callback fields are untyped, so each mode needs the constructor to get the matching types; a
 * mismatch fails with ClassCastException at the cast.
 */
package app.navigation.args;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.UUID;

import androidx.lifecycle.Observer;
import app.cache.Result;
import app.network.internal.RecoveryDestination;
import app.recover.ui.RecoverLoadAction;
import kotlin.Function;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import analytics.AnalyticsViewModel;
import stasis.client_android.activities.fragments.recover.RecoverFragment;
import stasis.client_android.lib.model.server.datasets.DatasetEntry;

public final class DatasetListObserver implements Observer {
    public final int mode;
    public final Object source;
    public final Function callback;

    public DatasetListObserver(Object source, Function callback, int mode) {
        this.mode = mode;
        this.source = source;
        this.callback = callback;
    }

    @Override
    public void onChanged(Object o) {
        switch (this.mode) {
            case 0: {
                Result result = (Result) o;
                Intrinsics.checkNotNullParameter(result, "it");
                AnalyticsViewModel viewModel = (AnalyticsViewModel) this.source;
                // The result is recorded in the event queue before the callback sees it.
                viewModel.eventQueue.notifyResult(result, "get_device_commands");
                ((Function1) this.callback).invoke(result);
                return;
            }
            default: {
                List<DatasetEntry> datasetEntries = (List<DatasetEntry>) o;
                Intrinsics.checkNotNullParameter(datasetEntries, "updated");
                // The capacity comes from the list size, with a floor of 16, so the map does not
                // have to grow while it fills.
                int mapCapacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(datasetEntries, 10));
                // A LinkedHashMap keeps insertion order, so the labels come out in the same order
                // as the incoming list.
                LinkedHashMap destination = new LinkedHashMap(mapCapacity < 16 ? 16 : mapCapacity);
                RecoverFragment fragment = (RecoverFragment) this.source;
                
                for (DatasetEntry entry : datasetEntries) {
                    String formattedName = RecoveryDestination.formatDateTime(entry.getCreated(), fragment.requireContext());
                    UUID entryId = entry.getId();
                    
                    // The first segment of the dataset id is enough to tell entries apart
                    String idText = entryId.toString();
                    Intrinsics.checkNotNullExpressionValue(idText, "toString(...)");
                    // A limit of 0 means no limit, so the first part is the text before the first
                    // hyphen; for example, 123e4567-e89b-12d3-a456-426614174000 gives 123e4567.
                    List<String> idParts = StringsKt.split(idText, new String[]{"-"}, false, 0);
                    String shortId = (String) CollectionsKt.first(idParts);
                    
                    // The label combines the formatted creation time and the short id through a
                    // string resource. If two entries produce the same label, they share one key.
                    String mapKey = fragment.getString(2131886665, new Object[]{formattedName, shortId});
                    Intrinsics.checkNotNullExpressionValue(mapKey, "getString(...)");
                    
                    // With a duplicate label, the later entry's id replaces the earlier one, so
                    // the map can hold fewer entries than the list.
                    destination.put(mapKey, entryId);
                }
                
                // The map is replaced before refreshView so that the refreshed view reads the new
                // entries.
                fragment.entries = destination;
                fragment.refreshView();
                
                ((RecoverLoadAction) this.callback).invoke();
                return;
            }
        }
    }
}
