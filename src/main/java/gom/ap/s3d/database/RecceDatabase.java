package gom.ap.s3d.database;

import dao.DatabaseCompanion;
import dao.PinChainDao;

import room.RoomDatabase;

public abstract class RecceDatabase extends RoomDatabase {
    /**
     * Volatile, so a value set on one thread is seen by later getInstance calls on others. It
     * stays null until setInstance runs.
     */
    private static volatile RecceDatabase instance = null;
    public static final DatabaseCompanion Companion = new DatabaseCompanion(0);


    public abstract PinChainDao getPinDao();

    public static final RecceDatabase getInstance(){
        return instance;
    }

    public static final void setInstance(RecceDatabase i){
        instance = i;
    }

}
