/*
 * Abstract base whose package-private constructor ignores its marker, so only same-package classes
 * can extend it.
 */
package ValmeVel;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Sealed base of the kind object oulMECukWGPCkVXhEzdppJYniDuyaq_2.
 */
public abstract class mGKnVvnUJVIqsfLjlnViQ_2 {

    mGKnVvnUJVIqsfLjlnViQ_2(DefaultConstructorMarker marker) {
    }
}
