package ValmeVel;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class sXihiyKLUDo_2 extends Lambda implements Function1 {
    final KjaZZjYBTyTDzmjtwynCLfSjE_2 ltnrKgZeBXs;

    // Formats one element as "name: serialName".
    @Override
    public final Object invoke(Object obj) {
        // The argument is an element index; any Number is accepted and cut to an int.
        int intValue = ((Number) obj).intValue();
        return this.ltnrKgZeBXs.IypuskRYPoYpubsZHZmlW(intValue) + ": " + this.ltnrKgZeBXs.mGKnVvnUJVIqsfLjlnViQ(intValue).NTxEOyrcwGBOGxdPuyQge();
    }

    sXihiyKLUDo_2(KjaZZjYBTyTDzmjtwynCLfSjE_2 descriptor) {
        // Arity 1 matches the single index argument that invoke takes.
        super(1);
        this.ltnrKgZeBXs = descriptor;
    }
}
