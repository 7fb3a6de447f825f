package app.recover.ui;

import kotlin.jvm.internal.Intrinsics;

import android.graphics.drawable.Drawable;

import app.binding.FormBaseBinding;

import com.google.android.material.button.MaterialButtonToggleGroup;

import stasis.client_android.activities.fragments.recover.RecoverFragment;

/**
 * Handles a check change among three option buttons. It clears all three icons, marks the checked
 * button with icon, shows or hides rowOne and rowTwo for that option, then runs action.
 */
public final class RecoverOptionsCheckListener implements MaterialButtonToggleGroup.OnButtonCheckedListener {
    public final RecoverFragment fragment;
    public final Drawable icon;
    public final RecoverLoadAction action;

    public RecoverOptionsCheckListener(RecoverFragment recoverFragment, Drawable drawable, RecoverLoadAction action) {
        this.fragment = recoverFragment;
        this.icon = drawable;
        this.action = action;
    }

    @Override
    public final void onButtonChecked(MaterialButtonToggleGroup group, int checkedId, boolean checked) {
        // Uncheck events are ignored, so only the newly checked button drives the layout.
        if (checked) {
            RecoverFragment recoverFragment = this.fragment;
            FormBaseBinding formBaseBinding = recoverFragment.binding;
            if (formBaseBinding != null) {
                // All icons are cleared first so that only the checked button ends up with the
                // icon.
                formBaseBinding.buttonSecond.setIcon(null);
                FormBaseBinding formBaseBinding2 = recoverFragment.binding;
                if (formBaseBinding2 != null) {
                    formBaseBinding2.buttonFirst.setIcon(null);
                    FormBaseBinding formBaseBinding3 = recoverFragment.binding;
                    if (formBaseBinding3 != null) {
                        formBaseBinding3.buttonThird.setIcon(null);
                        Drawable drawable = this.icon;
                        RecoverLoadAction action = this.action;
                        // 2131297019 shows rowOne, 2131297020 hides both rows, and 2131297021
                        // shows rowTwo. In each case the other row is hidden.
                        if (checkedId != 2131297019) {
                            if (checkedId != 2131297020) {
                                // An id matching none of the three leaves every icon cleared,
                                // leaves the rows as they were, and does not run action.
                                if (checkedId == 2131297021) {
                                    FormBaseBinding formBaseBinding4 = recoverFragment.binding;
                                    if (formBaseBinding4 != null) {
                                        formBaseBinding4.rowTwo.setVisibility(0);
                                        FormBaseBinding formBaseBinding5 = recoverFragment.binding;
                                        if (formBaseBinding5 != null) {
                                            formBaseBinding5.rowOne.setVisibility(8);
                                            FormBaseBinding formBaseBinding6 = recoverFragment.binding;
                                            if (formBaseBinding6 != null) {
                                                formBaseBinding6.buttonThird.setIcon(drawable);
                                                // action runs only after the rows and icon are set,
                                                // and only for a recognized id.
                                                action.invoke();
                                                return;
                                            }
                                            // Each step rereads binding. A null at any point calls
                                            // Intrinsics.throwUninitializedPropertyAccessException with "binding", and any changes already
                                            // made stay applied.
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
                                FormBaseBinding formBaseBinding7 = recoverFragment.binding;
                                if (formBaseBinding7 != null) {
                                    formBaseBinding7.rowTwo.setVisibility(8);
                                    FormBaseBinding formBaseBinding8 = recoverFragment.binding;
                                    if (formBaseBinding8 != null) {
                                        formBaseBinding8.rowOne.setVisibility(8);
                                        FormBaseBinding formBaseBinding9 = recoverFragment.binding;
                                        if (formBaseBinding9 != null) {
                                            formBaseBinding9.buttonSecond.setIcon(drawable);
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
                            FormBaseBinding formBaseBinding10 = recoverFragment.binding;
                            if (formBaseBinding10 != null) {
                                formBaseBinding10.rowTwo.setVisibility(8);
                                FormBaseBinding formBaseBinding11 = recoverFragment.binding;
                                if (formBaseBinding11 != null) {
                                    formBaseBinding11.rowOne.setVisibility(0);
                                    FormBaseBinding formBaseBinding12 = recoverFragment.binding;
                                    if (formBaseBinding12 != null) {
                                        formBaseBinding12.buttonFirst.setIcon(drawable);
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
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        }
    }
}
