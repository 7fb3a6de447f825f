package db.transaction

import access.RawConnectionOwner
import access.TransactionScope

import kotlin.NoWhenBranchMatchedException

import pool.TransactionMode
import pool.TransactionalConnection

import sql.Connection

class TransactionRunner(
    private val database: DatabaseConnection
) : TransactionalConnection, RawConnectionOwner {

    override suspend fun getState(): Any? = database.db.inTransaction()

    override suspend fun <R> runWithTransaction(state: TransactionMode, block: suspend (TransactionScope) -> R): R =
        execute(state, block)

    override suspend fun <R> runQuery(s: String, b: (PreparedStatement) -> R): R = database.prepare(s).use { b(it) }

    override fun getDatabase(): Connection = database

    suspend fun <R> execute(state: TransactionMode, block: suspend (TransactionScope) -> R): R {
        val db = database.db
        db.inTransaction()
        // Modes are matched by their declaration order
        when (state.ordinal) {
            0 -> db.beginDeferredTransaction()
            1 -> db.beginImmediateTransaction()
            2 -> db.beginExclusiveTransaction()
            else -> throw NoWhenBranchMatchedException()
        }
        try {
            val result = block(TransactionScope(1, this))
            // Marked successful only after block returns, so if block throws, endTransaction ends
            // the transaction without the success mark.
            db.setTransactionSuccessful()
            return result
        } finally {
            // Runs on both success and failure, so a transaction that has begun is always ended.
            db.endTransaction()
            db.inTransaction()
        }
    }
}
