/*
 * Coroutine body that removes a batch of items through static accessors on MainViewModel. Each
 * entry of pinIds is deleted as a pin, and then each entry of selectedIds is deleted as a chain.
 * invoke builds a new continuation with the same lists and runs its invokeSuspend at once with
 * Unit, so every delete happens within that call. create copies the lists for a new completion.
 */
package app.pins2;

import java.util.List;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

@DebugMetadata(c = "gom.ap.s3d.MainViewModel$onDeleteSelectedPins$1", f = "MainViewModel.kt", l = {}, m = "invokeSuspend")
final class DeleteSelectedPinsContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    // Elements must be Number instances, and each is read as a long.
    final List pinIds;
    final List selectedIds;
    final MainViewModel model;

    @Override
    public Object invoke(Object p1, Object p2) {
        Continuation create = (Continuation) p2;
        DeleteSelectedPinsContinuation deleteSelectedPinsContinuation = new DeleteSelectedPinsContinuation(this.pinIds, this.selectedIds, this.model, create);
        Unit done = Unit.INSTANCE;
        deleteSelectedPinsContinuation.invokeSuspend(done);
        return done;
    }

    DeleteSelectedPinsContinuation(List list, List list2, MainViewModel mainViewModel, Continuation create) {
        super(2, create);
        this.pinIds = list;
        this.selectedIds = list2;
        this.model = mainViewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation create) {
        return new DeleteSelectedPinsContinuation(this.pinIds, this.selectedIds, this.model, create);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // Pins are deleted before chains. An empty list skips its loop. A non-Number element
        // throws ClassCastException partway through, and the deletes already made stay done.
        for (Object pinId : this.pinIds) {
            MainViewModel.access$deletePin(this.model, ((Number) pinId).longValue());
        }
        // These ids go to deleteChain, not deletePin.
        for (Object selectedId : this.selectedIds) {
            MainViewModel.access$deleteChain(this.model, ((Number) selectedId).longValue());
        }
        return Unit.INSTANCE;
    }
}
