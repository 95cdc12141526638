package app.pins2;

import appmodule.AppModule;
import builders.RetainedComponentBuilder;
import checks.NullChecks;
import component.ComponentMarker;
import contextfix.ContextFixEntryPoint;
import coremodule.CoreModule;
import db.PinDao;
import gom.ap.s3d.database.RecceDatabase;
import provider.ValueProvider;
import scoping.CachedProvider;

import java.util.Collections;
import java.util.Objects;
import java.util.Set;

/**
 * Component that owns the module instances and builds its providers once, in the constructor,
 * before any provider method can use them.
 */
public final class RecceDatabaseModule implements ContextFixEntryPoint,
        dagger.hilt.android.internal.managers.nuhgwWhONJWgdTozQQJqwQNDQsCzNO_2,
        ComponentMarker, RecceAppInjector {
    private final RecceDatabaseModule self = this;
    final AppModule appModule;
    final androidx.emoji2.text.mGKnVvnUJVIqsfLjlnViQ_2 databaseModule;
    final CoreModule coreModule;
    private ValueProvider databaseProvider;
    ValueProvider singletonProvider;

    RecceDatabaseModule(AppModule appModule,
            androidx.emoji2.text.mGKnVvnUJVIqsfLjlnViQ_2 databaseModule,
            CoreModule coreModule, ComponentToken token) {
        this.appModule = appModule;
        this.databaseModule = databaseModule;
        this.coreModule = coreModule;
        // Each id selects the binding that SwitchingProvider creates.
        databaseProvider = CachedProvider.of(new SwitchingProvider(this, 0));
        singletonProvider = CachedProvider.of(new SwitchingProvider(this, 1));
    }

    /**
     * Every call takes the database from databaseProvider. It fails if that database, or the
     * PinDao it returns, is null.
     */
    static PinDao providePinDao(RecceDatabaseModule module) {
        RecceDatabase recceDatabase = (RecceDatabase) module.databaseProvider.get();
        NullChecks.checkParameter(recceDatabase, "recceDatabase");
        PinDao pinDao = recceDatabase.getPinDao();
        Objects.requireNonNull(pinDao, "Cannot return null from a non-@Nullable @Provides method");
        return pinDao;
    }

    @Override
    public Set getDisabledFlags() {
        // No flags are disabled, so callers always get an empty set.
        return Collections.emptySet();
    }

    @Override
    public RetainedComponentBuilder NTxEOyrcwGBOGxdPuyQge() {
        // Each call makes a new builder with this component as its parent.
        return new RetainedComponentBuilderImpl(self, null);
    }

    @Override
    public void injectRecceApp(RecceApp app) {}
}
