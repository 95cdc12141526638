package UvrIRpQXsrfzFuUpwGuPCHXJyvUoX;

import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

/**
 * The Kotlin class of a Java class.
 */
public final class OdDyAWgXYQnAgSkYDhlepjdp_2 {
    private OdDyAWgXYQnAgSkYDhlepjdp_2() {
    }

    public static KClass oulMECukWGPCkVXhEzdppJYniDuyaq(Class javaClass) {
        return Reflection.getOrCreateKotlinClass(javaClass);
    }
}
