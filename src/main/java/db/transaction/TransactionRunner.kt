package db.transaction

import androidx.room.TransactionScope
import androidx.sqlite.driver.SupportSQLiteConnection as DatabaseConnection

import kotlin.NoWhenBranchMatchedException

import androidx.room.Transactor.SQLiteTransactionType as TransactionMode
import androidx.room.Transactor as TransactionalConnection

import androidx.sqlite.SQLiteConnection as Connection
import androidx.sqlite.SQLiteStatement as PreparedStatement

class TransactionRunner(
    private val database: DatabaseConnection
) : TransactionalConnection {

    override suspend fun inTransaction(): Boolean = database.db.inTransaction()

    override suspend fun <R> withTransaction(state: TransactionMode, block: suspend TransactionScope<R>.() -> R): R =
        execute(state, block)

    override suspend fun <R> usePrepared(s: String, b: (PreparedStatement) -> R): R = database.prepare(s).use { b(it) }

    fun getDatabase(): Connection = database

    suspend fun <R> execute(state: TransactionMode, block: suspend TransactionScope<R>.() -> R): R {
        val db = database.db
        db.inTransaction()
        // Modes are matched by their declaration order
        when (state.ordinal) {
            0 -> db.beginTransactionReadOnly()
            1 -> db.beginTransactionNonExclusive()
            2 -> db.beginTransaction()
            else -> throw NoWhenBranchMatchedException()
        }
        try {
            val result = block(SupportSQLiteTransactor<R>(state))
            // Marked successful only after block returns, so if block throws, endTransaction ends
            // the transaction without the success mark.
            db.setTransactionSuccessful()
            return result
        } catch (rollback: RollbackException) {
            // rollback(result) ends the transaction without the success mark and gives its result
            @Suppress("UNCHECKED_CAST")
            return rollback.result as R
        } finally {
            // Runs on both success and failure, so a transaction that has begun is always ended.
            db.endTransaction()
            db.inTransaction()
        }
    }

    /**
     * The scope of a transaction begun as [type]: statements run on the same connection, a nested
     * transaction is begun the same way, and rollback ends it without the success mark.
     */
    private inner class SupportSQLiteTransactor<T>(private val type: TransactionMode) : TransactionScope<T> {
        override suspend fun <R> usePrepared(sql: String, block: (PreparedStatement) -> R): R =
            this@TransactionRunner.usePrepared(sql, block)

        override suspend fun <R> withNestedTransaction(block: suspend TransactionScope<R>.() -> R): R =
            execute(type, block)

        override suspend fun rollback(result: T): Nothing = throw RollbackException(result)
    }

    private class RollbackException(val result: Any?) : Throwable()
}
