/*
 * Supplies Room's open delegate by hand. A fresh file gets CREATE_TABLE plus Room's master row
 * holding IDENTITY_HASH, an opened file starts invalidation tracking, and each open checks the
 * table's columns against the expected list. Invalidation tracking and clearing both cover only
 * active_schedules.
 */
package stasis.client_android.persistence.schedules

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.util.TableInfo
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

/**
 * What Room's compiler writes for ActiveScheduleEntityDatabase (this build runs no annotation processor):
 * Room.databaseBuilder finds it by its name, and it creates, opens and checks the `active_schedules` table.
 */
@Suppress("ClassName")
class ActiveScheduleEntityDatabase_Impl : ActiveScheduleEntityDatabase() {
    /**
     * Version 2 matches the migration's target; IDENTITY_HASH is passed as both the identity hash
     * and the legacy hash.
     */
    override fun createOpenDelegate(): RoomOpenDelegate = object : RoomOpenDelegate(2, IDENTITY_HASH, IDENTITY_HASH) {
        override fun createAllTables(connection: SQLiteConnection) {
            connection.execSQL(CREATE_TABLE)
            connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
            // Room reads this stored hash back on open and compares it with IDENTITY_HASH, so
            // changing the constant without changing stored files fails that check.
            connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '$IDENTITY_HASH')")
        }

        override fun dropAllTables(connection: SQLiteConnection) {
            connection.execSQL("DROP TABLE IF EXISTS `active_schedules`")
        }

        override fun onCreate(connection: SQLiteConnection) = Unit

        override fun onOpen(connection: SQLiteConnection) {
            internalInitInvalidationTracker(connection)
        }

        override fun onPreMigrate(connection: SQLiteConnection) = Unit

        override fun onPostMigrate(connection: SQLiteConnection) = Unit

        // Each column gives its name, type, not-null flag, primary key position and default; the
        // empty sets are foreign keys and indices. id is the only key column and data the only
        // nullable one, matching CREATE_TABLE.
        override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
            val expected = TableInfo(
                TABLE,
                mapOf(
                    "id" to TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY),
                    "schedule" to TableInfo.Column("schedule", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY),
                    "type" to TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY),
                    "data" to TableInfo.Column("data", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY),
                ),
                HashSet(),
                HashSet(),
            )
            val found = TableInfo.read(connection, TABLE)
            // A mismatch returns both descriptions, which Room reports as the failure.
            return if (expected == found) {
                RoomOpenDelegate.ValidationResult(true, null)
            } else {
                RoomOpenDelegate.ValidationResult(false, "$TABLE.\n Expected:\n$expected\n Found:\n$found")
            }
        }
    }

    override fun createInvalidationTracker(): InvalidationTracker =
        InvalidationTracker(this, HashMap(), HashMap(), TABLE)

    override fun clearAllTables() {
        // false because the table has no foreign keys to switch off while clearing.
        performClear(false, TABLE)
    }

    private companion object {
        const val IDENTITY_HASH = "active_schedules:2"
    }
}
