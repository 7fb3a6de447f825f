/*
 * Three nested observers, for page changes, adapter data changes and lifecycle events, all run the
 * same pass, updateFragmentMaxLifecycle. A pass walks the adapter's fragments, which are keyed by
 * item id, and sets every cap in a single transaction. primaryItemId remembers the page last
 * handled, so repeated triggers on the same page cost nothing unless the data changed. A pass that
 * cannot act yet returns early and waits for the next trigger.
 */
package app.rules;

import android.view.ViewParent;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

/**
 * Keeps the fragment of the pager's current page RESUMED and every other added page fragment STARTED (with its
 * menu hidden), after each settled page change, data change and lifecycle change of the rules pager.
 */
public final class FragmentMaxLifecycleEnforcer {
    public PageChangeCallback pageChangeCallback;
    public DataObserver dataObserver;
    public LifecycleObserver lifecycleObserver;
    /**
     * Must be set before any pass runs, because it is used without a null check.
     */
    public ViewPager2 viewPager;
    /**
     * Item id of the page last made RESUMED; it stays -1 until the first full pass.
     */
    public long primaryItemId = -1;
    public final RulesPagerAdapter adapter;

    public FragmentMaxLifecycleEnforcer(RulesPagerAdapter adapter) {
        this.adapter = adapter;
    }

    /** The pager that owns the adapter's RecyclerView. */
    public static ViewPager2 inferViewPager(RecyclerView recyclerView) {
        // The adapter's RecyclerView must be the pager's direct child; any other parent throws.
        ViewParent parent = recyclerView.getParent();
        if (parent instanceof ViewPager2) {
            return (ViewPager2) parent;
        }
        throw new IllegalStateException("Expected ViewPager2 instance. Got: " + parent);
    }

    public void updateFragmentMaxLifecycle(boolean dataSetChanged) {
        RulesPagerAdapter adapter = this.adapter;
        // Committing after the state is saved would throw, so the pass stops here and a later
        // lifecycle event runs it again.
        if (adapter.fragmentManager.isStateSaved()) {
            return;
        }
        // While the pager is being dragged or is settling, the pass stops, and the scroll-state
        // callback calls again once the pager is idle.
        if (viewPager.getScrollState() != ViewPager2.SCROLL_STATE_IDLE) {
            return;
        }
        if (adapter.fragments.isEmpty() || adapter.getItemCount() == 0) {
            return;
        }
        int currentItem = viewPager.getCurrentItem();
        // The current item can point past the end after items have been removed.
        if (currentItem >= adapter.getItemCount()) {
            return;
        }
        long currentItemId = adapter.getItemId(currentItem);
        // The same page with no data change leaves nothing to redo, for example the idle event
        // that follows an onPageSelected that already handled the page.
        if (currentItemId == primaryItemId && !dataSetChanged) {
            return;
        }
        Fragment currentItemFragment = (Fragment) adapter.fragments.get(currentItemId);
        // Returning before primaryItemId is set leaves the page unhandled, so the next trigger
        // tries again.
        if (currentItemFragment == null || !currentItemFragment.isAdded()) {
            return;
        }
        primaryItemId = currentItemId;
        FragmentTransaction transaction = adapter.fragmentManager.beginTransaction();
        Fragment toResume = null;
        for (int ix = 0; ix < adapter.fragments.size(); ix++) {
            long itemId = adapter.fragments.keyAt(ix);
            Fragment fragment = (Fragment) adapter.fragments.valueAt(ix);
            if (!fragment.isAdded()) {
                continue;
            }
            if (itemId != primaryItemId) {
                transaction.setMaxLifecycle(fragment, Lifecycle.State.STARTED);
            } else {
                toResume = fragment;
            }
            fragment.setMenuVisibility(itemId == primaryItemId);
        }
        // Added after the loop, so the RESUMED cap follows every STARTED cap in the transaction.
        if (toResume != null) {
            transaction.setMaxLifecycle(toResume, Lifecycle.State.RESUMED);
        }
        if (!transaction.isEmpty()) {
            // commitNow applies the transaction before it returns, so the states are in place when
            // the pass ends.
            transaction.commitNow();
        }
    }

    /** A settled page or a newly selected page updates the lifecycles. */
    public static final class PageChangeCallback extends ViewPager2.OnPageChangeCallback {
        private final FragmentMaxLifecycleEnforcer enforcer;

        public PageChangeCallback(FragmentMaxLifecycleEnforcer enforcer) {
            this.enforcer = enforcer;
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // Fires for every scroll state; the pass itself filters out the states that are not
            // idle.
            enforcer.updateFragmentMaxLifecycle(false);
        }

        @Override
        public void onPageSelected(int position) {
            enforcer.updateFragmentMaxLifecycle(false);
        }
    }

    /** Any change of the adapter's data updates the lifecycles, even when the current page stays. */
    public static final class DataObserver extends RecyclerView.AdapterDataObserver {
        private final FragmentMaxLifecycleEnforcer enforcer;

        public DataObserver(FragmentMaxLifecycleEnforcer enforcer) {
            this.enforcer = enforcer;
        }

        @Override
        public void onChanged() {
            // true forces a pass even when the current page is unchanged, because the set of
            // fragments may differ.
            enforcer.updateFragmentMaxLifecycle(true);
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            // Every range variant counts as a full change.
            onChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            onChanged();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            onChanged();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            onChanged();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            onChanged();
        }
    }

    /** Each lifecycle change of the rules screen updates the lifecycles. */
    public static final class LifecycleObserver implements LifecycleEventObserver {
        private final FragmentMaxLifecycleEnforcer enforcer;

        public LifecycleObserver(FragmentMaxLifecycleEnforcer enforcer) {
            this.enforcer = enforcer;
        }

        @Override
        public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
            enforcer.updateFragmentMaxLifecycle(false);
        }
    }
}
