/*
 * Abstract base whose only constructor is package-private and ignores its marker argument.
 */
package ValmeVel;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Sealed base of the kind object xDnVOlYhxrqOCwI_2.
 */
public abstract class kpooNwVJue_2 {

    kpooNwVJue_2(DefaultConstructorMarker marker) {
    }
}
