/*
 * Binds a login form whose root is a ConstraintLayout. The public constructor resolves twelve view
 * slots through mapBindings with the sViewsWithIds table. The private constructor casts those
 * slots and hands six of them to the LoginBinding base. The dirty bits are guarded by this
 * object's lock and go through one cycle: invalidateAll sets bit 1 and asks for a rebind,
 * hasPendingBindings reports any set bit, and executeBindings clears them without touching a view.
 * Class initialization fills the static table before either constructor can run.
 */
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
 * Login form binding. The constructor reads all twelve slots from the root, but only six reach the
 * base.
 */
public final class LoginPortBinding extends LoginBinding {

  /**
   * Maps a view id to its slot in the array that mapBindings returns; slot 0 is left for the root,
   * so the values run from 1 to 11.
   */
  public static final SparseIntArray sViewsWithIds;

  /**
   * Starts with all 64 bits set. The constructor's invalidateAll call narrows it to 0x1.
   */
  public long dirtyFlags = -1L;

  public LoginPortBinding(View _root) {
    // mapBindings walks the views under _root and returns a 12-element array in which each view
    // whose id is in sViewsWithIds sits at that slot; for example, id 2131296785 lands in slot 9
    // and becomes the Button handed to the base.
    this(_root, mapBindings(null, _root, 12, null, sViewsWithIds));
  }

  private LoginPortBinding(View _root, Object[] bindings) {
    // A slot whose view is not in the layout stays null and is passed on as null, while a view of
    // another type fails its cast here with ClassCastException.
    super(null, _root, (Button) bindings[9], (CircularProgressIndicator) bindings[10], (TextView) bindings[11], (TextInputLayout) bindings[6], (CheckBox) bindings[8], (TextInputLayout) bindings[4]);
    // 12 slots, 0 to 11. The casts below and the sViewsWithIds values must agree slot for slot.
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
    ((ConstraintLayout) bindings[0]).setTag(null);
    setRootTag(_root);
    // Called last, once every field and the root tag are set.
    invalidateAll();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
    if(dirtyFlags != 0L ) {
      return true;
    }
    }
    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      dirtyFlags = 0L;
    }
  }

  static {
    // Keys and slots are identical to LoginLandBinding's table.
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
