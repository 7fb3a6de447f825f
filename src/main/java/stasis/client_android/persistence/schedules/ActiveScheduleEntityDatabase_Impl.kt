package stasis.client_android.persistence.schedules

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomMasterTable
import androidx.room.RoomOpenHelper
import androidx.room.util.TableInfo
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper

/**
 * What Room's compiler writes for ActiveScheduleEntityDatabase (this build runs no annotation processor):
 * Room.databaseBuilder finds it by its name, and it creates, opens and checks the `active_schedules` table.
 */
@Suppress("ClassName")
class ActiveScheduleEntityDatabase_Impl : ActiveScheduleEntityDatabase() {
    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        val callback = RoomOpenHelper(config, object : RoomOpenHelper.Delegate(2) {
            override fun createAllTables(db: SupportSQLiteDatabase) {
                db.execSQL(CREATE_TABLE)
                db.execSQL(RoomMasterTable.CREATE_QUERY)
                db.execSQL(RoomMasterTable.createInsertQuery(IDENTITY_HASH))
            }

            override fun dropAllTables(db: SupportSQLiteDatabase) {
                db.execSQL("DROP TABLE IF EXISTS `active_schedules`")
                config.callbacks?.forEach { it.onDestructiveMigration(db) }
            }

            override fun onCreate(db: SupportSQLiteDatabase) {
                config.callbacks?.forEach { it.onCreate(db) }
            }

            override fun onOpen(db: SupportSQLiteDatabase) {
                internalInitInvalidationTracker(db)
                config.callbacks?.forEach { it.onOpen(db) }
            }

            override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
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
                val found = TableInfo.read(db, TABLE)
                return if (expected == found) {
                    RoomOpenHelper.ValidationResult(true, null)
                } else {
                    RoomOpenHelper.ValidationResult(false, "$TABLE.\n Expected:\n$expected\n Found:\n$found")
                }
            }
        }, IDENTITY_HASH, IDENTITY_HASH)
        val configuration = SupportSQLiteOpenHelper.Configuration.builder(config.context)
            .name(config.name)
            .callback(callback)
            .build()
        return checkNotNull(config.sqliteOpenHelperFactory).create(configuration)
    }

    override fun createInvalidationTracker(): InvalidationTracker =
        InvalidationTracker(this, HashMap(), HashMap(), TABLE)

    override fun clearAllTables() {
        val db = openHelper.writableDatabase
        try {
            beginTransaction()
            db.execSQL("DELETE FROM `active_schedules`")
            setTransactionSuccessful()
        } finally {
            endTransaction()
            db.query("PRAGMA wal_checkpoint(FULL)").close()
            if (!db.inTransaction()) {
                db.execSQL("VACUUM")
            }
        }
    }

    private companion object {
        const val IDENTITY_HASH = "active_schedules:2"
    }
}
