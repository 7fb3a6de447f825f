package app.ui.endicon;

import com.google.android.material.internal.CheckableImageButton;

/**
 * Kind 0 removes the end icon's long-click handling from both the host and the button. Every other
 * kind does nothing in setUp.
 */
public final class NoEndIconDelegate extends EndIconDelegate {
    public final int kind;

    public NoEndIconDelegate(EndIconHost endIconHost, int i2){
        super(endIconHost);
        this.kind = i2;
    }

    @Override
    public void setUp(){
        switch (kind) {
            case 0:
                EndIconHost endIconHost = this.host;
                endIconHost.endIconLongClickListener = null;
                CheckableImageButton checkableImageButton = endIconHost.endIconButton;
                checkableImageButton.setOnLongClickListener(null);
                p4.l_2.b0(checkableImageButton, null);
                return;
            default:
                return;
        }
    }
}
