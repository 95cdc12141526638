package gom.ap.s3d.database;

import sqlite.SupportOpenHelper;
import sqlite.Room;
import sqlite.RoomDatabaseBuilder;

import app.db.ChainPinDao;
import dao.PinChainDao;

import room.InvalidationTracker;
import room.DatabaseConfig;
import room.RoomOpenHelper;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import migration.AutoMigration;

public final class RecceDatabase_Impl extends RecceDatabase {
    private volatile PinChainDao _pinDao;

    @Override
    protected SupportOpenHelper createOpenHelper(DatabaseConfig databaseConfig) {
        // The first hash equals the one onCreate stores in room_master_table. The 5 is passed on
        // to SchemaCallback's superclass.
        RoomOpenHelper openHelperCallback = new RoomOpenHelper(databaseConfig, new SchemaCallback(this, 5), "c0fcb57927bf6aa1009f707ea86e466f", "ede0853df6fd4ba46a7caf6fe477731f");
        RoomDatabaseBuilder configBuilder = Room.databaseBuilder(databaseConfig.context);
        configBuilder.setFactory(databaseConfig.factory);
        configBuilder.addCallback(openHelperCallback);
        Room configuration = configBuilder.build();
        return databaseConfig.openHelperFactory.create(configuration);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        HashMap hashMap = new HashMap(0);
        HashMap hashMap2 = new HashMap(0);
        // Only these two tables are tracked for invalidation.
        return new InvalidationTracker(this, hashMap, hashMap2, "pins_table", "chains_table");
    }

    @Override
    public List getAutoMigrations(Map map) {
        // No auto-migrations are supplied; the map argument is ignored.
        return Arrays.asList(new AutoMigration[0]);
    }

    @Override
    public Set getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    @Override
    public PinChainDao getPinDao() {
        PinChainDao pinChainDao;
        // The field is volatile, so this unlocked read sees a complete DAO. The check under the
        // lock ensures only one ChainPinDao is ever created.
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
    protected Map converterFactory() {
        HashMap hashMap = new HashMap();
        // The DAO is registered with an empty converter list.
        hashMap.put(PinChainDao.class, Collections.emptyList());
        return hashMap;
    }
}
