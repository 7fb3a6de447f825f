/*
 * Release callback that, given an analytics view model, asks its event handler to transmit and
 * then stops that handler's looper; given null it does nothing, and it returns Unit either way.
 */
package app.fallback;

import android.os.Handler;

import analytics.AnalyticsViewModel;

import app.handler.ReleaseHandler;

import events.AnalyticsMailbox;

import kotlin.Unit;

/**
 * Releases a provider context that is no longer the current one (kind 2): the events its analytics
 * thread holds are sent, then the thread stops.
 */
public final class ProviderContextReleaser implements ReleaseHandler {
    public final int kind;

    public ProviderContextReleaser(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value) {
        if (value != null) {
            AnalyticsViewModel context = (AnalyticsViewModel) value;
            Handler events = (Handler) context.eventQueue.getListeners();
            events.sendEmptyMessage(AnalyticsMailbox.TRANSMIT); // the events it holds are sent before it stops
            // quitSafely still runs messages already queued, so the transmit request posted just
            // before is handled before the looper ends.
            events.getLooper().quitSafely();
        }
        return Unit.INSTANCE;
    }
}
