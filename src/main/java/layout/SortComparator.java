package layout;

import compat.ViewCompatState;
import compat.ViewElevation;

import android.view.View;

import app.metadata.codec.InternalUtils;
import app.command.Command;

import entries.EntryRecord;

import helpers.IndexedItem;
import helpers.KeyedItem;

import marks.MarkRecord;

import nodes.NodeRecord;

import stats.StatsSource;

import tuples.ValuePair;
import tuples.ValueTriple;

import java.nio.file.Path;
import java.util.Comparator;
import java.util.Map;
import java.util.WeakHashMap;

import stasis.client_android.lib.model.server.datasets.DatasetDefinition;
import stasis.client_android.lib.model.server.schedules.Schedule;
import stasis.client_android.lib.telemetry.analytics.AnalyticsEntry$Event;
import stasis.client_android.lib.telemetry.analytics.AnalyticsEntry$Failure;

/**
 * One comparator for many element types. The type number chosen at construction decides how
 * elements are cast and compared; a mismatched element throws ClassCastException.
 */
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
          WeakHashMap viewMap = ViewCompatState.viewMap;
          // Under a stable sort, views of equal elevation keep their existing order.
          float leftZ = ViewElevation.getZ((View)left);
          float rightZ = ViewElevation.getZ((View)right);
          // Higher elevation sorts first
          return leftZ > rightZ ? -1 : (leftZ < rightZ ? 1 : 0);
       }
    case 1:
       // Cases 1 and 2 compare alike, as do 5 and 22, 10 and 23, 12 and 13, 16 and 17, and 24 and
       // 25. Only the number differs.
       return InternalUtils.compareNullable( (Integer)((Map.Entry)left).getKey(), (Integer)((Map.Entry)right).getKey() );
    case 2:
       return InternalUtils.compareNullable( (Integer)((Map.Entry)left).getKey(), (Integer)((Map.Entry)right).getKey() );
    case 3:
       return InternalUtils.compareNullable( ((KeyedItem)left).key, ((KeyedItem)right).key );
    case 4:
       return InternalUtils.compareNullable( ((IndexedItem)left).index, ((IndexedItem)right).index );
    case 5:
       return InternalUtils.compareNullable( ((Command)left).sequenceId, ((Command)right).sequenceId );
    case 6:
       // Ascending by the first array element.
       return ((int[])left)[0] - ((int[])right)[0];
    case 7:
       return InternalUtils.compareNullable( ((DatasetDefinition)left).created, ((DatasetDefinition)right).created );
    case 8:
       // Arguments are swapped here and in case 9, giving descending order by the nested source's
       // key.
       return InternalUtils.compareNullable( ((StatsSource)( ((ValuePair) ((ValuePair)right).second).first ) ).secondaryKey(), ((StatsSource)( ((ValuePair) ((ValuePair)left).second).first ) ).secondaryKey() );
    case 9:
       return InternalUtils.compareNullable( ((StatsSource)( ((ValuePair) ((ValuePair)right).second).first ) ).primaryKey(), ((StatsSource)( ((ValuePair) ((ValuePair)left).second).first ) ).primaryKey() );
    case 10:
       return ((Comparable)left).compareTo((Comparable)right);
    case 11:
       // A missing schedule is compared as a null next occurrence rather than throwing.
       return InternalUtils.compareNullable( (((Schedule)((ValueTriple)left).third != null) ? ((Schedule)((ValueTriple)left).third).nextOccurrence() : null), (((Schedule)((ValueTriple)right).third != null) ? ((Schedule)((ValueTriple)right).third).nextOccurrence() : null) );
    case 12:
       return InternalUtils.compareNullable( ((EntryRecord)left).key, ((EntryRecord)right).key );
    case 13:
       return InternalUtils.compareNullable( ((EntryRecord)left).key, ((EntryRecord)right).key );
    case 14:
       return InternalUtils.compareNullable( (Path)((ValuePair)left).first, (Path)((ValuePair)right).first );
    case 15:
       return InternalUtils.compareNullable( ((NodeRecord)( ((ValuePair)left).second )).key, ((NodeRecord)( ((ValuePair)right).second )).key );
    case 16:
       return InternalUtils.compareNullable( ((MarkRecord)left).key, ((MarkRecord)right).key );
    case 17:
       return InternalUtils.compareNullable( ((MarkRecord)left).key, ((MarkRecord)right).key );
    case 18: 
       return InternalUtils.compareNullable( ((Schedule)left).created, ((Schedule)right).created );
    case 19: 
       return InternalUtils.compareNullable( ((Schedule)left).id, ((Schedule)right).id );
    case 20: 
       return InternalUtils.compareNullable( ((AnalyticsEntry$Event)left).name, ((AnalyticsEntry$Event)right).name );
    case 21: 
       return InternalUtils.compareNullable( ((AnalyticsEntry$Failure)left).message, ((AnalyticsEntry$Failure)right).message );
    case 22:
       return InternalUtils.compareNullable( ((Command)left).sequenceId, ((Command)right).sequenceId );
    case 23:
       return ((Comparable)left).compareTo((Comparable)right);
    case 24:
       return InternalUtils.compareNullable( ((DatasetDefinition)left).info, ((DatasetDefinition)right).info);
    case 25:
       return InternalUtils.compareNullable( ((DatasetDefinition)left).info, ((DatasetDefinition)right).info);
    case 26:
       // Ascending by top edge, so views higher on screen sort first.
       return ((View)left).getTop() - ((View)right).getTop();
    case 27:
       return InternalUtils.compareNullable( ((EntryRecord)( ((ValuePair)left).first )).key, ((EntryRecord)( ((ValuePair)right).first )).key );
    // Any type outside 0 to 27 compares like case 27.
    default:
       return InternalUtils.compareNullable( ((EntryRecord)( ((ValuePair)left).first )).key, ((EntryRecord)( ((ValuePair)right).first )).key );
    }
  }
}
