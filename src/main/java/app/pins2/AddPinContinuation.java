/*
 * Coroutine body that inserts one Pin through the view model's database and returns the insert
 * result boxed as a Long. create copies the captured model and pin onto a new continuation for a
 * given completion. invokeSuspend and invoke both rethrow a failed resume value before they
 * insert.
 */
package app.pins2;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.db.Pin;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

@DebugMetadata(c = "gom.ap.s3d.MainViewModel$addPin$1", f = "MainViewModel.kt", l = {}, m = "invokeSuspend")
final class AddPinContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    final MainViewModel model;
    final Pin pin;

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // The insert's numeric result is boxed because a coroutine body hands back an Object.
        return new Long(MainViewModel.access$getDatabase$p(this.model).insertPin(this.pin));
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        Continuation create = (Continuation) p2;
        MainViewModel mainViewModel = model;
        Pin pin = this.pin;
        new AddPinContinuation(mainViewModel, pin, create);
        // Unit is never a failure value, so this passes and the insert runs inside invoke without
        // suspending.
        ResultKt.throwOnFailure(Unit.INSTANCE);
        return new Long(MainViewModel.access$getDatabase$p(mainViewModel).insertPin(pin));
    }

    AddPinContinuation(MainViewModel mainViewModel, Pin pin, Continuation create) {
        // Arity 2 matches the two-argument invoke: a first value and the completion continuation.
        super(2, create);
        this.model = mainViewModel;
        this.pin = pin;
    }

    @Override
    public final Continuation create(Object value, Continuation create) {
        return new AddPinContinuation(this.model, this.pin, create);
    }
}
