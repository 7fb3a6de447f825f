/*
 * A ListView that measures to the full height of all its items, whatever height its parent offers.
 */
package stasis.client_android.activities.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * A ListView that takes the full height of its items, for lists placed inside a scrolling screen.
 */
public class ExpandingListView extends ListView {
    public ExpandingListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // MeasureSpec keeps a size in 30 bits, and Integer.MAX_VALUE >> 2 fits in them; AT_MOST
        // makes ListView add up the height of every item.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
