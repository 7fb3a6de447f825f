/*
 * Shows the end of a settings action as a snackbar on the binding's root view, and works both as a
 * no-argument Kotlin function and as a one-argument one. The one-argument form singles out a
 * Failure and otherwise falls through to the no-argument success message. A successful result and
 * a plain finished action therefore look the same to the user.
 */
package sources;

import com.google.android.material.snackbar.Snackbar;

import app.binding.AnalyticsBaseBinding;
import app.cache.Failure;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import settings.SettingsChange;
import stasis.client_android.R;
import stasis.client_android.activities.fragments.SettingsFragment;

/**
 * Kind 13: what a settings list action reports back when it is done, on the list: a plain action (Function0)
 * or its Result (Function1), failures with their message.
 */
public final class ResultCallback implements Function0, Function1 {
    public final SettingsFragment screen;
    public final AnalyticsBaseBinding binding;
    public final SettingsChange change;
    public final int kind;

    public ResultCallback(SettingsFragment screen, AnalyticsBaseBinding binding, SettingsChange change, int kind) {
        this.screen = screen;
        this.binding = binding;
        this.change = change;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        Snackbar.make(binding.getRoot(), screen.getString(R.string.settings_action_done), Snackbar.LENGTH_SHORT).show();
        return Unit.INSTANCE;
    }

    @Override
    public Object invoke(Object result) {
        if (result instanceof Failure) {
            Throwable exception = ((Failure) result).exception;
            // An exception with no message still gives a reason, its simple class name such as
            // IOException, so the failure text is never built from null.
            String reason = exception.getMessage() != null ? exception.getMessage() : exception.getClass().getSimpleName();
            Snackbar.make(binding.getRoot(), screen.getString(R.string.settings_action_failed, reason), Snackbar.LENGTH_LONG).show();
            return Unit.INSTANCE;
        }
        // Any result that is not a Failure, null included, is treated as success.
        return invoke();
    }
}
