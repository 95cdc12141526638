package app.pins2;

import common.Results;
import continuations.Resumable;
import coroutines.DebugInfo;
import coroutines.SuspendTask;
import lambdas.TwoArgFunction;
import scope.TaskScope;
import unit.UnitValue;

@DebugInfo(c = "gom.ap.s3d.MainViewModel$deletePin$1", f = "MainViewModel.kt", l = {}, m = "invokeSuspend")
final class DeletePinContinuation extends SuspendTask implements TwoArgFunction {
    final MainViewModel model;
    final long pinId;

    @Override
    public Object invoke(Object p1, Object p2) {
        TaskScope scope = (TaskScope) p1;
        Resumable create = (Resumable) p2;
        MainViewModel mainViewModel = model;
        long id = pinId;
        // This instance is never used; invoke performs the delete itself with the captured id.
        new DeletePinContinuation(mainViewModel, id, create);
        UnitValue done = UnitValue.INSTANCE;
        // As in invokeSuspend, the result check runs before deletePin.
        Results.throwOnFailure(done);
        MainViewModel.getRepository(mainViewModel).deletePin(id);
        return done;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Runs before deletePin, so a result that fails this check stops the delete.
        Results.throwOnFailure(result);
        MainViewModel.getRepository(this.model).deletePin(this.pinId);
        return UnitValue.INSTANCE;
    }

    DeletePinContinuation(MainViewModel mainViewModel, long id, Resumable create) {
        // 2 matches the two arguments invoke takes: scope and continuation.
        super(2, create);
        this.model = mainViewModel;
        this.pinId = id;
    }

    @Override
    public final Resumable create(Object value, Resumable create) {
        // The value argument is ignored; a copy differs only in its continuation.
        return new DeletePinContinuation(this.model, this.pinId, create);
    }
}
