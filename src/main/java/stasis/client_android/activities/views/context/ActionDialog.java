/*
 * Shows a bottom sheet whose rows are built in code from a list of ContextMenuItem. The
 * three-argument constructor supplies the label, name and items. The empty constructor is for the
 * fragment manager, and onCreate closes any instance that arrives without items. onCreateView
 * stacks the heading and one inflated row per item, and a click on a row runs that item's action,
 * then dismisses the sheet.
 */
package stasis.client_android.activities.views.context;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.List;

import app.binding.EntryActionItemBinding;
import stasis.client_android.R;

/**
 * The context menu of a list entry (shown under the tag EntryActionsContextDialogFragment): a sheet with the
 * entry's name and label above one row per item; a tap on a row runs its action and closes the sheet.
 */
public final class ActionDialog extends BottomSheetDialogFragment {
    public final String label;
    public final String name;
    public final List<ContextMenuItem> items;

    public ActionDialog(String label, String name, List<ContextMenuItem> items) {
        this.label = label;
        this.name = name;
        this.items = items;
    }

    /**
     * Leaves all three fields null; onCreate checks items for that case, and so does the row loop
     * in onCreateView.
     */
    public ActionDialog() {
        this(null, null, null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (items == null) {
            // recreated by the fragment manager without its entry: nothing to act on
            dismiss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(requireContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView heading = new TextView(requireContext());
        heading.setText(getString(R.string.context_menu_heading, label, name));
        // setPadding takes pixels, so these gaps are raw pixels and look smaller on denser
        // screens.
        heading.setPadding(32, 32, 32, 16);
        layout.addView(heading);
        // With null items, only the heading is built, so the loop never runs over a null list.
        for (ContextMenuItem item : items != null ? items : List.<ContextMenuItem>of()) {
            // The row is inflated with the layout as parent but not attached, so it gets the
            // layout's params and is added only once, below.
            EntryActionItemBinding row = EntryActionItemBinding.create(inflater.inflate(R.layout.list_item_entry_action, layout, false));
            ImageView icon = row.getRoot().findViewById(R.id.entry_action_image_view);
            TextView title = row.getRoot().findViewById(R.id.entry_action_entry_action_text_view_18e);
            TextView description = row.getRoot().findViewById(R.id.entry_action_entry_action_text_view_18c);
            icon.setImageResource(item.icon);
            icon.setContentDescription(item.title);
            title.setText(item.title);
            description.setText(item.description);
            // A null color keeps the row's default icon tint and text color.
            if (item.color != null) {
                int color = ContextCompat.getColor(requireContext(), item.color);
                icon.setImageTintList(ColorStateList.valueOf(color));
                title.setTextColor(color);
            }
            // The action runs before dismiss, so an action that throws leaves the sheet open.
            row.getRoot().setOnClickListener(v -> {
                item.action.invoke();
                dismiss();
            });
            layout.addView(row.getRoot());
        }
        return layout;
    }
}
