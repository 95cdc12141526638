/*
 * Base row type of the ruler list, with a single shared placeholder instance.
 */
package ruler;

/** One row of the ruler; {@link #instance} is the placeholder shown while the ruler is empty. */
public class RulerItem {
    public static final RulerItem instance = new RulerItem();

    /**
     * Subclasses override this; the placeholder row's id is 0.
     */
    public long getId() {
        return 0L;
    }
}
