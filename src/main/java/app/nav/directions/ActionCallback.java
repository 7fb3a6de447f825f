/*
 * Dispatches on an integer kind to one of several UI callbacks, each of which reads up to four
 * untyped fields whose meaning depends on that kind. Kinds 0 to 5 handle, in order: posting a
 * notification and then navigating, the dataset definition list, dataset entry details, resuming
 * an operation, the operations list and the rules pager. Any other kind adds a navigation back
 * stack entry. The two typed constructors fix the kind at 5 or 3 and place their arguments in the
 * slots those cases read, while the general constructor leaves that matching to the caller. Each
 * case that completes returns Unit.INSTANCE.
 */
package app.nav.directions;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;

import androidx.core.os.BundleKt;
import androidx.core.view.OneShotPreDrawListener;
import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.internal.NavControllerImpl;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.time.Instant;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import analytics.AnalyticsViewModel;
import databinding.DatasetDefinitionListBinding;
import databinding.DatasetEntryDetailsBinding;
import databinding.OperationsBinding;
import databinding.RulesBinding;
import filters.RuleRecord;
import format.FormatArgument;
import format.StringFormatter;
import format.TimeFormatter;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.BuildersKt;
import kotlin.jvm.internal.Intrinsics;
import listeners.ArgsClickListener;
import app.sync3.DatasetMetadata;
import model.DefinitionReference;
import model.ExistingDefinition;
import model.MissingDefinition;
import notifications.NotificationKind;
import notifications.OperationNotifications;
import operations.ResumeOperationTask;
import app.state.BackupState;
import rules.RuleActionCallback;
import rules.RuleContextCallback;
import app.rules.UuidComparator;
import app.rules.DefinitionSelectionCallback;
import rules.RulesPageState;
import app.rules.RulesPagerAdapter;
import layout.SortComparator;
import ui.PreDrawAction;
import ui.TabTitleStrategy;
import views.ViewHelpers;

import stasis.client_android.R;
import stasis.client_android.activities.fragments.backup.DatasetDefinitionDetailsFragment;
import stasis.client_android.activities.fragments.backup.DatasetDefinitionListFragment;
import stasis.client_android.activities.fragments.backup.DatasetEntryDetailsFragment;
import stasis.client_android.activities.fragments.operations.OperationsFragment;
import stasis.client_android.activities.fragments.rules.RulesFragment;
import stasis.client_android.lib.model.server.datasets.DatasetDefinition;
import stasis.client_android.lib.model.server.datasets.DatasetEntry;

/**
 * The fields are typed Object so that one class can serve every kind. A field that does not match
 * its kind therefore fails as a ClassCastException inside invoke when the callback runs, not at
 * construction.
 */
public final class ActionCallback implements Function1 {
    /**
     * Selects the branch in invoke. Any value outside 0 to 5 falls to the default back stack
     * branch.
     */
    public final int kind;
    /**
     * The fields are declared in a different order from the general constructor's parameters
     * (first, second, third, fourth), so match arguments to fields by name.
     */
    public final Object first;
    public final Object third;
    public final Object fourth;
    public final Object second;

    /**
     * Rules-page constructor: kind 5 reads the view model from first, the context from second, the
     * binding from third and the fragment from fourth.
     */
    public ActionCallback(AnalyticsViewModel viewModel, RulesBinding binding, RulesFragment fragment, Context context) {
        this.kind = 5;
        this.first = viewModel;
        this.third = binding;
        this.fourth = fragment;
        this.second = context;
    }

    /**
     * Operations constructor: kind 3 reads the notification manager from first, the context from
     * second, the view model from third and the fragment from fourth. This slot layout differs
     * from the rules constructor's.
     */
    public ActionCallback(AnalyticsViewModel viewModel, OperationsFragment fragment, NotificationManager notificationManager, Context context) {
        this.kind = 3;
        this.third = viewModel;
        this.fourth = fragment;
        this.first = notificationManager;
        this.second = context;
    }

    /**
     * General constructor for the other kinds. The caller must pass objects of the types that
     * kind's branch casts to. For example, kind 0 expects a NotificationManager, Context,
     * DatasetDefinitionDetailsFragment and NavController as first through fourth.
     */
    public ActionCallback(Object first, Object second, Object third, Object fourth, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public final Object invoke(Object o) {
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            // Posts a backup notification under the given id, titled from a fragment string
            // resource. It then navigates to a fixed destination with an empty argument bundle and
            // no navigation options.
            case 0: {
                int notificationId = (Integer) o;
                String title = ((DatasetDefinitionDetailsFragment) this.third).getString(2131886159);
                Intrinsics.checkNotNullExpressionValue(title, "getString(...)");
                OperationNotifications.post((NotificationManager) this.first, (Context) this.second, notificationId, title, NotificationKind.BACKUP);
                // bundleOf over a zero-length pair array yields a Bundle with no arguments.
                Bundle bundle = BundleKt.bundleOf(Arrays.copyOf(new Pair[0], 0));
                NavController navController = (NavController) this.fourth;
                navController.navigate(2131296330, bundle, null);
                return unit;
            }
            // Receives the loaded dataset definitions and sorts them. It stores them in the
            // adapter together with the id of the first sorted definition, then shows either the
            // list or its empty placeholder.
            case 1: {
                List list = (List) o;
                ((AnalyticsViewModel) this.first).analytics.recordEvent("get_dataset_definitions");
                // A null list fails here, after the analytics event has been recorded but before
                // the adapter is touched.
                Intrinsics.checkNotNull(list);
                ListItemsAdapter adapter = (ListItemsAdapter) this.second;
                List sorted = CollectionsKt.sortedWith(list, new SortComparator(7));
                adapter.definitions = sorted;
                DatasetDefinition definition = (DatasetDefinition) CollectionsKt.firstOrNull(sorted);
                // Example: definitions sorted as [A, B] make data hold A's id; an empty list
                // leaves data null.
                adapter.data = definition != null ? definition.getId() : null;
                // Both the definitions and the selected id may have changed, so every row is
                // redrawn.
                adapter.notifyDataSetChanged();
                boolean empty = list.isEmpty();
                DatasetDefinitionListFragment fragment = (DatasetDefinitionListFragment) this.third;
                // Exactly one of the list and its empty placeholder is shown. The emptiness check
                // uses the input list, which has the same size as the sorted one.
                if (empty) {
                    // The binding is re-read before each view. If it is null, the
                    // uninitialized-property call throws, so the throw null after it is never
                    // reached.
                    DatasetDefinitionListBinding binding = fragment.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    View definitionsList = binding.datasetDefinitionsList;
                    Intrinsics.checkNotNullExpressionValue(definitionsList, "datasetDefinitionsList");
                    definitionsList.setVisibility(View.GONE);
                    DatasetDefinitionListBinding currentBinding = fragment.binding;
                    if (currentBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    View emptyView = currentBinding.datasetDefinitionsListEmpty;
                    Intrinsics.checkNotNullExpressionValue(emptyView, "datasetDefinitionsListEmpty");
                    emptyView.setVisibility(View.VISIBLE);
                } else {
                    DatasetDefinitionListBinding binding = fragment.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    View definitionsList = binding.datasetDefinitionsList;
                    Intrinsics.checkNotNullExpressionValue(definitionsList, "datasetDefinitionsList");
                    definitionsList.setVisibility(View.VISIBLE);
                    DatasetDefinitionListBinding currentBinding = fragment.binding;
                    if (currentBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    View emptyView = currentBinding.datasetDefinitionsListEmpty;
                    Intrinsics.checkNotNullExpressionValue(emptyView, "datasetDefinitionsListEmpty");
                    emptyView.setVisibility(View.GONE);
                }
                // The action is scheduled on the parent of the view held in fourth. If that view
                // has no ViewGroup parent, nothing is scheduled. OneShotPreDrawListener runs the
                // action once before the parent's next draw and then removes itself, so it sees
                // the visibility changes above already laid out.
                ViewParent parent = ((View) this.fourth).getParent();
                ViewGroup group = parent instanceof ViewGroup ? (ViewGroup) parent : null;
                if (group != null) {
                    OneShotPreDrawListener.add(group, new PreDrawAction(group, fragment, 3));
                }
                return unit;
            }
            // Fills the entry details screen from a pair of an entry and its metadata: a headline,
            // a summary line and a file list. It then hides the activity's tab bar and starts the
            // postponed enter transition.
            case 2: {
                // Each array holds one argument for each placeholder, %1$s to %3$s, in its string
                // resource.
                FormatArgument[] countArgs = new FormatArgument[3];
                FormatArgument[] headlineArgs = new FormatArgument[3];
                Pair pair = (Pair) o;
                DatasetEntry entry = (DatasetEntry) pair.getFirst();
                DatasetMetadata metadata = (DatasetMetadata) pair.getSecond();
                ((AnalyticsViewModel) this.first).analytics.recordEvent("get_dataset_metadata");
                Instant created = entry.getCreated();
                Context context = (Context) this.second;
                Pair dateTime = TimeFormatter.formatDateTime(created, context);
                String date = (String) dateTime.getFirst();
                String time = (String) dateTime.getSecond();
                DatasetEntryDetailsBinding binding = (DatasetEntryDetailsBinding) this.third;
                String headline = context.getString(2131886317);
                Intrinsics.checkNotNullExpressionValue(headline, "getString(...)");
                // Date and time are styled bold and the shortened entry id italic.
                headlineArgs[0] = new FormatArgument("%1$s", date, new StyleSpan(Typeface.BOLD));
                headlineArgs[1] = new FormatArgument("%2$s", time, new StyleSpan(Typeface.BOLD));
                headlineArgs[2] = new FormatArgument("%3$s", StringFormatter.shortId(entry.getId()), new StyleSpan(Typeface.ITALIC));
                SpannableString headlineText = StringFormatter.applySpans(headline, headlineArgs);
                binding.datasetEntryTitle.setText(headlineText);
                String details = context.getString(2131886316);
                Intrinsics.checkNotNullExpressionValue(details, "getString(...)");
                // The summary shows the number of files in the entry, then the number of changed
                // items as metadata changes plus content changes. For example, 3 metadata changes
                // and 5 content changes show 8.
                countArgs[0] = new FormatArgument("%1$s", String.valueOf(entry.getData().size()), new StyleSpan(Typeface.BOLD));
                int contentChanges = metadata.getContentChanged().size();
                countArgs[1] = new FormatArgument("%2$s", String.valueOf(metadata.getMetadataChanged().size() + contentChanges), new StyleSpan(Typeface.BOLD));
                // totalSize is read through getValue as a Number and converted to a long before it
                // is formatted for display.
                String totalSize = StringFormatter.formatSize(((Number) metadata.totalSize.getValue()).longValue(), context);
                countArgs[2] = new FormatArgument("%3$s", totalSize, new StyleSpan(Typeface.BOLD));
                SpannableString detailsText = StringFormatter.applySpans(details, countArgs);
                binding.datasetEntryDescription.setText(detailsText);
                LinearLayout container = binding.datasetEntryDetailsContainer;
                Intrinsics.checkNotNullExpressionValue(container, "datasetEntryDetailsContainer");
                ViewHelpers.setHeading(container, 2131886315);
                Fragment fragment = (DatasetEntryDetailsFragment) this.fourth;
                ViewHelpers.prepareFragment(fragment);
                // A new adapter bound to this metadata is built on each emission and given the
                // fragment's shared entry items before it is attached.
                DatasetEntryAdapter adapter = new DatasetEntryAdapter(metadata);
                adapter.submitList(DatasetEntryDetailsFragment.entryItems);
                RecyclerView entriesList = binding.datasetEntryFiles;
                entriesList.setAdapter(adapter);
                // Content changes will not alter the RecyclerView's own size, so it can skip
                // re-measuring itself when items change.
                entriesList.setHasFixedSize(true);
                entriesList.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
                // The refresh runs after the adapter is attached. The filter button's listener
                // receives this same adapter and binding, so filtering acts on the list just
                // shown.
                DatasetEntryDetailsFragment.refreshEntries(adapter, binding);
                binding.datasetEntryFilter.setOnClickListener(new ArgsClickListener(adapter, 1, binding));
                // With no activity attached, the tab bar is left as it is. INVISIBLE hides the tabs
                // but keeps their layout space, unlike GONE.
                Activity activity = fragment.getActivity();
                if (activity != null) {
                    View tabs = activity.findViewById(R.id.tab_layout);
                    if (tabs != null) {
                        tabs.setVisibility(View.INVISIBLE);
                    }
                }
                // Started only after the views above are filled, so the screen enters with its
                // content already in place.
                fragment.startPostponedEnterTransition();
                return unit;
            }
            // Records the resume request and launches a ResumeOperationTask in the fragment's
            // lifecycle scope. The lifecycle scope cancels the task when the fragment's lifecycle
            // is destroyed. launch returns at once, and this callback does not wait for the task.
            case 3: {
                UUID operation = (UUID) o;
                // A null id throws here, before any analytics event is recorded.
                Intrinsics.checkNotNullParameter(operation, "operation");
                AnalyticsViewModel viewModel = (AnalyticsViewModel) this.third;
                viewModel.analytics.recordEvent("resume_operation");
                OperationsFragment fragment = (OperationsFragment) this.fourth;
                LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(fragment);
                NotificationManager notificationManager = (NotificationManager) this.first;
                Context context = (Context) this.second;
                BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ResumeOperationTask(viewModel, operation, notificationManager, context, fragment, null));
                return unit;
            }
            // Receives a pair holding a pair of operation-state maps and a map of progress by id.
            // It merges the two state maps and marks each operation as tracked when it has
            // progress. Active operations are listed ahead of completed ones.
            case 4: {
                Pair pair = (Pair) o;
                Pair operations = (Pair) pair.getFirst();
                Map progressById = (Map) pair.getSecond();
                ((AnalyticsViewModel) this.first).analytics.recordEvent("get_operations");
                // When an id appears in both maps, MapsKt.plus keeps the second map's value, so
                // each id yields exactly one row.
                Map allOperations = MapsKt.plus((Map) operations.getFirst(), (Map) operations.getSecond());
                ArrayList entries = new ArrayList<>(allOperations.size());
                for (Map.Entry entry : (Set<Map.Entry>) allOperations.entrySet()) {
                    UUID id = (UUID) entry.getKey();
                    BackupState progress = (BackupState) entry.getValue();
                    // tracked is true only when the progress map holds a non-null value for this
                    // id. An absent key and a null value both give false.
                    Boolean tracked = progressById.get(id) != null;
                    entries.add(new Pair(id, new Pair(progress, tracked)));
                }
                // The ids are already unique, so toMap keeps every entry. The loop that follows
                // rebuilds the same (id, (state, tracked)) pairs in map order.
                Map operationsById = MapsKt.toMap(entries);
                ListItemsAdapter adapter = (ListItemsAdapter) this.second;
                Iterable operationPairs = MapsKt.toList(operationsById);
                ArrayList items = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(operationPairs, 10));
                for (Pair item : (Iterable<Pair>) operationPairs) {
                    UUID id = (UUID) item.getFirst();
                    Pair details = (Pair) item.getSecond();
                    items.add(new Pair(id, details));
                }
                // active operations first, then completed ones
                ArrayList active = new ArrayList<>();
                ArrayList completed = new ArrayList<>();
                for (Object item : items) {
                    // An operation counts as active while its state's completed value is null.
                    if (((BackupState) ((Pair) ((Pair) item).getSecond()).getFirst()).completed == null) {
                        active.add(item);
                        continue;
                    }
                    completed.add(item);
                }
                // Each group is sorted with its own comparator, and the completed group is
                // appended after the active one. For example, two active and three completed
                // operations occupy positions 0 to 1 and 2 to 4.
                adapter.data = CollectionsKt.plus(CollectionsKt.sortedWith(active, new SortComparator(8)), CollectionsKt.sortedWith(completed, new SortComparator(9)));
                adapter.notifyDataSetChanged();
                // Emptiness is judged on the merged map, which has as many entries as the adapter
                // data.
                boolean empty = operationsById.isEmpty();
                OperationsFragment fragment = (OperationsFragment) this.third;
                if (empty) {
                    OperationsBinding binding = fragment.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    View emptyView = binding.operationsListEmpty;
                    Intrinsics.checkNotNullExpressionValue(emptyView, "operationsListEmpty");
                    emptyView.setVisibility(View.VISIBLE);
                    OperationsBinding currentBinding = fragment.binding;
                    if (currentBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    View operationsList = currentBinding.operationsList;
                    Intrinsics.checkNotNullExpressionValue(operationsList, "operationsList");
                    operationsList.setVisibility(View.GONE);
                } else {
                    OperationsBinding binding = fragment.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    View emptyView = binding.operationsListEmpty;
                    Intrinsics.checkNotNullExpressionValue(emptyView, "operationsListEmpty");
                    emptyView.setVisibility(View.GONE);
                    OperationsBinding currentBinding = fragment.binding;
                    if (currentBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    View operationsList = currentBinding.operationsList;
                    Intrinsics.checkNotNullExpressionValue(operationsList, "operationsList");
                    operationsList.setVisibility(View.VISIBLE);
                }
                // The same one-shot pre-draw scheduling as for the definition list, here on the
                // parent of the view in fourth.
                ViewParent parent = ((View) this.fourth).getParent();
                ViewGroup group = parent instanceof ViewGroup ? (ViewGroup) parent : null;
                if (group != null) {
                    OneShotPreDrawListener.add(group, new PreDrawAction(group, fragment, 6));
                }
                return unit;
            }
            // Builds one pager page per dataset definition that has rules. It groups the rules,
            // registers page state for each group, installs the pager adapter and selects the
            // previously chosen definition. It then links the tabs.
            case 5: {
                Pair pair = (Pair) o;
                List definitions = (List) pair.getFirst();
                Iterable rules = (List) pair.getSecond();
                AnalyticsViewModel viewModel = (AnalyticsViewModel) this.first;
                viewModel.analytics.recordEvent("get_rules");
                // rules grouped by the dataset definition they belong to
                LinkedHashMap rulesByDefinition = new LinkedHashMap<>();
                // The LinkedHashMap keeps groups in first-seen order until they are sorted. It
                // accepts a null key, so rules with no definition id form one group of their own.
                for (Object rule : rules) {
                    UUID definitionId = ((RuleRecord) rule).definition;
                    Object group = rulesByDefinition.get(definitionId);
                    if (group == null) {
                        group = new ArrayList<>();
                        rulesByDefinition.put(definitionId, group);
                    }
                    ((List) group).add(rule);
                }
                // This sorted list is the one order shared by page registration, the pager
                // adapter, the page-change callback and the initial index lookup, so a page index
                // means the same group everywhere.
                List groups = CollectionsKt.sortedWith(MapsKt.toList(rulesByDefinition), new UuidComparator());
                RulesFragment fragment = (RulesFragment) this.fourth;
                for (Object item : groups) {
                    Pair group = (Pair) item;
                    UUID definitionId = (UUID) group.getFirst();
                    List groupRules = (List) group.getSecond();
                    // The page key is the id's string form, or the literal none for the group
                    // without a definition.
                    String key = definitionId != null ? definitionId.toString() : "none";
                    DefinitionReference reference;
                    // A linear search finds the definition by id. An id with no match becomes a
                    // MissingDefinition, so its page is still built, while the group without a
                    // definition gets a null reference.
                    if (definitionId != null) {
                        DatasetDefinition found = null;
                        for (Object candidate : definitions) {
                            if (((DatasetDefinition) candidate).getId().equals(definitionId)) {
                                found = (DatasetDefinition) candidate;
                                break;
                            }
                        }
                        reference = found == null ? new MissingDefinition(definitionId) : new ExistingDefinition(found);
                    } else {
                        reference = null;
                    }
                    // New callback objects are created for each page, all bound to the same view
                    // model and fragment.
                    RuleActionCallback firstAction = new RuleActionCallback(viewModel, fragment, 0);
                    RuleActionCallback secondAction = new RuleActionCallback(viewModel, fragment, 1);
                    RuleActionCallback thirdAction = new RuleActionCallback(viewModel, fragment, 2);
                    Context context = (Context) this.second;
                    RuleContextCallback contextAction = new RuleContextCallback(viewModel, fragment, context, 0);
                    RulesPageState state = new RulesPageState(reference, definitions, groupRules, firstAction, secondAction, thirdAction, contextAction);
                    fragment.pages.register(key, state);
                }
                RulesBinding binding = (RulesBinding) this.third;
                RulesPagerAdapter pagerAdapter = new RulesPagerAdapter(fragment, groups);
                ViewPager2 pager = binding.rulesPager;
                pager.setAdapter(pagerAdapter);
                RecyclerView.Adapter adapter = pager.getAdapter();
                if (adapter != null) {
                    // With PREVENT, the RecyclerView inside the pager does not restore any saved
                    // layout state into this adapter.
                    adapter.setStateRestorationPolicy(RecyclerView.Adapter.StateRestorationPolicy.PREVENT);
                }
                DefinitionSelectionCallback selectionCallback = new DefinitionSelectionCallback(fragment, groups);
                // The callback receives the same sorted groups, so it maps a selected page back to
                // the group it was built from.
                pager.registerOnPageChangeCallback(selectionCallback);
                // selectedIndex stays -1 when no group matches the saved selection. areEqual
                // treats two nulls as equal, so a null selectedDefinition picks the group without
                // a definition.
                int selectedIndex = -1;
                int index = 0;
                for (Object item : groups) {
                    if (Intrinsics.areEqual(((Pair) item).getFirst(), fragment.selectedDefinition)) {
                        selectedIndex = index;
                        break;
                    }
                    index++;
                }
                pager.setCurrentItem(selectedIndex);
                // attaches the tabs to the pager
                TabTitleStrategy tabStrategy = new TabTitleStrategy(26);
                TabLayout tabs = binding.rulesTabs;
                TabLayoutMediator mediator = new TabLayoutMediator(tabs, pager, tabStrategy);
                // These checks repeat the preconditions of TabLayoutMediator.attach. A freshly
                // built mediator is not attached, and the adapter was set above, so neither check
                // fires here.
                if (mediator.isAttached()) {
                    throw new IllegalStateException("TabLayoutMediator is already attached");
                }
                if (pager.getAdapter() == null) {
                    throw new IllegalStateException("TabLayoutMediator attached before ViewPager2 has an adapter");
                }
                // The page callback keeps the tabs following swipes, and the tab listener drives
                // the pager. The listener is added only if absent, so a tap is never handled
                // twice.
                // The observer keeps the tabs in step when the adapter's data changes later.
                // Moves the tab indicator to the current page at once, without waiting for a
                // scroll.
                mediator.attach();
                return unit;
            }
            // Sets the shared BooleanRef, then hands the entry to the controller's
            // addEntryToBackStack along with the destination from third, the arguments from fourth
            // and an empty list of restored entries.
            default: {
                NavBackStackEntry entry = (NavBackStackEntry) o;
                Intrinsics.checkNotNullParameter(entry, "it");
                ((Ref.BooleanRef) this.first).element = true;
                EmptyList restoredEntries = EmptyList.INSTANCE;
                // The navigator's callback adds the entry through the controller's own (private) step.
                try {
                    // getDeclaredMethod looks only at NavControllerImpl itself and needs exactly
                    // these four parameter types. A different signature raises
                    // NoSuchMethodException, which is wrapped below.
                    java.lang.reflect.Method addEntryToBackStack = NavControllerImpl.class.getDeclaredMethod("addEntryToBackStack", NavDestination.class, Bundle.class, NavBackStackEntry.class, List.class);
                    addEntryToBackStack.setAccessible(true);
                    addEntryToBackStack.invoke((NavControllerImpl) this.second, (NavDestination) this.third, (Bundle) this.fourth, entry, restoredEntries);
                } catch (java.lang.reflect.InvocationTargetException e) {
                    throw new IllegalStateException(e.getCause());
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
                return unit;
            }
        }
    }
}
