/*
 * Exposes one shared kpooNwVJue_2 subclass instance, built with a null argument.
 */
package ValmeVel;

public final class xDnVOlYhxrqOCwI_2 extends kpooNwVJue_2 {
    public static final xDnVOlYhxrqOCwI_2 INSTANCE = new xDnVOlYhxrqOCwI_2();

    private xDnVOlYhxrqOCwI_2() {
        super(null);
    }
}
