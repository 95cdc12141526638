package app.pins2;

import appcontext.ContextModule;
import common.BuilderChecks;
import dispatch.DispatcherModule;

public final class ComponentFactoryBuilder {
  private ContextModule registry;

  private androidx.emoji2.text.mGKnVvnUJVIqsfLjlnViQ_2 databaseProvider;

  private DispatcherModule dispatcher;

  /**
   * The access argument is not kept.
   */
  ComponentFactoryBuilder(BuilderAccess access) {
  }

  /** Sets the required {@link ContextModule}. */
  public ComponentFactoryBuilder setRegistry(ContextModule registry) {
    this.registry = registry;
    return this;
  }

  /**
   * Returns a new {@link RecceDatabaseModule} from this builder, creating default modules for
   * the ones that were not set.
   */
  public RecceDatabaseModule build() {
    // registry has no default, so setRegistry must be called before build.
    BuilderChecks.checkBuilderRequirement(registry, ContextModule.class);
    // Defaults fill only unset fields and are stored, so a second build reuses the instances made
    // by the first.
    if (databaseProvider == null) {
      this.databaseProvider = new androidx.emoji2.text.mGKnVvnUJVIqsfLjlnViQ_2(2);
    }
    if (dispatcher == null) {
      this.dispatcher = new DispatcherModule(0);
    }
    return new RecceDatabaseModule(registry, databaseProvider, dispatcher, null);
  }
}
