/*
 * One Comparator class that orders many kinds of values, picking the key by comparisonType: view
 * elevation or top, map-entry and indexed keys, command sequence ids, and dataset, schedule,
 * backup, rule, node, mark and analytics fields. Most cases pass both keys to
 * InternalUtils.compareNullable, while a few subtract ints or use natural Comparable order.
 * Several types share an identical rule, and any type outside 0 to 27 behaves like 27.
 */
package layout;

import androidx.core.view.ViewCompat;

import android.view.View;

import app.metadata.codec.InternalUtils;
import app.command.Command;

import rules.ExcludeRule;

import kotlin.collections.IndexedValue;
import helpers.KeyedItem;

import marks.MarkRecord;

import nodes.NodeRecord;

import app.state.BackupState;

import kotlin.Pair;
import kotlin.Triple;

import java.nio.file.Path;
import java.util.Comparator;
import java.util.Map;
import java.util.WeakHashMap;

import stasis.client_android.lib.model.server.datasets.DatasetDefinition;
import stasis.client_android.lib.model.server.schedules.Schedule;
import stasis.client_android.lib.telemetry.analytics.AnalyticsEntry;

public final class SortComparator implements Comparator
{
  public final int comparisonType;
  public SortComparator(final int kind) {
    this.comparisonType = kind;
  }
  
  @Override
  @SuppressWarnings("unchecked")
  public int compare(Object left, Object right) {
    switch (this.comparisonType) {
    case 0:
       {
          // Left Z 4.0 against right Z 2.0 gives -1, and equal Z values give 0, keeping the two
          // views tied.
          float leftZ = ViewCompat.getZ((View)left);
          float rightZ = ViewCompat.getZ((View)right);
          // Higher elevation sorts first
          return leftZ > rightZ ? -1 : (leftZ < rightZ ? 1 : 0);
       }
    case 1:
       // Cases 1 and 2 are identical: both order map entries by their Integer key.
       return InternalUtils.compareNullable( (Integer)((Map.Entry)left).getKey(), (Integer)((Map.Entry)right).getKey() );
    case 2:
       return InternalUtils.compareNullable( (Integer)((Map.Entry)left).getKey(), (Integer)((Map.Entry)right).getKey() );
    case 3:
       return InternalUtils.compareNullable( ((KeyedItem)left).key, ((KeyedItem)right).key );
    case 4:
       return InternalUtils.compareNullable( ((IndexedValue)left).getIndex(), ((IndexedValue)right).getIndex() );
    case 5:
       return InternalUtils.compareNullable( ((Command)left).sequenceId, ((Command)right).sequenceId );
    case 6:
       // Orders int arrays ascending by their first element; for example, [3] against [5] gives
       // -2.
       return ((int[])left)[0] - ((int[])right)[0];
    case 7:
       return InternalUtils.compareNullable( ((DatasetDefinition)left).getCreated(), ((DatasetDefinition)right).getCreated() );
    case 8:
       // Cases 8 and 9 pass right before left, so the pairs sort in descending order of started,
       // or completed in case 9. That value is read from the BackupState held first in the inner
       // pair, which is the outer pair's second element.
       return InternalUtils.compareNullable( ((BackupState)( ((Pair) ((Pair)right).getSecond()).getFirst() ) ).started, ((BackupState)( ((Pair) ((Pair)left).getSecond()).getFirst() ) ).started );
    case 9:
       return InternalUtils.compareNullable( ((BackupState)( ((Pair) ((Pair)right).getSecond()).getFirst() ) ).completed, ((BackupState)( ((Pair) ((Pair)left).getSecond()).getFirst() ) ).completed );
    case 10:
       // Natural ordering, so both values must be mutually Comparable; otherwise the cast or
       // compareTo throws.
       return ((Comparable)left).compareTo((Comparable)right);
    case 11:
       // A Triple with no Schedule in its third slot is compared as null instead of calling
       // nextOccurrence.
       return InternalUtils.compareNullable( (((Schedule)((Triple)left).getThird() != null) ? ((Schedule)((Triple)left).getThird()).nextOccurrence() : null), (((Schedule)((Triple)right).getThird() != null) ? ((Schedule)((Triple)right).getThird()).nextOccurrence() : null) );
    case 12:
       return InternalUtils.compareNullable( ((ExcludeRule)left).id, ((ExcludeRule)right).id );
    case 13:
       return InternalUtils.compareNullable( ((ExcludeRule)left).id, ((ExcludeRule)right).id );
    case 14:
       return InternalUtils.compareNullable( (Path)((Pair)left).getFirst(), (Path)((Pair)right).getFirst() );
    case 15:
       return InternalUtils.compareNullable( ((NodeRecord)( ((Pair)left).getSecond() )).key, ((NodeRecord)( ((Pair)right).getSecond() )).key );
    case 16:
       return InternalUtils.compareNullable( ((MarkRecord)left).key, ((MarkRecord)right).key );
    case 17:
       return InternalUtils.compareNullable( ((MarkRecord)left).key, ((MarkRecord)right).key );
    case 18: 
       return InternalUtils.compareNullable( ((Schedule)left).getCreated(), ((Schedule)right).getCreated() );
    case 19: 
       return InternalUtils.compareNullable( ((Schedule)left).getId(), ((Schedule)right).getId() );
    case 20: 
       return InternalUtils.compareNullable( ((AnalyticsEntry.Event)left).getName(), ((AnalyticsEntry.Event)right).getName() );
    case 21: 
       return InternalUtils.compareNullable( ((AnalyticsEntry.Failure)left).getMessage(), ((AnalyticsEntry.Failure)right).getMessage() );
    case 22:
       return InternalUtils.compareNullable( ((Command)left).sequenceId, ((Command)right).sequenceId );
    case 23:
       return ((Comparable)left).compareTo((Comparable)right);
    case 24:
       return InternalUtils.compareNullable( ((DatasetDefinition)left).getInfo(), ((DatasetDefinition)right).getInfo());
    case 25:
       return InternalUtils.compareNullable( ((DatasetDefinition)left).getInfo(), ((DatasetDefinition)right).getInfo());
    case 26:
       // Orders views by top edge, smallest first; for example, tops 10 and 40 give -30.
       return ((View)left).getTop() - ((View)right).getTop();
    case 27:
       return InternalUtils.compareNullable( ((ExcludeRule)( ((Pair)left).getFirst() )).id, ((ExcludeRule)( ((Pair)right).getFirst() )).id );
    default:
       // Any type other than 0 to 27 reaches this rule, which repeats case 27.
       return InternalUtils.compareNullable( ((ExcludeRule)( ((Pair)left).getFirst() )).id, ((ExcludeRule)( ((Pair)right).getFirst() )).id );
    }
  }
}
