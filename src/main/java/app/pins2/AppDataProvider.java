/*
 * Supplies one of two application-wide values to the injection graph, chosen by the switch id
 * given at construction. Both branches take the application context from the owning module. The
 * database branch builds the Room database at most once under the shared lock. It stores the
 * result through RecceDatabase.setInstance, so later calls get that same instance back.
 */
package app.pins2;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import app.db.DbLock;
import app.inject.ValueProvider;
import dispatch.DispatcherModule;

import gom.ap.s3d.database.RecceDatabase;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

import androidx.room.Room;

final class AppDataProvider<T> implements ValueProvider<T> {
    private final RecceDatabaseModule owner;
    private final int switchId;

    // 0 supplies the database singleton, 1 the default shared preferences
    @Override
    public Object get()
    {
        int switchId = this.switchId;
        if (switchId != 0) {
            if (switchId != 1) {
                // Any id other than 0 or 1 has no value to supply, so it fails at once instead of
                // returning null.
                throw new AssertionError(this.switchId);
            }
            DispatcherModule preferencesModule = this.owner.appProvider;
            Context context = ApplicationContextModule_ProvideContextFactory.provideContext(this.owner.appContext);
            Objects.requireNonNull(preferencesModule);
            Intrinsics.checkNotNullParameter(context, "appContext");
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
            Intrinsics.checkNotNullExpressionValue(preferences, "getDefaultSharedPreferences(appContext)");
            return preferences;
        }
        DatabaseModule databaseModule = this.owner.databaseModule;
        Context context = ApplicationContextModule_ProvideContextFactory.provideContext(this.owner.appContext);
        Objects.requireNonNull(databaseModule);
        Intrinsics.checkNotNullParameter(context, "appContext");
        DbLock lock = RecceDatabase.LOCK;
        Intrinsics.checkNotNullParameter(context, "context");
        RecceDatabase database;
        // The null check and the build both run under RecceDatabase.LOCK, so two threads asking at
        // once cannot both build a database; the second one sees the instance the first stored.
        synchronized (lock) {
            database = RecceDatabase.getInstance();
            if (database == null) {
                database = (RecceDatabase) Room.databaseBuilder(context.getApplicationContext(),
                        RecceDatabase.class, "recce_database").build();
                RecceDatabase.setInstance(database);
            }
        }
        return database;
    }

    AppDataProvider(RecceDatabaseModule recceDatabaseModule, int switchId) {
        this.owner = recceDatabaseModule;
        this.switchId = switchId;
    }
}
