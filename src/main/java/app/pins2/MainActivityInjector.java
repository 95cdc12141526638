/*
 * Declares one method for injecting into a MainActivity.
 */
package app.pins2;

public interface MainActivityInjector {
    void injectMain(MainActivity mainActivity);
}
