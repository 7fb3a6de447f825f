/*
 * Takes its kind once, at construction, into a final field and acts only in setUp. With kind 0 it
 * clears long-click handling through three routes: the host's end-icon listener, the button's own
 * listener and IconHelper, so none of them keeps a long-click listener on the icon.
 */
package com.google.android.material.textfield;

import com.google.android.material.internal.CheckableImageButton;

/**
 * Kind 0 removes the end icon's long-click handling from both the host and the button. Every other
 * kind does nothing in setUp.
 */
public final class NoIconDelegate extends EndIconDelegate {
    public final int kind;

    public NoIconDelegate(EndCompoundLayout endIconHost, int i2){
        super(endIconHost);
        this.kind = i2;
    }

    @Override
    public void setUp(){
        switch (kind) {
            case 0:
                EndCompoundLayout endIconHost = this.endLayout;
                endIconHost.setEndIconOnLongClickListener(null);
                CheckableImageButton checkableImageButton = this.endIconView;
                checkableImageButton.setOnLongClickListener(null);
                IconHelper.setIconOnLongClickListener(checkableImageButton, null);
                return;
            default:
                return;
        }
    }
}
