/*
 * Injector interface; the default injectFragment just delegates to injectDialFragment, so
 * implementers supply only that one method.
 */
package app.chain.info;

/**
 * Injector of DialFragment; the fragment component declares it as injectDialFragment.
 */
public interface HiltEntryPoint {
    void injectDialFragment(DialFragment fragment);

    default void injectFragment(DialFragment fragment) {
        injectDialFragment(fragment);
    }
}
