/*
 * Supplies Parcelable creators for many saved-state classes from one class, choosing the class by
 * the type fixed at construction; CoordinatorSavedState, for example, uses type 0. Both
 * createFromParcel methods and newArray switch on the same numbers, so a type must map to the same
 * class in all three. Any type outside 0 to 13 falls to NavigationView.SavedState. The
 * one-argument form passes a null class loader, while the two-argument form hands the caller's
 * loader to each constructor and nested read.
 */
package com.google.android.material.textfield;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.appcompat.widget.Toolbar;
import com.google.android.material.textfield.TextInputLayout;

import binding.BindingSavedState;

import drawer.DrawerSavedState;

import host.HostSavedState;

import listing.ListingSavedState;

import com.google.android.material.navigation.NavigationView;

import paging.PagingSavedState;

import panel.PanelSavedState;

import slider.SliderSavedState;

import tabs.TabSavedState;
import tabs.TabStripSavedState;

import toggle.ToggleSavedState;

import androidx.customview.view.AbsSavedState;

import layout.CoordinatorSavedState;

public final class ParcelableLoaderCreator implements Parcelable.ClassLoaderCreator
{
  /**
   * Selects the saved-state class; being final, it never changes after construction.
   */
  public final int type;
  
  public ParcelableLoaderCreator(final int type)
  {
    this.type = type;
  }
  
  public Object createFromParcel(Parcel parcel) {
    switch(
        this.type) {
       case 0:
          return new CoordinatorSavedState(parcel, (ClassLoader)null);
       case 1:
          return new PanelSavedState(parcel, (ClassLoader)null);
       case 2:
          return new TextInputLayout.SavedState(parcel, (ClassLoader)null);
       case 3:
          {
             // Beyond the base state, the paging type reads two ints and then a nested parcelable,
             // in this order, which has to match the order its writer used.
             PagingSavedState state = new PagingSavedState(parcel, (ClassLoader)null);
             state.primaryIndex = parcel.readInt();
             state.secondaryIndex = parcel.readInt();
             state.childState = parcel.readParcelable((ClassLoader)null);
             return state;
          }
       case 4:
          // This type carries only a super state, which must be null; a non-null one throws.
          // Otherwise the shared AbsSavedState.EMPTY_STATE instance is returned rather than a new
          // object.
          if (parcel.readParcelable((ClassLoader)null) != null) {
             throw new IllegalStateException("superState must be null");
          }
          return AbsSavedState.EMPTY_STATE;
       case 5:
          return new DrawerSavedState(parcel, (ClassLoader)null);
       case 6:
          return new ListingSavedState(parcel, (ClassLoader)null);
       case 7:
          return new ToggleSavedState(parcel, (ClassLoader)null);
       case 8:
          return new HostSavedState(parcel, (ClassLoader)null);
       case 9:
          return new Toolbar.SavedState(parcel, (ClassLoader)null);
       case 10:
          return new TabSavedState(parcel, (ClassLoader)null);
       case 11:
          return new TabStripSavedState(parcel, (ClassLoader)null);
       case 12:
          return new SliderSavedState(parcel, (ClassLoader)null);
       case 13:
          return new BindingSavedState(parcel, (ClassLoader)null);
       // Types 14 and above, and negative types, all land here.
       default:
          return new NavigationView.SavedState(parcel, (ClassLoader)null);
    }
  }

  /**
   * Uses the same mapping as the one-argument method, with the given loader used for every nested
   * read, including the paging child state.
   */
  public Object createFromParcel(Parcel parcel, ClassLoader loader) {
    switch(
        this.type) {
       case 0:
          return new CoordinatorSavedState(parcel, loader);
       case 1:
          return new PanelSavedState(parcel, loader);
       case 2:
          return new TextInputLayout.SavedState(parcel, loader);
       case 3:
          {
             PagingSavedState state = new PagingSavedState(parcel, loader);
             state.primaryIndex = parcel.readInt();
             state.secondaryIndex = parcel.readInt();
             state.childState = parcel.readParcelable(loader);
             return state;
          }
       case 4:
          if (parcel.readParcelable(loader) != null) {
             throw new IllegalStateException("superState must be null");
          }
          return AbsSavedState.EMPTY_STATE;
       case 5:
          return new DrawerSavedState(parcel, loader);
       case 6:
          return new ListingSavedState(parcel, loader);
       case 7:
          return new ToggleSavedState(parcel, loader);
       case 8:
          return new HostSavedState(parcel, loader);
       case 9:
          return new Toolbar.SavedState(parcel, loader);
       case 10:
          return new TabSavedState(parcel, loader);
       case 11:
          return new TabStripSavedState(parcel, loader);
       case 12:
          return new SliderSavedState(parcel, loader);
       case 13:
          return new BindingSavedState(parcel, loader);
       default:
          return new NavigationView.SavedState(parcel, loader);
    }
  }


  /**
   * Returns an array of the class matching type, with every slot null. Type 4 yields a plain
   * AbsSavedState array because its created value is EMPTY_STATE.
   */
  public Object[] newArray(int size) {
    switch(
        this.type) {
       case 0:
          return new CoordinatorSavedState[size];
       case 1:
          return new PanelSavedState[size];
       case 2:
          return new TextInputLayout.SavedState[size];
       case 3:
          return new PagingSavedState[size];
       case 4:
          return new AbsSavedState[size];
       case 5:
          return new DrawerSavedState[size];
       case 6:
          return new ListingSavedState[size];
       case 7:
          return new ToggleSavedState[size];
       case 8:
          return new HostSavedState[size];
       case 9:
          return new Toolbar.SavedState[size];
       case 10:
          return new TabSavedState[size];
       case 11:
          return new TabStripSavedState[size];
       case 12:
          return new SliderSavedState[size];
       case 13:
          return new BindingSavedState[size];
       default:
          return new NavigationView.SavedState[size];
    }
  }

}
