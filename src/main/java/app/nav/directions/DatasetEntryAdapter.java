/*
 * Lists the paths of one dataset entry's changed files. filtered builds the sorted path list,
 * filtered without regard to case, that a caller then submits. Each bound row looks its path up in
 * the entry metadata, checking the content-changed map first, to pick its label and the attributes
 * whose times it shows. A row click goes to a listener that is built from the row's holder.
 */
package app.nav.directions;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.binding.ItemListBindingBase;
import app.formatting.FormattingKt;
import app.sync3.DatasetMetadata;
import app.sync3.EntityAttributes;
import com.google.android.material.textfield.ActionClickListener;
import stasis.client_android.R;

/**
 * The files of one dataset entry (those whose content or metadata changed in it), each with whether its content
 * changed, its size, and when it was created and updated.
 */
public final class DatasetEntryAdapter extends ListAdapter<Path, RecyclerView.ViewHolder> {
    public final DatasetMetadata metadata;
    /** The text the shown paths must contain (ignoring case); empty shows all. */
    public String filter = "";

    public DatasetEntryAdapter(DatasetMetadata metadata) {
        super(new DiffUtil.ItemCallback<Path>() {
            @Override
            public boolean areItemsTheSame(@NonNull Path a, @NonNull Path b) {
                return a.equals(b);
            }

            @Override
            public boolean areContentsTheSame(@NonNull Path a, @NonNull Path b) {
                return a.equals(b);
            }
        });
        this.metadata = metadata;
    }

    /** The changed files whose path contains the filter (ignoring case), sorted by path. */
    public List<Path> filtered() {
        // Trimming and lower-casing with Locale.ROOT keeps matching independent of the device
        // locale. An empty or blank filter matches every path, since every string contains the
        // empty string.
        String needle = filter.trim().toLowerCase(Locale.ROOT);
        List<Path> files = new ArrayList<>();
        for (Path path : metadata.getContentChanged().keySet()) {
            if (path.toString().toLowerCase(Locale.ROOT).contains(needle)) files.add(path);
        }
        for (Path path : metadata.getMetadataChanged().keySet()) {
            if (path.toString().toLowerCase(Locale.ROOT).contains(needle)) files.add(path);
        }
        // A null comparator sorts by the natural order of Path, e.g. a/b before a/c.
        files.sort(null);
        return files;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MetadataEntryViewHolder holder = new MetadataEntryViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
            R.layout.list_item_dataset_metadata_entry, parent, false));
        // One listener per holder, made once at creation, serves every path the holder is later
        // bound to.
        holder.itemView.setOnClickListener(new ActionClickListener(6, holder));
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Path path = getItem(position);
        // A path found in the content-changed map takes its attributes from there and gets the
        // content label. Otherwise the metadata-changed map supplies the attributes and the row
        // gets the metadata label.
        boolean contentChanged = metadata.getContentChanged().containsKey(path);
        EntityAttributes file = contentChanged ? metadata.getContentChanged().get(path) : metadata.getMetadataChanged().get(path);
        ItemListBindingBase row = DataBindingUtil.getBinding(holder.itemView);
        android.content.Context context = holder.itemView.getContext();
        // getFileName is null for a root path, which then shows in full; e.g. / is titled /.
        row.titleText.setText(path.getFileName() != null ? path.getFileName().toString() : path.toString());
        row.subtitleText.setText(path.toString());
        row.labelText.setText(contentChanged ? R.string.entry_file_content_changed : R.string.entry_file_metadata_changed);
        // The value shows the update time and the hint shows the creation time, both formatted for
        // this row's context.
        row.valueText.setText(FormattingKt.formatAsDateTime(file.getUpdated(), context));
        row.hintText.setText(FormattingKt.formatAsDateTime(file.getCreated(), context));
    }
}
