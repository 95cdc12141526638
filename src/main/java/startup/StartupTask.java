/*
 * One argument-less action with no result, invoked through run().
 */
package startup;

/**
 * Work run once when its screen first needs it.
 */
public interface StartupTask {
    void run();
}
