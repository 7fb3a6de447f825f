/*
 * Exercises RulesStore's rule list. A new store holds the defaults, put with id 0 adds a rule and
 * returns its id, and put with an existing id replaces that rule. delete removes a rule by id, and
 * clear followed by restoreDefaults brings the defaults back.
 */
package app.rules;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import filters.ExcludeOperation;
import filters.IncludeOperation;
import filters.RuleRecord;

@RunWith(RobolectricTestRunner.class)
public class RulesStoreTest {
    @Test
    public void storesUpdatesRemovesAndResetsRules() {
        RulesStore store = new RulesStore(RuntimeEnvironment.getApplication());
        assertEquals(RulesStore.Companion.getDefaults().size(), store.rules().size());
        store.clear();
        UUID definition = UUID.randomUUID();
        long id = store.put(new RuleRecord(0L, IncludeOperation.INSTANCE, "/storage/emulated/0/DCIM", "**", definition));
        long other = store.put(new RuleRecord(0L, ExcludeOperation.INSTANCE, "/storage/emulated/0", "*.tmp", null));
        // Same id as the first put, so this replaces that rule, which stays ahead of other in the
        // list.
        store.put(new RuleRecord(id, ExcludeOperation.INSTANCE, "/storage/emulated/0/DCIM", "*.jpg", definition));
        assertEquals(Arrays.asList(
            new RuleRecord(id, ExcludeOperation.INSTANCE, "/storage/emulated/0/DCIM", "*.jpg", definition),
            new RuleRecord(other, ExcludeOperation.INSTANCE, "/storage/emulated/0", "*.tmp", null)
        ), store.rules());

        store.delete(other);
        assertEquals(1, store.rules().size());

        // Reset: all rules go, the defaults come back.
        store.clear();
        store.restoreDefaults();
        List<RuleRecord> rules = store.rules();
        assertEquals(RulesStore.Companion.getDefaults().size(), rules.size());
        for (int i = 0; i < rules.size(); i++) {
            RuleRecord expected = RulesStore.Companion.getDefaults().get(i);
            assertEquals(expected.operation, rules.get(i).operation);
            // Restored rules get new ids when inserted, so only operation, directory and pattern
            // are compared.
            assertEquals(expected.directory + "/" + expected.pattern, rules.get(i).directory + "/" + rules.get(i).pattern);
        }
    }
}
