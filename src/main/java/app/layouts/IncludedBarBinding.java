/*
 * Binds an inflated bar to typed fields: bind looks up both buttons under the given view and keeps
 * them with the root for later use.
 */
package app.layouts;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import stasis.client_android.R;

/**
 * View binding of layout_date_time_bar, the date and time buttons included in the recover and
 * search screens.
 */
public final class IncludedBarBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final Button dateButton;

  public final Button timeButton;

  private IncludedBarBinding(LinearLayout rootView, Button dateButton, Button timeButton) {
    this.rootView = rootView;
    this.dateButton = dateButton;
    this.timeButton = timeButton;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static IncludedBarBinding bind(View rootView) {
    Button dateButton = rootView.findViewById(R.id.date_button);
    Button timeButton = rootView.findViewById(R.id.time_button);
    // If both buttons are missing, the error names the date button, since it is checked first.
    if (dateButton == null || timeButton == null) {
      throw new NullPointerException("Missing required view with ID: "
          + rootView.getResources().getResourceName(dateButton == null ? R.id.date_button : R.id.time_button));
    }
    // The root itself must be a LinearLayout or the cast fails.
    return new IncludedBarBinding((LinearLayout) rootView, dateButton, timeButton);
  }
}
