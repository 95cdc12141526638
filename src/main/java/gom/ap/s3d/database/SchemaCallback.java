/*
 * Room open-helper delegate that creates, drops and validates the pins and chains schema and
 * prepares the database for migration. onValidateSchema compares each live table with an expected
 * column list, and onPreMigrate clears Room's FTS sync triggers. onOpen hands the connection to
 * RecceDatabase_Impl, whose registered callbacks are only null-checked here. The version number
 * given to the constructor goes straight to Delegate.
 */
package gom.ap.s3d.database;

import androidx.room.util.TableInfo;

import androidx.sqlite.db.SupportSQLiteDatabase;

import android.database.Cursor;

import androidx.room.RoomOpenHelper.ValidationResult;
import androidx.room.RoomOpenHelper.Delegate;
import androidx.room.RoomDatabase.Callback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

class SchemaCallback extends Delegate {
    /**
     * Back-reference that onOpen and onPostMigrate use to reach the database's protected state.
     */
    final RecceDatabase_Impl database;

    SchemaCallback(RecceDatabase_Impl impl, int i) {
        super(i);
        database = impl;
    }

    // Drops the FTS content sync triggers before migrating.
    @Override
    public void onPreMigrate(SupportSQLiteDatabase db) {
        ArrayList arrayList = new ArrayList();
        // Names are collected and the cursor closed before any DROP, so sqlite_master is not
        // changed while it is still being read.
        Cursor query = db.query("SELECT name FROM sqlite_master WHERE type = 'trigger'");
        try {
            while (query.moveToNext()) {
                arrayList.add(query.getString(0));
            }
        } finally {
            query.close();
        }
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            String str = (String) it.next();
            // Only triggers with this prefix are dropped; every other trigger survives migration.
            if (str.startsWith("room_fts_content_sync_")) {
                db.execSQL("DROP TRIGGER IF EXISTS " + str);
            }
        }
    }

    @Override
    public void createAllTables(SupportSQLiteDatabase db) {
        // IF NOT EXISTS makes a repeat run harmless on an existing table; a row inserted with a
        // null pinId gets a fresh id.
        db.execSQL("CREATE TABLE IF NOT EXISTS `pins_table` (`name` TEXT NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `color` INTEGER NOT NULL, `pinId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `group` TEXT NOT NULL DEFAULT '', `description` TEXT NOT NULL DEFAULT '')");
        db.execSQL("CREATE TABLE IF NOT EXISTS `chains_table` (`name` TEXT NOT NULL, `data` TEXT NOT NULL, `color` INTEGER NOT NULL, `chainId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `group` TEXT NOT NULL DEFAULT '', `cyclical` INTEGER NOT NULL DEFAULT 0, `description` TEXT NOT NULL DEFAULT '')");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on the fixed id 42 keeps a single hash row, and RoomOpenHelper checks
        // it against the identity hash passed in createOpenHelper.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c0fcb57927bf6aa1009f707ea86e466f')");
    }

    @Override
    public void onCreate(SupportSQLiteDatabase db) {
    }

    @Override
    public void dropAllTables(SupportSQLiteDatabase db) {
        // Only the two app tables go; room_master_table stays and its row is replaced by the next
        // createAllTables.
        db.execSQL("DROP TABLE IF EXISTS `pins_table`");
        db.execSQL("DROP TABLE IF EXISTS `chains_table`");
    }

    @Override
    public void onOpen(SupportSQLiteDatabase db) {
        List list;
        // The connection is handed over first, so the invalidation tracker is set up before the
        // callback list is walked.
        database.setDatabase(db);
        list = database.getCallbacks();
        if (list != null) {
            int indexOf = list.size();
            for (int i = 0; i < indexOf; i++) {
                // Callbacks are only checked for null; a null entry throws NullPointerException
                // out of onOpen.
                Objects.requireNonNull((Callback) list.get(i));
            }
        }
    }

    @Override
    protected ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // These entries must match the pins_table CREATE statement in createAllTables, including type,
        // NOT NULL, key and default; any difference fails validation.
        HashMap hashMap = new HashMap(7);
        hashMap.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        hashMap.put("latitude", new TableInfo.Column("latitude", "REAL", true, 0, null, 1));
        hashMap.put("longitude", new TableInfo.Column("longitude", "REAL", true, 0, null, 1));
        hashMap.put("color", new TableInfo.Column("color", "INTEGER", true, 0, null, 1));
        // The 1 in the fourth argument marks pinId as the first primary-key column; every other
        // column here has 0.
        hashMap.put("pinId", new TableInfo.Column("pinId", "INTEGER", true, 1, null, 1));
        hashMap.put("group", new TableInfo.Column("group", "TEXT", true, 0, "''", 1));
        hashMap.put("description", new TableInfo.Column("description", "TEXT", true, 0, "''", 1));
        // Empty sets mean no foreign keys or indices are expected, so adding either to the live
        // table fails the comparison.
        HashSet hashSet = new HashSet(0);
        HashSet hashSet2 = new HashSet(0);
        TableInfo tableInfo = new TableInfo("pins_table", hashMap, hashSet, hashSet2);
        TableInfo read = TableInfo.read(db, "pins_table");
        // Pins are checked first; a mismatch returns at once, so chains_table is never read and
        // only pins_table is named.
        if (!tableInfo.equals(read)) {
            return new ValidationResult(false, "pins_table(gom.ap.s3d.database.Pin).\n Expected:\n" + tableInfo + "\n Found:\n" + read);
        }
        HashMap hashMap2 = new HashMap(7);
        hashMap2.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        hashMap2.put("data", new TableInfo.Column("data", "TEXT", true, 0, null, 1));
        hashMap2.put("color", new TableInfo.Column("color", "INTEGER", true, 0, null, 1));
        hashMap2.put("chainId", new TableInfo.Column("chainId", "INTEGER", true, 1, null, 1));
        hashMap2.put("group", new TableInfo.Column("group", "TEXT", true, 0, "''", 1));
        // cyclical's default is compared as the text 0, which matches the DEFAULT 0 clause in
        // createAllTables.
        hashMap2.put("cyclical", new TableInfo.Column("cyclical", "INTEGER", true, 0, "0", 1));
        hashMap2.put("description", new TableInfo.Column("description", "TEXT", true, 0, "''", 1));
        HashSet hashSet3 = new HashSet(0);
        HashSet hashSet4 = new HashSet(0);
        TableInfo tableInfo2 = new TableInfo("chains_table", hashMap2, hashSet3, hashSet4);
        TableInfo read2 = TableInfo.read(db, "chains_table");
        if (tableInfo2.equals(read2)) {
            return new ValidationResult(true, null);
        }
        return new ValidationResult(false, "chains_table(gom.ap.s3d.database.Chain).\n Expected:\n" + tableInfo2 + "\n Found:\n" + read2);
    }

    @Override
    protected void onPostMigrate(SupportSQLiteDatabase db) {
        List list;
        list = database.getCallbacks();
        if (list != null) {
            int indexOf = list.size();
            for (int i = 0; i < indexOf; i++) {
                // The same null-only check as onOpen; nothing else runs after migrating.
                Objects.requireNonNull((Callback) list.get(i));
            }
        }
    }
}
