package app.dialog;

import app.component.ApplicationModule;

import kotlin.jvm.internal.Intrinsics;

import app.filters.FilterOperation;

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

import androidx.appcompat.app.AlertController;
import androidx.appcompat.app.AlertController$RecycleListView;
import androidx.appcompat.app.AlertDialog;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import kotlinx.coroutines.scheduling.DefaultIoScheduler;

import g.f_2;

import app.operations2.OperationEventSink;
import app.operations2.OperationManager;
import app.operations2.TrackerRegistry;
import app.operations2.Trackers;

import app.cache.DiskCache;
import app.cache.RetryScheduler;
import app.cache.MemoryCache;
import app.cache.SuspendingStore;

import app.handlers.HandlerHolder;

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

    public int kind;
    public final int id;
    public final Object data;

    /**
     * Both constructors set the same fields; only the order of id and data in the call differs.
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
     * Kind 8: data is the schema that migrate() works through, and id is the version.
     */
    public SwitchingProvider(RoomOpenHelper schema, int version) {
        kind = 8;
        data = schema;
        kind = 8;
        id = version;
    }

    /**
     * Passing 0 resolves the context's default alert dialog theme, which the two-argument
     * constructor then resolves again.
     */
    public SwitchingProvider(Context context) {
        this(context, AlertDialog.resolveDialogTheme(context, 0));
    }

    /**
     * Kind 6 builder. data holds the dialog parameters, and id keeps the theme as passed, while
     * the wrapped context uses the resolved theme. create() hands id on to the dialog.
     */
    public SwitchingProvider(Context context, int theme) {
        kind = 6;
        data = new AlertController.AlertParams(new ContextThemeWrapper(context, AlertDialog.resolveDialogTheme(context, theme)));
        id = theme;
    }

    public static void deleteDatabaseFile(String fileName) {
        // The in-memory database name is matched without regard to case; it has no file, so
        // nothing is deleted for it.
        if (!fileName.equalsIgnoreCase(":memory:")) {
            // Trims the name; a blank name is not deleted
            int end = fileName.length() - 1;
            int start = 0;
            int startFound = 0;
            while (start <= end) {
                int isBlank;
                // Every character with code 32 or less counts as blank, so spaces, tabs and
                // newlines are all trimmed. Until the first non-blank character is found the front
                // is tested; after that, the back is.
                if (Intrinsics.compare(fileName.charAt(startFound == 0 ? start : end), 32) <= 0) {
                    isBlank = 1;
                } else {
                    isBlank = 0;
                }
                if (startFound == 0) {
                    if (isBlank == 0) {
                        startFound = 1;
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
            // The trimmed text only decides whether to go on; the untrimmed name is what gets
            // logged and deleted. For example, "  a.db " trims to "a.db" (start 2, end 5). An
            // empty or all-blank name leaves start past end, so the result is empty and the method
            // returns early.
            if (fileName.subSequence(start, end + 1).toString().length() == 0) {
                return;
            }
            Log.w("SupportSQLite", "deleting the database file: ".concat(fileName));
            // Failures are logged and swallowed, so the caller never sees an exception from the
            // delete.
            try {
                SQLiteDatabase.deleteDatabase(new File(fileName));
                return;
            } catch (Exception e) {
                Log.w("SupportSQLite", "delete failed: ", e);
                return;
            }
        }
    }

    public AlertDialog create() {
        AlertController.AlertParams params = (AlertController.AlertParams) data;
        ContextThemeWrapper context = params.mContext;
        int theme = id;
        AlertDialog dialog = new AlertDialog(context, theme);
        View customTitleView = params.mCustomTitleView;
        AlertController alert = dialog.mAlert;
        // A custom title view replaces both the title and the icon; neither is applied when it is
        // set.
        if (customTitleView != null) {
            alert.mCustomTitleView = customTitleView;
        } else {
            CharSequence title = params.mTitle;
            if (title != null) {
                alert.mTitle = title;
                // The dialog's views may not exist yet. The value is therefore kept on the
                // controller and pushed only to a view that is already there.
                TextView titleView = alert.mTitleView;
                if (titleView != null) {
                    titleView.setText(title);
                }
            }
            Drawable icon = params.mIcon;
            if (icon != null) {
                alert.mIcon = icon;
                ImageView iconView = alert.mIconView;
                if (iconView != null) {
                    // 0 is View.VISIBLE, so setting an icon unhides the icon view.
                    iconView.setVisibility(0);
                    alert.mIconView.setImageDrawable(icon);
                }
            }
        }
        CharSequence message = params.mMessage;
        if (message != null) {
            alert.mMessage = message;
            TextView messageView = alert.mMessageView;
            if (messageView != null) {
                messageView.setText(message);
            }
        }
        CharSequence positiveText = params.mPositiveButtonText;
        if (positiveText != null) {
            // -1, -2 and -3 are DialogInterface.BUTTON_POSITIVE, BUTTON_NEGATIVE and
            // BUTTON_NEUTRAL. A button is added only when its text is non-null.
            alert.c(-1, positiveText, params.mPositiveButtonListener);
        }
        CharSequence negativeText = params.mNegativeButtonText;
        if (negativeText != null) {
            alert.c(-2, negativeText, params.mNegativeButtonListener);
        }
        CharSequence neutralText = params.mNeutralButtonText;
        if (neutralText != null) {
            alert.c(-3, neutralText, params.mNeutralButtonListener);
        }
        if (params.mItems != null || params.mAdapter != null) {
            int listLayout = alert.mListLayout;
            AlertController$RecycleListView listView = (AlertController$RecycleListView) params.mInflater.inflate(listLayout, null);
            boolean multiChoice = params.mIsMultiChoice;
            ContextThemeWrapper listContext = params.mContext;
            Object adapter;
            // Multi-choice lists are always built from mItems. A supplied adapter is used only for
            // plain and single-choice lists.
            if (multiChoice) {
                CharSequence[] items = params.mItems;
                int layout = alert.mMultiChoiceItemLayout;
                adapter = new g.a_2(params, listContext, layout, items, listView);
            } else {
                int layout = params.mIsSingleChoice ? alert.mSingleChoiceItemLayout : alert.mListItemLayout;
                adapter = params.mAdapter;
                // With no supplied adapter, the items are bound to android.R.id.text1 inside the
                // chosen row layout.
                if (adapter == null) {
                    CharSequence[] items = params.mItems;
                    adapter = new f_2(listContext, layout, android.R.id.text1, items);
                }
            }
            alert.mAdapter = (ListAdapter) adapter;
            alert.mCheckedItem = params.mCheckedItem;
            // The plain click listener takes precedence; the checkbox listener is attached only
            // when no plain listener is set.
            if (params.mOnClickListener != null) {
                listView.setOnItemClickListener(new g.b_2(params, alert));
            } else if (params.mOnCheckboxClickListener != null) {
                listView.setOnItemClickListener(new g.c_2(params, listView, alert));
            }
            // 1 and 2 are ListView.CHOICE_MODE_SINGLE and CHOICE_MODE_MULTIPLE. If both flags are
            // set, single choice wins.
            if (params.mIsSingleChoice) {
                listView.setChoiceMode(1);
            } else if (params.mIsMultiChoice) {
                listView.setChoiceMode(2);
            }
            alert.mListView = listView;
        }
        View view = params.mView;
        if (view != null) {
            alert.mView = view;
            alert.mViewSpacingSpecified = false;
        }
        // These settings are fixed here. The dialog is always cancelable and cancels on an outside
        // touch, and any cancel or dismiss listener is cleared rather than taken from the
        // parameters.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setOnCancelListener(null);
        dialog.setOnDismissListener(null);
        OnKeyListener keyListener = params.mOnKeyListener;
        if (keyListener != null) {
            dialog.setOnKeyListener(keyListener);
        }
        return dialog;
    }

    /**
     * Valid only on a kind 8 instance, since data is cast to the schema type. Both versions are
     * passed through unchanged.
     */
    public void migrate(androidx.sqlite.db.SupportSQLiteDatabase database, int oldVersion, int newVersion) {
        androidx.sqlite.db.SupportSQLiteDatabase wrapped = database;
        ((RoomOpenHelper) data).onUpgrade(wrapped, oldVersion, newVersion);
    }

    /**
     * Valid only for kind 6. This only stores the text and listener; they take effect at the next
     * create(), not on a dialog already built.
     */
    public void setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
        AlertController.AlertParams params = (AlertController.AlertParams) data;
        params.mPositiveButtonText = text;
        params.mPositiveButtonListener = listener;
    }

    /**
     * data must be a BottomSheetBehavior, and id is the state it is moved to. The event is always
     * reported as handled.
     */
    @Override
    public boolean perform(View view, AccessibilityViewCommand.CommandArguments arguments) {
        ((BottomSheetBehavior) data).setState(id);
        return true;
    }

    /**
     * Kind 3 serves providers from an ApplicationModule with ids 0 to 7. Every other kind is
     * treated as holding a SingletonComponent with ids 0 to 9. The two tables agree only up to id
     * 6: id 7 is the tertiary cache in one and EventModule in the other. An unknown id throws an
     * AssertionError carrying that id.
     */
    @Override
    public Object get() {
        int id = this.id;
        Object data = this.data;
        switch (this.kind) {
            case 3:
                {
                    ApplicationModule provider = (ApplicationModule) data;
                    switch (id) {
                        case 0:
                            {
                                StasisClientApplication application = (StasisClientApplication) provider.application;
                                CoroutineDispatcher dispatcher = (CoroutineDispatcher) ((Provider) provider.dispatcher).get();
                                Trackers trackers = (Trackers) ((Provider) provider.trackers).get();
                                TrackerRegistry registry = (TrackerRegistry) ((Provider) provider.trackerRegistry).get();
                                return AppServices.create(
                                        (SuspendingStore) ((Provider) provider.firstStore).get(),
                                        (SuspendingStore) ((Provider) provider.secondStore).get(),
                                        (SuspendingStore) ((Provider) provider.thirdStore).get(),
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
                                // A provider may not return null, so a missing instance fails here
                                // with the message a @Provides method uses.
                                if (instance == null) {
                                    throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
                                }
                                return instance;
                            }
                        case 2:
                            return ServiceModule.provide((StasisClientApplication) provider.application);
                        case 3:
                            {
                                Trackers trackers = (Trackers) ((Provider) provider.trackers).get();
                                ServiceModule moduleHolder = ServiceModule.INSTANCE;
                                Intrinsics.checkNotNullParameter(trackers, "trackers");
                                OperationEventSink eventSink = trackers.eventSink;
                                HandlerHolder handlerHolder = trackers.handlerHolder;
                                OperationManager operationManager = trackers.operationManager;
                                return new TrackerRegistry(operationManager, eventSink, handlerHolder);
                            }
                        case 4:
                            {
                                ServiceModule moduleHolder = ServiceModule.INSTANCE;
                                // Every call returns a new MemoryCache; any sharing depends on how
                                // the caller scopes this provider.
                                return new MemoryCache();
                            }
                        case 5:
                            {
                                Context context = (StasisClientApplication) provider.application;
                                ServiceModule moduleHolder = ServiceModule.INSTANCE;
                                CacheCodec codec = CacheCodec.ENTRY_CODEC;
                                // Entries and metadata live in separate subdirectories of the
                                // application cache directory, each with its own codec. The two
                                // names must stay distinct so the caches never share files.
                                Path path = context.getApplicationContext().getCacheDir().toPath().resolve("dataset_entries");
                                // Fails fast if resolve returned null. Resolving the path does not
                                // create the directory.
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
                                CoroutineDispatcher dispatcher = (CoroutineDispatcher) ((Provider) provider.dispatcher).get();
                                ServiceModule moduleHolder = ServiceModule.INSTANCE;
                                Intrinsics.checkNotNullParameter(dispatcher, "dispatcher");
                                Duration expiration = CacheDurations.cacheTimeout;
                                // Each call builds a fresh in-memory cache, so the expiring caches
                                // never share entries.
                                return new RetryScheduler(new MemoryCache(), expiration, CoroutineScopeKt.CoroutineScope(dispatcher));
                            }
                        default:
                            throw new AssertionError(id);
                    }
                }
            default:
                {
                    SingletonComponent component = (SingletonComponent) data;
                    switch (id) {
                        case 0:
                            {
                                Application application = FilterOperation.provideApplication(component.module);
                                CoroutineDispatcher dispatcher = (CoroutineDispatcher) component.dispatcher.get();
                                Trackers trackers = (Trackers) component.trackers.get();
                                TrackerRegistry registry = (TrackerRegistry) component.trackerRegistry.get();
                                return AppServices.create(
                                        (SuspendingStore) component.firstStore.get(),
                                        (SuspendingStore) component.secondStore.get(),
                                        (SuspendingStore) component.thirdStore.get(),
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
                            return ServiceModule.provide(FilterOperation.provideApplication(component.module));
                        case 3:
                            {
                                Trackers trackers = (Trackers) component.trackers.get();
                                ServiceModule moduleHolder = ServiceModule.INSTANCE;
                                Intrinsics.checkNotNullParameter(trackers, "trackers");
                                OperationEventSink eventSink = trackers.eventSink;
                                HandlerHolder handlerHolder = trackers.handlerHolder;
                                OperationManager operationManager = trackers.operationManager;
                                return new TrackerRegistry(operationManager, eventSink, handlerHolder);
                            }
                        case 4:
                            {
                                ServiceModule moduleHolder = ServiceModule.INSTANCE;
                                return new MemoryCache();
                            }
                        case 5:
                            {
                                Context context = FilterOperation.provideApplication(component.module);
                                ServiceModule moduleHolder = ServiceModule.INSTANCE;
                                CacheCodec codec = CacheCodec.ENTRY_CODEC;
                                Path path = context.getApplicationContext().getCacheDir().toPath()
                                        .resolve("dataset_entries");
                                Intrinsics.checkNotNullExpressionValue(path, "resolve(...)");
                                return new DiskCache(path, codec);
                            }
                        case 6:
                            {
                                Context context = FilterOperation.provideApplication(component.module);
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
                                return new EventModule();
                            }
                        case 8:
                            {
                                CoroutineDispatcher dispatcher = (CoroutineDispatcher) component.dispatcher.get();
                                ServiceModule moduleHolder = ServiceModule.INSTANCE;
                                Intrinsics.checkNotNullParameter(dispatcher, "dispatcher");
                                // Id 8 uses the secondary duration and id 9 the primary one;
                                // swapping the ids swaps the expiry times.
                                Duration expiration = CacheDurations.sessionTimeout;
                                return new RetryScheduler(new MemoryCache(), expiration, CoroutineScopeKt.CoroutineScope(dispatcher));
                            }
                        case 9:
                            {
                                CoroutineDispatcher dispatcher = (CoroutineDispatcher) component.dispatcher.get();
                                ServiceModule moduleHolder = ServiceModule.INSTANCE;
                                Intrinsics.checkNotNullParameter(dispatcher, "dispatcher");
                                Duration expiration = CacheDurations.defaultTimeout;
                                return new RetryScheduler(new MemoryCache(), expiration, CoroutineScopeKt.CoroutineScope(dispatcher));
                            }
                        default:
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
                    switch (id) {
                        // Ids -1 to 6 name token types, and only VALUE includes data. Any other id
                        // yields an empty string.
                        case -1:
                            {
                                builder.append("END OF FILE");
                                break;
                            }
                        case 0:
                            {
                                builder.append("VALUE(");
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
                // data must be a String or the cast throws. For example, id 3 with "x" gives "[3]
                // x", and null data gives "[3] null".
                return "[" + id + "] " + (String) data;
            default:
                // Other kinds fall back to Object's identity string.
                return super.toString();
        }
    }
}
