/*
 * Immutable holder that keeps a RelativeLayout root and two TextView references in final fields,
 * each set once by its constructor.
 */
package app.binding;

import android.widget.RelativeLayout;
import android.widget.TextView;

public final class RowViewHolder {
  public final RelativeLayout root;
  public final TextView titleView;
  public final TextView subtitleView;

  public RowViewHolder(RelativeLayout root, TextView titleView, TextView subtitleView) {
    this.root = root;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
  }
}
