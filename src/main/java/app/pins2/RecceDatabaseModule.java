/*
 * Serves as an application-level component: it holds the application context, database and
 * dispatcher modules and builds two providers whose values come from AppDataProvider.
 * providePinDao reads the database through one of them, and retainedComponentBuilder passes this
 * instance to a new ViewModelFactory.
 */
package app.pins2;

import app.inject.ValueProvider;
import dagger.hilt.android.internal.managers.RetainedBuilderEntryPoint;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import builders.RetainedComponentBuilder;
import kotlin.jvm.internal.Intrinsics;
import contextfix.ContextFixEntryPoint;
import dagger.hilt.internal.GeneratedComponent;
import dispatch.DispatcherModule;
import db.AppDatabase;
import gom.ap.s3d.database.RecceDatabase;
import scoping.CachedProvider;

import java.util.Collections;
import java.util.Objects;
import java.util.Set;

public final class RecceDatabaseModule implements ContextFixEntryPoint,
        RetainedBuilderEntryPoint,
        GeneratedComponent, RecceAppInjector {
    private final RecceDatabaseModule self = this;
    final ApplicationContextModule appContext;
    final DatabaseModule databaseModule;
    final DispatcherModule appProvider;
    private ValueProvider databaseProvider;
    ValueProvider singletonProvider;

    RecceDatabaseModule(ApplicationContextModule appModule,
            DatabaseModule databaseModule,
            DispatcherModule coreModule, PlaceholderModule token) {
        this.appContext = appModule;
        this.databaseModule = databaseModule;
        this.appProvider = coreModule;
        // Each id selects the binding that AppDataProvider creates.
        databaseProvider = CachedProvider.of(new AppDataProvider(this, 0));
        singletonProvider = CachedProvider.of(new AppDataProvider(this, 1));
    }

    static AppDatabase providePinDao(RecceDatabaseModule module) {
        // The provider's value must be a RecceDatabase, or the cast throws ClassCastException.
        RecceDatabase recceDatabase = (RecceDatabase) module.databaseProvider.get();
        Intrinsics.checkNotNullParameter(recceDatabase, "recceDatabase");
        AppDatabase pinDao = recceDatabase.getPinDao();
        // A null DAO fails here with NullPointerException instead of reaching callers.
        Objects.requireNonNull(pinDao, "Cannot return null from a non-@Nullable @Provides method");
        return pinDao;
    }

    @Override
    public Set getDisabledFlags() {
        return Collections.emptySet();
    }

    @Override
    public RetainedComponentBuilder retainedComponentBuilder() {
        // Passes this component to the builder as its parent; the second argument is null.
        return new ViewModelFactory(self, null);
    }

    @Override
    public void inject(RecceApp app) {}
}
