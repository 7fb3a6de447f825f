/*
 * Browses the shared storage's directories and turns a choice into a rule. Arguments are observed
 * in the parent fragment's registry under this fragment's key. Each delivery sets the inherited
 * definition id and rule callback and rebuilds the whole view, while current keeps the shown
 * directory across those rebuilds. The tree list is always the ".." row followed by directories()
 * of current, so click positions are offset by one. Picked rules and suggestions both go to
 * dispatchers.
 */
package stasis.client_android.activities.fragments.rules;

import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;


import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import app.arguments.ArgumentRegistry;
import app.cache.Left;
import app.cache.Right;
import dispatch.ActionDispatcher;
import filters.IncludeOperation;
import filters.RuleRecord;
import kotlin.jvm.functions.Function1;
import rules.RuleCreationFragment;
import rules.RuleSuggestion;
import rules.RuleTreeArguments;
import stasis.client_android.R;
import stasis.client_android.lib.model.server.datasets.DatasetDefinition;

/**
 * Picks a rule from the file tree of the shared storage: a directory opens it, a long press includes all of it;
 * below, suggestions of common folders add their rule at once.
 */
public class RuleTreeDialogFragment extends RuleCreationFragment {
    public final String argumentKey = ArgumentRegistry.ARGUMENTS_KEY;
    /**
     * Starts at the external storage root and changes only when a tree row is tapped.
     */
    private File current = Environment.getExternalStorageDirectory();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = requireContext();
        LinearLayout layout = new LinearLayout(context);
        ArgumentRegistry.of(requireParentFragment()).observe(requireArguments().getString(argumentKey), getViewLifecycleOwner(),
            (Function1<Object, Object>) arguments -> (RuleTreeArguments) arguments, arguments -> {
                show(layout, (RuleTreeArguments) arguments);
                return kotlin.Unit.INSTANCE;
            });
        return layout;
    }

    private void show(LinearLayout layout, RuleTreeArguments arguments) {
        Context context = requireContext();
        // Clearing first makes a repeated delivery of arguments replace the view instead of
        // stacking a second copy below it.
        layout.removeAllViews();
        // A Right carries a DatasetDefinition, whose id is taken; a Left carries the id itself.
        // Any other selection leaves definition null, and the rules built here carry that null.
        definition = arguments.selection instanceof Right ? ((DatasetDefinition) ((Right) arguments.selection).value).getId()
            : arguments.selection instanceof Left ? (UUID) ((Left) arguments.selection).value : null;
        onRuleCreated = arguments.onRuleSelected;

        layout.setOrientation(LinearLayout.VERTICAL);
        TextView path = new TextView(context);
        ListView tree = new ListView(context);
        ListView suggestions = new ListView(context);
        layout.addView(path);
        // Both lists have zero height with weights 2 and 1. Below the path line, the tree takes
        // two thirds of the remaining height and the suggestions one third.
        layout.addView(tree, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 2f));
        layout.addView(suggestions, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        ActionDispatcher picked = new ActionDispatcher(arguments, 15, this);
        showDirectory(path, tree);
        tree.setOnItemClickListener((parent, view, position, id) -> {
            // Position 0 is the ".." row and moves to the parent. Any other position p opens entry
            // p - 1 of the same sorted list that showDirectory displayed.
            current = position == 0 && current.getParentFile() != null ? current.getParentFile() : directories().get(position - 1);
            showDirectory(path, tree);
        });
        tree.setOnItemLongClickListener((parent, view, position, id) -> {
            // On the ".." row, a long press picks the shown directory itself. The rule has id 0
            // and includes everything under the directory through the pattern "**".
            File directory = position == 0 ? current : directories().get(position - 1);
            picked.invoke(new RuleRecord(0L, IncludeOperation.INSTANCE, directory.getAbsolutePath(), "**", definition));
            // Returning true consumes the long press, so the item click does not also fire and
            // change directory.
            return true;
        });

        List<RuleSuggestion> suggested = new ArrayList<>();
        for (String folder : Arrays.asList(Environment.DIRECTORY_DCIM, Environment.DIRECTORY_PICTURES,
            Environment.DIRECTORY_DOCUMENTS, Environment.DIRECTORY_DOWNLOADS, Environment.DIRECTORY_MUSIC)) {
            suggested.add(new RuleSuggestion(true, new File(Environment.getExternalStorageDirectory(), folder).getAbsolutePath() + "/", "**"));
        }
        List<String> labels = new ArrayList<>();
        for (RuleSuggestion suggestion : suggested) {
            labels.add(getString(R.string.rule_suggestion, suggestion.path + suggestion.pattern));
        }
        suggestions.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, labels));
        ActionDispatcher suggestionPicked = new ActionDispatcher(this, 16, context);
        suggestions.setOnItemClickListener((parent, view, position, id) -> suggestionPicked.invoke(suggested.get(position)));
    }

    private List<File> directories() {
        // listFiles returns null when current cannot be listed, for example an unreadable
        // directory or an I/O error. That case gives an empty list rather than a crash.
        File[] files = current.listFiles(File::isDirectory);
        List<File> list = files == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(files));
        // A null comparator sorts by natural order, which for File compares path names. For
        // example, DCIM sorts before Music, and uppercase names come before lowercase ones on
        // Unix-like systems.
        list.sort(null);
        return list;
    }

    private void showDirectory(TextView path, ListView tree) {
        path.setText(current.getAbsolutePath());
        List<String> names = new ArrayList<>();
        // The ".." row always comes first, which is why both click handlers subtract one from the
        // position.
        names.add("..");
        for (File directory : directories()) {
            names.add(directory.getName() + "/");
        }
        tree.setAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1, names));
    }
}
