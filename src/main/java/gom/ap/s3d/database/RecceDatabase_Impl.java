/*
 * Concrete Room database over two tables, pins_table and chains_table. createOpenHelper wraps a
 * SchemaCallback in a RoomOpenHelper, so creation, validation and migration run through that
 * callback. On open, SchemaCallback calls back into setDatabase and getCallbacks here. The DAO is
 * built lazily, once per database object, and clearAllTables empties both tables in one
 * transaction. No auto-migrations or auto-migration specs are declared.
 */
package gom.ap.s3d.database;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.db.ChainPinDao;
import db.AppDatabase;

import androidx.room.InvalidationTracker;
import androidx.room.DatabaseConfiguration;
import androidx.room.RoomOpenHelper;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.room.migration.Migration;

public final class RecceDatabase_Impl extends RecceDatabase {
    private volatile AppDatabase _pinDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration databaseConfig) {
        // The first hash equals the one createAllTables stores in room_master_table. The 5 is passed on
        // to SchemaCallback's superclass.
        RoomOpenHelper openHelperCallback = new RoomOpenHelper(databaseConfig, new SchemaCallback(this, 5), "c0fcb57927bf6aa1009f707ea86e466f", "ede0853df6fd4ba46a7caf6fe477731f");
        SupportSQLiteOpenHelper.Configuration.Builder configBuilder = SupportSQLiteOpenHelper.Configuration.builder(databaseConfig.context);
        configBuilder.name(databaseConfig.name);
        configBuilder.callback(openHelperCallback);
        SupportSQLiteOpenHelper.Configuration configuration = configBuilder.build();
        // The configured factory builds the helper, so the configuration decides which SQLite
        // implementation opens the named file.
        return databaseConfig.sqliteOpenHelperFactory.create(configuration);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        HashMap hashMap = new HashMap(0);
        HashMap hashMap2 = new HashMap(0);
        // Both tables are observed; the two empty maps mean there are no shadow tables and no
        // view-to-table mappings.
        return new InvalidationTracker(this, hashMap, hashMap2, "pins_table", "chains_table");
    }

    @Override
    public List getAutoMigrations(Map map) {
        return Arrays.asList(new Migration[0]);
    }

    @Override
    public Set getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    @Override
    public AppDatabase getPinDao() {
        AppDatabase pinChainDao;
        // Double-checked locking: the volatile field lets later calls skip the lock once the DAO
        // exists, and the recheck inside the lock stops two racing threads from each building one.
        if (this._pinDao != null) {
            return this._pinDao;
        }
        synchronized (this) {
            if (this._pinDao == null) {
                this._pinDao = new ChainPinDao(this);
            }
            pinChainDao = this._pinDao;
        }
        return pinChainDao;
    }

    @Override
    protected Map getRequiredTypeConverters() {
        HashMap hashMap = new HashMap();
        hashMap.put(AppDatabase.class, Collections.emptyList());
        return hashMap;
    }
    @Override
    public void clearAllTables() {
        // This may not run on the main thread; both DELETEs commit together, and if either throws,
        // endTransaction rolls both back.
        super.assertNotMainThread();
        SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
        super.beginTransaction();
        try {
            db.execSQL("DELETE FROM `pins_table`");
            db.execSQL("DELETE FROM `chains_table`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
        }
    }

    // RoomDatabase keeps these protected; SchemaCallback is not nested here, so it reaches them this way.
    void setDatabase(SupportSQLiteDatabase db) {
        mDatabase = db;
        internalInitInvalidationTracker(db);
    }

    List getCallbacks() {
        return mCallbacks;
    }
}
