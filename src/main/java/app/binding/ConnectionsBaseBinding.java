/*
 * Keeps a list screen's container, RecyclerView, status text and progress indicator as public
 * final fields for a subclass to supply from its own layout lookup. The constructor hands the root
 * view to ViewDataBinding with no observable local fields, so onFieldChange always returns false.
 * setVariable accepts any id without storing it.
 */
package app.binding;

import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingComponent;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.progressindicator.CircularProgressIndicator;

/**
 * Base for a list screen: a container, a RecyclerView, a status text and a circular progress
 * indicator. All are final and assigned once.
 */
public abstract class ConnectionsBaseBinding extends ViewDataBinding {
    public ConnectionsBaseBinding(DataBindingComponent bindingComponent, View view, LinearLayout linearLayout, RecyclerView recyclerView, TextView textView, CircularProgressIndicator circularProgressIndicator) {
        super(bindingComponent, view, 0);
        this.container = linearLayout;
        this.recyclerView = recyclerView;
        this.statusText = textView;
        this.progressIndicator = circularProgressIndicator;
    }

    /**
     * Field order differs from the constructor's parameter order; assignments go by name, so only
     * the argument order matters to callers.
     */
    public final LinearLayout container;
    public final CircularProgressIndicator progressIndicator;
    public final RecyclerView recyclerView;
    public final TextView statusText;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
