package app.pins2;

import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.internal.Preconditions;
import dispatch.DispatcherModule;

public final class ComponentFactoryBuilder {
  private ApplicationContextModule registry;

  private DatabaseModule databaseProvider;

  private DispatcherModule dispatcher;

  /**
   * The access argument is not kept.
   */
  ComponentFactoryBuilder(PlaceholderModule access) {
  }

  /** Sets the required {@link ApplicationContextModule}. */
  public ComponentFactoryBuilder setRegistry(ApplicationContextModule registry) {
    this.registry = registry;
    return this;
  }

  /**
   * Returns a new {@link RecceDatabaseModule} from this builder, creating default modules for
   * the ones that were not set.
   */
  public RecceDatabaseModule build() {
    // registry has no default, so setRegistry must be called before build.
    Preconditions.checkBuilderRequirement(registry, ApplicationContextModule.class);
    // Defaults fill only unset fields and are stored, so a second build reuses the instances made
    // by the first.
    if (databaseProvider == null) {
      this.databaseProvider = new DatabaseModule(2);
    }
    if (dispatcher == null) {
      this.dispatcher = new DispatcherModule(0);
    }
    return new RecceDatabaseModule(registry, databaseProvider, dispatcher, null);
  }
}
