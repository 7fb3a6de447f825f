/*
 * Each change of the observed value runs the whole sequence again, so two emissions start two
 * backups. onChanged keeps a fixed order: the analytics event, then start with the definition and
 * the new rules, then result with start's return value, then next.
 */
package app.network.internal;

import java.util.UUID;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import analytics.AnalyticsViewModel;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Gets the rules once the permissions are granted (NetUtils.checkAndRequestPermissions): start runs the backup
 * of definition with them, its outcome goes to result, then next runs; the start is recorded.
 */
public final class RulesCallback implements Observer<Object> {
    public final Fragment fragment;
    private final AnalyticsViewModel analytics;
    private final Function0 next;
    private final Function1 result;
    private final UUID definition;
    private final Function2 start;

    public RulesCallback(Fragment fragment, AnalyticsViewModel analytics, Function0 next, Function1 result, UUID definition, Function2 start) {
        this.fragment = fragment;
        this.analytics = analytics;
        this.next = next;
        this.result = result;
        this.definition = definition;
        this.start = start;
    }

    @Override
    public void onChanged(Object rules) {
        // The event is recorded before start runs, so it is logged even if start throws.
        analytics.analytics.recordEvent("start_backup");
        result.invoke(start.invoke(definition, rules));
        // Skipped when start or result throws.
        next.invoke();
    }
}
