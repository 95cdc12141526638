/*
 * Stores and reads pins and chains through Room, each kept in its own table. Every write method
 * follows the same order: check that no suspending transaction is running, begin a transaction,
 * run one adapter or shared statement, mark success, then end the transaction in a finally block
 * so that a thrown error rolls the write back. The two list queries return LiveData that the
 * invalidation tracker re-runs whenever their table changes. All adapters and statements are built
 * once in the constructor against the same database and kept for the object's life.
 */
package app.db;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import db.AppDatabase;

public final class ChainPinDao implements AppDatabase {
    private final EntityInsertionAdapter pinInsertAdapter;
    private final EntityDeletionOrUpdateAdapter pinUpdateAdapter;
    private final SharedSQLiteStatement chainDeleter;
    final RoomDatabase database;
    final ListConverter listConverter;
    private final EntityInsertionAdapter chainInsertAdapter;
    private final EntityDeletionOrUpdateAdapter chainUpdateAdapter;
    private final SharedSQLiteStatement pinDeleter;

    /**
     * Each adapter and statement class is built twice, told apart only by its last argument, and
     * each copy receives this object and the database.
     */
    public ChainPinDao(RoomDatabase database) {
        this.database = database;
        this.listConverter = new ListConverter(3);
        this.pinInsertAdapter = new PinChainInsertionAdapter(this, database, 0);
        this.chainInsertAdapter = new PinChainInsertionAdapter(this, database, 1);
        this.pinUpdateAdapter = new PinChainUpdateAdapter(this, database, 0);
        this.chainUpdateAdapter = new PinChainUpdateAdapter(this, database, 1);
        this.chainDeleter = new ClassRefs(this, database, 0);
        this.pinDeleter = new ClassRefs(this, database, 1);
    }

    @Override
    public final long insertPin(Pin pin) {
        // Room's guard against being called inside a suspending transaction runs before any
        // transaction is opened.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        long id;
        try {
            // insertAndReturnId gives the row id SQLite assigns to the new row; if it throws, the
            // transaction ends unmarked and nothing is returned.
            id = this.pinInsertAdapter.insertAndReturnId(pin);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
        return id;
    }

    @Override
    public final void updateChain(Chain chain) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // handle returns a count of changed rows, which is dropped here, so updating a chain
            // that is not in the table passes silently.
            this.chainUpdateAdapter.handle(chain);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public final LiveData getAllChains() {
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM chains_table ORDER BY chainId DESC", 0);
        // The false argument means the query is not wrapped in a transaction; the callable built
        // with flag 1 runs the acquired query again each time chains_table is invalidated while
        // the LiveData is observed.
        return this.database.getInvalidationTracker().createLiveData(new String[]{"chains_table"}, false, new ChainPinQueryCallable(this, acquire, 1));
    }

    @Override
    public final LiveData getAllPins() {
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM pins_table ORDER BY pinId DESC", 0);
        // Same as getAllChains, but only changes to pins_table trigger a re-query.
        return this.database.getInvalidationTracker().createLiveData(new String[]{"pins_table"}, false, new ChainPinQueryCallable(this, acquire, 0));
    }

    @Override
    public final void deleteChain(long id) {
        this.database.assertNotSuspendingTransaction();
        // The statement comes from a shared pool: it is acquired and bound before the transaction
        // starts and handed back in the finally block after the transaction ends, so a failed
        // delete still returns it for reuse.
        SupportSQLiteStatement statement = this.chainDeleter.acquire();
        // SQLite parameter indexes start at 1, so the id fills the first placeholder.
        statement.bindLong(1, id);
        this.database.beginTransaction();
        try {
            // An id with no matching row deletes nothing and raises no error, since the
            // affected-row count is ignored.
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.chainDeleter.release(statement);
        }
    }

    @Override
    public final void updatePin(Pin pin) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.pinUpdateAdapter.handle(pin);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public final long insertChain(Chain chain) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        long id;
        try {
            id = this.chainInsertAdapter.insertAndReturnId(chain);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
        return id;
    }

    @Override
    public final void deletePin(long id) {
        this.database.assertNotSuspendingTransaction();
        // Follows the same acquire, bind, execute and release order as deleteChain, but uses the
        // pin statement.
        SupportSQLiteStatement statement = this.pinDeleter.acquire();
        statement.bindLong(1, id);
        this.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.pinDeleter.release(statement);
        }
    }
}
