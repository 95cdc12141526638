/*
 * Stateless class whose constructor ignores the int it receives.
 */
package app.db;

/**
 * The companion of RecceDatabase; its one instance is the lock the database is built under.
 */
public final class DbLock {
    public DbLock(int marker) {
    }
}
