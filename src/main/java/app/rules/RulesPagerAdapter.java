package app.rules;

import O.U_2;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import g0.H_2;
import g0.V_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import stasis.client_android.activities.fragments.rules.RulesFragment;

import v0.Y_2;

/**
 * Pager adapter that keeps one fragment per list position. The item id equals the position, and
 * three long-keyed arrays track the fragments, their saved states and which container view id
 * shows each item.
 */
public final class RulesPagerAdapter extends v0.z_2 {
    public S0.c_2 tabMediator;
    public final List items;
    public final r.h fragments = new r.h();
    public final r.h savedStates = new r.h();
    public final r.h viewHolderIds = new r.h();
    public final A1.f_2 transactionGuard;
    public boolean ignoreStateChanges;
    public boolean hasPendingUpdate;
    public final V_2 fragmentManager;
    public final androidx.lifecycle.w_2 lifecycle;

    public RulesPagerAdapter(RulesFragment rulesFragment, List list) {
        super();
        this.items = list;
        this.fragmentManager = rulesFragment.k();
        this.lifecycle = rulesFragment.R;
        // The transactions below run only while this listener list is empty; a non-empty list
        // makes them throw.
        A1.f_2 guard = new A1.f_2(17, false);
        guard.c = new CopyOnWriteArrayList<>();
        this.transactionGuard = guard;
        this.ignoreStateChanges = false;
        this.hasPendingUpdate = false;
        l(true);
    }

    // Moves the view into the layout, detaching it from any previous parent first.
    public static void attachViewToLayout(View view, FrameLayout frameLayout) {
        // A container holds at most one fragment view, so finding more means the bookkeeping is
        // out of sync.
        if (frameLayout.getChildCount() > 1) {
            throw new IllegalStateException("Design assumption violated.");
        } else if (view.getParent() != frameLayout) {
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
    public final int a() {
        return this.items.size();
    }

    @Override
    public final long b(int i) {
        // The position doubles as the item id, so an id is live exactly while it is below
        // items.size().
        return i;
    }

    @Override
    public final void e(RecyclerView recyclerView) {
        // Only one RecyclerView can be attached at a time, and h() must run before e() runs again.
        // The page callback, data observer and lifecycle observer registered here are all removed
        // in h().
        if (this.tabMediator != null) {
            throw new IllegalArgumentException();
        }
        S0.c_2 tabMediator = new S0.c_2(this);
        this.tabMediator = tabMediator;
        ViewPager2 viewPager2 = tabMediator.d = S0.c_2.a(recyclerView);
        S0.b_2 pageChangeCallback = tabMediator.a = new S0.b_2(tabMediator);
        ((ArrayList) viewPager2.d.b).add(pageChangeCallback);
        C1.j_2 adapterDataObserver = tabMediator.b = new C1.j_2(1, tabMediator);
        a.registerObserver(adapterDataObserver);
        D0.b_2 lifecycleObserver = tabMediator.c = new D0.b_2(1, tabMediator);
        this.lifecycle.a(lifecycleObserver);
    }

    @Override
    public final void f(Y_2 viewHolder, int i) {
        S0.d_2 holder = (S0.d_2) viewHolder;
        long j = holder.e;
        FrameLayout frameLayout = (FrameLayout) holder.a;
        int id = frameLayout.getId();
        Long fragmentIdForView = getFragmentIdForView(id);
        r.h longSparseArray = this.viewHolderIds;
        // A reused container still tied to another item drops that fragment first, so one
        // container never maps to two ids.
        if (fragmentIdForView != null && fragmentIdForView != j) {
            removeFragment(fragmentIdForView.longValue());
            longSparseArray.f(fragmentIdForView.longValue());
        }
        longSparseArray.e(j, id);
        r.h longSparseArray2 = fragments;
        long j2 = i;
        // A fragment is created once per id. Its argument is the item's UUID text, or "none" when
        // the item has no UUID, and any saved state stored for the id is restored.
        if (longSparseArray2.c(j2) < 0) {
            UUID uuid = (UUID) ((t2.f_2) this.items.get(i)).b;
            DefinitionRulesFragment rulesFragment = new DefinitionRulesFragment();
            String uuidString = uuid != null ? uuid.toString() : null;
            if (uuidString == null) {
                uuidString = "none";
            }
            Bundle bundle = new Bundle();
            bundle.putString(rulesFragment.argumentKey, uuidString);
            rulesFragment.arguments.U(bundle);
            g0.A_2 savedState = (g0.A_2) this.savedStates.b(j2);
            if (rulesFragment.v != null) {
                throw new IllegalStateException("Fragment already added");
            }
            rulesFragment.c = savedState != null ? savedState.b : null;
            longSparseArray2.e(j2, rulesFragment);
        }
        WeakHashMap weakHashMap = U_2.a;
        // A detached container gets its fragment later, from j(), once it is attached.
        if (frameLayout.isAttachedToWindow()) {
            placeFragmentInView(holder);
        }
        updateFragments();
    }

    @Override
    public final Y_2 g(ViewGroup parent, int viewType) {
        int holderMarker = S0.d_2.u;

        FrameLayout container = new FrameLayout(parent.getContext());
        container.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        WeakHashMap weakHashMap = U_2.a;
        // The generated id links the container to its item through viewHolderIds. The container's
        // own view state is not saved; fragment state lives in savedStates.
        container.setId(View.generateViewId());
        container.setSaveEnabled(false);

        return new S0.d_2(container);
    }

    @Override
    public final void h(RecyclerView recyclerView) {
        S0.c_2 tabMediator = this.tabMediator;
        // Throws NullPointerException when no RecyclerView is attached.
        tabMediator.getClass();
        ViewPager2 viewPager2 = S0.c_2.a(recyclerView);
        ((ArrayList) viewPager2.d.b).remove(tabMediator.a);
        RulesPagerAdapter rulesPagerAdapter = tabMediator.f;
        rulesPagerAdapter.a.unregisterObserver(tabMediator.b);
        rulesPagerAdapter.lifecycle.f(tabMediator.c);
        tabMediator.d = null;
        this.tabMediator = null;
    }

    @Override
    public final boolean i(Y_2 holder) {
        return true;
    }

    @Override
    public final void j(Y_2 viewHolder) {
        placeFragmentInView((S0.d_2) viewHolder);
        updateFragments();
    }

    @Override
    public final void k(Y_2 viewHolder) {
        // A recycled container gives up its fragment and its id mapping.
        Long fragmentIdForView = getFragmentIdForView(((FrameLayout) ((S0.d_2) viewHolder).a).getId());
        if (fragmentIdForView != null) {
            removeFragment(fragmentIdForView.longValue());
            this.viewHolderIds.f(fragmentIdForView.longValue());
        }
    }

    public final boolean containsItem(long j) {
        return j >= 0 && j < ((long) this.items.size());
    }

    public final void updateFragments() {
        r.h longSparseArray;
        // Runs only after removeFragment has deferred work, and only while fragmentManager.S() is
        // false.
        if (!this.hasPendingUpdate || this.fragmentManager.S()) {
            return;
        }
        r.g_2 set = new r.g_2(0);
        int i = 0;
        while (true) {
            longSparseArray = this.fragments;
            if (i >= longSparseArray.g()) {
                break;
            }
            long itemId = longSparseArray.d(i);
            // First pass: fragments whose id is past the end of the list are queued and unmapped.
            if (!containsItem(itemId)) {
                set.add(Long.valueOf(itemId));
                this.viewHolderIds.f(itemId);
            }
            i++;
        }
        // Second pass: also queues fragments that are bound to no container and whose view has no
        // parent.
        if (!this.ignoreStateChanges) {
            this.hasPendingUpdate = false;
            for (int i2 = 0; i2 < longSparseArray.g(); i2++) {
                long itemId2 = longSparseArray.d(i2);
                boolean z = true;
                if (this.viewHolderIds.c(itemId2) < 0) {
                    g0.B_2 fragment = (g0.B_2) longSparseArray.b(itemId2);
                    View view;
                    if (fragment == null || (view = fragment.I) == null || view.getParent() == null) {
                        z = false;
                    }
                    if (!z) {
                        set.add(Long.valueOf(itemId2));
                    }
                }
            }
        }
        // Removal happens after both passes because removeFragment deletes from the array being
        // scanned.
        r.b_2 it = new r.b_2(set);
        while (it.hasNext()) {
            removeFragment(((Long) it.next()).longValue());
        }
    }

    public final Long getFragmentIdForView(int j) {
        Long l = null;
        // Returns null when no container matches; two ids on one container throw.
        for(int idx = 0; idx < this.viewHolderIds.g(); idx++) {
            if (((Integer) this.viewHolderIds.h(idx)).intValue() == j) {
                if (l != null) {
                    throw new IllegalStateException("Design assumption violated: a ViewHolder can only be bound to one item at a time.");
                }
                l = this.viewHolderIds.d(idx);
            }
        }
        return l;
    }

    public final void placeFragmentInView(S0.d_2 holder) {
        long j = holder.e;
        g0.B_2 fragment = (g0.B_2) this.fragments.b(j);
        if (fragment == null) {
            throw new IllegalStateException("Design assumption violated.");
        }
        FrameLayout container = (FrameLayout) holder.a;
        View fragmentView = fragment.I;
        // A fragment that has a view must satisfy v(). With v() true but no view yet, the view
        // reaches the container through a callback registered with the manager.
        if(!fragment.v() && fragmentView != null) {
            throw new IllegalStateException("Design assumption violated.");
        } else if (fragment.v() && fragmentView == null) {
            C4.d_2 viewCallback = new C4.d_2(this, fragment, container, 14);
            D.f_2 callbacks = this.fragmentManager.o;
            callbacks.getClass();

            CopyOnWriteArrayList callbackList = (CopyOnWriteArrayList) callbacks.d;
            callbackList.add(new H_2(viewCallback));
        } else if (fragment.v() && fragmentView.getParent() != null) {
            if (fragmentView.getParent() != container) {
                attachViewToLayout(fragmentView, container);
            }
        } else if (fragment.v()) {
            attachViewToLayout(fragmentView, container);
        } else if (!this.fragmentManager.S()) {
            C4.d_2 viewCallback = new C4.d_2(this, fragment, container, 14);
            D.f_2 callbacks = this.fragmentManager.o;
            callbacks.getClass();

            CopyOnWriteArrayList callbackList = (CopyOnWriteArrayList) callbacks.d;
            callbackList.add(new H_2(viewCallback));

            A1.f_2 guard = this.transactionGuard;
            guard.getClass();

            ArrayList completionTasks = new ArrayList();
            Iterator it = ((CopyOnWriteArrayList) guard.c).iterator();
            if (it.hasNext()) {
                throw C0.h.i(it);
            } else {
                try {
                    if (fragment.F) {
                        fragment.F = false;
                    }

                    g0.a_2 transaction = new g0.a_2(this.fragmentManager);
                    transaction.i(0, fragment, "f" + holder.e, 1);
                    transaction.m(fragment, androidx.lifecycle.n_2.STARTED);
                    transaction.h();
                    this.tabMediator.b(false);
                } finally {
                    A1.f_2.W(completionTasks);
                }
            }
        } else if (!this.fragmentManager.J) {
            S0.a_2 attachObserver = new S0.a_2(this, holder);
            this.lifecycle.a(attachObserver);
        }
    }

    public final void removeFragment(long j) {
        r.h longSparseArray = this.fragments;
        g0.B_2 fragment = (g0.B_2) longSparseArray.b(j);
        // An unknown id is ignored, so a second call for the same id does nothing.
        if (fragment == null) {
            return;
        }
        View view = fragment.I;
        if (view != null) {
            ViewParent parent = view.getParent();
            if (parent != null) {
                ((FrameLayout) parent).removeAllViews();
            }
        }
        boolean contained = containsItem(j);
        r.h longSparseArray2 = this.savedStates;
        // Saved state is kept only for ids that are still in the list.
        if (!contained) {
            longSparseArray2.f(j);
        }
        if (!fragment.v()) {
            longSparseArray.f(j);
            return;
        }
        V_2 fragmentManager = this.fragmentManager;
        // No transaction can run now; a later updateFragments call retries the removal.
        if (fragmentManager.S()) {
            this.hasPendingUpdate = true;
            return;
        }
        // For ids still in the list, state is captured before removal so a later bind restores it;
        // when b is -1 or lower, null is stored.
        if (fragment.v() && containsItem(j)) {
            A1.f_2 guard = this.transactionGuard;
            guard.getClass();
            ArrayList arrayList = new ArrayList();
            Iterator it = ((CopyOnWriteArrayList) guard.c).iterator();
            if (!it.hasNext()) {
                String str = fragment.f;
                androidx.fragment.app.a_2 stateManager = (androidx.fragment.app.a_2) ((HashMap) fragmentManager.c.c).get(str);
                g0.B_2 fragment2 = null;
                if (stateManager == null || !(fragment2 = stateManager.c).equals(fragment)) {
                    fragmentManager.j0(new IllegalStateException(C0.h.o("Fragment ", fragment, " is not currently in the FragmentManager")));
                    throw null;
                }
                g0.A_2 savedState = fragment2.b > -1 ? new g0.A_2(stateManager.o()) : null;
                A1.f_2.W(arrayList);
                longSparseArray2.e(j, savedState);
            } else {
                throw C0.h.i(it);
            }
        }
        A1.f_2 guard2 = this.transactionGuard;
        guard2.getClass();
        ArrayList arrayList2 = new ArrayList();
        Iterator it2 = ((CopyOnWriteArrayList) guard2.c).iterator();
        if (!it2.hasNext()) {
            try {
                g0.a_2 fragmentTransaction = new g0.a_2(fragmentManager);
                fragmentTransaction.k(fragment);
                fragmentTransaction.h();
                // The id is forgotten only after the remove transaction is committed.
                longSparseArray.f(j);
            } finally {
                A1.f_2.W(arrayList2);
            }
        } else {
            throw C0.h.i(it2);
        }
    }
}
