/*
 * Abstract Room database with one DAO accessor, a process-wide instance slot read and written
 * through plain static accessors, and one DbLock shared by both Companion and LOCK.
 */
package gom.ap.s3d.database;

import app.db.DbLock;
import db.AppDatabase;

import androidx.room.RoomDatabase;

public abstract class RecceDatabase extends RoomDatabase {
    private static volatile RecceDatabase instance = null;
    public static final DbLock Companion = new DbLock(0);
    public static final DbLock LOCK = Companion;


    public abstract AppDatabase getPinDao();

    public static final RecceDatabase getInstance(){
        return instance;
    }

    public static final void setInstance(RecceDatabase i){
        instance = i;
    }

}
