/*
 * A stateless module class whose instances carry no fields.
 */
package app.pins2;

/**
 * Module of the database binding of the app's singleton component (app.pins2.AppDataProvider);
 * it holds no state.
 */
public final class DatabaseModule {
    public DatabaseModule(int unused) {
    }
}
