/*
 * Runs one pin update as a coroutine body: invokeSuspend passes the stored pin to the view model's
 * database and completes with Unit.
 */
package app.pins2;

import kotlin.Unit;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.db.Pin;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;

@DebugMetadata(c = "gom.ap.s3d.MainViewModel$updatePin$1", f = "MainViewModel.kt", l = {}, m = "invokeSuspend")
final class UpdatePinSuspendLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    final Pin pinsToUpdate;
    final MainViewModel viewModel;

    UpdatePinSuspendLambda(MainViewModel mainViewModel, Pin pin, Continuation continuation) {
        super(2, continuation);
        this.viewModel = mainViewModel;
        this.pinsToUpdate = pin;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed resume result is rethrown here, before the database is touched.
        ResultKt.throwOnFailure(result);
        // The update is a plain call with no suspension, so it runs on whatever thread resumed
        // this coroutine.
        MainViewModel.access$getDatabase$p(this.viewModel).updatePin(this.pinsToUpdate);
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // Copies the same view model and pin into the new instance, so every start updates that
        // same pin.
        return new UpdatePinSuspendLambda(this.viewModel, this.pinsToUpdate, completion);
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        return ((UpdatePinSuspendLambda) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }
}
