/*
 * One adapter serves two lists, and kind fixes both the row layout and how rows are read. Kind 0
 * reads definitions and compares each id with data; kind 1 reads data as a list of nested pairs.
 * The owner sets definitions, data, resume and stop. Because this plain RecyclerView.Adapter does
 * no diffing, changes show only after the owner notifies it. Clicks navigate through the
 * NavController it was given.
 */
package app.nav.directions;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.navigation.NavController;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.List;
import java.util.UUID;

import app.binding.DatasetDefinitionDetailsItemBaseBinding;
import app.binding.OperationItemBaseBinding;
import app.formatting.FormattingKt;
import app.navigation.args.HomeToOperationDetailsAction;
import app.state.BackupState;
import kotlin.Pair;
import kotlin.jvm.functions.Function1;
import stasis.client_android.R;
import stasis.client_android.lib.model.server.datasets.DatasetDefinition;

/**
 * The rows of the definitions list (kind 0: [definitions], with the default definition's id in [data]) and of
 * the operations list (kind 1: [data] holds (id, (state, tracked)) pairs, active first). A row opens its details;
 * an operation row resumes a stopped operation or stops a tracked one.
 */
public final class ListItemsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final NavController navController;
    public final int kind;
    public List definitions = Collections.emptyList();
    /**
     * For kind 0 this holds the default definition's id, compared with equals. For kind 1 it holds
     * the operations list; any value that is not a List gives kind 1 no rows.
     */
    public Object data;
    public Function1 resume;
    public Function1 stop;

    public ListItemsAdapter(NavController navController, int kind) {
        this.navController = navController;
        this.kind = kind;
    }

    /**
     * A null data, or data that is not a list, counts as an empty list, so getItemCount is 0
     * before data is set.
     */
    private List operations() {
        return data instanceof List ? (List) data : Collections.emptyList();
    }

    @Override
    public int getItemCount() {
        return kind == 0 ? definitions.size() : operations().size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = kind == 0 ? R.layout.list_item_dataset_definition_details : R.layout.list_item_operation;
        return new RecyclerView.ViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), layout, parent, false).getRoot()) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (kind == 0) {
            DatasetDefinition definition = (DatasetDefinition) definitions.get(position);
            DatasetDefinitionDetailsItemBaseBinding row = DataBindingUtil.getBinding(holder.itemView);
            row.valueZero.setText(definition.getInfo());
            row.valueOne.setText(definition.getId().toString());
            row.valueFive.setText(FormattingKt.formatAsDateTime(definition.getCreated(), holder.itemView.getContext()));
            // Only the row whose id equals data gets the default text. Every other row gets an
            // empty string, so a recycled row loses an old marker.
            row.valueSix.setText(definition.getId().equals(data) ? holder.itemView.getContext().getString(R.string.definition_details_default) : "");
            row.container.setOnClickListener(view -> {
                android.os.Bundle arguments = new android.os.Bundle();
                arguments.putSerializable("definition", definition.getId());
                arguments.putBoolean("isDefault", definition.getId().equals(data));
                navController.navigate(R.id.action_datasetDefinitionListFragment_to_datasetDefinitionDetailsFragment, arguments);
            });
        } else {
            // Each item has the shape Pair(id, Pair(state, tracked)); the casts and the Boolean
            // unboxing need exactly that shape.
            Pair item = (Pair) operations().get(position);
            UUID id = (UUID) item.getFirst();
            BackupState state = (BackupState) ((Pair) item.getSecond()).getFirst();
            boolean tracked = (Boolean) ((Pair) item.getSecond()).getSecond();
            OperationItemBaseBinding row = DataBindingUtil.getBinding(holder.itemView);
            row.titleText.setText(id.toString());
            row.valueText.setText(FormattingKt.formatAsDateTime(state.started, holder.itemView.getContext()));
            int done = state.entities.processed.size();
            int all = state.entities.collected.size();
            // The floor of 1 keeps the bar usable when nothing was collected: 0 of 0 shows an
            // empty bar with max 1, while 3 of 10 fills three tenths.
            row.progressBar.setMax(Math.max(all, 1));
            row.progressBar.setProgress(done);
            row.detailText.setText(done + " / " + all);
            // Completion comes before tracking: a completed operation reads as completed whether
            // it is tracked or not. Otherwise a tracked operation reads as running and an
            // untracked one as stopped.
            row.statusText.setText(state.completed != null ? R.string.operation_status_completed
                : tracked ? R.string.operation_status_running : R.string.operation_status_stopped);
            // A completed row has no status action. A tracked row calls stop with its id, and an
            // untracked row calls resume with it.
            row.statusText.setOnClickListener(state.completed != null ? null : view -> (tracked ? stop : resume).invoke(id));
            holder.itemView.setOnClickListener(view -> {
                // Opens the details screen for this id, with the operation type fixed to backup.
                android.os.Bundle arguments = new HomeToOperationDetailsAction(id, "backup").getArguments();
                navController.navigate(R.id.action_operationsFragment_to_operationDetailsFragment, arguments);
            });
        }
    }
}
