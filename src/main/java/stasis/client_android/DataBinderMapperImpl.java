package stasis.client_android;

import Y.DataBinderMapper;
import Y.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import j4.IncludedBarBinding;

import java.util.ArrayList;
import java.util.List;

import app.binding.BareBinding;
import app.binding.CoordinatorFabBinding;
import app.binding.CoordinatorOnlyBinding;
import app.binding.DatasetDefinitionFormBinding;
import app.binding.DatasetMetadataEntryDetailsRowBinding;
import app.binding.DeviceDetailsLandscapeBinding;
import app.binding.DetailScreenBinding;
import app.binding.EditFormAltBinding;
import app.binding.EditFormBinding;
import app.binding.FabPairBinding;
import app.binding.FormBinding;
import app.binding.HomeBinding;
import app.binding.HomeLandscapeBinding;
import app.binding.IncludedDurationBinding;
import app.binding.InputActionsDialogBinding;
import app.binding.InputDialogBinding;
import app.binding.InputDurationBinding;
import app.binding.ItemStatusBinding;
import app.binding.LimitsBinding;
import app.binding.LimitsSummaryBinding;
import app.binding.LinearContainerBinding;
import app.binding.LinearItemBinding;
import app.binding.LinearPairBinding;
import app.binding.ListFabBinding;
import app.binding.ListFabBinding2;
import app.binding.ListProgressBinding;
import app.binding.ListScreenBinding;
import app.binding.ListScreenBinding2;
import app.binding.ListViewBinding;
import app.binding.LoginBinding;
import app.binding.LoginLandscapeBinding;
import app.binding.MetadataEntryDetailsBinding;
import app.binding.MetadataEntryRowBinding;
import app.binding.OperationDetailsBinding;
import app.binding.PagerTabsBinding;
import app.binding.ProfileBinding;
import app.binding.ProfileDetailBinding;
import app.binding.ProfileFormBinding;
import app.binding.ProgressCardBinding;
import app.binding.ProgressRowBinding;
import app.binding.RecyclerTabsBinding;
import app.binding.RuleItemBinding;
import app.binding.RuleSuggestionBinding;
import app.binding.ScheduleItemBinding;
import app.binding.ScrollButtonBinding;
import app.binding.SearchResultBinding;
import app.binding.ServerConnectionBinding;
import app.binding.SettingsFormBinding;
import app.binding.SingleLinearBinding;
import app.binding.SingleLinearRowBinding;
import app.binding.SixTextAltBinding;
import app.binding.SixTextBinding;
import app.binding.SummaryBinding;
import app.binding.TableFormExtendedBinding;
import app.binding.TextFieldEditBinding;
import app.binding.TextOnlyBinding;
import app.binding.TwoTextBinding2;
import app.binding.UserDetailsRowBinding;

import stasis.client_android.activities.views.ExpandingListView;

/**
 * Maps each layout resource of this module to the binding class built for it. The root of every
 * inflated layout carries a marker tag of the form "layout/<name>_0" or "layout-land/<name>_0".
 * That tag picks between the portrait and landscape variants of the same layout, which can map to
 * different binding classes.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout numbers start at 1, never 0. SparseIntArray.get returns 0 for a missing key, and
   * getDataBinder treats a result of 0 as "not ours". Each number must also be unique and match
   * exactly one case in the switch below.
   */
  private static final int LAYOUT_DIALOGANALYTICS = 1;

  private static final int LAYOUT_DIALOGOPERATIONSTAGESTEPS = 2;

  private static final int LAYOUT_FRAGMENTABOUT = 3;

  private static final int LAYOUT_FRAGMENTBOOTSTRAPINTRO = 4;

  private static final int LAYOUT_FRAGMENTBOOTSTRAPPROVIDECODE = 5;

  private static final int LAYOUT_FRAGMENTBOOTSTRAPPROVIDEPASSWORD = 6;

  private static final int LAYOUT_FRAGMENTBOOTSTRAPPROVIDESECRET = 7;

  private static final int LAYOUT_FRAGMENTBOOTSTRAPPROVIDESERVER = 8;

  private static final int LAYOUT_FRAGMENTBOOTSTRAPPROVIDEUSERNAME = 9;

  private static final int LAYOUT_FRAGMENTCONNECTIONS = 10;

  private static final int LAYOUT_FRAGMENTDATASETDEFINITIONDETAILS = 11;

  private static final int LAYOUT_FRAGMENTDATASETDEFINITIONFORM = 12;

  private static final int LAYOUT_FRAGMENTDATASETDEFINITIONLIST = 13;

  private static final int LAYOUT_FRAGMENTDATASETENTRYDETAILS = 14;

  private static final int LAYOUT_FRAGMENTDEFINITIONRULES = 15;

  private static final int LAYOUT_FRAGMENTDEVICEDETAILS = 16;

  private static final int LAYOUT_FRAGMENTHOME = 17;

  private static final int LAYOUT_FRAGMENTLOGIN = 18;

  private static final int LAYOUT_FRAGMENTOPERATIONDETAILS = 19;

  private static final int LAYOUT_FRAGMENTOPERATIONS = 20;

  private static final int LAYOUT_FRAGMENTRECOVER = 21;

  private static final int LAYOUT_FRAGMENTRULES = 22;

  private static final int LAYOUT_FRAGMENTSCHEDULES = 23;

  private static final int LAYOUT_FRAGMENTSEARCH = 24;

  private static final int LAYOUT_FRAGMENTSTATUS = 25;

  private static final int LAYOUT_FRAGMENTUSERDETAILS = 26;

  private static final int LAYOUT_FRAGMENTWELCOME = 27;

  private static final int LAYOUT_INPUTDATASETDEFINITIONRETENTION = 28;

  private static final int LAYOUT_INPUTDURATION = 29;

  private static final int LAYOUT_LAYOUTDATASETMETADATAENTRYDETAILSROW = 30;

  private static final int LAYOUT_LAYOUTLIMITSROW = 31;

  private static final int LAYOUT_LISTITEMANALYTICSEVENT = 32;

  private static final int LAYOUT_LISTITEMANALYTICSFAILURE = 33;

  private static final int LAYOUT_LISTITEMCOMMAND = 34;

  private static final int LAYOUT_LISTITEMDATASETDEFINITIONDETAILS = 35;

  private static final int LAYOUT_LISTITEMDATASETMETADATAENTRY = 36;

  private static final int LAYOUT_LISTITEMENTRYACTION = 37;

  private static final int LAYOUT_LISTITEMOPERATION = 38;

  private static final int LAYOUT_LISTITEMOPERATIONFAILURE = 39;

  private static final int LAYOUT_LISTITEMOPERATIONSTAGE = 40;

  private static final int LAYOUT_LISTITEMRULE = 41;

  private static final int LAYOUT_LISTITEMRULESUGGESTION = 42;

  private static final int LAYOUT_LISTITEMSCHEDULE = 43;

  private static final int LAYOUT_LISTITEMSEARCHRESULT = 44;

  private static final int LAYOUT_LISTITEMSERVERCONNECTION = 45;

  private static final int LAYOUT_LISTITEMSTATUSENTRY = 46;

  /**
   * The 46 here is only the initial capacity and matches the number of puts below. Adding a layout
   * without raising it still works because the array grows. The field is public and mutable, so
   * any later put changes lookups for every caller.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(46);

  static {
    // The order of these puts has no effect on lookups. Putting the same resource id twice would
    // silently keep only the last local number.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_analytics, LAYOUT_DIALOGANALYTICS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_operation_stage_steps, LAYOUT_DIALOGOPERATIONSTAGESTEPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_about, LAYOUT_FRAGMENTABOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_bootstrap_intro, LAYOUT_FRAGMENTBOOTSTRAPINTRO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_bootstrap_provide_code, LAYOUT_FRAGMENTBOOTSTRAPPROVIDECODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_bootstrap_provide_password, LAYOUT_FRAGMENTBOOTSTRAPPROVIDEPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_bootstrap_provide_secret, LAYOUT_FRAGMENTBOOTSTRAPPROVIDESECRET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_bootstrap_provide_server, LAYOUT_FRAGMENTBOOTSTRAPPROVIDESERVER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_bootstrap_provide_username, LAYOUT_FRAGMENTBOOTSTRAPPROVIDEUSERNAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_connections, LAYOUT_FRAGMENTCONNECTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dataset_definition_details, LAYOUT_FRAGMENTDATASETDEFINITIONDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dataset_definition_form, LAYOUT_FRAGMENTDATASETDEFINITIONFORM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dataset_definition_list, LAYOUT_FRAGMENTDATASETDEFINITIONLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dataset_entry_details, LAYOUT_FRAGMENTDATASETENTRYDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_definition_rules, LAYOUT_FRAGMENTDEFINITIONRULES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_device_details, LAYOUT_FRAGMENTDEVICEDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_login, LAYOUT_FRAGMENTLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_operation_details, LAYOUT_FRAGMENTOPERATIONDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_operations, LAYOUT_FRAGMENTOPERATIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_recover, LAYOUT_FRAGMENTRECOVER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_rules, LAYOUT_FRAGMENTRULES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_schedules, LAYOUT_FRAGMENTSCHEDULES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_search, LAYOUT_FRAGMENTSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_status, LAYOUT_FRAGMENTSTATUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_user_details, LAYOUT_FRAGMENTUSERDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_welcome, LAYOUT_FRAGMENTWELCOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.input_dataset_definition_retention, LAYOUT_INPUTDATASETDEFINITIONRETENTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.input_duration, LAYOUT_INPUTDURATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_dataset_metadata_entry_details_row, LAYOUT_LAYOUTDATASETMETADATAENTRYDETAILSROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_limits_row, LAYOUT_LAYOUTLIMITSROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_analytics_event, LAYOUT_LISTITEMANALYTICSEVENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_analytics_failure, LAYOUT_LISTITEMANALYTICSFAILURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_command, LAYOUT_LISTITEMCOMMAND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_dataset_definition_details, LAYOUT_LISTITEMDATASETDEFINITIONDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_dataset_metadata_entry, LAYOUT_LISTITEMDATASETMETADATAENTRY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_entry_action, LAYOUT_LISTITEMENTRYACTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_operation, LAYOUT_LISTITEMOPERATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_operation_failure, LAYOUT_LISTITEMOPERATIONFAILURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_operation_stage, LAYOUT_LISTITEMOPERATIONSTAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_rule, LAYOUT_LISTITEMRULE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_rule_suggestion, LAYOUT_LISTITEMRULESUGGESTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_schedule, LAYOUT_LISTITEMSCHEDULE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_search_result, LAYOUT_LISTITEMSEARCHRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_server_connection, LAYOUT_LISTITEMSERVERCONNECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_status_entry, LAYOUT_LISTITEMSTATUSENTRY);
  }

  /**
   * Returns the mappers this one depends on, so the data binding framework can also consult them
   * for layouts not listed here. The list holds exactly one entry: the base adapters mapper from
   * the androidx data binding library.
   */
  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // Sized for the single dependency added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Builds the binding for a root view inflated from layoutId. A layout not in the table gives
   * null. A known layout whose root has no tag throws RuntimeException. A known layout whose tag
   * matches none of its variants throws IllegalArgumentException. A non-null result is always a
   * fresh binding; nothing is cached here.
   */
  @Override
  public final ViewDataBinding getDataBinder(View view, int layoutId) {
    // An unknown layoutId yields 0 here, skips the whole switch and reaches the final return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the plain tag is read. The keyed tag set further down is a separate slot and does not
      // affect this check.
      final Object tag = view.getTag();
      // A view that was inflated without the data binding processing, or whose marker tag was
      // already cleared by an earlier call, arrives here with no tag.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_DIALOGANALYTICS: {
          // equals is called on the literal, so a tag of any other type simply fails to match and
          // ends in the IllegalArgumentException, rather than a ClassCastException or
          // NullPointerException.
          if ("layout/dialog_analytics_0".equals(tag)) {
            // This binding is built from the root view alone, so any view lookups happen inside
            // its constructor.
            return new ListScreenBinding(view);
          }
          throw new IllegalArgumentException("The tag for dialog_analytics is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGOPERATIONSTAGESTEPS: {
          if ("layout/dialog_operation_stage_steps_0".equals(tag)) {
            return new ListScreenBinding2(view);
          }
          throw new IllegalArgumentException("The tag for dialog_operation_stage_steps is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTABOUT: {
          if ("layout/fragment_about_0".equals(tag)) {
            return new TextOnlyBinding(view);
          }
          throw new IllegalArgumentException("The tag for fragment_about is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBOOTSTRAPINTRO: {
          if ("layout/fragment_bootstrap_intro_0".equals(tag)) {
            return new ScrollButtonBinding(view);
          }
          throw new IllegalArgumentException("The tag for fragment_bootstrap_intro is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBOOTSTRAPPROVIDECODE: {
          if ("layout/fragment_bootstrap_provide_code_0".equals(tag)) {
            return new TableFormExtendedBinding(view);
          }
          throw new IllegalArgumentException("The tag for fragment_bootstrap_provide_code is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBOOTSTRAPPROVIDEPASSWORD: {
          if ("layout/fragment_bootstrap_provide_password_0".equals(tag)) {
            return new ProfileFormBinding(view);
          }
          throw new IllegalArgumentException("The tag for fragment_bootstrap_provide_password is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBOOTSTRAPPROVIDESECRET: {
          if ("layout/fragment_bootstrap_provide_secret_0".equals(tag)) {
            return new SettingsFormBinding(view);
          }
          throw new IllegalArgumentException("The tag for fragment_bootstrap_provide_secret is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBOOTSTRAPPROVIDESERVER: {
          if ("layout/fragment_bootstrap_provide_server_0".equals(tag)) {
            return new InputDialogBinding(view);
          }
          throw new IllegalArgumentException("The tag for fragment_bootstrap_provide_server is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBOOTSTRAPPROVIDEUSERNAME: {
          if ("layout/fragment_bootstrap_provide_username_0".equals(tag)) {
            return new InputActionsDialogBinding(view);
          }
          throw new IllegalArgumentException("The tag for fragment_bootstrap_provide_username is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCONNECTIONS: {
          if ("layout/fragment_connections_0".equals(tag)) {
            return new ListProgressBinding(view);
          }
          throw new IllegalArgumentException("The tag for fragment_connections is invalid. Received: " + tag);
        }
        // Portrait and landscape variants of this layout produce different binding classes.
        // Callers must accept either type through the ViewDataBinding supertype.
        case  LAYOUT_FRAGMENTDATASETDEFINITIONDETAILS: {
          if ("layout/fragment_dataset_definition_details_0".equals(tag)) {
            return new ProfileDetailBinding(view);
          }
          // The two tags differ only in the folder prefix, so the order of these checks does not
          // change the result.
          if ("layout-land/fragment_dataset_definition_details_0".equals(tag)) {
            return new ProfileBinding(view);
          }
          throw new IllegalArgumentException("The tag for fragment_dataset_definition_details is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDATASETDEFINITIONFORM: {
          if ("layout/fragment_dataset_definition_form_0".equals(tag)) {
            return new DatasetDefinitionFormBinding(view);
          }
          throw new IllegalArgumentException("The tag for fragment_dataset_definition_form is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDATASETDEFINITIONLIST: {
          if ("layout/fragment_dataset_definition_list_0".equals(tag)) {
            return new CoordinatorFabBinding(view);
          }
          throw new IllegalArgumentException("The tag for fragment_dataset_definition_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDATASETENTRYDETAILS: {
          if ("layout/fragment_dataset_entry_details_0".equals(tag)) {
            // The slot count (6) and the index of each view must agree with the numbering in the
            // layout and with sViewsWithIds. Slot 0 is always the root. If the layout changes
            // without this code changing, a cast below throws ClassCastException, or a slot comes
            // back null. The casts read the slots in a different order than their indices; only
            // the index matters.
            Object[] bindings = ViewDataBinding.mapBindings(view, 6, null, ListFabBinding.sViewsWithIds);
            LinearLayout container = (LinearLayout) bindings[0];
            TextView firstText = (TextView) bindings[2];
            RecyclerView list = (RecyclerView) bindings[3];
            TextView secondText = (TextView) bindings[4];
            FloatingActionButton fab = (FloatingActionButton) bindings[5];
            TextView thirdText = (TextView) bindings[1];
            ListFabBinding binding = new ListFabBinding(null, view, container, firstText, list, secondText, fab, thirdText);
            // All 64 bits set marks every binding expression as dirty. That way the first
            // evaluation after invalidateAll skips nothing.
            binding.mDirtyFlags = -1L;
            // Clears the marker tag on the root once its views are mapped, which frees the plain
            // tag for application code. A second call with this same view would then fail the
            // missing-tag check above.
            binding.container.setTag(null);
            // Stores the binding on the root under a fixed resource key, kept apart from the plain
            // tag cleared just above. Every case here that does not call setRootTag uses this same
            // key, so the key must stay in step across all of them.
            view.setTag(2131296528, binding);
            // Requests the first full evaluation; it must come after the dirty flags and tags are
            // set.
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for fragment_dataset_entry_details is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDEFINITIONRULES: {
          if ("layout/fragment_definition_rules_0".equals(tag)) {
            // Slot 0 is the CoordinatorLayout root. It is not stored in the binding, so its tag is
            // cleared directly from the array below.
            Object[] bindings = ViewDataBinding.mapBindings(view, 7, null, FabPairBinding.sViewsWithIds);
            FloatingActionButton firstFab = (FloatingActionButton) bindings[5];
            RecyclerView list = (RecyclerView) bindings[2];
            TextView firstText = (TextView) bindings[1];
            TextView secondText = (TextView) bindings[3];
            FloatingActionButton secondFab = (FloatingActionButton) bindings[4];
            FloatingActionButton thirdFab = (FloatingActionButton) bindings[6];
            FabPairBinding binding = new FabPairBinding(null, view, firstFab, list, firstText, secondText, secondFab, thirdFab);
            binding.mDirtyFlags = -1L;
            ((CoordinatorLayout) bindings[0]).setTag(null);
            // Attaches the binding to the root through ViewDataBinding itself, rather than through
            // the fixed key used in the container-rooted cases.
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for fragment_definition_rules is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDEVICEDETAILS: {
          // Landscape is tested first here while other layouts test portrait first. The tags are
          // distinct, so either order gives the same result.
          if ("layout-land/fragment_device_details_0".equals(tag)) {
            return new DeviceDetailsLandscapeBinding(view);
          }
          if ("layout/fragment_device_details_0".equals(tag)) {
            return new LimitsBinding(view);
          }
          throw new IllegalArgumentException("The tag for fragment_device_details is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOME: {
          if ("layout-land/fragment_home_0".equals(tag)) {
            return new HomeLandscapeBinding(view);
          }
          if ("layout/fragment_home_0".equals(tag)) {
            return new HomeBinding(view);
          }
          throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLOGIN: {
          if ("layout/fragment_login_0".equals(tag)) {
            return new LoginBinding(view);
          }
          if ("layout-land/fragment_login_0".equals(tag)) {
            return new LoginLandscapeBinding(view);
          }
          throw new IllegalArgumentException("The tag for fragment_login is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTOPERATIONDETAILS: {
          if ("layout/fragment_operation_details_0".equals(tag)) {
            // Both variants of this layout use 13 slots with the same index-to-view assignment,
            // but they build different binding classes from different sViewsWithIds arrays. A
            // change to one layout file does not carry over to the other.
            Object[] bindings = ViewDataBinding.mapBindings(view, 13, null, OperationDetailsBinding.sViewsWithIds);
            TextView firstText = (TextView) bindings[4];
            TextView secondText = (TextView) bindings[3];
            LinearLayout container = (LinearLayout) bindings[0];
            LinearLayout firstSection = (LinearLayout) bindings[8];
            ExpandingListView firstList = (ExpandingListView) bindings[9];
            TextView thirdText = (TextView) bindings[1];
            LinearLayout secondSection = (LinearLayout) bindings[5];
            TextView fourthText = (TextView) bindings[6];
            TextView fifthText = (TextView) bindings[7];
            TextView sixthText = (TextView) bindings[12];
            LinearLayout thirdSection = (LinearLayout) bindings[10];
            ExpandingListView secondList = (ExpandingListView) bindings[11];
            TextView seventhText = (TextView) bindings[2];
            OperationDetailsBinding binding = new OperationDetailsBinding(null, view, firstText, secondText, container,
                firstSection, firstList, thirdText, secondSection, fourthText, fifthText, sixthText, thirdSection,
                secondList, seventhText);
            binding.mDirtyFlags = -1L;
            // The root here is the LinearLayout in slot 0 and is reached through the binding's
            // container field.
            binding.container.setTag(null);
            view.setTag(2131296528, binding);
            binding.invalidateAll();
            return binding;
          }
          if ("layout-land/fragment_operation_details_0".equals(tag)) {
            // Landscape variant of the block above. The slot indices must match the landscape
            // layout, not the portrait one.
            Object[] bindings = ViewDataBinding.mapBindings(view, 13, null, DetailScreenBinding.sViewsWithIds);
            TextView firstText = (TextView) bindings[4];
            TextView secondText = (TextView) bindings[3];
            LinearLayout container = (LinearLayout) bindings[0];
            LinearLayout firstSection = (LinearLayout) bindings[8];
            ExpandingListView firstList = (ExpandingListView) bindings[9];
            TextView thirdText = (TextView) bindings[1];
            LinearLayout secondSection = (LinearLayout) bindings[5];
            TextView fourthText = (TextView) bindings[6];
            TextView fifthText = (TextView) bindings[7];
            TextView sixthText = (TextView) bindings[12];
            LinearLayout thirdSection = (LinearLayout) bindings[10];
            ExpandingListView secondList = (ExpandingListView) bindings[11];
            TextView seventhText = (TextView) bindings[2];
            DetailScreenBinding binding = new DetailScreenBinding(null, view, firstText, secondText, container,
                firstSection, firstList, thirdText, secondSection, fourthText, fifthText, sixthText, thirdSection,
                secondList, seventhText);
            binding.mDirtyFlags = -1L;
            binding.container.setTag(null);
            view.setTag(2131296528, binding);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for fragment_operation_details is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTOPERATIONS: {
          if ("layout/fragment_operations_0".equals(tag)) {
            // Only slots 1 and 2 go into the binding. Slot 0 is the root and is used only to clear
            // its tag.
            Object[] bindings = ViewDataBinding.mapBindings(view, 3, null, RecyclerTabsBinding.sViewsWithIds);
            RecyclerView list = (RecyclerView) bindings[1];
            TextView text = (TextView) bindings[2];
            RecyclerTabsBinding binding = new RecyclerTabsBinding(null, view, list, text);
            binding.mDirtyFlags = -1L;
            ((CoordinatorLayout) bindings[0]).setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for fragment_operations is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRECOVER: {
          if ("layout/fragment_recover_0".equals(tag)) {
            // 19 slots. Slot 2 holds the raw root view of an included layout, not a binding,
            // because no sIncludes array is passed. That view is wrapped with
            // IncludedBarBinding.bind here.
            Object[] bindings = ViewDataBinding.mapBindings(view, 19, null, FormBinding.sViewsWithIds);
            TextInputLayout firstInputLayout = (TextInputLayout) bindings[4];
            AutoCompleteTextView firstInput = (AutoCompleteTextView) bindings[5];
            TextInputLayout secondInputLayout = (TextInputLayout) bindings[12];
            AutoCompleteTextView secondInput = (AutoCompleteTextView) bindings[13];
            TextInputLayout thirdInputLayout = (TextInputLayout) bindings[16];
            TextInputEditText thirdInput = (TextInputEditText) bindings[17];
            ScrollView scroll = (ScrollView) bindings[3];
            LinearLayout firstSection = (LinearLayout) bindings[11];
            LinearLayout formContainer = (LinearLayout) bindings[1];
            // the included bar layout may be absent
            Object includedView = bindings[2];
            // When the slot is empty, the binding receives null for includedBar. Code that uses
            // that field must check for null.
            IncludedBarBinding includedBar = includedView != null ? IncludedBarBinding.bind((View) includedView) : null;
            TextView text = (TextView) bindings[14];
            LinearLayout secondSection = (LinearLayout) bindings[15];
            LinearLayout thirdSection = (LinearLayout) bindings[6];
            MaterialButtonToggleGroup toggleGroup = (MaterialButtonToggleGroup) bindings[7];
            MaterialButton firstToggle = (MaterialButton) bindings[9];
            MaterialButton secondToggle = (MaterialButton) bindings[8];
            MaterialButton thirdToggle = (MaterialButton) bindings[10];
            Button actionButton = (Button) bindings[18];
            FormBinding binding = new FormBinding(null, view, firstInputLayout, firstInput, secondInputLayout,
                secondInput, thirdInputLayout, thirdInput, firstSection, formContainer, includedBar, text,
                secondSection, thirdSection, toggleGroup, firstToggle, secondToggle, thirdToggle, actionButton);
            binding.mDirtyFlags = -1L;
            ((ConstraintLayout) bindings[0]).setTag(null);
            // Both the root and formContainer carry marker tags in this layout, so both are
            // cleared once mapping is done. Clearing only one would leave a stale marker on the
            // other.
            binding.formContainer.setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for fragment_recover is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRULES: {
          if ("layout/fragment_rules_0".equals(tag)) {
            // The ViewPager2 and TabLayout come from fixed slots 1 and 2. The root
            // ConstraintLayout is slot 0 and is not kept.
            Object[] bindings = ViewDataBinding.mapBindings(view, 3, null, PagerTabsBinding.sViewsWithIds);
            ViewPager2 pager = (ViewPager2) bindings[1];
            TabLayout tabs = (TabLayout) bindings[2];
            PagerTabsBinding binding = new PagerTabsBinding(null, view, pager, tabs);
            binding.mDirtyFlags = -1L;
            ((ConstraintLayout) bindings[0]).setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for fragment_rules is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSCHEDULES: {
          if ("layout/fragment_schedules_0".equals(tag)) {
            Object[] bindings = ViewDataBinding.mapBindings(view, 4, null, ListFabBinding2.sViewsWithIds);
            FloatingActionButton fab = (FloatingActionButton) bindings[3];
            RecyclerView list = (RecyclerView) bindings[1];
            TextView text = (TextView) bindings[2];
            ListFabBinding2 binding = new ListFabBinding2(null, view, fab, list, text);
            binding.mDirtyFlags = -1L;
            ((CoordinatorLayout) bindings[0]).setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for fragment_schedules is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSEARCH: {
          if ("layout-land/fragment_search_0".equals(tag)) {
            // The landscape and portrait search layouts share the same slot indices (9 slots), and
            // each wraps its included bar the same way. The result is an EditFormAltBinding here
            // and an EditFormBinding below.
            Object[] bindings = ViewDataBinding.mapBindings(view, 9, null, EditFormAltBinding.sViewsWithIds);
            Button searchButton = (Button) bindings[5];
            LinearLayout searchContainer = (LinearLayout) bindings[1];
            TextInputLayout queryLayout = (TextInputLayout) bindings[3];
            TextInputEditText query = (TextInputEditText) bindings[4];
            RecyclerView results = (RecyclerView) bindings[7];
            TextView text = (TextView) bindings[8];
            CircularProgressIndicator progress = (CircularProgressIndicator) bindings[6];
            // the included bar layout may be absent
            Object includedView = bindings[2];
            IncludedBarBinding includedBar = includedView != null ? IncludedBarBinding.bind((View) includedView) : null;
            EditFormAltBinding binding = new EditFormAltBinding(null, view, searchButton, searchContainer, queryLayout,
                query, results, text, progress, includedBar);
            binding.mDirtyFlags = -1L;
            ((LinearLayout) bindings[0]).setTag(null);
            // searchContainer carries its own marker tag besides the root, so it is cleared here
            // as well.
            binding.searchContainer.setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          if ("layout/fragment_search_0".equals(tag)) {
            Object[] bindings = ViewDataBinding.mapBindings(view, 9, null, EditFormBinding.sViewsWithIds);
            Button searchButton = (Button) bindings[5];
            LinearLayout searchContainer = (LinearLayout) bindings[1];
            TextInputLayout queryLayout = (TextInputLayout) bindings[3];
            TextInputEditText query = (TextInputEditText) bindings[4];
            RecyclerView results = (RecyclerView) bindings[7];
            TextView text = (TextView) bindings[8];
            CircularProgressIndicator progress = (CircularProgressIndicator) bindings[6];
            // the included bar layout may be absent
            Object includedView = bindings[2];
            IncludedBarBinding includedBar = includedView != null ? IncludedBarBinding.bind((View) includedView) : null;
            EditFormBinding binding = new EditFormBinding(null, view, searchButton, searchContainer, queryLayout,
                query, results, text, progress, includedBar);
            binding.mDirtyFlags = -1L;
            ((LinearLayout) bindings[0]).setTag(null);
            binding.searchContainer.setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for fragment_search is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSTATUS: {
          if ("layout/fragment_status_0".equals(tag)) {
            // One slot and no sViewsWithIds: only the root is mapped, and the root itself is the
            // ListView. Its tag is then cleared through the binding's listView field.
            ListView listView = (ListView) ViewDataBinding.mapBindings(view, 1, null, null)[0];
            ListViewBinding binding = new ListViewBinding(null, view, listView);
            binding.mDirtyFlags = -1L;
            binding.listView.setTag(null);
            view.setTag(2131296528, binding);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for fragment_status is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTUSERDETAILS: {
          if ("layout/fragment_user_details_0".equals(tag)) {
            // Passing sIncludes makes mapBindings put child bindings in slots 2 to 7, not plain
            // views. That is why those slots are cast to UserDetailsRowBinding.
            Object[] bindings = ViewDataBinding.mapBindings(view, 15, LimitsSummaryBinding.sIncludes, LimitsSummaryBinding.sViewsWithIds);
            View divider = (View) bindings[9];
            TextView firstText = (TextView) bindings[13];
            TextView secondText = (TextView) bindings[10];
            LinearLayout detailsContainer = (LinearLayout) bindings[1];
            // The row slots are not in order: slot 3 becomes firstRow and slot 2 becomes
            // secondRow. Keep this mapping in step with the layout's include order.
            UserDetailsRowBinding firstRow = (UserDetailsRowBinding) bindings[3];
            UserDetailsRowBinding secondRow = (UserDetailsRowBinding) bindings[2];
            UserDetailsRowBinding thirdRow = (UserDetailsRowBinding) bindings[7];
            UserDetailsRowBinding fourthRow = (UserDetailsRowBinding) bindings[5];
            UserDetailsRowBinding fifthRow = (UserDetailsRowBinding) bindings[4];
            UserDetailsRowBinding sixthRow = (UserDetailsRowBinding) bindings[6];
            TextView thirdText = (TextView) bindings[11];
            CircularProgressIndicator progress = (CircularProgressIndicator) bindings[8];
            ChipGroup chips = (ChipGroup) bindings[12];
            TextView fourthText = (TextView) bindings[14];
            LimitsSummaryBinding binding = new LimitsSummaryBinding(null, view, divider, firstText, secondText,
                detailsContainer, firstRow, secondRow, thirdRow, fourthRow, fifthRow, sixthRow, thirdText, progress,
                chips, fourthText);
            binding.mDirtyFlags = -1L;
            ((RelativeLayout) bindings[0]).setTag(null);
            binding.detailsContainer.setTag(null);
            // Each included row is linked back to this binding so the parent can reach it from the
            // child. The null checks allow an include slot that came back empty. Every row must be
            // linked before invalidateAll runs.
            ViewDataBinding firstRowBinding = binding.firstRow;
            if (firstRowBinding != null) {
              firstRowBinding.mContainingBinding = binding;
            }
            ViewDataBinding secondRowBinding = binding.secondRow;
            if (secondRowBinding != null) {
              secondRowBinding.mContainingBinding = binding;
            }
            ViewDataBinding thirdRowBinding = binding.thirdRow;
            if (thirdRowBinding != null) {
              thirdRowBinding.mContainingBinding = binding;
            }
            ViewDataBinding fourthRowBinding = binding.fourthRow;
            if (fourthRowBinding != null) {
              fourthRowBinding.mContainingBinding = binding;
            }
            ViewDataBinding fifthRowBinding = binding.fifthRow;
            if (fifthRowBinding != null) {
              fifthRowBinding.mContainingBinding = binding;
            }
            ViewDataBinding sixthRowBinding = binding.sixthRow;
            if (sixthRowBinding != null) {
              sixthRowBinding.mContainingBinding = binding;
            }
            // The root tag is attached only after all rows are linked, so the binding is complete
            // when it becomes reachable from the view.
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          if ("layout-land/fragment_user_details_0".equals(tag)) {
            // The landscape user details layout has 18 slots. Its row slots 2 to 7 match the
            // portrait variant, but the text, chip and progress views sit at different indices.
            Object[] bindings = ViewDataBinding.mapBindings(view, 18, SummaryBinding.sIncludes, SummaryBinding.sViewsWithIds);
            View divider = (View) bindings[9];
            TextView firstText = (TextView) bindings[16];
            LinearLayout firstSection = (LinearLayout) bindings[10];
            TextView secondText = (TextView) bindings[11];
            LinearLayout detailsContainer = (LinearLayout) bindings[1];
            LinearLayout secondSection = (LinearLayout) bindings[12];
            UserDetailsRowBinding firstRow = (UserDetailsRowBinding) bindings[3];
            UserDetailsRowBinding secondRow = (UserDetailsRowBinding) bindings[2];
            UserDetailsRowBinding thirdRow = (UserDetailsRowBinding) bindings[7];
            UserDetailsRowBinding fourthRow = (UserDetailsRowBinding) bindings[5];
            UserDetailsRowBinding fifthRow = (UserDetailsRowBinding) bindings[4];
            UserDetailsRowBinding sixthRow = (UserDetailsRowBinding) bindings[6];
            TextView thirdText = (TextView) bindings[13];
            CircularProgressIndicator progress = (CircularProgressIndicator) bindings[8];
            ChipGroup chips = (ChipGroup) bindings[14];
            LinearLayout thirdSection = (LinearLayout) bindings[15];
            TextView fourthText = (TextView) bindings[17];
            SummaryBinding binding = new SummaryBinding(null, view, divider, firstText, secondText, detailsContainer,
                firstRow, secondRow, thirdRow, fourthRow, fifthRow, sixthRow, thirdText, progress, chips, fourthText);
            binding.mDirtyFlags = -1L;
            ((ConstraintLayout) bindings[0]).setTag(null);
            binding.detailsContainer.setTag(null);
            ViewDataBinding firstRowBinding = binding.firstRow;
            if (firstRowBinding != null) {
              firstRowBinding.mContainingBinding = binding;
            }
            ViewDataBinding secondRowBinding = binding.secondRow;
            if (secondRowBinding != null) {
              secondRowBinding.mContainingBinding = binding;
            }
            ViewDataBinding thirdRowBinding = binding.thirdRow;
            if (thirdRowBinding != null) {
              thirdRowBinding.mContainingBinding = binding;
            }
            ViewDataBinding fourthRowBinding = binding.fourthRow;
            if (fourthRowBinding != null) {
              fourthRowBinding.mContainingBinding = binding;
            }
            ViewDataBinding fifthRowBinding = binding.fifthRow;
            if (fifthRowBinding != null) {
              fifthRowBinding.mContainingBinding = binding;
            }
            ViewDataBinding sixthRowBinding = binding.sixthRow;
            if (sixthRowBinding != null) {
              sixthRowBinding.mContainingBinding = binding;
            }
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for fragment_user_details is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWELCOME: {
          if ("layout/fragment_welcome_0".equals(tag)) {
            // One slot and no sViewsWithIds: only the root is mapped, and it serves only to clear
            // its tag.
            Object[] bindings = ViewDataBinding.mapBindings(view, 1, null, null);
            BareBinding binding = new BareBinding(null, view, 0);
            binding.mDirtyFlags = -1L;
            ((ConstraintLayout) bindings[0]).setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for fragment_welcome is invalid. Received: " + tag);
        }
        case  LAYOUT_INPUTDATASETDEFINITIONRETENTION: {
          if ("layout/input_dataset_definition_retention_0".equals(tag)) {
            // In this layout slot 0 is stored as container and slot 1 is the view whose tag is
            // cleared first. Slot 2 is an included duration binding, because sIncludes is passed.
            Object[] bindings = ViewDataBinding.mapBindings(view, 5, InputDurationBinding.sIncludes, InputDurationBinding.sViewsWithIds);
            IncludedDurationBinding duration = (IncludedDurationBinding) bindings[2];
            LinearLayout container = (LinearLayout) bindings[0];
            TextInputLayout firstInputLayout = (TextInputLayout) bindings[3];
            TextInputLayout secondInputLayout = (TextInputLayout) bindings[4];
            InputDurationBinding binding = new InputDurationBinding(null, view, duration, container, firstInputLayout, secondInputLayout);
            binding.mDirtyFlags = -1L;
            ((LinearLayout) bindings[1]).setTag(null);
            // Links the included duration binding to its parent. The null check allows an empty
            // include slot.
            ViewDataBinding durationBinding = binding.duration;
            if (durationBinding != null) {
              durationBinding.mContainingBinding = binding;
            }
            // The container tag is cleared after the include is linked. Neither step depends on
            // the other, but both must precede setRootTag and invalidateAll.
            binding.container.setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for input_dataset_definition_retention is invalid. Received: " + tag);
        }
        case  LAYOUT_INPUTDURATION: {
          if ("layout/input_duration_0".equals(tag)) {
            return new TextFieldEditBinding(view);
          }
          throw new IllegalArgumentException("The tag for input_duration is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTDATASETMETADATAENTRYDETAILSROW: {
          if ("layout/layout_dataset_metadata_entry_details_row_0".equals(tag)) {
            // The slot order is reversed for the two texts: slot 2 becomes the first argument and
            // slot 1 the second.
            Object[] bindings = ViewDataBinding.mapBindings(view, 3, null, DatasetMetadataEntryDetailsRowBinding.sViewsWithIds);
            TextView firstText = (TextView) bindings[2];
            TextView secondText = (TextView) bindings[1];
            DatasetMetadataEntryDetailsRowBinding binding = new DatasetMetadataEntryDetailsRowBinding(null, view, firstText, secondText);
            binding.mDirtyFlags = -1L;
            ((LinearLayout) bindings[0]).setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for layout_dataset_metadata_entry_details_row is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTLIMITSROW: {
          if ("layout/layout_limits_row_0".equals(tag)) {
            Object[] bindings = ViewDataBinding.mapBindings(view, 3, null, TwoTextBinding2.sViewsWithIds);
            TextView firstText = (TextView) bindings[2];
            TextView secondText = (TextView) bindings[1];
            TwoTextBinding2 binding = new TwoTextBinding2(null, view, firstText, secondText);
            binding.mDirtyFlags = -1L;
            ((LinearLayout) bindings[0]).setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for layout_limits_row is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMANALYTICSEVENT: {
          if ("layout/list_item_analytics_event_0".equals(tag)) {
            // Two slots are mapped, but only the root container goes into the binding.
            Object[] bindings = ViewDataBinding.mapBindings(view, 2, null, LinearContainerBinding.sViewsWithIds);
            LinearLayout container = (LinearLayout) bindings[0];
            TextView text = (TextView) bindings[1];
            LinearContainerBinding binding = new LinearContainerBinding(null, view, container);
            binding.mDirtyFlags = -1L;
            binding.container.setTag(null);
            view.setTag(2131296528, binding);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for list_item_analytics_event is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMANALYTICSFAILURE: {
          if ("layout/list_item_analytics_failure_0".equals(tag)) {
            Object[] bindings = ViewDataBinding.mapBindings(view, 2, null, LinearItemBinding.sViewsWithIds);
            LinearLayout container = (LinearLayout) bindings[0];
            TextView text = (TextView) bindings[1];
            LinearItemBinding binding = new LinearItemBinding(null, view, container);
            binding.mDirtyFlags = -1L;
            binding.container.setTag(null);
            view.setTag(2131296528, binding);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for list_item_analytics_failure is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMCOMMAND: {
          if ("layout/list_item_command_0".equals(tag)) {
            Object[] bindings = ViewDataBinding.mapBindings(view, 3, null, LinearPairBinding.sViewsWithIds);
            LinearLayout container = (LinearLayout) bindings[0];
            TextView firstText = (TextView) bindings[2];
            TextView secondText = (TextView) bindings[1];
            LinearPairBinding binding = new LinearPairBinding(null, view, container);
            binding.mDirtyFlags = -1L;
            binding.container.setTag(null);
            view.setTag(2131296528, binding);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for list_item_command is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMDATASETDEFINITIONDETAILS: {
          if ("layout/list_item_dataset_definition_details_0".equals(tag)) {
            // Seven slots. Slot 0 is the root container, which is stored on the binding and
            // cleared through it.
            Object[] bindings = ViewDataBinding.mapBindings(view, 7, null, SixTextBinding.sViewsWithIds);
            LinearLayout container = (LinearLayout) bindings[0];
            TextView firstText = (TextView) bindings[4];
            TextView secondText = (TextView) bindings[5];
            TextView thirdText = (TextView) bindings[2];
            TextView fourthText = (TextView) bindings[1];
            TextView fifthText = (TextView) bindings[3];
            TextView sixthText = (TextView) bindings[6];
            SixTextBinding binding = new SixTextBinding(null, view, container, firstText, secondText, thirdText,
                fourthText, fifthText, sixthText);
            binding.mDirtyFlags = -1L;
            binding.container.setTag(null);
            view.setTag(2131296528, binding);
            binding.invalidateAll();
            return binding;
          }
          if ("layout-land/list_item_dataset_definition_details_0".equals(tag)) {
            // The landscape row has 8 slots because of an extra Guideline at slot 5. That moves
            // the last two texts to slots 6 and 7 instead of 5 and 6.
            Object[] bindings = ViewDataBinding.mapBindings(view, 8, null, SixTextAltBinding.sViewsWithIds);
            LinearLayout container = (LinearLayout) bindings[0];
            TextView firstText = (TextView) bindings[4];
            TextView secondText = (TextView) bindings[6];
            TextView thirdText = (TextView) bindings[2];
            TextView fourthText = (TextView) bindings[1];
            TextView fifthText = (TextView) bindings[3];
            TextView sixthText = (TextView) bindings[7];
            Guideline guideline = (Guideline) bindings[5];
            SixTextAltBinding binding = new SixTextAltBinding(null, view, container, firstText, secondText, thirdText,
                fourthText, fifthText, sixthText);
            binding.mDirtyFlags = -1L;
            binding.container.setTag(null);
            view.setTag(2131296528, binding);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for list_item_dataset_definition_details is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMDATASETMETADATAENTRY: {
          if ("layout/list_item_dataset_metadata_entry_0".equals(tag)) {
            // 23 slots. Slots 2 to 14 are thirteen included MetadataEntryRowBinding children,
            // because sIncludes is passed. Slots 15 to 22 are plain views. The row fields are
            // assigned from slots out of numeric order, so each field's slot must be kept as
            // listed here.
            Object[] bindings = ViewDataBinding.mapBindings(view, 23, MetadataEntryDetailsBinding.sIncludes, MetadataEntryDetailsBinding.sViewsWithIds);
            LinearLayout entryContainer = (LinearLayout) bindings[1];
            MetadataEntryRowBinding firstRow = (MetadataEntryRowBinding) bindings[2];
            MetadataEntryRowBinding secondRow = (MetadataEntryRowBinding) bindings[12];
            MetadataEntryRowBinding thirdRow = (MetadataEntryRowBinding) bindings[14];
            MetadataEntryRowBinding fourthRow = (MetadataEntryRowBinding) bindings[13];
            MetadataEntryRowBinding fifthRow = (MetadataEntryRowBinding) bindings[6];
            MetadataEntryRowBinding sixthRow = (MetadataEntryRowBinding) bindings[9];
            MetadataEntryRowBinding seventhRow = (MetadataEntryRowBinding) bindings[5];
            MetadataEntryRowBinding eighthRow = (MetadataEntryRowBinding) bindings[4];
            MetadataEntryRowBinding ninthRow = (MetadataEntryRowBinding) bindings[8];
            MetadataEntryRowBinding tenthRow = (MetadataEntryRowBinding) bindings[3];
            MetadataEntryRowBinding eleventhRow = (MetadataEntryRowBinding) bindings[10];
            MetadataEntryRowBinding twelfthRow = (MetadataEntryRowBinding) bindings[11];
            MetadataEntryRowBinding thirteenthRow = (MetadataEntryRowBinding) bindings[7];
            TextView firstText = (TextView) bindings[17];
            TextView secondText = (TextView) bindings[18];
            LinearLayout firstSection = (LinearLayout) bindings[16];
            ImageView icon = (ImageView) bindings[15];
            LinearLayout secondSection = (LinearLayout) bindings[19];
            TextView thirdText = (TextView) bindings[22];
            TextView fourthText = (TextView) bindings[21];
            TextView fifthText = (TextView) bindings[20];
            MetadataEntryDetailsBinding binding = new MetadataEntryDetailsBinding(null, view, entryContainer, firstRow,
                secondRow, thirdRow, fourthRow, fifthRow, sixthRow, seventhRow, eighthRow, ninthRow, tenthRow,
                eleventhRow, twelfthRow, thirteenthRow, firstText, secondText, icon, thirdText, fourthText, fifthText);
            binding.mDirtyFlags = -1L;
            // entryContainer is slot 1 and carries its own marker tag, separate from the root in
            // slot 0, which is cleared after the rows are linked.
            binding.entryContainer.setTag(null);
            // All thirteen included rows are linked to this parent one by one. A row whose slot
            // came back null is skipped, not linked.
            ViewDataBinding firstRowBinding = binding.firstRow;
            if (firstRowBinding != null) {
              firstRowBinding.mContainingBinding = binding;
            }
            ViewDataBinding secondRowBinding = binding.secondRow;
            if (secondRowBinding != null) {
              secondRowBinding.mContainingBinding = binding;
            }
            ViewDataBinding thirdRowBinding = binding.thirdRow;
            if (thirdRowBinding != null) {
              thirdRowBinding.mContainingBinding = binding;
            }
            ViewDataBinding fourthRowBinding = binding.fourthRow;
            if (fourthRowBinding != null) {
              fourthRowBinding.mContainingBinding = binding;
            }
            ViewDataBinding fifthRowBinding = binding.fifthRow;
            if (fifthRowBinding != null) {
              fifthRowBinding.mContainingBinding = binding;
            }
            ViewDataBinding sixthRowBinding = binding.sixthRow;
            if (sixthRowBinding != null) {
              sixthRowBinding.mContainingBinding = binding;
            }
            ViewDataBinding seventhRowBinding = binding.seventhRow;
            if (seventhRowBinding != null) {
              seventhRowBinding.mContainingBinding = binding;
            }
            ViewDataBinding eighthRowBinding = binding.eighthRow;
            if (eighthRowBinding != null) {
              eighthRowBinding.mContainingBinding = binding;
            }
            ViewDataBinding ninthRowBinding = binding.ninthRow;
            if (ninthRowBinding != null) {
              ninthRowBinding.mContainingBinding = binding;
            }
            ViewDataBinding tenthRowBinding = binding.tenthRow;
            if (tenthRowBinding != null) {
              tenthRowBinding.mContainingBinding = binding;
            }
            ViewDataBinding eleventhRowBinding = binding.eleventhRow;
            if (eleventhRowBinding != null) {
              eleventhRowBinding.mContainingBinding = binding;
            }
            ViewDataBinding twelfthRowBinding = binding.twelfthRow;
            if (twelfthRowBinding != null) {
              twelfthRowBinding.mContainingBinding = binding;
            }
            ViewDataBinding thirteenthRowBinding = binding.thirteenthRow;
            if (thirteenthRowBinding != null) {
              thirteenthRowBinding.mContainingBinding = binding;
            }
            ((LinearLayout) bindings[0]).setTag(null);
            // Attached only after every row is linked and both tagged views are cleared.
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for list_item_dataset_metadata_entry is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMENTRYACTION: {
          if ("layout/list_item_entry_action_0".equals(tag)) {
            // The root here is a CoordinatorLayout kept as container, so it is cleared and keyed
            // through the binding, not the array.
            Object[] bindings = ViewDataBinding.mapBindings(view, 4, null, CoordinatorOnlyBinding.sViewsWithIds);
            CoordinatorLayout container = (CoordinatorLayout) bindings[0];
            TextView firstText = (TextView) bindings[3];
            ImageView icon = (ImageView) bindings[1];
            TextView secondText = (TextView) bindings[2];
            CoordinatorOnlyBinding binding = new CoordinatorOnlyBinding(null, view, container);
            binding.mDirtyFlags = -1L;
            binding.container.setTag(null);
            view.setTag(2131296528, binding);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for list_item_entry_action is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMOPERATION: {
          if ("layout/list_item_operation_0".equals(tag)) {
            // Portrait and landscape share 7 slots with identical indices. They differ only in the
            // binding class and the sViewsWithIds array used.
            Object[] bindings = ViewDataBinding.mapBindings(view, 7, null, ProgressRowBinding.sViewsWithIds);
            TextView firstText = (TextView) bindings[5];
            LinearLayout section = (LinearLayout) bindings[1];
            TextView secondText = (TextView) bindings[4];
            TextView thirdText = (TextView) bindings[2];
            LinearProgressIndicator progress = (LinearProgressIndicator) bindings[6];
            TextView fourthText = (TextView) bindings[3];
            ProgressRowBinding binding = new ProgressRowBinding(null, view, firstText, secondText, thirdText, progress, fourthText);
            binding.mDirtyFlags = -1L;
            ((CoordinatorLayout) bindings[0]).setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          if ("layout-land/list_item_operation_0".equals(tag)) {
            Object[] bindings = ViewDataBinding.mapBindings(view, 7, null, ProgressCardBinding.sViewsWithIds);
            TextView firstText = (TextView) bindings[5];
            LinearLayout section = (LinearLayout) bindings[1];
            TextView secondText = (TextView) bindings[4];
            TextView thirdText = (TextView) bindings[2];
            LinearProgressIndicator progress = (LinearProgressIndicator) bindings[6];
            TextView fourthText = (TextView) bindings[3];
            ProgressCardBinding binding = new ProgressCardBinding(null, view, firstText, secondText, thirdText, progress, fourthText);
            binding.mDirtyFlags = -1L;
            ((CoordinatorLayout) bindings[0]).setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for list_item_operation is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMOPERATIONFAILURE: {
          if ("layout/list_item_operation_failure_0".equals(tag)) {
            Object[] bindings = ViewDataBinding.mapBindings(view, 2, null, SingleLinearBinding.sViewsWithIds);
            LinearLayout container = (LinearLayout) bindings[0];
            TextView text = (TextView) bindings[1];
            SingleLinearBinding binding = new SingleLinearBinding(null, view, container);
            binding.mDirtyFlags = -1L;
            binding.container.setTag(null);
            view.setTag(2131296528, binding);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for list_item_operation_failure is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMOPERATIONSTAGE: {
          if ("layout/list_item_operation_stage_0".equals(tag)) {
            Object[] bindings = ViewDataBinding.mapBindings(view, 2, null, SingleLinearRowBinding.sViewsWithIds);
            LinearLayout container = (LinearLayout) bindings[0];
            TextView text = (TextView) bindings[1];
            SingleLinearRowBinding binding = new SingleLinearRowBinding(null, view, container);
            binding.mDirtyFlags = -1L;
            binding.container.setTag(null);
            view.setTag(2131296528, binding);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for list_item_operation_stage is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMRULE: {
          if ("layout/list_item_rule_0".equals(tag)) {
            Object[] bindings = ViewDataBinding.mapBindings(view, 4, null, RuleItemBinding.sViewsWithIds);
            LinearLayout container = (LinearLayout) bindings[0];
            TextView firstText = (TextView) bindings[2];
            ImageView icon = (ImageView) bindings[1];
            TextView secondText = (TextView) bindings[3];
            RuleItemBinding binding = new RuleItemBinding(null, view, container, firstText, icon, secondText);
            binding.mDirtyFlags = -1L;
            binding.container.setTag(null);
            view.setTag(2131296528, binding);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for list_item_rule is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMRULESUGGESTION: {
          if ("layout/list_item_rule_suggestion_0".equals(tag)) {
            Object[] bindings = ViewDataBinding.mapBindings(view, 4, null, RuleSuggestionBinding.sViewsWithIds);
            CoordinatorLayout container = (CoordinatorLayout) bindings[0];
            TextView firstText = (TextView) bindings[3];
            ImageView icon = (ImageView) bindings[1];
            TextView secondText = (TextView) bindings[2];
            RuleSuggestionBinding binding = new RuleSuggestionBinding(null, view, container);
            binding.mDirtyFlags = -1L;
            binding.container.setTag(null);
            view.setTag(2131296528, binding);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for list_item_rule_suggestion is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMSCHEDULE: {
          if ("layout/list_item_schedule_0".equals(tag)) {
            // Ten slots, with the root LinearLayout in slot 0 kept as container.
            Object[] bindings = ViewDataBinding.mapBindings(view, 10, null, ScheduleItemBinding.sViewsWithIds);
            MaterialButton button = (MaterialButton) bindings[6];
            TextView firstText = (TextView) bindings[3];
            LinearLayout section = (LinearLayout) bindings[7];
            RecyclerView list = (RecyclerView) bindings[8];
            TextView secondText = (TextView) bindings[9];
            LinearLayout container = (LinearLayout) bindings[0];
            TextView thirdText = (TextView) bindings[2];
            TextView fourthText = (TextView) bindings[5];
            ImageView icon = (ImageView) bindings[1];
            TextView fifthText = (TextView) bindings[4];
            ScheduleItemBinding binding = new ScheduleItemBinding(null, view, button, firstText, section, list,
                secondText, container, thirdText, fourthText, icon, fifthText);
            binding.mDirtyFlags = -1L;
            binding.container.setTag(null);
            view.setTag(2131296528, binding);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for list_item_schedule is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMSEARCHRESULT: {
          if ("layout/list_item_search_result_0".equals(tag)) {
            // Slot 0 is the root LinearLayout; it is cleared from the array because the binding
            // does not store it.
            Object[] bindings = ViewDataBinding.mapBindings(view, 6, null, SearchResultBinding.sViewsWithIds);
            TextView firstText = (TextView) bindings[1];
            TextView secondText = (TextView) bindings[2];
            ExpandingListView list = (ExpandingListView) bindings[4];
            LinearLayout section = (LinearLayout) bindings[3];
            TextView thirdText = (TextView) bindings[5];
            SearchResultBinding binding = new SearchResultBinding(null, view, firstText, secondText, list, section, thirdText);
            binding.mDirtyFlags = -1L;
            ((LinearLayout) bindings[0]).setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for list_item_search_result is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMSERVERCONNECTION: {
          if ("layout/list_item_server_connection_0".equals(tag)) {
            Object[] bindings = ViewDataBinding.mapBindings(view, 3, null, ServerConnectionBinding.sViewsWithIds);
            TextView firstText = (TextView) bindings[1];
            TextView secondText = (TextView) bindings[2];
            ServerConnectionBinding binding = new ServerConnectionBinding(null, view, firstText, secondText);
            binding.mDirtyFlags = -1L;
            ((LinearLayout) bindings[0]).setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for list_item_server_connection is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMSTATUSENTRY: {
          if ("layout/list_item_status_entry_0".equals(tag)) {
            // The views in slots 1 to 5 are mapped but not passed to the binding; only the root in
            // slot 0 is used here, to clear its tag.
            Object[] bindings = ViewDataBinding.mapBindings(view, 6, null, ItemStatusBinding.sViewsWithIds);
            TextView firstText = (TextView) bindings[3];
            FragmentContainerView fragmentContainer = (FragmentContainerView) bindings[5];
            LinearLayout section = (LinearLayout) bindings[1];
            ImageView icon = (ImageView) bindings[4];
            TextView secondText = (TextView) bindings[2];
            ItemStatusBinding binding = new ItemStatusBinding(null, view, 0);
            binding.mDirtyFlags = -1L;
            ((ConstraintLayout) bindings[0]).setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for list_item_status_entry is invalid. Received: " + tag);
        }
      }
    }
    // Null means the layout is not in this mapper's table.
    return null;
  }

  /**
   * Variant for a layout inflated into several root views. An empty array returns null. For a
   * known layout, only the first view's tag is checked, and a missing tag throws RuntimeException.
   * Every path that does not throw returns null, so this mapper builds no binding from a view
   * array.
   */
  @Override
  public final ViewDataBinding getDataBinder(View[] views, int layoutId) {
    if(views.length == 0) {
      return null;
    }
    // A 0 here means the layout is unknown, and the method goes straight to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }
}
