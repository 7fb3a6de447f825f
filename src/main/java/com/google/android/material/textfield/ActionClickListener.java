/*
 * Routes clicks from many different views through one listener. The constructor fixes an integer
 * kind and a target object, and onClick casts the target to the type that kind expects, then
 * performs that kind's action. The actions fall into a few groups: clearing or masking a text
 * field and refreshing its end icon, opening the drawer, navigating or popping the back stack,
 * showing an information or options dialog in the target fragment's child fragment manager,
 * dismissing a dialog fragment's dialog, and toggling or revealing views. The kind and target pair
 * never changes after construction, so a mismatched pair fails with a ClassCastException only when
 * the view is clicked.
 */
package com.google.android.material.textfield;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import app.binding.SearchBaseBinding;
import app.shared.BindingHolder;
import com.google.android.material.datepicker.StyleAttributes;
import app.nav.directions.MetadataEntryViewHolder;
import stasis.client_android.activities.fragments.rules.RulesFragment;
import stasis.client_android.activities.fragments.schedules.LocalScheduleFormDialogFragment;
import app.schedules.ScheduleViewHolder;
import app.search.SearchResultViewHolder;
import stasis.client_android.activities.views.dialogs.InformationDialogFragment;
import app.settings.SettingsActionDialogFragment;
import app.settings.SettingsDialogFragment;
import app.settings.SettingsOptionDialogFragment;

import com.google.android.material.datepicker.MaterialDatePicker;
import com.google.android.material.textfield.TextInputLayout;

import java.io.Serializable;
import java.util.UUID;

import kotlin.jvm.internal.Intrinsics;

import stasis.client_android.activities.fragments.backup.DatasetDefinitionFormFragment;
import stasis.client_android.activities.fragments.backup.DatasetDefinitionListFragment;
import stasis.client_android.activities.fragments.bootstrap.BootstrapIntroFragment;
import stasis.client_android.activities.fragments.bootstrap.BootstrapProvideCodeFragment;
import stasis.client_android.activities.fragments.login.LoginFragment;
import stasis.client_android.activities.fragments.login.MoreOptionsDialogFragment;
import stasis.client_android.activities.fragments.login.MoreOptionsReEncryptDialogFragment;
import stasis.client_android.activities.fragments.schedules.ScheduleFragment;
import stasis.client_android.activities.fragments.search.SearchFragment;

// Shared click handler; kind selects which target type and action apply.
public final class ActionClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick: values 0 to 21 each have their own case, and every other
     * value falls to the date-picker branch.
     */
    public final int kind;

    /**
     * The object the chosen branch acts on; its runtime type must match kind, because each branch
     * casts it without checking.
     */
    public final Object target;

    public ActionClickListener(int kind, Object target){
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int i2 = kind;
        Object obj = target;
        switch (i2){
            case 0:
                // Kind 0 empties the field's text in place, then refreshes the clear icon so it
                // reflects the now empty field; with no EditText attached, the click does nothing.
                ClearTextIconDelegate clearTextEndIconDelegate = (ClearTextIconDelegate) obj;
                EditText editText = clearTextEndIconDelegate.editText;
                if (editText != null) {
                    Editable text = editText.getText();
                    if (text != null) {
                        text.clear();
                    }
                    clearTextEndIconDelegate.refreshIconState();
                    return;
                }
                return;
            case 1:
                // Kind 1 only forwards the click, with the same view, to the delegate's own icon
                // listener.
                DropdownMenuEndIconDelegate autoCompleteEndIconDelegate = (DropdownMenuEndIconDelegate) obj;
                autoCompleteEndIconDelegate.getOnIconClickListener().onClick(view);
                return;
            case 2:
                // Kind 2 switches the field between masked and plain text: if it currently uses
                // PasswordTransformationMethod the method is removed, otherwise masking is
                // applied.
                PasswordToggleEndIconDelegate passwordEndIconDelegate = (PasswordToggleEndIconDelegate) obj;
                TextView passwordField = passwordEndIconDelegate.textInputLayout.getEditText();
                if (passwordField != null) {
                    // Read before the swap so the cursor can be put back afterwards;
                    // getSelectionEnd returns -1 when there is no selection, and the check below
                    // skips that case.
                    int selectionEnd = passwordField.getSelectionEnd();
                    TextView textView = passwordField;
                    if (textView == null || !(textView.getTransformationMethod() instanceof PasswordTransformationMethod)) {
                        passwordField.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    } else {
                        passwordField.setTransformationMethod(null);
                    }
                    if (selectionEnd >= 0) {
                        ((EditText) passwordField).setSelection(selectionEnd);
                    }
                    // Runs after the mode has changed so the toggle icon matches the new masked or
                    // plain state.
                    passwordEndIconDelegate.refreshIconState();
                    return;
                }
                return;
            case 3:
                // Kind 3 needs the holder's view to be a DrawerLayout containing navigation_view;
                // if that view is missing, the click throws instead of opening anything.
                BindingHolder drawerHolder = (BindingHolder) obj;
                DrawerLayout drawerLayout = (DrawerLayout) drawerHolder.view;
                View drawerView = drawerLayout.findViewById(stasis.client_android.R.id.navigation_view);
                if (drawerView != null) {
                    drawerLayout.openDrawer(drawerView);
                    return;
                } else {
                    throw new IllegalArgumentException("No drawer view found with gravity " + "START");
                }
            case 4:
                // Kinds 4, 9 and 12 share one pattern: build an InformationDialogFragment from a
                // title and a message string resource of the target fragment, then show it in that
                // fragment's child fragment manager, tagged with the dialog's class name.
                DatasetDefinitionFormFragment datasetDefinitionFormFragment = (DatasetDefinitionFormFragment) obj;
                InformationDialogFragment informationDialogFragment = new InformationDialogFragment();
                String title = datasetDefinitionFormFragment.getString(2131886291);
                // Throws a NullPointerException if the lookup yields null, before the dialog gets
                // a title.
                Intrinsics.checkNotNullExpressionValue(title, "getString(...)");
                informationDialogFragment.setTitle(title);
                String message = datasetDefinitionFormFragment.getString(2131886288);
                Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
                informationDialogFragment.setMessage(message);
                FragmentManager fragmentManager = datasetDefinitionFormFragment.getChildFragmentManager();
                Intrinsics.checkNotNullExpressionValue(fragmentManager, "getChildFragmentManager(...)");
                informationDialogFragment.show(fragmentManager, "stasis.client_android.activities.views.dialogs.InformationDialogFragment");
                return;
            case 5:
                DatasetDefinitionListFragment datasetDefinitionListFragment = (DatasetDefinitionListFragment) obj;
                // Kind 5 navigates to the definition form with a null definition argument.
                NavController navController = NavHostFragment.findNavController(datasetDefinitionListFragment);
                Bundle arguments = new Bundle();
                // UUID is not Parcelable but is Serializable, so the null value is stored with
                // putSerializable under "definition".
                if (Parcelable.class.isAssignableFrom(UUID.class)) {
                    arguments.putParcelable("definition", null);
                } else {
                    if (!Serializable.class.isAssignableFrom(UUID.class)) {
                        throw new UnsupportedOperationException(UUID.class.getName()
                                .concat(" must implement Parcelable or Serializable or must be an Enum."));
                    }
                    arguments.putSerializable("definition", null);
                }
                // Navigates with these arguments and no navigation options.
                navController.navigate(2131296310, arguments, null);
                return;
            case 6:
                MetadataEntryViewHolder metadataEntryViewHolder = (MetadataEntryViewHolder) obj;
                // Kinds 6, 13 and 16 toggle a details container. 0 is View.VISIBLE and 8 is
                // View.GONE, so a visible container (0) becomes gone (8), and a gone or invisible
                // one (8 or 4) becomes visible (0).
                View details = metadataEntryViewHolder.binding.container;
                Intrinsics.checkNotNullExpressionValue(details, "datasetMetadataEntryDetails");
                View details2 = metadataEntryViewHolder.binding.container;
                Intrinsics.checkNotNullExpressionValue(details2, "datasetMetadataEntryDetails");
                details.setVisibility(details2.getVisibility() != 0 ? 0:8);
                return;
            case 7:
                BootstrapIntroFragment bootstrapIntroFragment = (BootstrapIntroFragment) obj;
                // Kind 7 navigates by an action id alone, with no arguments.
                NavHostFragment.findNavController(bootstrapIntroFragment).navigate(new ActionOnlyNavDirections(2131296318));
                return;
            case 8:
                ((NavController) obj).popBackStack();
                return;
            case 9:
                BootstrapProvideCodeFragment bootstrapProvideCodeFragment = (BootstrapProvideCodeFragment) obj;
                InformationDialogFragment informationDialogFragment2 = new InformationDialogFragment();
                String title2 = bootstrapProvideCodeFragment.getString(2131886161);
                Intrinsics.checkNotNullExpressionValue(title2, "getString(...)");
                informationDialogFragment2.setTitle(title2);
                String message2 = bootstrapProvideCodeFragment.getString(2131886162);
                Intrinsics.checkNotNullExpressionValue(message2, "getString(...)");
                informationDialogFragment2.setMessage(message2);
                FragmentManager fragmentManager2 = bootstrapProvideCodeFragment.getChildFragmentManager();
                Intrinsics.checkNotNullExpressionValue(fragmentManager2, "getChildFragmentManager(...)");
                informationDialogFragment2.show(fragmentManager2, "stasis.client_android.activities.views.dialogs.InformationDialogFragment");
                return;
            case 10:
                LoginFragment loginFragment = (LoginFragment) obj;
                // Kind 10 opens the options dialog in the login fragment's child fragment manager,
                // after storing a fixed string under the dialog's argumentKey in a fresh Bundle.
                MoreOptionsDialogFragment moreOptionsDialogFragment = new MoreOptionsDialogFragment();
                Bundle bundle = new Bundle();
                bundle.putString(moreOptionsDialogFragment.argumentKey, "MoreOptionsDialogFragment");
                moreOptionsDialogFragment.setArguments(bundle);
                moreOptionsDialogFragment.show(loginFragment.getChildFragmentManager(), "stasis.client_android.activities.fragments.login.MoreOptionsDialogFragment");
                return;
            case 11:
                // Kinds 11, 17, 20 and 21 close their dialog fragment's dialog; getDialog returns
                // null when there is none, and then the click does nothing.
                Dialog dialog = ((MoreOptionsReEncryptDialogFragment) obj).getDialog();
                if (dialog != null) {
                    dialog.dismiss();
                    return;
                }
                return;
            case 12:
                RulesFragment rulesFragment = (RulesFragment) obj;
                InformationDialogFragment informationDialogFragment3 = new InformationDialogFragment();
                String title3 = rulesFragment.getString(2131886249);
                Intrinsics.checkNotNullExpressionValue(title3, "getString(...)");
                informationDialogFragment3.setTitle(title3);
                String message3 = rulesFragment.getString(2131886256);
                Intrinsics.checkNotNullExpressionValue(message3, "getString(...)");
                informationDialogFragment3.setMessage(message3);
                FragmentManager fragmentManager3 = rulesFragment.getChildFragmentManager();
                Intrinsics.checkNotNullExpressionValue(fragmentManager3, "getChildFragmentManager(...)");
                informationDialogFragment3.show(fragmentManager3, "stasis.client_android.activities.views.dialogs.InformationDialogFragment");
                return;
            case 13:
                ScheduleViewHolder scheduleViewHolder = (ScheduleViewHolder) obj;
                View assignments = scheduleViewHolder.binding.detailsLayout;
                Intrinsics.checkNotNullExpressionValue(assignments, "scheduleAssignments");
                View assignments2 = scheduleViewHolder.binding.detailsLayout;
                Intrinsics.checkNotNullExpressionValue(assignments2, "scheduleAssignments");
                assignments.setVisibility(assignments2.getVisibility() != 0 ? 0:8);
                return;
            case 14:
                ScheduleFragment schedulesFragment = (ScheduleFragment) obj;
                // Kind 14 opens the local schedule form the same way kind 10 opens its dialog,
                // with its own fixed argument string.
                LocalScheduleFormDialogFragment localScheduleFormDialogFragment = new LocalScheduleFormDialogFragment();
                Bundle bundle2 = new Bundle();
                bundle2.putString(localScheduleFormDialogFragment.argumentKey, "for-schedule-none-LocalScheduleFormDialogFragment");
                localScheduleFormDialogFragment.setArguments(bundle2);
                localScheduleFormDialogFragment.show(schedulesFragment.getChildFragmentManager(), "stasis.client_android.activities.fragments.schedules.LocalScheduleFormDialogFragment");
                return;
            case 15:
                SearchFragment searchFragment = (SearchFragment) obj;
                // Kind 15 reveals the content layout and the save button; binding is read again
                // for the second view, and each read throws Kotlin's uninitialized-property
                // exception when binding is null.
                SearchBaseBinding searchBaseBinding = searchFragment.binding;
                if (searchBaseBinding != null) {
                    searchBaseBinding.contentLayout.setVisibility(0);
                    SearchBaseBinding searchBaseBinding2 = searchFragment.binding;
                    if (searchBaseBinding2 != null) {
                        searchBaseBinding2.saveButton.setVisibility(0);
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        // The call above never returns, so this throw is never reached.
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            case 16:
                SearchResultViewHolder searchResultViewHolder = (SearchResultViewHolder) obj;
                View matches = searchResultViewHolder.binding.detailsLayout;
                Intrinsics.checkNotNullExpressionValue(matches, "searchResultMatchesContainer");
                View matches2 = searchResultViewHolder.binding.detailsLayout;
                Intrinsics.checkNotNullExpressionValue(matches2, "searchResultMatchesContainer");
                matches.setVisibility(matches2.getVisibility() != 0 ? 0:8);
                return;
            case 17:
                Dialog dialog2 = ((SettingsDialogFragment) obj).getDialog();
                if (dialog2 != null) {
                    dialog2.dismiss();
                    return;
                }
                return;
            case 18:
                StyleAttributes styleAttributes = (StyleAttributes) obj;
                // Kinds 18 and 19 reveal the remote password field and hide the show-password
                // view; strokePaint must hold a TextInputLayout and subtitleStyle a TextView,
                // since both are cast.
                View textInputLayout = (TextInputLayout) styleAttributes.strokePaint;
                Intrinsics.checkNotNullExpressionValue(textInputLayout, "pullDeviceSecretRemotePassword");
                textInputLayout.setVisibility(0);
                View showPasswordView = (TextView) styleAttributes.subtitleStyle;
                Intrinsics.checkNotNullExpressionValue(showPasswordView, "pullDeviceSecretShowRemotePassword");
                showPasswordView.setVisibility(8);
                return;
            case 19:
                StyleAttributes styleAttributes2 = (StyleAttributes) obj;
                View textInputLayout2 = (TextInputLayout) styleAttributes2.strokePaint;
                Intrinsics.checkNotNullExpressionValue(textInputLayout2, "pushDeviceSecretRemotePassword");
                textInputLayout2.setVisibility(0);
                View showPasswordView2 = (TextView) styleAttributes2.subtitleStyle;
                Intrinsics.checkNotNullExpressionValue(showPasswordView2, "pushDeviceSecretShowRemotePassword");
                showPasswordView2.setVisibility(8);
                return;
            case 20:
                Dialog dialog3 = ((SettingsActionDialogFragment) obj).getDialog();
                if (dialog3 != null) {
                    dialog3.dismiss();
                    return;
                }
                return;
            case 21:
                Dialog dialog4 = ((SettingsOptionDialogFragment) obj).getDialog();
                if (dialog4 != null) {
                    dialog4.dismiss();
                    return;
                }
                return;
            default:
                // Any kind not listed above lands here; requireView throws IllegalStateException
                // if the picker has no view yet, and otherwise the click is passed on to the
                // header toggle.
                MaterialDatePicker datePicker = (MaterialDatePicker) obj;
                // The enabled state of confirmButton is refreshed before the mode changes.
                // The picker's own header toggle flips its input mode (calendar or text).
                // Flips the input mode: 1 becomes 0 and every other value becomes 1, so 0 gives 1
                // and 2 gives 1.
                // Both calls run only after inputMode is updated, so they see the new mode.
                datePicker.requireView().findViewById(com.google.android.material.R.id.mtrl_picker_header_toggle).performClick();
                return;
        }
    }
}
