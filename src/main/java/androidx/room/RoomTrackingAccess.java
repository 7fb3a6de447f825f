/*
 * Lets code outside androidx.room call the protected getDatabase of a RoomTrackingLiveData by
 * living in its package.
 */
package androidx.room;

/** The database a Room live data observes (its getter is protected). */
public final class RoomTrackingAccess {
    private RoomTrackingAccess() {
    }

    public static RoomDatabase database(RoomTrackingLiveData<?> liveData) {
        return liveData.getDatabase();
    }
}
