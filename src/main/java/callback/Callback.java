package callback;

import kotlin.jvm.functions.Function1;

/**
 * A one-argument callback; it is a Kotlin function of one argument.
 */
public interface Callback extends Function1<Object, Object> {
}
