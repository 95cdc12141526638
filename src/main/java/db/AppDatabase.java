/*
 * Pins and chains each get insert, update and delete-by-id calls, with inserts returning a long
 * and each full set read as LiveData.
 */
package db;

import androidx.lifecycle.LiveData;

import app.db.Chain;
import app.db.Pin;

/**
 * The pin and chain DAO (app.db.ChainPinDao) as the database and the view model hold it.
 */
public interface AppDatabase {
    long insertPin(Pin pin);

    long insertChain(Chain chain);

    void updatePin(Pin pin);

    void updateChain(Chain chain);

    LiveData getAllPins();

    LiveData getAllChains();

    void deletePin(long id);

    void deleteChain(long id);
}
