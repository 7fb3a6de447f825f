/*
 * Holds the dataset definition details views as public final fields, so callers can use either
 * subclass through this type. Subclasses pass the root view and ten widgets in constructor order,
 * and the root goes to ViewDataBinding with no observable fields. setVariable accepts any id and
 * keeps nothing, and onFieldChange never reports a change.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

/**
 * Base for the dataset definition details screen (portrait and landscape): the details layout,
 * six texts, the list with its empty text, and the action button.
 */
public abstract class DatasetDefinitionDetailsBaseBinding extends ViewDataBinding {
    public final LinearLayout accountLayout;
    public final TextView accountIcon;
    public final TextView accountName;
    public final TextView accountId;
    public final TextView accountCountry;
    public final TextView accountPackageCount;
    public final TextView accountUser;
    public final RecyclerView appsRecycler;
    public final TextView noItems;
    public final MaterialButton button;

    /**
     * After view come ten views, six of them TextViews in a row, so a swapped argument still
     * compiles; each subclass must keep this order.
     */
    public DatasetDefinitionDetailsBaseBinding(DataBindingComponent bindingComponent, View view, LinearLayout accountLayout, TextView accountIcon, TextView accountName, TextView accountId, TextView accountCountry, TextView accountPackageCount, TextView accountUser, RecyclerView appsRecycler, TextView noItems, MaterialButton button) {
        super(bindingComponent, view, 0);
        this.accountLayout = accountLayout;
        this.accountIcon = accountIcon;
        this.accountName = accountName;
        this.accountId = accountId;
        this.accountCountry = accountCountry;
        this.accountPackageCount = accountPackageCount;
        this.accountUser = accountUser;
        this.appsRecycler = appsRecycler;
        this.noItems = noItems;
        this.button = button;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
