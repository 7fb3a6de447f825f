/*
 * Adapts a shared base binding to the names the rules screen reads.
 */
package databinding;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import app.binding.RulesBaseBinding;
import stasis.client_android.R;

/** The rules screen's views under the names its pages callback reads: the tabs and their pager. */
public final class RulesBinding {
    public final RulesBaseBinding views;
    public final TabLayout rulesTabs;
    public final ViewPager2 rulesPager;

    public RulesBinding(RulesBaseBinding views) {
        this.views = views;
        this.rulesTabs = views.tabLayout;
        // Looked up by id in the root view; findViewById gives null if the layout has no such
        // view.
        this.rulesPager = views.getRoot().findViewById(R.id.pager);
    }

    public View getRoot() {
        return views.getRoot();
    }
}
