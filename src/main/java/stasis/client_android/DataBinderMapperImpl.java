/*
 * Maps Android layout resource ids and root-view tags to data-binding objects for this module's
 * layouts. A static table turns each R.layout id into a private number from 1 to 46. getDataBinder
 * switches on that number, then uses the root view's tag string to pick a binding class, which
 * tells a default layout apart from its layout-land variant. getLayoutId runs the other way, from
 * a tag string to the R.layout id, through a separate HashMap, and convertBrIdToString resolves
 * binding-variable ids through a one-entry table. collectDependencies names the androidx
 * base-adapters mapper as the one dependency of this mapper.
 */
package stasis.client_android;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import app.binding.WelcomeBinding;
import app.binding.DatasetDefinitionListBindingImpl;
import app.binding.EntryActionItemBinding;
import app.binding.DatasetDefinitionFormBinding;
import app.binding.OperationDetailsLandBinding;
import app.binding.SearchLandBinding;
import app.binding.SearchBinding;
import app.binding.DefinitionRulesBinding;
import app.binding.HomeBinding;
import app.binding.RecoverBinding;
import app.binding.LoginPortBinding;
import app.binding.LoginLandBinding;
import app.binding.HomeLandBinding;
import app.binding.BootstrapProvideUsernameBinding;
import app.binding.BootstrapProvideServerBinding;
import app.binding.DatasetDefinitionRetentionBinding;
import app.binding.StatusEntryItemBinding;
import app.binding.DeviceDetailsBinding;
import app.binding.UserDetailsLandBinding;
import app.binding.UserDetailsBinding;
import app.binding.AnalyticsEventItemBinding;
import app.binding.AnalyticsFailureItemBinding;
import app.binding.CommandItemBinding;
import app.binding.DatasetEntryDetailsBindingImpl;
import app.binding.SchedulesBinding;
import app.binding.ConnectionsBinding;
import app.binding.AnalyticsBinding;
import app.binding.OperationStageStepsBinding;
import app.binding.StatusBinding;
import app.binding.DatasetMetadataEntryItemBinding;
import app.binding.DatasetMetadataEntryDetailsRowBinding;
import app.binding.OperationDetailsBinding;
import app.binding.RulesBindingImpl;
import app.binding.DatasetDefinitionDetailsLandBinding;
import app.binding.DatasetDefinitionDetailsBinding;
import app.binding.BootstrapProvidePasswordBinding;
import app.binding.ProgressCardBinding;
import app.binding.DeviceDetailsLandBinding;
import app.binding.ProgressRowBinding;
import app.binding.OperationsBindingImpl;
import app.binding.RuleItemBinding;
import app.binding.RuleSuggestionBinding;
import app.binding.ScheduleItemBinding;
import app.binding.BootstrapIntroBinding;
import app.binding.SearchResultBinding;
import app.binding.ServerConnectionBinding;
import app.binding.BootstrapProvideSecretBinding;
import app.binding.OperationFailureItemBinding;
import app.binding.OperationStageItemBinding;
import app.binding.DatasetDefinitionDetailsItemLandBinding;
import app.binding.DatasetDefinitionDetailsItemBinding;
import app.binding.BootstrapProvideCodeBinding;
import app.binding.InputDurationBindingImpl;
import app.binding.AboutBinding;
import app.binding.LimitsRowBinding;


/**
 * Answers the androidx data-binding lookups for this module: from a layout id plus an inflated
 * root view to a ViewDataBinding, from a tag string to a layout id, and from a binding-variable id
 * to a name. All overrides are final and the class holds no instance fields, so any number of
 * instances behave the same.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The private layout numbers run from 1 to 46 with no gaps, in the same order as the puts below.
   * Zero is never used, because SparseIntArray.get returns 0 for a key it lacks, and getDataBinder
   * treats only values above 0 as layouts of this module.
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

  /**
   * fragment_dataset_definition_details is one of nine layouts that have both a default and a
   * layout-land tag. Both variants share this one number, and getDataBinder tells them apart by
   * the tag.
   */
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

  /**
   * This is the highest number. Adding a layout takes a new constant here, a put below, a switch
   * case with its tag strings, and matching keys in InnerLayoutIdLookup, all kept consistent with
   * each other.
   */
  private static final int LAYOUT_LISTITEMSTATUSENTRY = 46;

  /**
   * Maps an app R.layout id to the private number above. It is static, so one table serves every
   * instance. Its initial capacity of 46 matches the 46 entries put below, and a layout id absent
   * from it reads back as 0.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(46);

  static {
    // Filled when the class is initialized, before any of its methods can run. Each R.layout id
    // must appear once: a second put with the same key would replace the earlier number, and a
    // number with no put is never reached by getDataBinder.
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
    // One entry covers both the portrait and landscape versions of fragment_login, because both
    // resource folders share the single R.layout.fragment_login id. Only the tag separates them
    // later.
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
   * Returns a new one-element list on each call. It names the androidx base-adapters mapper as the
   * only dependency of this mapper, so the data-binding library can consult it alongside this one.
   */
  @Override
  public final List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // Written fully qualified because its simple name, DataBinderMapperImpl, is also the name of
    // this class, which the unqualified name would refer to.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Resolves in two steps: the app layout id becomes a private number through
   * INTERNAL_LAYOUT_ID_LOOKUP, and the root view's tag then picks the binding class. For example,
   * R.layout.fragment_home gives 17. A tag of layout-land/fragment_home_0 then returns a
   * HomeLandBinding, layout/fragment_home_0 returns a HomeBinding, and any other tag throws
   * IllegalArgumentException. A layout id from outside the table returns null without touching the
   * view.
   */
  public final ViewDataBinding getDataBinder(View view, int layoutId) {
    // Absent keys read back as 0, which the test below turns into the null return at the end.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only once the layout is known to belong to this module, so views of other
      // layouts may carry any tag or none.
      final Object tag = view.getTag();
      if(tag == null) {
        // A null tag fails here with RuntimeException, before the switch. A non-null tag that
        // matches no branch fails inside its case with an IllegalArgumentException that names the
        // layout.
        throw new RuntimeException("view must have a tag");
      }
      // Every number from 1 to 46 has its own case, and each case either returns a binding or
      // throws, so no case falls through to the next.
      switch(localizedLayoutId) {
        case  LAYOUT_DIALOGANALYTICS: {
          // The literal is the receiver of equals, so a tag that is not a String simply compares
          // as unequal and ends in the exception below.
          if ("layout/dialog_analytics_0".equals(tag)) {
            return new AnalyticsBinding(view);
          }
          // The message carries the received tag, so a mismatched layout or variant can be read
          // from the error.
          throw new IllegalArgumentException("The tag for dialog_analytics is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGOPERATIONSTAGESTEPS: {
          if ("layout/dialog_operation_stage_steps_0".equals(tag)) {
            return new OperationStageStepsBinding(view);
          }
          throw new IllegalArgumentException("The tag for dialog_operation_stage_steps is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTABOUT: {
          if ("layout/fragment_about_0".equals(tag)) {
            return new AboutBinding(view);
          }
          throw new IllegalArgumentException("The tag for fragment_about is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBOOTSTRAPINTRO: {
          if ("layout/fragment_bootstrap_intro_0".equals(tag)) {
            return new BootstrapIntroBinding(view);
          }
          throw new IllegalArgumentException("The tag for fragment_bootstrap_intro is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBOOTSTRAPPROVIDECODE: {
          if ("layout/fragment_bootstrap_provide_code_0".equals(tag)) {
            return new BootstrapProvideCodeBinding(view);
          }
          throw new IllegalArgumentException("The tag for fragment_bootstrap_provide_code is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBOOTSTRAPPROVIDEPASSWORD: {
          if ("layout/fragment_bootstrap_provide_password_0".equals(tag)) {
            return new BootstrapProvidePasswordBinding(view);
          }
          throw new IllegalArgumentException("The tag for fragment_bootstrap_provide_password is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBOOTSTRAPPROVIDESECRET: {
          if ("layout/fragment_bootstrap_provide_secret_0".equals(tag)) {
            return new BootstrapProvideSecretBinding(view);
          }
          throw new IllegalArgumentException("The tag for fragment_bootstrap_provide_secret is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBOOTSTRAPPROVIDESERVER: {
          if ("layout/fragment_bootstrap_provide_server_0".equals(tag)) {
            return new BootstrapProvideServerBinding(view);
          }
          throw new IllegalArgumentException("The tag for fragment_bootstrap_provide_server is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBOOTSTRAPPROVIDEUSERNAME: {
          if ("layout/fragment_bootstrap_provide_username_0".equals(tag)) {
            return new BootstrapProvideUsernameBinding(view);
          }
          throw new IllegalArgumentException("The tag for fragment_bootstrap_provide_username is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCONNECTIONS: {
          if ("layout/fragment_connections_0".equals(tag)) {
            return new ConnectionsBinding(view);
          }
          throw new IllegalArgumentException("The tag for fragment_connections is invalid. Received: " + tag);
        }
        // Two tags share this layout number, and the default tag is tested first. Since the two
        // strings differ, at most one branch can match, so the order does not change the result.
        case  LAYOUT_FRAGMENTDATASETDEFINITIONDETAILS: {
          if ("layout/fragment_dataset_definition_details_0".equals(tag)) {
            return new DatasetDefinitionDetailsBinding(view);
          }
          if ("layout-land/fragment_dataset_definition_details_0".equals(tag)) {
            return new DatasetDefinitionDetailsLandBinding(view);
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
            return new DatasetDefinitionListBindingImpl(view);
          }
          throw new IllegalArgumentException("The tag for fragment_dataset_definition_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDATASETENTRYDETAILS: {
          if ("layout/fragment_dataset_entry_details_0".equals(tag)) {
            // The binding comes from the class's static create(view) method instead of a
            // constructor, as it does in most of the cases after this one.
            return DatasetEntryDetailsBindingImpl.create(view);
          }
          throw new IllegalArgumentException("The tag for fragment_dataset_entry_details is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDEFINITIONRULES: {
          if ("layout/fragment_definition_rules_0".equals(tag)) {
            return DefinitionRulesBinding.create(view);
          }
          throw new IllegalArgumentException("The tag for fragment_definition_rules is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDEVICEDETAILS: {
          // Here the landscape tag is checked before the default one, the reverse of the
          // dataset-definition case. Because the strings are distinct, either order picks the same
          // binding.
          if ("layout-land/fragment_device_details_0".equals(tag)) {
            return new DeviceDetailsLandBinding(view);
          }
          if ("layout/fragment_device_details_0".equals(tag)) {
            return new DeviceDetailsBinding(view);
          }
          throw new IllegalArgumentException("The tag for fragment_device_details is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOME: {
          if ("layout-land/fragment_home_0".equals(tag)) {
            return new HomeLandBinding(view);
          }
          if ("layout/fragment_home_0".equals(tag)) {
            return new HomeBinding(view);
          }
          throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLOGIN: {
          if ("layout/fragment_login_0".equals(tag)) {
            // The default tag maps to LoginPortBinding and the landscape tag to LoginLandBinding,
            // so the class name does not mirror the folder name in the tag.
            return new LoginPortBinding(view);
          }
          if ("layout-land/fragment_login_0".equals(tag)) {
            return new LoginLandBinding(view);
          }
          throw new IllegalArgumentException("The tag for fragment_login is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTOPERATIONDETAILS: {
          if ("layout/fragment_operation_details_0".equals(tag)) {
            return OperationDetailsBinding.create(view);
          }
          if ("layout-land/fragment_operation_details_0".equals(tag)) {
            return OperationDetailsLandBinding.create(view);
          }
          throw new IllegalArgumentException("The tag for fragment_operation_details is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTOPERATIONS: {
          if ("layout/fragment_operations_0".equals(tag)) {
            return OperationsBindingImpl.create(view);
          }
          throw new IllegalArgumentException("The tag for fragment_operations is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRECOVER: {
          if ("layout/fragment_recover_0".equals(tag)) {
            return RecoverBinding.create(view);
          }
          throw new IllegalArgumentException("The tag for fragment_recover is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRULES: {
          if ("layout/fragment_rules_0".equals(tag)) {
            return RulesBindingImpl.create(view);
          }
          throw new IllegalArgumentException("The tag for fragment_rules is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSCHEDULES: {
          if ("layout/fragment_schedules_0".equals(tag)) {
            return SchedulesBinding.create(view);
          }
          throw new IllegalArgumentException("The tag for fragment_schedules is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSEARCH: {
          if ("layout-land/fragment_search_0".equals(tag)) {
            return SearchLandBinding.create(view);
          }
          if ("layout/fragment_search_0".equals(tag)) {
            return SearchBinding.create(view);
          }
          throw new IllegalArgumentException("The tag for fragment_search is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSTATUS: {
          if ("layout/fragment_status_0".equals(tag)) {
            return StatusBinding.create(view);
          }
          throw new IllegalArgumentException("The tag for fragment_status is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTUSERDETAILS: {
          if ("layout/fragment_user_details_0".equals(tag)) {
            return UserDetailsBinding.create(view);
          }
          if ("layout-land/fragment_user_details_0".equals(tag)) {
            return UserDetailsLandBinding.create(view);
          }
          throw new IllegalArgumentException("The tag for fragment_user_details is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWELCOME: {
          if ("layout/fragment_welcome_0".equals(tag)) {
            return WelcomeBinding.create(view);
          }
          throw new IllegalArgumentException("The tag for fragment_welcome is invalid. Received: " + tag);
        }
        case  LAYOUT_INPUTDATASETDEFINITIONRETENTION: {
          if ("layout/input_dataset_definition_retention_0".equals(tag)) {
            return DatasetDefinitionRetentionBinding.create(view);
          }
          throw new IllegalArgumentException("The tag for input_dataset_definition_retention is invalid. Received: " + tag);
        }
        case  LAYOUT_INPUTDURATION: {
          if ("layout/input_duration_0".equals(tag)) {
            return new InputDurationBindingImpl(view);
          }
          throw new IllegalArgumentException("The tag for input_duration is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTDATASETMETADATAENTRYDETAILSROW: {
          if ("layout/layout_dataset_metadata_entry_details_row_0".equals(tag)) {
            return DatasetMetadataEntryDetailsRowBinding.create(view);
          }
          throw new IllegalArgumentException("The tag for layout_dataset_metadata_entry_details_row is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTLIMITSROW: {
          if ("layout/layout_limits_row_0".equals(tag)) {
            return LimitsRowBinding.create(view);
          }
          throw new IllegalArgumentException("The tag for layout_limits_row is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMANALYTICSEVENT: {
          if ("layout/list_item_analytics_event_0".equals(tag)) {
            return AnalyticsEventItemBinding.create(view);
          }
          throw new IllegalArgumentException("The tag for list_item_analytics_event is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMANALYTICSFAILURE: {
          if ("layout/list_item_analytics_failure_0".equals(tag)) {
            return AnalyticsFailureItemBinding.create(view);
          }
          throw new IllegalArgumentException("The tag for list_item_analytics_failure is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMCOMMAND: {
          if ("layout/list_item_command_0".equals(tag)) {
            return CommandItemBinding.create(view);
          }
          throw new IllegalArgumentException("The tag for list_item_command is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMDATASETDEFINITIONDETAILS: {
          if ("layout/list_item_dataset_definition_details_0".equals(tag)) {
            return DatasetDefinitionDetailsItemBinding.create(view);
          }
          if ("layout-land/list_item_dataset_definition_details_0".equals(tag)) {
            return DatasetDefinitionDetailsItemLandBinding.create(view);
          }
          throw new IllegalArgumentException("The tag for list_item_dataset_definition_details is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMDATASETMETADATAENTRY: {
          if ("layout/list_item_dataset_metadata_entry_0".equals(tag)) {
            return DatasetMetadataEntryItemBinding.create(view);
          }
          throw new IllegalArgumentException("The tag for list_item_dataset_metadata_entry is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMENTRYACTION: {
          if ("layout/list_item_entry_action_0".equals(tag)) {
            return EntryActionItemBinding.create(view);
          }
          throw new IllegalArgumentException("The tag for list_item_entry_action is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMOPERATION: {
          if ("layout/list_item_operation_0".equals(tag)) {
            // The default tag yields ProgressRowBinding and the landscape tag yields
            // ProgressCardBinding. Code holding the result for list_item_operation must therefore
            // not assume a single class, and neither name follows the layout name.
            return ProgressRowBinding.create(view);
          }
          if ("layout-land/list_item_operation_0".equals(tag)) {
            return ProgressCardBinding.create(view);
          }
          throw new IllegalArgumentException("The tag for list_item_operation is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMOPERATIONFAILURE: {
          if ("layout/list_item_operation_failure_0".equals(tag)) {
            return OperationFailureItemBinding.create(view);
          }
          throw new IllegalArgumentException("The tag for list_item_operation_failure is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMOPERATIONSTAGE: {
          if ("layout/list_item_operation_stage_0".equals(tag)) {
            return OperationStageItemBinding.create(view);
          }
          throw new IllegalArgumentException("The tag for list_item_operation_stage is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMRULE: {
          if ("layout/list_item_rule_0".equals(tag)) {
            return RuleItemBinding.create(view);
          }
          throw new IllegalArgumentException("The tag for list_item_rule is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMRULESUGGESTION: {
          if ("layout/list_item_rule_suggestion_0".equals(tag)) {
            return RuleSuggestionBinding.create(view);
          }
          throw new IllegalArgumentException("The tag for list_item_rule_suggestion is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMSCHEDULE: {
          if ("layout/list_item_schedule_0".equals(tag)) {
            return ScheduleItemBinding.create(view);
          }
          throw new IllegalArgumentException("The tag for list_item_schedule is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMSEARCHRESULT: {
          if ("layout/list_item_search_result_0".equals(tag)) {
            return SearchResultBinding.create(view);
          }
          throw new IllegalArgumentException("The tag for list_item_search_result is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMSERVERCONNECTION: {
          if ("layout/list_item_server_connection_0".equals(tag)) {
            return ServerConnectionBinding.create(view);
          }
          throw new IllegalArgumentException("The tag for list_item_server_connection is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMSTATUSENTRY: {
          if ("layout/list_item_status_entry_0".equals(tag)) {
            return StatusEntryItemBinding.create(view);
          }
          throw new IllegalArgumentException("The tag for list_item_status_entry is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is not in INTERNAL_LAYOUT_ID_LOOKUP, since every matched
    // case returns or throws. Null tells the caller this mapper has no binding for that layout.
    return null;
  }

  /**
   * Overload for a layout inflated as several root views. An empty array returns null before any
   * lookup. Otherwise, for a layout of this module the first view's tag must be non-null, and the
   * method then returns null for every layout id, because no case here builds a binding from
   * several views.
   */
  public final ViewDataBinding getDataBinder(View[] views, int layoutId) {
    // Checked first so that views[0] below never indexes an empty array.
    if(views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is examined; the other views are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /** The androidx entry point; no binding of this module takes a DataBindingComponent. */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Delegates to the two-argument form, so this entry point and direct calls share the same
    // lookup, tag checks and exceptions. The component argument is dropped.
    return getDataBinder(view, layoutId);
  }

  /**
   * The same delegation for the multi-view form: component is dropped, and the result is whatever
   * getDataBinder(View[], int) returns, including null for an empty array.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    return getDataBinder(views, layoutId);
  }

  /**
   * Reverse lookup from a root-view tag string to the app R.layout id. Both variants of a layout
   * resolve to the same id: layout/fragment_search_0 and layout-land/fragment_search_0 each return
   * R.layout.fragment_search. A null or unknown tag returns 0.
   */
  @Override
  public final int getLayoutId(String tag) {
    // HashMap.get(null) would also find no entry in this map, so this check only short-circuits to
    // the same 0. It also keeps a null tag from touching InnerLayoutIdLookup at all.
    if (tag == null) {
      return 0;
    }
    // The Integer is checked for null before unboxing, because returning tmpVal directly for an
    // unknown tag would throw NullPointerException on unboxing.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Looks the id up in InnerBrLookup. SparseArray.get returns null for an id it lacks, so only 0
   * maps to a name and any other id yields null.
   */
  @Override
  public final String convertBrIdToString(int localId) {
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * A nested holder class. Java initializes a static nested class on its first use, so this table
   * is built on the first convertBrIdToString call rather than when DataBinderMapperImpl loads.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 1, sized for its single entry.
     */
    static final android.util.SparseArray<String> sKeys = new android.util.SparseArray<String>(1);

    static {
      // Id 0 is named _all, and no other binding-variable id has a name in this table.
      sKeys.put(0, "_all");
    }
  }

  /**
   * Holder for the tag-to-layout map. By the same nested-class initialization rule, it is built on
   * the first getLayoutId call with a non-null tag.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Holds 55 keys: one default tag for each of the 46 layouts plus 9 layout-land tags. The 9
     * match the nine cases in getDataBinder that accept two tags.
     */
    static final java.util.HashMap<String, Integer> sKeys = new java.util.HashMap<String, Integer>(55);

    static {
      // Each key must equal, character for character, the tag string tested for that layout in
      // getDataBinder. A key spelled differently would let getLayoutId accept a tag that
      // getDataBinder then rejects, or the reverse.
      sKeys.put("layout/dialog_analytics_0", R.layout.dialog_analytics);
      sKeys.put("layout/dialog_operation_stage_steps_0", R.layout.dialog_operation_stage_steps);
      sKeys.put("layout/fragment_about_0", R.layout.fragment_about);
      sKeys.put("layout/fragment_bootstrap_intro_0", R.layout.fragment_bootstrap_intro);
      sKeys.put("layout/fragment_bootstrap_provide_code_0", R.layout.fragment_bootstrap_provide_code);
      sKeys.put("layout/fragment_bootstrap_provide_password_0", R.layout.fragment_bootstrap_provide_password);
      sKeys.put("layout/fragment_bootstrap_provide_secret_0", R.layout.fragment_bootstrap_provide_secret);
      sKeys.put("layout/fragment_bootstrap_provide_server_0", R.layout.fragment_bootstrap_provide_server);
      sKeys.put("layout/fragment_bootstrap_provide_username_0", R.layout.fragment_bootstrap_provide_username);
      sKeys.put("layout/fragment_connections_0", R.layout.fragment_connections);
      sKeys.put("layout/fragment_dataset_definition_details_0", R.layout.fragment_dataset_definition_details);
      // A second key for the same layout: the landscape tag maps to the identical R.layout id,
      // because the resource id does not depend on the folder.
      sKeys.put("layout-land/fragment_dataset_definition_details_0", R.layout.fragment_dataset_definition_details);
      sKeys.put("layout/fragment_dataset_definition_form_0", R.layout.fragment_dataset_definition_form);
      sKeys.put("layout/fragment_dataset_definition_list_0", R.layout.fragment_dataset_definition_list);
      sKeys.put("layout/fragment_dataset_entry_details_0", R.layout.fragment_dataset_entry_details);
      sKeys.put("layout/fragment_definition_rules_0", R.layout.fragment_definition_rules);
      sKeys.put("layout/fragment_device_details_0", R.layout.fragment_device_details);
      sKeys.put("layout-land/fragment_device_details_0", R.layout.fragment_device_details);
      sKeys.put("layout/fragment_home_0", R.layout.fragment_home);
      sKeys.put("layout-land/fragment_home_0", R.layout.fragment_home);
      sKeys.put("layout/fragment_login_0", R.layout.fragment_login);
      sKeys.put("layout-land/fragment_login_0", R.layout.fragment_login);
      sKeys.put("layout/fragment_operation_details_0", R.layout.fragment_operation_details);
      sKeys.put("layout-land/fragment_operation_details_0", R.layout.fragment_operation_details);
      sKeys.put("layout/fragment_operations_0", R.layout.fragment_operations);
      sKeys.put("layout/fragment_recover_0", R.layout.fragment_recover);
      sKeys.put("layout/fragment_rules_0", R.layout.fragment_rules);
      sKeys.put("layout/fragment_schedules_0", R.layout.fragment_schedules);
      sKeys.put("layout/fragment_search_0", R.layout.fragment_search);
      sKeys.put("layout-land/fragment_search_0", R.layout.fragment_search);
      sKeys.put("layout/fragment_status_0", R.layout.fragment_status);
      sKeys.put("layout/fragment_user_details_0", R.layout.fragment_user_details);
      sKeys.put("layout-land/fragment_user_details_0", R.layout.fragment_user_details);
      sKeys.put("layout/fragment_welcome_0", R.layout.fragment_welcome);
      sKeys.put("layout/input_dataset_definition_retention_0", R.layout.input_dataset_definition_retention);
      sKeys.put("layout/input_duration_0", R.layout.input_duration);
      sKeys.put("layout/layout_dataset_metadata_entry_details_row_0", R.layout.layout_dataset_metadata_entry_details_row);
      sKeys.put("layout/layout_limits_row_0", R.layout.layout_limits_row);
      sKeys.put("layout/list_item_analytics_event_0", R.layout.list_item_analytics_event);
      sKeys.put("layout/list_item_analytics_failure_0", R.layout.list_item_analytics_failure);
      sKeys.put("layout/list_item_command_0", R.layout.list_item_command);
      sKeys.put("layout/list_item_dataset_definition_details_0", R.layout.list_item_dataset_definition_details);
      sKeys.put("layout-land/list_item_dataset_definition_details_0", R.layout.list_item_dataset_definition_details);
      sKeys.put("layout/list_item_dataset_metadata_entry_0", R.layout.list_item_dataset_metadata_entry);
      sKeys.put("layout/list_item_entry_action_0", R.layout.list_item_entry_action);
      sKeys.put("layout/list_item_operation_0", R.layout.list_item_operation);
      // The landscape tag of list_item_operation also resolves to the shared id here, although
      // getDataBinder turns that tag into a ProgressCardBinding rather than the row binding.
      sKeys.put("layout-land/list_item_operation_0", R.layout.list_item_operation);
      sKeys.put("layout/list_item_operation_failure_0", R.layout.list_item_operation_failure);
      sKeys.put("layout/list_item_operation_stage_0", R.layout.list_item_operation_stage);
      sKeys.put("layout/list_item_rule_0", R.layout.list_item_rule);
      sKeys.put("layout/list_item_rule_suggestion_0", R.layout.list_item_rule_suggestion);
      sKeys.put("layout/list_item_schedule_0", R.layout.list_item_schedule);
      sKeys.put("layout/list_item_search_result_0", R.layout.list_item_search_result);
      sKeys.put("layout/list_item_server_connection_0", R.layout.list_item_server_connection);
      sKeys.put("layout/list_item_status_entry_0", R.layout.list_item_status_entry);
    }
  }
}
