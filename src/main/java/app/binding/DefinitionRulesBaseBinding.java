/*
 * Holds a rules screen's list, two texts and three floating action buttons as public final fields,
 * stored once by the constructor. The overrides below make variables and observed fields inert, so
 * refreshes depend only on the subclass's own dirty flag.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Base for a list with a title, a subtitle and three floating action buttons. It has no included
 * bindings, so the count is 0.
 */
public abstract class DefinitionRulesBaseBinding extends ViewDataBinding {
  public final FloatingActionButton primaryFab;

  public final RecyclerView itemList;

  public final TextView titleText;

  public final TextView subtitleText;

  public final FloatingActionButton secondaryFab;

  public final FloatingActionButton tertiaryFab;

  public DefinitionRulesBaseBinding(DataBindingComponent bindingComponent, View root,
      FloatingActionButton primaryFab,
      RecyclerView itemList, TextView titleText,
      TextView subtitleText, FloatingActionButton secondaryFab,
      FloatingActionButton tertiaryFab) {
    super(bindingComponent, root, 0);
    this.primaryFab = primaryFab;
    this.itemList = itemList;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.secondaryFab = secondaryFab;
    this.tertiaryFab = tertiaryFab;
  }

  /**
   * Returns true for every id and keeps nothing.
   */
  @Override
  public boolean setVariable(int variableId, Object variable) {
    return true;
  }

  /**
   * Returning false for every field means an observed change never triggers requestRebind.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
