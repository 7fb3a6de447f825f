/*
 * One object plays several unrelated roles, picked by the kind field, and id and data change
 * meaning with it. As a dependency provider, get() builds services, stores, caches and trackers
 * from an ApplicationModule when kind is 3, or from a SingletonComponent for any other kind. With
 * kind 6 it wraps an AlertDialog.Builder, and with kind 8 it holds a RoomOpenHelper that
 * migrations are forwarded to. It also acts as a bottom-sheet accessibility command and, through
 * toString, as a printable JSON token or tagged message. Every instance method casts data to the
 * type its role expects, so pairing a method with the wrong constructor ends in a
 * ClassCastException. A static helper deletes an on-disk SQLite database file.
 */
package app.dialog;

import app.component.ApplicationModule;

import kotlin.jvm.internal.Intrinsics;

import app.filters.ApplicationProvider;

import kotlinx.coroutines.CoroutineScopeKt;

import app.services.AppServices;

import androidx.core.view.accessibility.AccessibilityViewCommand;

import app.di.CacheDurations;
import app.di.EventModule;
import javax.inject.Provider;
import app.di.SingletonComponent;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineDispatcher;

import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import kotlinx.coroutines.scheduling.DefaultIoScheduler;


import app.operations2.OperationEventSink;
import app.operations2.OperationManager;
import app.operations2.TrackerRegistry;
import app.operations2.Trackers;

import app.cache.DiskCache;
import app.cache.ExpiringCache;
import app.cache.MemoryCache;
import app.cache.SuspendingStore;

import app.handlers.ServerTracker;

import app.codec.CacheCodec;

import app.modules.ServiceModule;

import java.io.File;
import java.nio.file.Path;
import java.time.Duration;

import android.content.DialogInterface.OnKeyListener;

import stasis.client_android.StasisClientApplication;

import androidx.room.RoomOpenHelper;

// Multi-purpose holder: what id and data mean depends on kind.
public class SwitchingProvider implements Provider, AccessibilityViewCommand {

    /**
     * Selects the role: 0 and 1 for toString, 3 for module-backed providers, 6 for dialogs, 8 for
     * migrations, and any other value falls to the SingletonComponent branch of get(). It is the
     * only non-final field.
     */
    public int kind;
    /**
     * Binding index for get(), token code for kind 0, message tag for kind 1, dialog theme for
     * kind 6, schema version for kind 8, or bottom-sheet state for perform().
     */
    public final int id;
    /**
     * Payload whose type must match the role: a module or component for get(), a builder, a
     * RoomOpenHelper, a BottomSheetBehavior, or the text shown by toString.
     */
    public final Object data;

    /**
     * The two general constructors store the same three values and differ only in parameter order,
     * so the compiler picks one by whether the int or the Object comes first.
     */
    public SwitchingProvider(int id, Object data, int kind) {
        this.kind = kind;
        this.id = id;
        this.data = data;
    }

    public SwitchingProvider(Object data, int id, int kind) {
        this.kind = kind;
        this.data = data;
        this.id = id;
    }

    /**
     * Fixes kind at 8 so that data is read as the helper in migrate(); the version is kept in id
     * but migrate() takes both versions as arguments instead.
     */
    public SwitchingProvider(RoomOpenHelper schema, int version) {
        kind = 8;
        data = schema;
        kind = 8;
        id = version;
    }

    public SwitchingProvider(Context context) {
        // A theme of 0 lets the AlertDialog.Builder resolve its default dialog theme from the
        // context.
        this(context, 0);
    }

    public SwitchingProvider(Context context, int theme) {
        // Kind 6 marks data as the builder used by create() and setPositiveButton().
        kind = 6;
        data = new AlertDialog.Builder(context, theme);
        id = theme;
    }

    /**
     * Skips ":memory:" in any letter case, since that names an in-memory database with no file to
     * remove.
     */
    public static void deleteDatabaseFile(String fileName) {
        if (!fileName.equalsIgnoreCase(":memory:")) {
            // Trims the name; a blank name is not deleted
            int end = fileName.length() - 1;
            int start = 0;
            int startFound = 0;
            while (start <= end) {
                int isBlank;
                // Characters compare by code, so every control character counts as blank along
                // with the space.
                if (Intrinsics.compare(fileName.charAt(startFound == 0 ? start : end), 32) <= 0) {
                    isBlank = 1;
                } else {
                    isBlank = 0;
                }
                if (startFound == 0) {
                    if (isBlank == 0) {
                        startFound = 1;
                        // The continue re-tests the loop without moving start, so the next pass
                        // checks the character at end.
                        continue;
                    }
                    start++;
                    continue;
                }
                if (isBlank == 0) {
                    break;
                }
                end--;
            }
            // Zero only when every character was blank (or the name was empty), in which case
            // start passes end and nothing is deleted.
            if (fileName.subSequence(start, end + 1).toString().length() == 0) {
                return;
            }
            Log.w("SupportSQLite", "deleting the database file: ".concat(fileName));
            try {
                // The untrimmed name is passed on; deleteDatabase also removes the journal and
                // other companion files SQLite keeps beside the database.
                SQLiteDatabase.deleteDatabase(new File(fileName));
                return;
            } catch (Exception e) {
                Log.w("SupportSQLite", "delete failed: ", e);
                return;
            }
        }
    }

    /**
     * Each call builds a new dialog from the builder's current settings.
     */
    public AlertDialog create() {
        AlertDialog dialog = ((AlertDialog.Builder) data).create();
        // Cancel by back key and by touching outside are forced on, and both listeners are
        // cleared, overriding anything set on the builder for these.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setOnCancelListener(null);
        dialog.setOnDismissListener(null);
        return dialog;
    }

    /**
     * Delegates the upgrade to the held helper; the local copy adds nothing to the call.
     */
    public void migrate(androidx.sqlite.db.SupportSQLiteDatabase database, int oldVersion, int newVersion) {
        androidx.sqlite.db.SupportSQLiteDatabase wrapped = database;
        ((RoomOpenHelper) data).onUpgrade(wrapped, oldVersion, newVersion);
    }

    /**
     * Valid only for kind 6 instances; a later create() picks up the button.
     */
    public void setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
        ((AlertDialog.Builder) data).setPositiveButton(text, listener);
    }

    /**
     * Moves the held bottom sheet to the state stored in id, for example expanded or collapsed,
     * and returns true to report the action as handled.
     */
    @Override
    public boolean perform(View view, AccessibilityViewCommand.CommandArguments arguments) {
        ((BottomSheetBehavior) data).setState(id);
        return true;
    }

    @Override
    public Object get() {
        // Copies the fields into locals once; kind is read directly in the switch.
        int id = this.id;
        Object data = this.data;
        // Only kind 3 uses the module branch; every other kind, including 0, 1, 6 and 8, falls to
        // the component branch and casts data to SingletonComponent.
        switch (this.kind) {
            case 3:
                {
                    ApplicationModule provider = (ApplicationModule) data;
                    switch (id) {
                        case 0:
                            {
                                // Before the services are built, the dispatcher, trackers and
                                // registry are pulled from their providers, then the three stores,
                                // so each get() may build or return a shared instance as those
                                // providers decide.
                                StasisClientApplication application = (StasisClientApplication) provider.application;
                                CoroutineDispatcher dispatcher = (CoroutineDispatcher) ((Provider) provider.dispatcher).get();
                                Trackers trackers = (Trackers) ((Provider) provider.trackers).get();
                                TrackerRegistry registry = (TrackerRegistry) ((Provider) provider.trackerRegistry).get();
                                return AppServices.create(
                                        (SuspendingStore) ((Provider) provider.definitionStore).get(),
                                        (SuspendingStore) ((Provider) provider.entryStore).get(),
                                        (SuspendingStore) ((Provider) provider.metadataStore).get(),
                                        dispatcher,
                                        application,
                                        trackers,
                                        registry);
                            }
                        case 1:
                            {
                                ServiceModule moduleHolder = ServiceModule.INSTANCE;
                                Dispatchers dispatchers = Dispatchers.INSTANCE;
                                // Both branches hand out the shared IO scheduler rather than a new
                                // dispatcher; the null check mirrors the rule that a non-nullable
                                // provides method may not yield null.
                                Object instance = DefaultIoScheduler.INSTANCE;
                                if (instance == null) {
                                    throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
                                }
                                return instance;
                            }
                        case 2:
                            return ServiceModule.provide((StasisClientApplication) provider.application);
                        case 3:
                            {
                                // The registry is built from the three parts of the trackers
                                // object: operation manager, event sink and server tracker.
                                Trackers trackers = (Trackers) ((Provider) provider.trackers).get();
                                ServiceModule moduleHolder = ServiceModule.INSTANCE;
                                Intrinsics.checkNotNullParameter(trackers, "trackers");
                                OperationEventSink eventSink = trackers.eventSink;
                                ServerTracker serverTracker = trackers.serverTracker;
                                OperationManager operationManager = trackers.operationManager;
                                return new TrackerRegistry(operationManager, eventSink, serverTracker);
                            }
                        case 4:
                            {
                                ServiceModule moduleHolder = ServiceModule.INSTANCE;
                                // A plain memory cache with no expiry, unlike the expiring caches
                                // further down.
                                return new MemoryCache();
                            }
                        case 5:
                            {
                                Context context = (StasisClientApplication) provider.application;
                                ServiceModule moduleHolder = ServiceModule.INSTANCE;
                                CacheCodec codec = CacheCodec.ENTRY_CODEC;
                                // Entries and metadata live in separate subdirectories of the app
                                // cache directory, each with its own codec, so the two disk caches
                                // never share files.
                                Path path = context.getApplicationContext().getCacheDir().toPath().resolve("dataset_entries");
                                Intrinsics.checkNotNullExpressionValue(path, "resolve(...)");
                                return new DiskCache(path, codec);
                            }
                        case 6:
                            {
                                Context context = (StasisClientApplication) provider.application;
                                ServiceModule moduleHolder = ServiceModule.INSTANCE;
                                CacheCodec codec = CacheCodec.METADATA_CODEC;
                                Path path = context.getApplicationContext().getCacheDir().toPath()
                                        .resolve("dataset_metadata");
                                Intrinsics.checkNotNullExpressionValue(path, "resolve(...)");
                                return new DiskCache(path, codec);
                            }
                        case 7:
                            {
                                // Wraps a memory cache that expires entries after the cache
                                // timeout, running its cleanup in a scope on the injected
                                // dispatcher.
                                CoroutineDispatcher dispatcher = (CoroutineDispatcher) ((Provider) provider.dispatcher).get();
                                ServiceModule moduleHolder = ServiceModule.INSTANCE;
                                Intrinsics.checkNotNullParameter(dispatcher, "dispatcher");
                                Duration expiration = CacheDurations.cacheTimeout;
                                return new ExpiringCache(new MemoryCache(), expiration, CoroutineScopeKt.CoroutineScope(dispatcher));
                            }
                        default:
                            // An id outside 0 to 7 means this provider was built for a binding
                            // this branch does not know.
                            throw new AssertionError(id);
                    }
                }
            default:
                {
                    SingletonComponent component = (SingletonComponent) data;
                    // This branch has ids 0 to 9; ids 0 to 6 match the module branch, but 7 yields
                    // an EventModule, and the expiring caches move to 8 (session timeout) and 9
                    // (default timeout).
                    switch (id) {
                        case 0:
                            {
                                // The application comes from the component's module instead of a
                                // field, but the services are built in the same order as in the
                                // module branch.
                                Application application = ApplicationProvider.provideApplication(component.module);
                                CoroutineDispatcher dispatcher = (CoroutineDispatcher) component.dispatcher.get();
                                Trackers trackers = (Trackers) component.trackers.get();
                                TrackerRegistry registry = (TrackerRegistry) component.trackerRegistry.get();
                                return AppServices.create(
                                        (SuspendingStore) component.definitionStore.get(),
                                        (SuspendingStore) component.entryStore.get(),
                                        (SuspendingStore) component.metadataStore.get(),
                                        dispatcher,
                                        application,
                                        trackers,
                                        registry);
                            }
                        case 1:
                            {
                                ServiceModule moduleHolder = ServiceModule.INSTANCE;
                                Dispatchers dispatchers = Dispatchers.INSTANCE;
                                Object instance = DefaultIoScheduler.INSTANCE;
                                if (instance == null) {
                                    throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
                                }
                                return instance;
                            }
                        case 2:
                            // Same service as module id 2, with the application taken from the
                            // component's module.
                            return ServiceModule.provide(ApplicationProvider.provideApplication(component.module));
                        case 3:
                            {
                                Trackers trackers = (Trackers) component.trackers.get();
                                ServiceModule moduleHolder = ServiceModule.INSTANCE;
                                Intrinsics.checkNotNullParameter(trackers, "trackers");
                                OperationEventSink eventSink = trackers.eventSink;
                                ServerTracker serverTracker = trackers.serverTracker;
                                OperationManager operationManager = trackers.operationManager;
                                return new TrackerRegistry(operationManager, eventSink, serverTracker);
                            }
                        case 4:
                            {
                                ServiceModule moduleHolder = ServiceModule.INSTANCE;
                                return new MemoryCache();
                            }
                        case 5:
                            {
                                Context context = ApplicationProvider.provideApplication(component.module);
                                ServiceModule moduleHolder = ServiceModule.INSTANCE;
                                CacheCodec codec = CacheCodec.ENTRY_CODEC;
                                Path path = context.getApplicationContext().getCacheDir().toPath()
                                        .resolve("dataset_entries");
                                Intrinsics.checkNotNullExpressionValue(path, "resolve(...)");
                                return new DiskCache(path, codec);
                            }
                        case 6:
                            {
                                Context context = ApplicationProvider.provideApplication(component.module);
                                ServiceModule moduleHolder = ServiceModule.INSTANCE;
                                CacheCodec codec = CacheCodec.METADATA_CODEC;
                                Path path = context.getApplicationContext().getCacheDir().toPath()
                                        .resolve("dataset_metadata");
                                Intrinsics.checkNotNullExpressionValue(path, "resolve(...)");
                                return new DiskCache(path, codec);
                            }
                        case 7:
                            {
                                ServiceModule moduleHolder = ServiceModule.INSTANCE;
                                // Only the component branch provides this object; in the module
                                // branch id 7 is the expiring cache.
                                return new EventModule();
                            }
                        case 8:
                            {
                                CoroutineDispatcher dispatcher = (CoroutineDispatcher) component.dispatcher.get();
                                ServiceModule moduleHolder = ServiceModule.INSTANCE;
                                Intrinsics.checkNotNullParameter(dispatcher, "dispatcher");
                                Duration expiration = CacheDurations.sessionTimeout;
                                // Session-length expiry, for example values tied to a login, as
                                // opposed to the general default timeout in id 9.
                                return new ExpiringCache(new MemoryCache(), expiration, CoroutineScopeKt.CoroutineScope(dispatcher));
                            }
                        case 9:
                            {
                                CoroutineDispatcher dispatcher = (CoroutineDispatcher) component.dispatcher.get();
                                ServiceModule moduleHolder = ServiceModule.INSTANCE;
                                Intrinsics.checkNotNullParameter(dispatcher, "dispatcher");
                                Duration expiration = CacheDurations.defaultTimeout;
                                // Default expiry; apart from the duration this is the same as id
                                // 8, each call getting a new cache and scope.
                                return new ExpiringCache(new MemoryCache(), expiration, CoroutineScopeKt.CoroutineScope(dispatcher));
                            }
                        default:
                            // Ids above 9 or below 0 are rejected here.
                            throw new AssertionError(id);
                    }
                }
        }
    }

    @Override
    public String toString() {
        switch (kind) {
            case 0:
                {
                    // JSON token description
                    StringBuilder builder = new StringBuilder();
                    // Token codes: -1 ends input, 0 carries a value shown in parentheses, 1 to 6
                    // are punctuation; any other code leaves the builder empty and returns "".
                    switch (id) {
                        case -1:
                            {
                                builder.append("END OF FILE");
                                break;
                            }
                        case 0:
                            {
                                builder.append("VALUE(");
                                // Only VALUE prints data, through String.valueOf, so a null value
                                // shows as "VALUE(null)".
                                builder.append(data);
                                builder.append(")");
                                break;
                            }
                        case 1:
                            {
                                builder.append("LEFT BRACE({)");
                                break;
                            }
                        case 2:
                            {
                                builder.append("RIGHT BRACE(})");
                                break;
                            }
                        case 3:
                            {
                                builder.append("LEFT SQUARE([)");
                                break;
                            }
                        case 4:
                            {
                                builder.append("RIGHT SQUARE(])");
                                break;
                            }
                        case 5:
                            {
                                builder.append("COMMA(,)");
                                break;
                            }
                        case 6:
                            {
                                builder.append("COLON(:)");
                                break;
                            }
                        default:
                            break;
                    }
                    return builder.toString();
                }
            case 1:
                // Kind 1 prints the tag in brackets before the text, for example id 3 with "x"
                // gives "[3] x"; data must be a String or the cast fails.
                return "[" + id + "] " + (String) data;
            default:
                // Every other kind, including providers and dialog wrappers, gets the default
                // class-name and hash form.
                return super.toString();
        }
    }
}
