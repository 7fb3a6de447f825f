/*
 * SQLite helper for the rules table: onCreate makes the table and seeds it with the two default
 * rules, and the other methods read or change it. The operation column holds the operation's
 * toString text. On reading, exactly include maps back to IncludeOperation and any other text to
 * ExcludeOperation.
 */
package app.rules

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import filters.ExcludeOperation
import filters.IncludeOperation
import filters.RuleRecord
import java.util.UUID

/**
 * The rules, stored in the app's rules database (table rules). The default rules include everything under the
 * device's shared storage and leave out its cache and trash folders.
 */
class RulesStore(context: Context) : SQLiteOpenHelper(context, "rules.db", null, 1) {
    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL(
            "CREATE TABLE IF NOT EXISTS `rules` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `operation` TEXT NOT NULL, " +
                "`directory` TEXT NOT NULL, `pattern` TEXT NOT NULL, `definition` TEXT)"
        )
        // a new store starts with the default rules (the rules screen shows its tabs from the stored rules)
        defaults.forEach { db.insert("rules", null, values(it)) }
    }

    /**
     * A no-op, so raising the helper's version would leave the table as it is.
     */
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) = Unit

    /**
     * toList runs inside use, so every row is read before the cursor closes; the rows come in id
     * order.
     */
    fun rules(): List<RuleRecord> =
        readableDatabase.rawQuery("SELECT `id`, `operation`, `directory`, `pattern`, `definition` FROM `rules` ORDER BY `id`", null)
            .use { cursor ->
                generateSequence { if (cursor.moveToNext()) cursor else null }.map {
                    RuleRecord(
                        id = it.getLong(0),
                        operation = if (it.getString(1) == "include") IncludeOperation else ExcludeOperation,
                        directory = it.getString(2),
                        pattern = it.getString(3),
                        definition = if (it.isNull(4)) null else UUID.fromString(it.getString(4)),
                    )
                }.toList()
            }

    /** Stores a new rule (id 0) or replaces the stored one of the same id; gives the rule's id. */
    fun put(rule: RuleRecord): Long =
        writableDatabase.insertWithOnConflict("rules", null, values(rule), SQLiteDatabase.CONFLICT_REPLACE)

    private fun values(rule: RuleRecord): ContentValues {
        val values = ContentValues()
        // An id of 0 is left out so that AUTOINCREMENT assigns one; any other id makes the insert
        // replace the row with that id.
        if (rule.id != 0L) values.put("id", rule.id)
        values.put("operation", rule.operation.toString())
        values.put("directory", rule.directory)
        values.put("pattern", rule.pattern)
        values.put("definition", rule.definition?.toString())
        return values
    }

    fun delete(id: Long) {
        // Deleting an id that is not stored is not an error; no rows change.
        writableDatabase.delete("rules", "id == ?", arrayOf(id.toString()))
    }

    fun clear() {
        writableDatabase.delete("rules", null, null)
    }

    fun restoreDefaults() {
        // Each default has id 0, so it goes in as a new row with a fresh id, and after clear
        // AUTOINCREMENT does not reuse the old ids.
        defaults.forEach { put(it) }
    }

    companion object {
        const val SharedStorage: String = "/storage/emulated/0"

        val defaults: List<RuleRecord> = listOf(
            RuleRecord(0, IncludeOperation, SharedStorage, "**", null),
            RuleRecord(0, ExcludeOperation, SharedStorage, "{.cache,.thumbnails,.trash*}/**", null),
        )
    }
}
