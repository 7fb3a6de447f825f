/*
 * Declares the table name, its create statement and the migration from version 1 to 2.
 * ActiveScheduleEntityDatabase_Impl runs CREATE_TABLE on a fresh file and checks an open file
 * against a column list that must match it.
 */
package stasis.client_android.persistence.schedules

import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * The database of the schedules that are active on this device, one row each in `active_schedules`
 * (Room's implementation of it is ActiveScheduleEntityDatabase_Impl).
 */
abstract class ActiveScheduleEntityDatabase : RoomDatabase() {
    companion object {
        const val TABLE = "active_schedules"

        const val CREATE_TABLE =
            "CREATE TABLE IF NOT EXISTS `active_schedules` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                "`schedule` TEXT NOT NULL, `type` TEXT NOT NULL, `data` TEXT)"

        /**
         * Version 1 kept its table under the old schedules name, as it kept its file (see
         * CryptoUtil.openActiveScheduleDatabase); version 2 names both for the active schedules.
         */
        @JvmField
        val migration: Migration = object : Migration(1, 2) {
            // Renaming keeps the rows in place, so version 1's columns must already match what
            // version 2 checks.
            override fun migrate(db: SupportSQLiteDatabase) {
                db.execSQL("ALTER TABLE `schedules` RENAME TO `active_schedules`")
            }
        }
    }
}
