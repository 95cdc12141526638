/*
 * Immutable holder of three floats; with no equals of its own, two triples compare by identity.
 */
package vectors;

public final class FloatTriple {
    private final float first;
    private final float second;
    private final float third;

    public FloatTriple(float first, float second, float third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    public final float getFirst() {
        return first;
    }

    public final float getSecond() {
        return second;
    }

    public final float getThird() {
        return third;
    }
}
