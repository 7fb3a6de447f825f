/*
 * Reacts to a button becoming checked in a MaterialButtonToggleGroup by updating the recover
 * fragment's layout. It first strips the icon from all three buttons, then matches the checked id
 * against three fixed ids. Each match sets the visibility of rowOne and rowTwo, puts the stored
 * icon on the matching button and finally invokes the stored action. An unchecked event or an
 * unrecognised id never invokes the action.
 */
package app.recover.ui;

import kotlin.jvm.internal.Intrinsics;

import android.graphics.drawable.Drawable;

import app.binding.RecoverBaseBinding;

import com.google.android.material.button.MaterialButtonToggleGroup;

import stasis.client_android.activities.fragments.recover.RecoverFragment;

public final class RecoverOptionsCheckListener implements MaterialButtonToggleGroup.OnButtonCheckedListener {
    public final RecoverFragment fragment;
    /**
     * One Drawable instance that moves between the buttons; after a recognised check only the
     * matching button holds it.
     */
    public final Drawable icon;
    /**
     * Run once at the end of each recognised check, after the views have been updated.
     */
    public final RecoverLoadAction action;

    public RecoverOptionsCheckListener(RecoverFragment recoverFragment, Drawable drawable, RecoverLoadAction action) {
        this.fragment = recoverFragment;
        this.icon = drawable;
        this.action = action;
    }

    @Override
    public final void onButtonChecked(MaterialButtonToggleGroup group, int checkedId, boolean checked) {
        // Unchecked events return at once, leaving icons, rows and the action untouched.
        if (checked) {
            RecoverFragment recoverFragment = this.fragment;
            RecoverBaseBinding recoverBaseBinding = recoverFragment.binding;
            if (recoverBaseBinding != null) {
                // Icons are cleared before the id is examined, so even an id matching none of the
                // three leaves all buttons without an icon.
                recoverBaseBinding.buttonSecond.setIcon(null);
                RecoverBaseBinding recoverBaseBinding2 = recoverFragment.binding;
                if (recoverBaseBinding2 != null) {
                    recoverBaseBinding2.buttonFirst.setIcon(null);
                    RecoverBaseBinding recoverBaseBinding3 = recoverFragment.binding;
                    if (recoverBaseBinding3 != null) {
                        recoverBaseBinding3.buttonThird.setIcon(null);
                        Drawable drawable = this.icon;
                        RecoverLoadAction action = this.action;
                        // The three ids are tested in order. The first selects buttonFirst with
                        // rowOne shown and rowTwo hidden. The second selects buttonSecond with
                        // both rows hidden. The third selects buttonThird with rowTwo shown and
                        // rowOne hidden.
                        if (checkedId != 2131297019) {
                            if (checkedId != 2131297020) {
                                // Any other id falls out of this chain with no row change and no
                                // call to the action.
                                if (checkedId == 2131297021) {
                                    RecoverBaseBinding recoverBaseBinding4 = recoverFragment.binding;
                                    if (recoverBaseBinding4 != null) {
                                        // 0 is View.VISIBLE and 8 is View.GONE.
                                        recoverBaseBinding4.rowTwo.setVisibility(0);
                                        RecoverBaseBinding recoverBaseBinding5 = recoverFragment.binding;
                                        if (recoverBaseBinding5 != null) {
                                            recoverBaseBinding5.rowOne.setVisibility(8);
                                            RecoverBaseBinding recoverBaseBinding6 = recoverFragment.binding;
                                            if (recoverBaseBinding6 != null) {
                                                recoverBaseBinding6.buttonThird.setIcon(drawable);
                                                // The action runs only after the rows and icon are
                                                // set, so the new layout is already in place when it
                                                // runs.
                                                action.invoke();
                                                return;
                                            }
                                            // Each step rereads binding. A null at any point calls
                                            // Intrinsics.throwUninitializedPropertyAccessException with "binding", and any changes already
                                            // made stay applied.
                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                            // Never reached, since the call above always throws.
                                            throw null;
                                        }
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    }
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                            } else {
                                // Second id: both rows are hidden. For example, checking the
                                // second button after the first hides rowOne, which the first had
                                // shown.
                                RecoverBaseBinding recoverBaseBinding7 = recoverFragment.binding;
                                if (recoverBaseBinding7 != null) {
                                    recoverBaseBinding7.rowTwo.setVisibility(8);
                                    RecoverBaseBinding recoverBaseBinding8 = recoverFragment.binding;
                                    if (recoverBaseBinding8 != null) {
                                        recoverBaseBinding8.rowOne.setVisibility(8);
                                        RecoverBaseBinding recoverBaseBinding9 = recoverFragment.binding;
                                        if (recoverBaseBinding9 != null) {
                                            recoverBaseBinding9.buttonSecond.setIcon(drawable);
                                            action.invoke();
                                            return;
                                        }
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    }
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                        } else {
                            // First id: rowTwo is hidden and rowOne is shown, so switching here
                            // from the third button reverses the visibility it set.
                            RecoverBaseBinding recoverBaseBinding10 = recoverFragment.binding;
                            if (recoverBaseBinding10 != null) {
                                recoverBaseBinding10.rowTwo.setVisibility(8);
                                RecoverBaseBinding recoverBaseBinding11 = recoverFragment.binding;
                                if (recoverBaseBinding11 != null) {
                                    recoverBaseBinding11.rowOne.setVisibility(0);
                                    RecoverBaseBinding recoverBaseBinding12 = recoverFragment.binding;
                                    if (recoverBaseBinding12 != null) {
                                        recoverBaseBinding12.buttonFirst.setIcon(drawable);
                                        action.invoke();
                                        return;
                                    }
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    } else {
                        // Reached when binding turns null after buttonSecond and buttonFirst have
                        // lost their icons but before buttonThird has.
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            } else {
                // A null binding at the first read throws before any view is changed.
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        }
    }
}
