/*
 * Holds the single shared instance of this mGKnVvnUJVIqsfLjlnViQ_2 subclass, created once with
 * null passed upward.
 */
package ValmeVel;

public final class oulMECukWGPCkVXhEzdppJYniDuyaq_2 extends mGKnVvnUJVIqsfLjlnViQ_2 {
    public static final oulMECukWGPCkVXhEzdppJYniDuyaq_2 INSTANCE = new oulMECukWGPCkVXhEzdppJYniDuyaq_2();

    private oulMECukWGPCkVXhEzdppJYniDuyaq_2() {
        super(null);
    }
}
