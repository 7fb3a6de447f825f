/*
 * Hosts one DefinitionRulesFragment per page of a ViewPager2, keyed by page position, inside
 * FrameLayout containers that the adapter creates. fragments maps page ids to fragments,
 * viewHolderIds maps page ids to the container view ids bound to them, and savedStates keeps the
 * state of removed fragments whose ids are still in range, so a later bind restores it. Binding
 * creates the fragment, attaching a container to the window places the fragment's view in it, and
 * recycling removes it. updateFragments then sweeps out fragments whose ids fell out of range or
 * that have neither a bound container nor a view inside a parent. Transactions are skipped while
 * the manager's state is saved and retried later through hasPendingUpdate.
 */
package app.rules;


import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import stasis.client_android.activities.fragments.rules.DefinitionRulesFragment;
import stasis.client_android.activities.fragments.rules.RulesFragment;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;
import androidx.collection.LongSparseArray;

public final class RulesPagerAdapter extends RecyclerView.Adapter {
    /**
     * Set in onAttachedToRecyclerView and cleared in onDetachedFromRecyclerView; it is non-null
     * only while a RecyclerView is attached.
     */
    public FragmentMaxLifecycleEnforcer lifecycleEnforcer;
    /**
     * Each element is a kotlin Pair whose first component is the page's definition UUID, which may
     * be null.
     */
    public final List items;
    public final LongSparseArray fragments = new LongSparseArray();
    /**
     * Fragment.SavedState per page id, captured in removeFragment and passed as initial state when
     * that page's fragment is created again.
     */
    public final LongSparseArray savedStates = new LongSparseArray();
    /**
     * Page id to container view id; getFragmentIdForView searches it by value and expects each
     * container id at most once.
     */
    public final LongSparseArray viewHolderIds = new LongSparseArray();
    /**
     * Its callback list starts empty, and every transaction path below throws if the list is ever
     * non-empty.
     */
    public final FragmentEventDispatcher transactionGuard;
    public boolean ignoreStateChanges;
    /**
     * Set when removeFragment has to defer because state is saved; updateFragments does nothing
     * unless it is true.
     */
    public boolean hasPendingUpdate;
    public final FragmentManager fragmentManager;
    public final Lifecycle lifecycle;

    /**
     * Page fragments go into the rules fragment's child manager and follow that fragment's
     * lifecycle.
     */
    public RulesPagerAdapter(RulesFragment rulesFragment, List list) {
        super();
        this.items = list;
        this.fragmentManager = rulesFragment.getChildFragmentManager();
        this.lifecycle = rulesFragment.getLifecycle();
        FragmentEventDispatcher guard = new FragmentEventDispatcher();
        guard.callbacks = new CopyOnWriteArrayList<>();
        this.transactionGuard = guard;
        this.ignoreStateChanges = false;
        this.hasPendingUpdate = false;
        // Stable ids let RecyclerView match holders to page ids; here each id is simply the
        // position.
        setHasStableIds(true);
    }

    // Moves the view into the layout, detaching it from any previous parent first.
    public static void attachViewToLayout(View view, FrameLayout frameLayout) {
        // A container should hold at most one child, the page's fragment view.
        if (frameLayout.getChildCount() > 1) {
            throw new IllegalStateException("Design assumption violated.");
        } else if (view.getParent() != frameLayout) {
            // Any other view already in the container is cleared, so the fragment view ends up as
            // its only child.
            if (frameLayout.getChildCount() > 0) {
                frameLayout.removeAllViews();
            }
            if (view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            frameLayout.addView(view);
        }
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final long getItemId(int position) {
        // Because ids equal positions, containsItem treats any id below the item count as live,
        // and ids at or above a shrunken size are swept out.
        return position;
    }

    @Override
    public final void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // Only one RecyclerView can be attached at a time, and onDetachedFromRecyclerView must run
        // before this runs again. The page callback, data observer and lifecycle observer
        // registered here are all removed there.
        if (this.lifecycleEnforcer != null) {
            throw new IllegalArgumentException();
        }
        FragmentMaxLifecycleEnforcer lifecycleEnforcer = new FragmentMaxLifecycleEnforcer(this);
        this.lifecycleEnforcer = lifecycleEnforcer;
        ViewPager2 viewPager2 = lifecycleEnforcer.viewPager = FragmentMaxLifecycleEnforcer.inferViewPager(recyclerView);
        FragmentMaxLifecycleEnforcer.PageChangeCallback pageChangeCallback = lifecycleEnforcer.pageChangeCallback = new FragmentMaxLifecycleEnforcer.PageChangeCallback(lifecycleEnforcer);
        viewPager2.registerOnPageChangeCallback(pageChangeCallback);
        FragmentMaxLifecycleEnforcer.DataObserver adapterDataObserver = lifecycleEnforcer.dataObserver = new FragmentMaxLifecycleEnforcer.DataObserver(lifecycleEnforcer);
        registerAdapterDataObserver(adapterDataObserver);
        FragmentMaxLifecycleEnforcer.LifecycleObserver lifecycleObserver = lifecycleEnforcer.lifecycleObserver = new FragmentMaxLifecycleEnforcer.LifecycleObserver(lifecycleEnforcer);
        // The observer goes on the host fragment's lifecycle, and detach removes it from the same
        // lifecycle.
        this.lifecycle.addObserver(lifecycleObserver);
    }

    @Override
    public final void onBindViewHolder(ViewHolder viewHolder, int position) {
        PagerCallbacks.PageViewHolder holder = (PagerCallbacks.PageViewHolder) viewHolder;
        long itemId = holder.getItemId();
        FrameLayout frameLayout = (FrameLayout) holder.itemView;
        int id = frameLayout.getId();
        Long fragmentIdForView = getFragmentIdForView(id);
        LongSparseArray containerIds = this.viewHolderIds;
        // If this container was last bound to another page, that page's fragment is removed and
        // its mapping dropped before the container is claimed. For example, container 42 mapped to
        // page 3 and now bound to page 5 removes fragment 3.
        if (fragmentIdForView != null && fragmentIdForView != itemId) {
            removeFragment(fragmentIdForView.longValue());
            containerIds.remove(fragmentIdForView.longValue());
        }
        containerIds.put(itemId, id);
        LongSparseArray fragmentsById = fragments;
        long pageId = position;
        // A fragment is created only once per page id; a rebind reuses the stored one.
        if (fragmentsById.indexOfKey(pageId) < 0) {
            UUID uuid = (UUID) ((kotlin.Pair) this.items.get(position)).getFirst();
            DefinitionRulesFragment rulesFragment = new DefinitionRulesFragment();
            String uuidString = uuid != null ? uuid.toString() : null;
            // A page whose UUID is null is passed the string "none".
            if (uuidString == null) {
                uuidString = "none";
            }
            Bundle bundle = new Bundle();
            bundle.putString(rulesFragment.argumentKey, uuidString);
            rulesFragment.setArguments(bundle);
            // Restores the state that removeFragment saved for this page, or null if none was
            // saved.
            Fragment.SavedState savedState = (Fragment.SavedState) this.savedStates.get(pageId);
            if (rulesFragment.isAdded()) {
                throw new IllegalStateException("Fragment already added");
            }
            rulesFragment.setInitialSavedState(savedState);
            fragmentsById.put(pageId, rulesFragment);
        }
        // A detached container gets its fragment later, from onViewAttachedToWindow(), once it is attached.
        if (frameLayout.isAttachedToWindow()) {
            placeFragmentInView(holder);
        }
        updateFragments();
    }

    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The container fills its parent and gets a fresh view id, since fragments are tracked by
        // container id. Saving is turned off for the container, and page state is kept through
        // savedStates instead.
        FrameLayout container = new FrameLayout(parent.getContext());
        container.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        container.setId(View.generateViewId());
        container.setSaveEnabled(false);

        return new PagerCallbacks.PageViewHolder(container);
    }

    @Override
    public final void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        FragmentMaxLifecycleEnforcer lifecycleEnforcer = this.lifecycleEnforcer;
        // getClass() throws NullPointerException if no enforcer is set, which happens when detach
        // comes without a prior attach.
        lifecycleEnforcer.getClass();
        ViewPager2 viewPager2 = FragmentMaxLifecycleEnforcer.inferViewPager(recyclerView);
        viewPager2.unregisterOnPageChangeCallback(lifecycleEnforcer.pageChangeCallback);
        RulesPagerAdapter rulesPagerAdapter = lifecycleEnforcer.adapter;
        rulesPagerAdapter.unregisterAdapterDataObserver(lifecycleEnforcer.dataObserver);
        rulesPagerAdapter.lifecycle.removeObserver(lifecycleEnforcer.lifecycleObserver);
        lifecycleEnforcer.viewPager = null;
        // Clearing the field allows a later onAttachedToRecyclerView to succeed.
        this.lifecycleEnforcer = null;
    }

    @Override
    public final boolean onFailedToRecycleView(ViewHolder holder) {
        // Returning true lets RecyclerView recycle the holder anyway, so its fragment is still
        // released in onViewRecycled.
        return true;
    }

    @Override
    public final void onViewAttachedToWindow(ViewHolder viewHolder) {
        placeFragmentInView((PagerCallbacks.PageViewHolder) viewHolder);
        updateFragments();
    }

    @Override
    public final void onViewRecycled(ViewHolder viewHolder) {
        // The page bound to this container loses its fragment and its container mapping.
        Long fragmentIdForView = getFragmentIdForView(((FrameLayout) ((PagerCallbacks.PageViewHolder) viewHolder).itemView).getId());
        if (fragmentIdForView != null) {
            removeFragment(fragmentIdForView.longValue());
            this.viewHolderIds.remove(fragmentIdForView.longValue());
        }
    }

    public final boolean containsItem(long itemId) {
        // With 3 items, ids 0 to 2 are live; negative ids and ids of 3 or more are not.
        return itemId >= 0 && itemId < ((long) this.items.size());
    }

    public final void updateFragments() {
        LongSparseArray fragmentsById;
        // Runs only after removeFragment has deferred work, and only while fragmentManager.isStateSaved()
        // is false.
        if (!this.hasPendingUpdate || this.fragmentManager.isStateSaved()) {
            return;
        }
        // Ids are collected first and removed after both scans, because removeFragment changes
        // fragments and it must not change while being scanned. ArraySet keeps each id once even
        // if both scans pick it.
        androidx.collection.ArraySet set = new androidx.collection.ArraySet(0);
        int index = 0;
        while (true) {
            fragmentsById = this.fragments;
            if (index >= fragmentsById.size()) {
                break;
            }
            long itemId = fragmentsById.keyAt(index);
            // Out-of-range ids also lose their container mapping here, so the second scan sees
            // them as unbound too.
            if (!containsItem(itemId)) {
                set.add(Long.valueOf(itemId));
                this.viewHolderIds.remove(itemId);
            }
            index++;
        }
        if (!this.ignoreStateChanges) {
            this.hasPendingUpdate = false;
            // A page with no bound container keeps its fragment only while the fragment's view is
            // still inside a parent.
            for (int position = 0; position < fragmentsById.size(); position++) {
                long unboundId = fragmentsById.keyAt(position);
                boolean shown = true;
                if (this.viewHolderIds.indexOfKey(unboundId) < 0) {
                    Fragment fragment = (Fragment) fragmentsById.get(unboundId);
                    View view;
                    if (fragment == null || (view = fragment.getView()) == null || view.getParent() == null) {
                        shown = false;
                    }
                    if (!shown) {
                        set.add(Long.valueOf(unboundId));
                    }
                }
            }
        }
        Iterator it = set.iterator();
        while (it.hasNext()) {
            removeFragment(((Long) it.next()).longValue());
        }
    }

    /**
     * Returns the page id whose container has this view id, or null when there is none; a second
     * match throws.
     */
    public final Long getFragmentIdForView(int containerId) {
        Long found = null;
        for(int idx = 0; idx < this.viewHolderIds.size(); idx++) {
            if (((Integer) this.viewHolderIds.valueAt(idx)).intValue() == containerId) {
                if (found != null) {
                    throw new IllegalStateException("Design assumption violated: a ViewHolder can only be bound to one item at a time.");
                }
                found = this.viewHolderIds.keyAt(idx);
            }
        }
        return found;
    }

    /**
     * Handles six cases, depending on whether the fragment is added, has a view, and whether that
     * view has a parent. It moves an existing view into the container, waits for a view that has
     * not been created yet, adds a new fragment, or defers until the host lifecycle allows it.
     */
    public final void placeFragmentInView(PagerCallbacks.PageViewHolder holder) {
        long itemId = holder.getItemId();
        Fragment fragment = (Fragment) this.fragments.get(itemId);
        // onBindViewHolder stores a fragment for every id it binds, so this only fails for a
        // holder that was never bound.
        if (fragment == null) {
            throw new IllegalStateException("Design assumption violated.");
        }
        FrameLayout container = (FrameLayout) holder.itemView;
        View fragmentView = fragment.getView();
        // A fragment that has a view must be added. With isAdded() true but no view yet, the view
        // reaches the container through a callback registered with the manager.
        if(!fragment.isAdded() && fragmentView != null) {
            throw new IllegalStateException("Design assumption violated.");
        } else if (fragment.isAdded() && fragmentView == null) {
            PagerCallbacks.ViewCreatedCallback viewCallback = new PagerCallbacks.ViewCreatedCallback(fragment, container);
            FragmentManager manager = this.fragmentManager;
            manager.getClass();

            // false limits the callback to fragments directly in this manager, not to their
            // children.
            manager.registerFragmentLifecycleCallbacks(viewCallback, false);
        } else if (fragment.isAdded() && fragmentView.getParent() != null) {
            // A view already in this container is left where it is.
            if (fragmentView.getParent() != container) {
                attachViewToLayout(fragmentView, container);
            }
        } else if (fragment.isAdded()) {
            attachViewToLayout(fragmentView, container);
        } else if (!this.fragmentManager.isStateSaved()) {
            PagerCallbacks.ViewCreatedCallback viewCallback = new PagerCallbacks.ViewCreatedCallback(fragment, container);
            FragmentManager manager = this.fragmentManager;
            manager.getClass();

            manager.registerFragmentLifecycleCallbacks(viewCallback, false);

            FragmentEventDispatcher guard = this.transactionGuard;
            guard.getClass();

            ArrayList completionTasks = new ArrayList();
            Iterator it = guard.callbacks.iterator();
            if (it.hasNext()) {
                throw FragmentEventDispatcher.unsupported(it);
            } else {
                try {
                    // The fragment is added with its menu hidden and its lifecycle capped at
                    // STARTED, under the tag "f" plus the id, for example "f2" for page 2.
                    if (fragment.isMenuVisible()) {
                        fragment.setMenuVisibility(false);
                    }

                    FragmentTransaction transaction = this.fragmentManager.beginTransaction();
                    transaction.add(fragment, "f" + holder.getItemId());
                    transaction.setMaxLifecycle(fragment, Lifecycle.State.STARTED);
                    // commitNow adds the fragment synchronously, before the enforcer is told to
                    // update.
                    transaction.commitNow();
                    // lifecycleEnforcer must be non-null here, so adding a fragment needs an
                    // attached RecyclerView.
                    this.lifecycleEnforcer.updateFragmentMaxLifecycle(false);
                } finally {
                    // Runs even if the commit throws.
                    FragmentEventDispatcher.dispatchPostEvents(completionTasks);
                }
            }
        } else if (!this.fragmentManager.isDestroyed()) {
            PagerCallbacks.AttachObserver attachObserver = new PagerCallbacks.AttachObserver(this, holder);
            this.lifecycle.addObserver(attachObserver);
        }
    }

    /**
     * Detaches the page's fragment view, drops the saved state of out-of-range ids, and removes
     * the fragment. While the manager's state is saved it only sets hasPendingUpdate and keeps the
     * fragment mapped.
     */
    public final void removeFragment(long itemId) {
        LongSparseArray fragmentsById = this.fragments;
        Fragment fragment = (Fragment) fragmentsById.get(itemId);
        if (fragment == null) {
            return;
        }
        View view = fragment.getView();
        if (view != null) {
            ViewParent parent = view.getParent();
            if (parent != null) {
                ((FrameLayout) parent).removeAllViews();
            }
        }
        boolean contained = containsItem(itemId);
        LongSparseArray states = this.savedStates;
        if (!contained) {
            states.remove(itemId);
        }
        // A fragment that was never added needs no transaction; dropping it from the map is
        // enough.
        if (!fragment.isAdded()) {
            fragmentsById.remove(itemId);
            return;
        }
        FragmentManager fragmentManager = this.fragmentManager;
        if (fragmentManager.isStateSaved()) {
            this.hasPendingUpdate = true;
            return;
        }
        // For ids still in the list, state is captured before removal so a later bind restores it;
        // a fragment still initializing gets null stored.
        if (fragment.isAdded() && containsItem(itemId)) {
            FragmentEventDispatcher guard = this.transactionGuard;
            guard.getClass();
            ArrayList saveEvents = new ArrayList();
            Iterator it = guard.callbacks.iterator();
            if (!it.hasNext()) {
                Fragment.SavedState savedState = fragmentManager.saveFragmentInstanceState(fragment);
                FragmentEventDispatcher.dispatchPostEvents(saveEvents);
                states.put(itemId, savedState);
            } else {
                throw FragmentEventDispatcher.unsupported(it);
            }
        }
        FragmentEventDispatcher removeGuard = this.transactionGuard;
        removeGuard.getClass();
        ArrayList removeEvents = new ArrayList();
        Iterator removeCallbacks = removeGuard.callbacks.iterator();
        if (!removeCallbacks.hasNext()) {
            try {
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.remove(fragment);
                fragmentTransaction.commitNow();
                // The map entry is removed only after the commit succeeds; if the commit throws,
                // the fragment stays mapped.
                fragmentsById.remove(itemId);
            } finally {
                FragmentEventDispatcher.dispatchPostEvents(removeEvents);
            }
        } else {
            throw FragmentEventDispatcher.unsupported(removeCallbacks);
        }
    }
}
