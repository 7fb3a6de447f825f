package app.fallback;

import android.os.Handler;

import analytics.AnalyticsViewModel;

import app.handler.ReleaseHandler;

import kotlin.Unit;

/**
 * Releases a provider context that is no longer the current one (kind 2): its analytics thread
 * stops once the events it holds have been handled.
 */
public final class FallbackValue implements ReleaseHandler {
    public final int kind;

    public FallbackValue(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value) {
        if (value != null) {
            AnalyticsViewModel context = (AnalyticsViewModel) value;
            ((Handler) context.session.getListeners()).getLooper().quitSafely();
        }
        return Unit.INSTANCE;
    }
}
