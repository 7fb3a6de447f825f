package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Same slots, casts and table as FormPanelBinding. A layout change has to be applied to both
 * classes.
 */
public final class FormPanelCompactBinding extends LoginBinding {

  public static final SparseIntArray sViewsWithIds;

  /**
   * Starts with all 64 bits set. The constructor's h0 call narrows it to 0x1.
   */
  public long dirtyFlags = -1L;

  public FormPanelCompactBinding(View _root) {
    // 12 slots, 0 to 11. The casts below and the sViewsWithIds values must agree slot for slot.
    final Object[] bindings = Y.f_2.j0(_root, 12, null, sViewsWithIds);
    Guideline guideline = (Guideline) bindings[2];
    Button confirmButton = (Button) bindings[9];
    LinearLayout headerLayout = (LinearLayout) bindings[3];
    CircularProgressIndicator progressView = (CircularProgressIndicator) bindings[10];
    TextView messageView = (TextView) bindings[11];
    TextInputLayout emailLayout = (TextInputLayout) bindings[6];
    TextInputEditText emailView = (TextInputEditText) bindings[7];
    CheckBox rememberCheckBox = (CheckBox) bindings[8];
    TextInputLayout passwordLayout = (TextInputLayout) bindings[4];
    TextInputEditText passwordView = (TextInputEditText) bindings[5];
    ImageView logoImage = (ImageView) bindings[1];
    // Only six of the looked-up views are handed to the base; the others stay local to this
    // constructor.
    super(null, _root, confirmButton, progressView, messageView, emailLayout, rememberCheckBox, passwordLayout);
    ((ConstraintLayout) bindings[0]).setTag(null);
    l0(_root);
    // Called last, once every field and the root tag are set.
    h0();
  }

  @Override
  public final boolean g0() {
    synchronized(this) {
    if(dirtyFlags != 0L ) {
      return true;
    }
    }
    return false;
  }

  @Override
  public final void h0() {
    synchronized(this) {
      dirtyFlags = 0x1L;
    }
    k0();
  }

  @Override
  public final void d0() {
    synchronized(this) {
      dirtyFlags = 0L;
    }
  }

  static {
    // Keys and slots are identical to FormPanelBinding's table.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131296815, 1);
    sViewsWithIds.put(2131296707, 2);
    sViewsWithIds.put(2131296786, 3);
    sViewsWithIds.put(2131296813, 4);
    sViewsWithIds.put(2131296814, 5);
    sViewsWithIds.put(2131296792, 6);
    sViewsWithIds.put(2131296793, 7);
    sViewsWithIds.put(2131296812, 8);
    sViewsWithIds.put(2131296785, 9);
    sViewsWithIds.put(2131296787, 10);
    sViewsWithIds.put(2131296788, 11);
  }
}
