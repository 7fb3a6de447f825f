/*
 * Collector built from a list of rules. toTask wraps the rules in a RulesTask, and getState is
 * always null, so BackupOperation generates a new operation id for it. Equality and hashing follow
 * the list.
 */
package backup;

import app.sync.RulesTask;
import client.CollectionTask;
import app.state.BackupState;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class WithRules extends Collector {
    public final List rules;

    public WithRules(List list) {
        // A null list throws here, so hashCode never meets null.
        Intrinsics.checkNotNullParameter(list, "rules");
        this.rules = list;
    }

    @Override // backup.Collector
    public final CollectionTask toTask() {
        return new RulesTask(this.rules);
    }

    @Override // backup.Collector
    public final BackupState getState() {
        return null;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof WithRules)) {
            return false;
        }
        return Intrinsics.areEqual(this.rules, ((WithRules) obj).rules);
    }

    @Override
    public final int hashCode() {
        return this.rules.hashCode();
    }

    @Override
    public final String toString() {
        return "WithRules(rules=" + this.rules + ")";
    }
}
