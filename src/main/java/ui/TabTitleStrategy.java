/*
 * Gives pager tabs their titles for TabLayoutMediator, which calls onConfigureTab once for each
 * tab with its position.
 */
package ui;

import androidx.annotation.NonNull;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

/** Names the tabs of a pager; kind 26 (the rules pages) numbers them from 1. */
public final class TabTitleStrategy implements TabLayoutMediator.TabConfigurationStrategy {
    public final int kind;

    public TabTitleStrategy(int kind) {
        this.kind = kind;
    }

    @Override
    public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
        // Titles count from 1 for every kind: positions 0, 1 and 2 read "1", "2" and "3".
        tab.setText(String.valueOf(position + 1));
    }
}
