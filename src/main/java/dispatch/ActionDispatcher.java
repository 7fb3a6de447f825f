/*
 * Routes every callback from the surrounding UI, persistence and background code through one
 * Function1, choosing the behaviour from the int type fixed at construction: cases 0 to 28 plus a
 * default branch. Each branch casts the captured target and extra, and the invocation argument
 * obj, to the concrete types it expects, so the type value and the two captured objects must be
 * chosen together by whoever builds the dispatcher. The branches fill in fragments and dialogs,
 * confirm deletions with a short toast, run single SQLite statements on a supplied connection,
 * launch coroutines in a lifecycle scope, or merge and map cached values. Most branches return
 * Unit; cases 0, 1, 6, 22 and 25 return a computed value. Any throwable raised inside a branch
 * leaves invoke unchanged and unwrapped.
 */
package dispatch;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import listeners.ArgsClickListener;
import actions.DatePickerListener;
import app.navigation.args.SettingsActionHandler;

import app.support.MultiRoleAdapter;
import app.arguments.ArgumentRegistry;
import analytics.AnalyticsViewModel;

import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.MediatorLiveData;
import androidx.navigation.fragment.NavHostFragment;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import androidx.recyclerview.widget.RecyclerView;

import app.layouts.IncludedBarBinding;

import com.google.android.material.textfield.ActionClickListener;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.textfield.TextInputLayout;

import app.auth.CredentialsChangeHandler;
import stasis.client_android.activities.fragments.login.MoreOptionsDialogFragment;
import app.auth.DialogClickListener;
import app.auth.ReEncryptArguments;
import app.auth.ReEncryptDialogArguments;

import app.binding.DefinitionRulesBaseBinding;
import app.binding.RecoverBaseBinding;
import app.binding.AnalyticsBaseBinding;
import app.binding.SearchBaseBinding;
import app.binding.InputDurationBaseBinding;

import datasets.DatasetEntriesFragment;
import datasets.DatasetItemClickListener;
import app.nav.directions.RuleListAdapter;
import datasets.DatasetsFragment;

import stasis.client_android.activities.views.dialogs.InformationDialogFragment;

import app.network.internal.RecoveryDestination;
import extensions.IntervalFormatter;

import filtering.StoredRuleOperation;

import filters.ExcludeOperation;
import filters.IncludeOperation;
import filters.RuleRecord;

import net.valsarex.SessionHolder;

import app.mapping.Mapper;

import holders.ValueDialogViews;

import java.nio.file.Path;
import java.time.Duration;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jdk7.AutoCloseableKt;
import kotlin.text.StringsKt;

import layouts.FormFields;

import listeners.SetVisibilityRunnable;
import listeners.FormButtonListener;

import app.sync3.FileAttributes;

import monitoring.MainHandlerHolder;

import notifications.NotificationHelper;
import notifications.NotificationStyle;

import operations.StopOperationCoroutine;

import paths.PartCratesLookup;

import persistence.ScheduleInsertAdapter;
import persistence.ActiveScheduleRow;
import persistence.ActiveScheduleInserter;

import app.state.BackupState;

import recovery.RecoverCoroutine;
import app.recover.ui.RecoverLoadAction;

import app.cache.CachedValueReference;
import app.cache.Either;
import app.cache.Left;
import app.cache.Right;
import app.cache.ValueMerger;

import rules.RuleButtonListener;
import rules.RuleCreationFragment;
import rules.RuleDialogFragment;
import app.rules.RuleEntryHolder;
import rules.RuleFormArguments;
import rules.RuleFormFragment;
import rules.RuleListModel;
import rules.RuleResultListener;
import rules.RuleSelector;
import rules.RuleSuggestion;
import rules.RuleTreeArguments;
import rules.RulesScreen;

import schedules.ScheduleDefaults;
import schedules.ScheduleDeleteFragment;
import schedules.ScheduleEditorFragment;
import schedules.ScheduleState;
import schedules.SourceFragment;

import app.persistence.ScheduleConverters;

import app.settings.SettingsDialogFragment;
import settings.PreferenceState;
import settings.SettingsChange;
import stasis.client_android.activities.fragments.SettingsFragment;

import sources.ResultCallback;
import sources.SourceEntry;

import stasis.client_android.activities.MainActivity;
import stasis.client_android.activities.fragments.operations.OperationsFragment;
import stasis.client_android.activities.fragments.recover.RecoverFragment;
import stasis.client_android.activities.fragments.search.SearchFragment;
import stasis.client_android.lib.model.server.datasets.DatasetDefinition;
import stasis.client_android.lib.model.server.datasets.DatasetEntry;
import stasis.client_android.lib.model.server.schedules.Schedule;
import stasis.client_android.lib.ops.Operation;

import app.persistence.LocalScheduleEntity;
import app.persistence.LocalScheduleDao;
import storage.ScheduleDeleteArgs;
import storage.ScheduleDeleteHolder;

import strings.StringUtils;

import tasks.DebounceRunnable;

import app.metadata.codec.CoreConfig;

import kotlinx.coroutines.BuildersKt;

/**
 * One instance serves one callback site. A mismatch between type and the classes of target or
 * extra does not fail at construction; it surfaces as a ClassCastException only when invoke
 * reaches the branch, so a new branch needs an unused type value and matching casts.
 */
public final class ActionDispatcher implements Function1 {
    /**
     * Selects the switch branch in invoke. Any value outside 0 to 28 falls into the default
     * branch, which casts obj to PreferenceState and target to ValueDialogViews.
     */
    public final int type;
    /**
     * Primary receiver of the branch, for example a fragment, a DAO or a LiveData; its class
     * depends entirely on type.
     */
    public final Object target;
    /**
     * Second captured value, for example FileAttributes for case 0, SharedPreferences for case 1,
     * a context for toasts or an id for case 26; may be null only where the branch tolerates it.
     */
    public final Object extra;

    /**
     * The parameter order (target, type, extra) differs from the field order, so call sites must
     * pass the receiver first and the selector second.
     */
    public ActionDispatcher(Object target, int type, Object extra) {
        this.type = type;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final Object invoke(Object obj) {
        try {
            // Starts as ExcludeOperation. Case 14 compares a rule's operation against it to pick
            // the toggle button, and case 16 uses it as the operation when a suggestion is not an
            // include.
            StoredRuleOperation filterOperation = ExcludeOperation.INSTANCE;
            // Starts null and is shared by branches. Case 13 overwrites it with the selected id
            // string or "none"; case 26 depends on it still being null when the id is null.
            String str = null;
            // Stays null unless case 19 finds that the interval unit field's edit text is an
            // AutoCompleteTextView.
            AutoCompleteTextView autoCompleteTextView = null;
            Unit unitValue = Unit.INSTANCE;
            Object extra = this.extra;
            Object target = this.target;
            switch (this.type) {
                case 0:
                    // Case 0 hands the path, together with the details held by the FileAttributes
                    // in extra, to the lookup's processor and returns whatever the processor
                    // returns.
                    Path path = (Path) obj;
                    Intrinsics.checkNotNullParameter(path, "it");
                    return ((PartCratesLookup) target).processor.process(path, ((FileAttributes) extra).details);
                case 1:
                    // Case 1 computes the network restrictions for an operation; the operation
                    // type is only null-checked and does not affect the result.
                    Intrinsics.checkNotNullParameter((Operation.Type) obj, "it");
                    SharedPreferences preferences = (SharedPreferences) extra;
                    Intrinsics.checkNotNullParameter(preferences, "<this>");
                    // The flag is read with a default of false, so restrictions are evaluated
                    // unless the preference has been explicitly stored as true; when true the
                    // result is an empty list without querying the network.
                    boolean restrictionsIgnored = preferences.getBoolean("restrictions_ignored", false);
                    Context application = (Application) target;
                    Intrinsics.checkNotNullParameter(application, "<this>");
                    List restrictions;
                    if (restrictionsIgnored) {
                        restrictions = EmptyList.INSTANCE;
                    } else {
                        Object systemService = application.getSystemService(ConnectivityManager.class);
                        Intrinsics.checkNotNullExpressionValue(systemService, "getSystemService(...)");
                        ConnectivityManager connectivityManager = (ConnectivityManager) systemService;
                        // At most one restriction results. No active network gives [NoConnection];
                        // an active metered network gives [LimitedNetwork]; an active unmetered
                        // network yields null, which listOfNotNull drops, giving an empty list.
                        restrictions = CollectionsKt.listOfNotNull(connectivityManager.getActiveNetwork() == null
                                ? Operation.Restriction.NoConnection.INSTANCE
                                : connectivityManager.isActiveNetworkMetered() ? Operation.Restriction.LimitedNetwork.INSTANCE
                                : null);
                    }
                    return restrictions;
                case 2:
                    boolean booleanValue = ((Boolean) obj).booleanValue();
                    // runOnUiThread runs the runnable immediately when already on the UI thread
                    // and posts it otherwise, so the visibility change is applied on the main
                    // thread whatever thread delivers the boolean.
                    SetVisibilityRunnable setVisibilityRunnable = new SetVisibilityRunnable((FormFields) extra, booleanValue);
                    ((MainActivity) target).runOnUiThread(setVisibilityRunnable);
                    return unitValue;
                case 3:
                    // Case 3 keeps only backup states whose completed value is null, i.e.
                    // operations that have not finished, preserving the input order in the new
                    // LinkedHashMap.
                    Map map = (Map) obj;
                    Intrinsics.checkNotNull(map);
                    LinkedHashMap linkedHashMap = new LinkedHashMap();
                    for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                        if (((BackupState) entry.getValue()).completed == null) {
                            linkedHashMap.put(entry.getKey(), entry.getValue());
                        }
                    }
                    FormFields formFields = (FormFields) target;
                    Toolbar toolbar = (MaterialToolbar) formFields.bar;
                    // The first menu item is visible only while at least one unfinished operation
                    // remains; the other two items are hidden on every update regardless of the
                    // map.
                    toolbar.getMenu().findItem(2131297251).setVisible(!linkedHashMap.isEmpty());
                    toolbar.getMenu().findItem(2131296581).setVisible(false);
                    toolbar.getMenu().findItem(2131296848).setVisible(false);
                    // Example: {a: completed null, b: completed set} filters to {a}, so the item
                    // is shown and the reference holds {a}; an all-completed map empties the
                    // filter and the reference is set to null.
                    boolean noActiveOperations = linkedHashMap.isEmpty();
                    AtomicReference atomicReference = (AtomicReference) extra;
                    // Readers of the shared reference can test for null rather than for an empty
                    // map, since an empty result is never stored.
                    if (!noActiveOperations) {
                        atomicReference.set(linkedHashMap);
                    } else {
                        atomicReference.set(null);
                    }
                    return unitValue;
                case 4:
                    // Case 4 is a confirmation-dialog callback: the dataset definition held in
                    // extra is deleted by id first, then a short toast (length 0) confirms it
                    // using the fragment's context.
                    Intrinsics.checkNotNullParameter((DialogInterface) obj, "it");
                    DatasetsFragment datasetsFragment = (DatasetsFragment) target;
                    UUID uuid = ((DatasetDefinition) extra).getId();
                    datasetsFragment.deleteDefinition.invoke(uuid);
                    Context context = datasetsFragment.context;
                    Toast.makeText(context, context.getString(2131886920), 0).show();
                    return unitValue;
                case 5:
                    // Case 5 deletes a dataset entry by id in the same way as case 4 but shows no
                    // toast.
                    Intrinsics.checkNotNullParameter((DialogInterface) obj, "it");
                    DatasetEntriesFragment datasetEntriesFragment = (DatasetEntriesFragment) target;
                    UUID uuid2 = ((DatasetEntry) extra).getId();
                    datasetEntriesFragment.deleteEntry.invoke(uuid2);
                    return unitValue;
                case 6:
                    // Case 6 merges obj into the cached value atomically through updateAndGet with
                    // a ValueMerger, so concurrent callers each see one consistent merged result.
                    CachedValueReference cachedValueReference = (CachedValueReference) extra;
                    Object mergedValue = cachedValueReference.cached.updateAndGet(new ValueMerger(cachedValueReference, obj));
                    // lastValue is updated after the merge and before the null check, so it
                    // records obj even when the merge yields null and the branch throws.
                    cachedValueReference.lastValue.set(obj);
                    // A null merge result stops the branch with IllegalArgumentException before
                    // the mapper is called; the mapper never receives null.
                    if (mergedValue == null) {
                        throw new IllegalArgumentException("Expected an object but none was provided");
                    }
                    return ((Mapper) target).invoke(mergedValue);
                case 7:
                    // Case 7 wraps the credentials handler from the arguments into dialog
                    // arguments and stores them under a fixed key in the fragment's registry.
                    ReEncryptArguments reEncryptArguments = (ReEncryptArguments) obj;
                    MoreOptionsDialogFragment credentialsFragment = (MoreOptionsDialogFragment) target;
                    CredentialsChangeHandler credentialsChangeHandler = reEncryptArguments.handler;
                    ReEncryptDialogArguments dialogArguments = new ReEncryptDialogArguments(credentialsChangeHandler);
                    credentialsFragment.dialogRegistry.register("MoreOptionsReEncryptDialogFragment", dialogArguments);
                    ((LinearLayout) ((MultiRoleAdapter) extra).getDelegate()).setOnClickListener(new DialogClickListener(credentialsFragment, 2));
                    return unitValue;
                case 8:
                    UUID uuid3 = (UUID) obj;
                    // Case 8 null-checks the operation id, records an analytics event, then stops
                    // the operation in a coroutine.
                    Intrinsics.checkNotNullParameter(uuid3, "operation");
                    AnalyticsViewModel analyticsViewModel = (AnalyticsViewModel) target;
                    analyticsViewModel.analytics.recordEvent("stop_operation");
                    // The coroutine runs in the OperationsFragment's lifecycle scope, so it is
                    // cancelled when that fragment's lifecycle is destroyed.
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope((OperationsFragment) extra), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new StopOperationCoroutine(analyticsViewModel, uuid3, null));
                    return unitValue;
                case 9:
                    // Case 9 turns the dataset definitions into a label-to-id map, stores it on
                    // the RecoverFragment and feeds the labels to the name dropdown.
                    List list = (List) obj;
                    Intrinsics.checkNotNull(list);
                    // The map is presized from the list size with a floor of 16. Example: 3
                    // definitions give mapCapacity(3) = 3 / 0.75 + 1 = 5, raised to 16; 20
                    // definitions give 27.
                    int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(list, 10));
                    if (capacity < 16) {
                        capacity = 16;
                    }
                    LinkedHashMap linkedHashMap2 = new LinkedHashMap(capacity);
                    Iterator it = list.iterator();
                    while (it.hasNext()) {
                        DatasetDefinition datasetDefinition = (DatasetDefinition) it.next();
                        // The label combines the definition's info with the id text before its
                        // first '-'. Example: id 1b4e28ba-2fa1-11d2-883f-0016d3cca427 contributes
                        // 1b4e28ba. Two definitions producing the same label keep only the later
                        // id.
                        String string = ((RecoverFragment) target).requireContext().getString(2131886663, datasetDefinition.getInfo(), (String) CollectionsKt.first(StringsKt.split(datasetDefinition.getId().toString(), new String[]{"-"}, false, 0)));
                        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                        linkedHashMap2.put(string, datasetDefinition.getId());
                    }
                    ((RecoverFragment) target).definitions = linkedHashMap2;
                    RecoverBaseBinding recoverBaseBinding = ((RecoverFragment) target).binding;
                    // A null binding throws UninitializedPropertyAccessException naming binding,
                    // so this branch must only run while the view binding is set.
                    if (recoverBaseBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    Context fragmentContext = ((RecoverFragment) target).requireContext();
                    RecoverFragment recoverFragment = (RecoverFragment) target;
                    // The dropdown entries are the map keys in insertion order, which is the order
                    // of the incoming list minus overwritten duplicates.
                    ArrayAdapter arrayAdapter = new ArrayAdapter(fragmentContext, 2131492971, CollectionsKt.toList(((Map) recoverFragment.definitions).keySet()));
                    recoverBaseBinding.nameInput.setAdapter(arrayAdapter);
                    RecoverBaseBinding recoverBaseBinding2 = recoverFragment.binding;
                    if (recoverBaseBinding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // The item click listener is installed first, then the load action is invoked
                    // once immediately.
                    recoverBaseBinding2.nameInput.setOnItemClickListener(new DatasetItemClickListener(1, (RecoverLoadAction) extra));
                    ((RecoverLoadAction) extra).invoke();
                    return unitValue;
                case 10:
                    // Case 10: true shows an information dialog and nothing else; false starts the
                    // recovery, shows an in-progress notification and navigates back.
                    boolean booleanValue2 = ((Boolean) obj).booleanValue();
                    RecoverFragment recoverFragment2 = (RecoverFragment) target;
                    if (booleanValue2) {
                        InformationDialogFragment informationDialogFragment = new InformationDialogFragment();
                        informationDialogFragment.withIcon(2131230927);
                        String dialogTitle = recoverFragment2.getString(2131886674);
                        Intrinsics.checkNotNullExpressionValue(dialogTitle, "getString(...)");
                        informationDialogFragment.withTitle(dialogTitle);
                        String dialogMessage = recoverFragment2.getString(2131886673);
                        Intrinsics.checkNotNullExpressionValue(dialogMessage, "getString(...)");
                        informationDialogFragment.withMessage(dialogMessage);
                        FragmentManager childFragmentManager = recoverFragment2.getChildFragmentManager();
                        Intrinsics.checkNotNullExpressionValue(childFragmentManager, "getChildFragmentManager(...)");
                        // The fully qualified class name serves as the fragment tag in the child
                        // fragment manager.
                        informationDialogFragment.show(childFragmentManager, "stasis.client_android.activities.views.dialogs.InformationDialogFragment");
                    } else {
                        Context recoverContext = recoverFragment2.requireContext();
                        NotificationManager notificationManager = recoverFragment2.notificationManager;
                        // A null notificationManager throws UninitializedPropertyAccessException,
                        // so the fragment must have set it before this branch runs.
                        if (notificationManager == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("notificationManager");
                            throw null;
                        }
                        String notificationTitle = recoverFragment2.getString(2131886661);
                        Intrinsics.checkNotNullExpressionValue(notificationTitle, "getString(...)");
                        // The notification id -2 and this title are passed again by case 11, which
                        // reports failures with the same id and title.
                        NotificationHelper.showNotification(notificationManager, recoverContext, -2, notificationTitle, NotificationStyle.IN_PROGRESS);
                        // The recovery coroutine is launched in the fragment's lifecycle scope
                        // before the back stack is popped.
                        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(recoverFragment2), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RecoverCoroutine((AnalyticsViewModel) extra, recoverFragment2, recoverContext, null));
                        NavHostFragment.findNavController(recoverFragment2).popBackStack();
                    }
                    return unitValue;
                case 11:
                    // Case 11 reports a failure: the throwable goes to an error notification built
                    // with extra as the context and id -2.
                    Throwable th = (Throwable) obj;
                    RecoverFragment recoverFragment3 = (RecoverFragment) target;
                    NotificationManager notificationManager2 = recoverFragment3.notificationManager;
                    if (notificationManager2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("notificationManager");
                        throw null;
                    }
                    String errorTitle = recoverFragment3.getString(2131886661);
                    Intrinsics.checkNotNullExpressionValue(errorTitle, "getString(...)");
                    NotificationHelper.showErrorNotification(notificationManager2, (Context) extra, -2, errorTitle, th);
                    return unitValue;
                case 12:
                    Throwable th2 = (Throwable) obj;
                    MainHandlerHolder mainHandlerHolder = (MainHandlerHolder) target;
                    // Case 12 cancels a pending debounce runnable on the handler. The throwable
                    // argument is not read, so the removal happens whatever it holds, including
                    // null.
                    mainHandlerHolder.handler.removeCallbacks((DebounceRunnable) extra);
                    return unitValue;
                case 13:
                    // Case 13 renders the rules screen from a RuleListModel: title, list, empty
                    // placeholder, dialog arguments and the three action buttons.
                    RuleListModel ruleListModel = (RuleListModel) obj;
                    DefinitionRulesBaseBinding definitionRulesBaseBinding = (DefinitionRulesBaseBinding) target;
                    Either either = ruleListModel.selection;
                    RulesScreen rulesScreen = (RulesScreen) extra;
                    String selectionTitle;
                    // Title choice: no selection uses one string; Left holds a UUID, shown by its
                    // segment before the first '-'; Right holds a DatasetDefinition, shown by its
                    // info. Any other Either subtype throws NoWhenBranchMatchedException.
                    if (either == null) {
                        selectionTitle = rulesScreen.getString(2131886720);
                    } else if (either instanceof Left) {
                        Object[] formatArgs = new Object[1];
                        UUID selectedId = (UUID) ((Left) either).value;
                        Intrinsics.checkNotNullParameter(selectedId, "<this>");
                        String selectedIdString = selectedId.toString();
                        Intrinsics.checkNotNullExpressionValue(selectedIdString, "toString(...)");
                        formatArgs[0] = (String) CollectionsKt.first(StringsKt.split(selectedIdString, new String[]{"-"}, false, 0));
                        selectionTitle = rulesScreen.getString(2131886719, formatArgs);
                    } else {
                        if (!(either instanceof Right)) {
                            throw new NoWhenBranchMatchedException();
                        }
                        selectionTitle = rulesScreen.getString(2131886719, ((DatasetDefinition) ((Right) either).value).getInfo());
                    }
                    definitionRulesBaseBinding.titleText.setText(selectionTitle);
                    RuleSelector ruleSelector = ruleListModel.primarySelector;
                    RuleSelector ruleSelector2 = ruleListModel.secondarySelector;
                    List ruleDefinitions = ruleListModel.definitions;
                    // A new adapter is built and attached on every model update, carrying the
                    // definitions and both selectors.
                    RuleListAdapter ruleListAdapter = new RuleListAdapter(rulesScreen, ruleDefinitions, ruleSelector, ruleSelector2);
                    RecyclerView recyclerView = definitionRulesBaseBinding.itemList;
                    recyclerView.setAdapter(ruleListAdapter);
                    List list2 = ruleListModel.rules;
                    Intrinsics.checkNotNullParameter(list2, "rules");
                    // Rules are assigned after the adapter is attached, and notifyDataSetChanged
                    // makes the RecyclerView redraw with them.
                    ruleListAdapter.rules = list2;
                    ruleListAdapter.notifyDataSetChanged();
                    View view = definitionRulesBaseBinding.subtitleText;
                    // Exactly one of the empty placeholder and the list is shown.
                    if (list2.isEmpty()) {
                        Intrinsics.checkNotNullExpressionValue(view, "rulesListEmpty");
                        view.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                    } else {
                        Intrinsics.checkNotNullExpressionValue(view, "rulesListEmpty");
                        view.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                    }
                    // The selected definition id is derived again from the selection: Right yields
                    // the definition's id, Left yields the UUID directly, no selection yields
                    // null.
                    Either either2 = ruleListModel.selection;
                    UUID selectedDefinition;
                    if (either2 != null) {
                        if (either2 instanceof Right) {
                            DatasetDefinition selectedDataset = (DatasetDefinition) ((Right) either2).value;
                            Intrinsics.checkNotNullParameter(selectedDataset, "it");
                            selectedDefinition = selectedDataset.getId();
                        } else {
                            if (!(either2 instanceof Left)) {
                                throw new NoWhenBranchMatchedException();
                            }
                            selectedDefinition = (UUID) ((Left) either2).value;
                            Intrinsics.checkNotNullParameter(selectedDefinition, "it");
                        }
                    } else {
                        selectedDefinition = null;
                    }
                    // A null selection falls back to "none". Example: no selection gives the key
                    // for-definition-none-RuleFormDialogFragment; a selected id gives
                    // for-definition-<id>-RuleFormDialogFragment, so each definition has its own
                    // registry entries.
                    if (selectedDefinition == null || (str = selectedDefinition.toString()) == null) {
                        str = "none";
                    }
                    String concat = "for-definition-".concat(str);
                    String formDialogKey = StringUtils.concat(concat, "-RuleFormDialogFragment");
                    // Listener mode 0 is paired with the form dialog arguments and mode 1 with the
                    // tree dialog arguments below.
                    RuleResultListener ruleResultListener = new RuleResultListener(ruleListModel, 0);
                    // The form arguments carry no rule (null), which case 14 treats as creating a
                    // new rule.
                    RuleFormArguments ruleFormArguments = new RuleFormArguments(selectedDefinition, ruleDefinitions, null, ruleResultListener);
                    ArgumentRegistry dialogRegistry = rulesScreen.dialogRegistry;
                    dialogRegistry.register(formDialogKey, ruleFormArguments);
                    // The tree key uses the same prefix as the form key, so both dialogs for one
                    // definition share the prefix passed to the button listeners.
                    String treeDialogKey = concat + "-RuleTreeDialogFragment";
                    RuleResultListener ruleResultListener2 = new RuleResultListener(ruleListModel, 1);
                    dialogRegistry.register(treeDialogKey, new RuleTreeArguments(either2, list2, ruleResultListener2));
                    // The button listeners receive only the prefix, not a full key, with mode 0
                    // for the primary button and 1 for the secondary.
                    RuleButtonListener ruleButtonListener = new RuleButtonListener(concat, rulesScreen, 0);
                    definitionRulesBaseBinding.primaryFab.setOnClickListener(ruleButtonListener);
                    RuleButtonListener ruleButtonListener2 = new RuleButtonListener(concat, rulesScreen, 1);
                    definitionRulesBaseBinding.secondaryFab.setOnClickListener(ruleButtonListener2);
                    // The tertiary button gets a listener holding the screen and the current
                    // model.
                    ArgsClickListener argsClickListener = new ArgsClickListener(rulesScreen, 8, ruleListModel);
                    definitionRulesBaseBinding.tertiaryFab.setOnClickListener(argsClickListener);
                    return unitValue;
                case 14:
                    // Case 14 fills the rule form from RuleFormArguments: definition dropdown,
                    // operation toggle, directory, pattern and the submit button.
                    RuleFormArguments ruleFormArguments2 = (RuleFormArguments) obj;
                    Iterable<DatasetDefinition> iterable = ruleFormArguments2.definitions;
                    // Presized exactly as in case 9: the capacity derived from the definition
                    // count is raised to at least 16.
                    int capacity2 = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(iterable, 10));
                    if (capacity2 < 16) {
                        capacity2 = 16;
                    }
                    LinkedHashMap linkedHashMap3 = new LinkedHashMap(capacity2);
                    for (DatasetDefinition datasetDefinition2 : iterable) {
                        // Labels use the definition's info and the id text before the first '-',
                        // as in case 9; a repeated label keeps only the later id.
                        String label = ((RuleFormFragment) target).getString(2131886680, datasetDefinition2.getInfo(), (String) CollectionsKt.first(StringsKt.split(datasetDefinition2.getId().toString(), new String[]{"-"}, false, 0)));
                        Intrinsics.checkNotNullExpressionValue(label, "getString(...)");
                        linkedHashMap3.put(label, datasetDefinition2.getId());
                    }
                    RuleRecord ruleRecord = ruleFormArguments2.rule;
                    UUID formDefinition;
                    // An existing rule's own definition wins; the arguments' definition is used
                    // when there is no rule or the rule has no definition.
                    if (ruleRecord == null || (formDefinition = ruleRecord.definition) == null) {
                        formDefinition = ruleFormArguments2.definition;
                    }
                    String noDefinitionLabel = ((RuleFormFragment) target).getString(2131886679);
                    Intrinsics.checkNotNullExpressionValue(noDefinitionLabel, "getString(...)");
                    Iterator pairs = MapsKt.toList(linkedHashMap3).iterator();
                    Object match;
                    // Linear search for the first entry whose second equals formDefinition. If nothing
                    // matches, match ends as null.
                    do {
                        if (!pairs.hasNext()) {
                            match = null;
                            break;
                        }
                        match = pairs.next();
                    } while (!Intrinsics.areEqual(((Pair) match).getSecond(), formDefinition));
                    // Example: with labels A mapped to id1 and B mapped to id2, and formDefinition
                    // id2, the pair (B, id2) is found and B becomes the field text; formDefinition
                    // null matches no pair.
                    Pair pair = (Pair) match;
                    String selectedLabel;
                    // With no match, or a null first, the field shows the "no definition" label. That
                    // label is also the first dropdown choice.
                    if (pair == null || (selectedLabel = (String) pair.getFirst()) == null) {
                        selectedLabel = noDefinitionLabel;
                    }
                    RuleFormFragment ruleFormFragment = (RuleFormFragment) target;
                    Context formContext = ruleFormFragment.requireContext();
                    // The choices are the no-definition label followed by the map keys. Example:
                    // two definitions give three entries, with the no-definition label first.
                    List labels = CollectionsKt.plus(CollectionsKt.listOf(noDefinitionLabel), CollectionsKt.toList(linkedHashMap3.keySet()));
                    ArrayAdapter arrayAdapter2 = new ArrayAdapter(formContext, 2131492971, labels);
                    SessionHolder sessionHolder = (SessionHolder) extra;
                    AutoCompleteTextView autoCompleteTextView2 = (AutoCompleteTextView) sessionHolder.getSecondary();
                    // The text is set with filtering disabled and before the adapter is attached,
                    // so writing the initial label does not filter the list or open the dropdown.
                    autoCompleteTextView2.setText(selectedLabel, false);
                    autoCompleteTextView2.setAdapter(arrayAdapter2);
                    // Only a rule whose operation equals ExcludeOperation selects the first toggle
                    // id; a new form with no rule, or any other operation, selects the second.
                    int toggleId = Intrinsics.areEqual(ruleRecord != null ? ruleRecord.operation : null, filterOperation) ? 2131297049 : 2131297050;
                    ((MaterialButtonToggleGroup) sessionHolder.getExtra()).check(toggleId);
                    // For a new rule both fields are set to null, clearing any previous text;
                    // getEditText may return null, in which case the field is skipped.
                    TextView editText = ((TextInputLayout) sessionHolder.getTertiary()).getEditText();
                    if (editText != null) {
                        editText.setText(ruleRecord != null ? ruleRecord.directory : null);
                    }
                    TextView editText2 = ((TextInputLayout) sessionHolder.getListeners()).getEditText();
                    if (editText2 != null) {
                        editText2.setText(ruleRecord != null ? ruleRecord.pattern : null);
                    }
                    // Button text and content description each switch between two strings
                    // depending on whether the form creates a new rule or edits an existing one.
                    String buttonText = ruleFormFragment.getString(ruleRecord == null ? 2131886678 : 2131886718);
                    Button button = (Button) sessionHolder.getPrimary();
                    button.setText(buttonText);
                    button.setContentDescription(ruleFormFragment.getString(ruleRecord == null ? 2131886677 : 2131886717));
                    // The submit listener receives the label-to-id map so the chosen dropdown
                    // label can be mapped back to a definition id.
                    button.setOnClickListener(new FormButtonListener(ruleFormFragment, linkedHashMap3, sessionHolder, ruleFormArguments2, 4));
                    return unitValue;
                case 15:
                    // Case 15 forwards the chosen rule to the tree arguments' callback, then
                    // dismisses the dialog if one is showing.
                    RuleRecord selectedRule = (RuleRecord) obj;
                    Intrinsics.checkNotNullParameter(selectedRule, "rule");
                    ((RuleTreeArguments) target).onRuleSelected.invoke(selectedRule);
                    Dialog dialog = ((RuleDialogFragment) extra).getDialog();
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    return unitValue;
                case 16:
                    // Case 16 turns a rule suggestion into a new RuleRecord, hands it to the
                    // creation callback, confirms with a toast and closes the dialog.
                    RuleSuggestion ruleSuggestion = (RuleSuggestion) obj;
                    Intrinsics.checkNotNullParameter(ruleSuggestion, "suggestion");
                    // An include suggestion becomes IncludeOperation; every other suggestion falls
                    // back to ExcludeOperation.
                    StoredRuleOperation operation2 = ruleSuggestion.include ? IncludeOperation.INSTANCE : filterOperation;
                    char[] cArr = {'/'};
                    String suggestedPath = ruleSuggestion.path;
                    Intrinsics.checkNotNullParameter(suggestedPath, "<this>");
                    // drops trailing '/' characters from the suggested path
                    int length = suggestedPath.length() - 1;
                    CharSequence trimmedPath;
                    trimmed: {
                        // Example: /data/photos// has last index 13; indexes 13 and 12 hold '/',
                        // index 11 holds 's', so the kept text is the first 12 characters,
                        // /data/photos. A path made only of '/' characters, or an empty path, ends
                        // as the empty string.
                        if (length >= 0) {
                            while (true) {
                                int previous = length - 1;
                                char charAt = suggestedPath.charAt(length);
                                int index = 0;
                                while (true) {
                                    // The inner loop scans the one-element set of trim characters;
                                    // index ends at -1 when the current character is not '/'.
                                    if (index >= 1) {
                                        index = -1;
                                        break;
                                    }
                                    if (charAt == cArr[index]) {
                                        break;
                                    }
                                    index++;
                                }
                                if (index < 0) {
                                    trimmedPath = suggestedPath.subSequence(0, length + 1);
                                    break trimmed;
                                }
                                if (previous < 0) {
                                    break;
                                }
                                length = previous;
                            }
                        }
                        trimmedPath = "";
                    }
                    String directory = trimmedPath.toString();
                    RuleCreationFragment ruleCreationFragment = (RuleCreationFragment) target;
                    UUID suggestionDefinition = ruleCreationFragment.definition;
                    String pattern = ruleSuggestion.pattern;
                    // The record is built with id 0L, the trimmed directory, the suggestion's
                    // pattern and the fragment's definition.
                    RuleRecord ruleRecord2 = new RuleRecord(0L, operation2, directory, pattern, suggestionDefinition);
                    // The rule is passed on before the toast and the dismissal; the toast uses
                    // extra as its context.
                    ruleCreationFragment.onRuleCreated.invoke(ruleRecord2);
                    String createdMessage = ruleCreationFragment.getString(2131886927);
                    Toast.makeText((Context) extra, createdMessage, 0).show();
                    Dialog dialog2 = ruleCreationFragment.getDialog();
                    if (dialog2 != null) {
                        dialog2.dismiss();
                    }
                    return unitValue;
                case 17:
                    // Case 17 removes a rule by its id through the holder's callback, then shows a
                    // short confirmation toast.
                    Intrinsics.checkNotNullParameter((DialogInterface) obj, "it");
                    RuleEntryHolder ruleEntryHolder = (RuleEntryHolder) target;
                    Long l = ((RuleRecord) extra).id;
                    ruleEntryHolder.removeRule.invoke(l);
                    Context context2 = ruleEntryHolder.context;
                    Toast.makeText(context2, context2.getString(2131886928), 0).show();
                    return unitValue;
                case 18:
                    // Case 18 deletes the given source entry, then shows a short confirmation
                    // toast.
                    Intrinsics.checkNotNullParameter((DialogInterface) obj, "it");
                    SourceFragment sourceFragment = (SourceFragment) target;
                    SourceEntry sourceEntry = (SourceEntry) extra;
                    sourceFragment.deleteSource.invoke(sourceEntry);
                    Context context3 = sourceFragment.context;
                    Toast.makeText(context3, context3.getString(2131886932), 0).show();
                    return unitValue;
                case 19:
                    // Case 19 fills the schedule editor from a ScheduleState; a null schedule
                    // means a new schedule is being created.
                    ScheduleState scheduleState = (ScheduleState) obj;
                    ScheduleEditorFragment scheduleEditorFragment = (ScheduleEditorFragment) target;
                    Context context4 = scheduleEditorFragment.requireContext();
                    FormFields formFields2 = (FormFields) extra;
                    // A null schedule clears the info field; getEditText may be null, in which
                    // case the field is skipped.
                    EditText editText3 = ((TextInputLayout) formFields2.input).getEditText();
                    if (editText3 != null) {
                        Schedule schedule = scheduleState.schedule;
                        editText3.setText(schedule != null ? schedule.getInfo() : null);
                    }
                    ((Button) formFields2.button).setText(scheduleEditorFragment.getString(scheduleState.schedule == null ? 2131886733 : 2131886762));
                    Button button2 = (Button) formFields2.button;
                    Schedule schedule2 = scheduleState.schedule;
                    button2.setContentDescription(scheduleEditorFragment.getString(schedule2 == null ? 2131886732 : 2131886761));
                    ScheduleEditorFragment scheduleEditorFragment2 = (ScheduleEditorFragment) target;
                    Schedule schedule3 = scheduleState.schedule;
                    LocalDateTime localDateTime = schedule3 != null ? schedule3.getStart() : null;
                    FormFields formFields3 = (FormFields) extra;
                    Context context5 = scheduleEditorFragment2.requireContext();
                    SharedPreferences sharedPreferences = context5.getSharedPreferences("stasis.client_android.persistence.config", 0);
                    Intrinsics.checkNotNullExpressionValue(sharedPreferences, "getSharedPreferences(...)");
                    // A schedule with no start, and a new schedule, both start from the current
                    // local date and time.
                    if (localDateTime == null) {
                        localDateTime = LocalDateTime.now();
                    }
                    Button button3 = (Button) ((IncludedBarBinding) formFields3.bar).dateButton;
                    Intrinsics.checkNotNull(localDateTime);
                    // The LocalDateTime is interpreted in the system default zone, and separate
                    // date and time formatters from the context produce the two button texts.
                    String format = RecoveryDestination.dateFormatter(context5).format(localDateTime.atZone(ZoneId.systemDefault()));
                    Intrinsics.checkNotNullExpressionValue(format, "format(...)");
                    button3.setText(format);
                    String format2 = RecoveryDestination.timeFormatter(context5).format(localDateTime.atZone(ZoneId.systemDefault()));
                    Intrinsics.checkNotNullExpressionValue(format2, "format(...)");
                    Button button4 = (Button) ((IncludedBarBinding) formFields3.bar).timeButton;
                    button4.setText(format2);
                    // The date button opens a date picker listener; the time button gets a
                    // listener that also receives the SharedPreferences opened just above.
                    DatePickerListener datePickerListener = new DatePickerListener(formFields3, context5, scheduleEditorFragment2, 6);
                    button3.setOnClickListener(datePickerListener);
                    button4.setOnClickListener(new FormButtonListener(formFields3, context5, sharedPreferences, scheduleEditorFragment2, 6));
                    ScheduleEditorFragment scheduleEditorFragment3 = (ScheduleEditorFragment) target;
                    Schedule schedule4 = scheduleState.schedule;
                    Duration duration = schedule4 != null ? schedule4.getInterval() : null;
                    FormFields formFields4 = (FormFields) extra;
                    Context unitContext = scheduleEditorFragment3.requireContext();
                    // Every interval unit in ScheduleDefaults is turned into a label for the unit
                    // dropdown, preserving order.
                    Iterable iterable2 = ScheduleDefaults.intervalUnits;
                    ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable2, 10));
                    Iterator it2 = iterable2.iterator();
                    while (it2.hasNext()) {
                        arrayList.add(IntervalFormatter.unitLabel((ChronoUnit) it2.next(), unitContext));
                    }
                    ArrayAdapter arrayAdapter3 = new ArrayAdapter(unitContext, 2131492929, arrayList);
                    // The amount and unit come from the schedule's interval or, for a schedule
                    // without one, from ScheduleDefaults.defaultInterval; the first element is the
                    // number, the second the ChronoUnit.
                    Pair amountAndUnit = duration != null ? IntervalFormatter.toAmountAndUnit(duration) : ScheduleDefaults.defaultInterval;
                    ((InputDurationBaseBinding) formFields4.interval).inputLayout.setStartIconDrawable(null);
                    ((InputDurationBaseBinding) formFields4.interval).setText(String.valueOf(((Number) amountAndUnit.getFirst()).intValue()));
                    EditText editText4 = ((InputDurationBaseBinding) formFields4.interval).outputLayout.getEditText();
                    // The adapter and the unit label are only applied when the output field's edit
                    // text is an AutoCompleteTextView; otherwise both steps are skipped.
                    if (editText4 instanceof AutoCompleteTextView) {
                        autoCompleteTextView = (AutoCompleteTextView) editText4;
                    }
                    AutoCompleteTextView autoCompleteTextView3 = autoCompleteTextView;
                    if (autoCompleteTextView3 != null) {
                        autoCompleteTextView3.setAdapter(arrayAdapter3);
                    }
                    if (autoCompleteTextView3 != null) {
                        autoCompleteTextView3.setText(IntervalFormatter.unitLabel((ChronoUnit) amountAndUnit.getSecond(), unitContext), false);
                    }
                    // The submit listener is attached last, holding the form fields, the context,
                    // the current state and the fragment.
                    FormButtonListener formButtonListener = new FormButtonListener(formFields2, context4, scheduleState, scheduleEditorFragment2, 5);
                    ((Button) formFields2.button).setOnClickListener(formButtonListener);
                    return unitValue;
                case 20:
                    // Case 20 writes an epoch-millisecond value onto the date button. Example: 0
                    // becomes the instant 1970-01-01T00:00:00Z before formatting with extra as
                    // context.
                    Long l2 = (Long) obj;
                    TextView textView2 = (Button) ((IncludedBarBinding) ((FormFields) target).bar).dateButton;
                    Intrinsics.checkNotNull(l2);
                    Instant ofEpochMilli = Instant.ofEpochMilli(l2.longValue());
                    Intrinsics.checkNotNullExpressionValue(ofEpochMilli, "ofEpochMilli(...)");
                    textView2.setText(RecoveryDestination.formatDate(ofEpochMilli, (Context) extra));
                    return unitValue;
                case 21:
                    // Case 21 deletes the schedule held in extra by id, then shows a short
                    // confirmation toast.
                    Intrinsics.checkNotNullParameter((DialogInterface) obj, "it");
                    ScheduleDeleteFragment scheduleDeleteFragment = (ScheduleDeleteFragment) target;
                    UUID uuid4 = ((Schedule) extra).getId();
                    scheduleDeleteFragment.deleteSchedule.invoke(uuid4);
                    Context context6 = scheduleDeleteFragment.context;
                    Toast.makeText(context6, context6.getString(2131886934), 0).show();
                    return unitValue;
                case 22:
                    // Case 22 inserts the row held in extra on the given connection and returns
                    // the id produced by the insert adapter.
                    SQLiteConnection connection = (SQLiteConnection) obj;
                    Intrinsics.checkNotNullParameter(connection, "_connection");
                    return ((ActiveScheduleInserter) target).insertAdapter.insertAndReturnId(connection, (ActiveScheduleRow) extra);
                case 23:
                    // Case 23 maps obj with the function in extra and publishes the result;
                    // LiveData.setValue must be called on the main thread.
                    Object mapped = ((Function1) extra).invoke(obj);
                    ((MediatorLiveData) target).setValue(mapped);
                    return unitValue;
                case 24:
                    // Case 24 does the same as case 20 but on the date button of the search
                    // screen's binding, which must be set.
                    Long l3 = (Long) obj;
                    SearchBaseBinding searchBinding = ((SearchFragment) target).binding;
                    if (searchBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    TextView textView3 = (Button) searchBinding.includedBar.dateButton;
                    Intrinsics.checkNotNull(l3);
                    Instant ofEpochMilli2 = Instant.ofEpochMilli(l3.longValue());
                    Intrinsics.checkNotNullExpressionValue(ofEpochMilli2, "ofEpochMilli(...)");
                    textView3.setText(RecoveryDestination.formatDate(ofEpochMilli2, (Context) extra));
                    return unitValue;
                case 25:
                    // Case 25 runs the holder's adapter with the given connection and arguments
                    // and returns its result.
                    SQLiteConnection connection2 = (SQLiteConnection) obj;
                    Intrinsics.checkNotNullParameter(connection2, "_connection");
                    return ((ScheduleDeleteHolder) target).insertAdapter.handle(connection2, (ScheduleDeleteArgs) extra);
                case 26:
                    // Case 26 deletes the local schedule whose id is held in extra, using a
                    // statement prepared on the supplied connection.
                    LocalScheduleDao localScheduleDao = (LocalScheduleDao) target;
                    SQLiteConnection connection3 = (SQLiteConnection) obj;
                    Intrinsics.checkNotNullParameter(connection3, "_connection");
                    SQLiteStatement statement = connection3.prepare("DELETE FROM local_schedules WHERE id == ?");
                    Throwable error;
                    // The statement is closed on every path. Each catch closes it before
                    // rethrowing, and the success path closes it after step returns.
                    try {
                        ScheduleConverters converters = localScheduleDao.typeConverters;
                    } catch (Throwable th3) {
                        error = th3;
                        statement.close();
                        throw error;
                    }
                    UUID uuid5 = (UUID) extra;
                    try {
                        // str is still null from the top of invoke, so a null id takes the bindNull(1)
                        // branch rather than bindText.
                        if (uuid5 != null) {
                            str = uuid5.toString();
                        }
                        if (str == null) {
                            statement.bindNull(1);
                        } else {
                            statement.bindText(1, str);
                        }
                        statement.step();
                    } catch (Throwable th4) {
                        error = th4;
                        statement.close();
                        throw error;
                    }
                    statement.close();
                    return unitValue;
                case 27:
                    // Case 27 writes the schedule held in extra; SQLite's INSERT OR REPLACE
                    // deletes a conflicting row on a unique constraint before inserting.
                    SQLiteConnection connection4 = (SQLiteConnection) obj;
                    Intrinsics.checkNotNullParameter(connection4, "_connection");
                    ScheduleInsertAdapter insertAdapter = ((LocalScheduleDao) target).insertAdapter;
                    LocalScheduleEntity localSchedule = (LocalScheduleEntity) extra;
                    SQLiteStatement insertStatement = connection4.prepare("INSERT OR REPLACE INTO `local_schedules` (`id`,`info`,`start`,`interval`,`created`) VALUES (?,?,?,?,?)");
                    try {
                        // The entity's values are bound to the five placeholders before the single
                        // step executes the statement.
                        insertAdapter.bind(insertStatement, localSchedule);
                        insertStatement.step();
                    } catch (Throwable th5) {
                        try {
                            throw th5;
                        } finally {
                            // closeFinally receives the thrown error on failure and null on success. It is
                            // called exactly once either way.
                            AutoCloseableKt.closeFinally(insertStatement, th5);
                        }
                    }
                    // On success the statement is closed here, with no error to attach.
                    AutoCloseableKt.closeFinally(insertStatement, null);
                    return unitValue;
                case 28:
                    // Case 28 hands the change's action a ResultCallback that carries the settings
                    // fragment, the binding in extra and the change itself.
                    SettingsChange settingsChange = (SettingsChange) obj;
                    SettingsActionHandler actionHandler = settingsChange.action;
                    SettingsFragment settingsScreen = (SettingsFragment) target;
                    AnalyticsBaseBinding analyticsBaseBinding = (AnalyticsBaseBinding) extra;
                    actionHandler.invoke(new ResultCallback(settingsScreen, analyticsBaseBinding, settingsChange, 13));
                    return unitValue;
                default:
                    // The default branch fills a preference value dialog: the current value goes
                    // into the input, then both buttons get their listeners.
                    PreferenceState preferenceState = (PreferenceState) obj;
                    TextView textView4 = ((TextInputLayout) ((ValueDialogViews) target).input).getEditText();
                    if (textView4 != null) {
                        // getEditText may return null, in which case the value is not shown.
                        textView4.setText(preferenceState.value);
                    }
                    SettingsDialogFragment preferenceEditor = (SettingsDialogFragment) extra;
                    // The primary button's listener holds only the editor, while the secondary
                    // button's listener also holds the preference state.
                    ActionClickListener actionClickListener = new ActionClickListener(17, preferenceEditor);
                    ((Button) ((ValueDialogViews) target).primaryButton).setOnClickListener(actionClickListener);
                    ArgsClickListener argsClickListener2 = new ArgsClickListener(preferenceState, 14, preferenceEditor);
                    ((Button) ((ValueDialogViews) target).secondaryButton).setOnClickListener(argsClickListener2);
                    return unitValue;
            }
        } catch (Throwable thrown) {
            // The caught throwable is rethrown as is, so callers see the original exception type
            // rather than a wrapper.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it as checked.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so it cannot fail at runtime; the method never returns
        // normally, and its RuntimeException return type only lets callers write throw in front of
        // it.
        throw (T) thrown;
    }
}
