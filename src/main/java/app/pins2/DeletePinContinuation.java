/*
 * Coroutine body that deletes the pin with the captured id through the view model's database and
 * returns Unit. create rebuilds it with the same model and id for a new completion. invoke runs
 * the delete at once with a Unit resume value, while invokeSuspend first rethrows a failed resume
 * result.
 */
package app.pins2;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

@DebugMetadata(c = "gom.ap.s3d.MainViewModel$deletePin$1", f = "MainViewModel.kt", l = {}, m = "invokeSuspend")
final class DeletePinContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    final MainViewModel model;
    // Row id passed unchanged to deletePin; every continuation built by create reuses this value.
    final long pinId;

    @Override
    public Object invoke(Object p1, Object p2) {
        Continuation create = (Continuation) p2;
        MainViewModel mainViewModel = model;
        long id = pinId;
        new DeletePinContinuation(mainViewModel, id, create);
        Unit done = Unit.INSTANCE;
        // Unit is never a failure result, so this never throws and the delete always runs.
        ResultKt.throwOnFailure(done);
        MainViewModel.access$getDatabase$p(mainViewModel).deletePin(id);
        return done;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        MainViewModel.access$getDatabase$p(this.model).deletePin(this.pinId);
        return Unit.INSTANCE;
    }

    DeletePinContinuation(MainViewModel mainViewModel, long id, Continuation create) {
        super(2, create);
        this.model = mainViewModel;
        this.pinId = id;
    }

    @Override
    public final Continuation create(Object value, Continuation create) {
        return new DeletePinContinuation(this.model, this.pinId, create);
    }
}
