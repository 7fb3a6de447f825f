/*
 * Pieces for showing a page fragment inside a pager row. The holder wraps the row's container. A
 * fragment lifecycle callback moves the fragment's view into that container once the view is
 * created. A lifecycle observer asks the adapter to place the fragment once transactions are
 * allowed again.
 */
package app.rules;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

/** The rules pager's page holder and the callbacks that put a page fragment's view into its container. */
public final class PagerCallbacks {
    /**
     * Serves only as a namespace for the nested classes and is never instantiated.
     */
    private PagerCallbacks() {
    }

    /** One page: a container (FrameLayout) that shows the page's fragment. */
    public static final class PageViewHolder extends RecyclerView.ViewHolder {
        public PageViewHolder(FrameLayout container) {
            // The container becomes itemView, which AttachObserver checks for window attachment.
            super(container);
        }
    }

    /** Once the fragment's view exists, it goes into the page's container (once). */
    public static final class ViewCreatedCallback extends FragmentManager.FragmentLifecycleCallbacks {
        private final Fragment fragment;
        private final FrameLayout container;

        public ViewCreatedCallback(Fragment fragment, FrameLayout container) {
            this.fragment = fragment;
            this.container = container;
        }

        @Override
        public void onFragmentViewCreated(@NonNull FragmentManager manager, @NonNull Fragment f, @NonNull View view, Bundle savedInstanceState) {
            // Callbacks on a manager fire for every fragment, so this one acts only for its own
            // fragment.
            if (f == fragment) {
                // Unregistered first, so it fires once and stays removed even if attaching throws.
                manager.unregisterFragmentLifecycleCallbacks(this);
                RulesPagerAdapter.attachViewToLayout(view, container);
            }
        }
    }

    /** Places the page's fragment once transactions may run again and its container is attached. */
    public static final class AttachObserver implements LifecycleEventObserver {
        private final RulesPagerAdapter adapter;
        private final PageViewHolder holder;

        public AttachObserver(RulesPagerAdapter adapter, PageViewHolder holder) {
            this.adapter = adapter;
            this.holder = holder;
        }

        @Override
        public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
            if (adapter.fragmentManager.isStateSaved()) {
                // The observer stays registered, so the next lifecycle event retries.
                return;
            }
            source.getLifecycle().removeObserver(this);
            // The observer has already been removed, so a holder that is not attached to a window
            // is not placed by it.
            if (holder.itemView.isAttachedToWindow()) {
                adapter.placeFragmentInView(holder);
            }
        }
    }
}
