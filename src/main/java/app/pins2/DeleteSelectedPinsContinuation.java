package app.pins2;

import java.util.List;

import common.Results;
import continuations.Resumable;
import coroutines.DebugInfo;
import coroutines.SuspendTask;
import lambdas.TwoArgFunction;
import scope.TaskScope;
import unit.UnitValue;

@DebugInfo(c = "gom.ap.s3d.MainViewModel$onDeleteSelectedPins$1", f = "MainViewModel.kt", l = {}, m = "invokeSuspend")
final class DeleteSelectedPinsContinuation extends SuspendTask implements TwoArgFunction {
    // Both lists are held by reference and read when invokeSuspend runs, so any change made to
    // them before then is seen.
    final List pinIds;
    final List selectedIds;
    final MainViewModel model;

    @Override
    public Object invoke(Object p1, Object p2) {
        TaskScope scope = (TaskScope) p1;
        Resumable create = (Resumable) p2;
        // invoke runs the body on a fresh copy built from the same lists and model.
        DeleteSelectedPinsContinuation deleteSelectedPinsContinuation = new DeleteSelectedPinsContinuation(this.pinIds, this.selectedIds, this.model, create);
        UnitValue done = UnitValue.INSTANCE;
        deleteSelectedPinsContinuation.invokeSuspend(done);
        return done;
    }

    DeleteSelectedPinsContinuation(List list, List list2, MainViewModel mainViewModel, Resumable create) {
        super(2, create);
        this.pinIds = list;
        this.selectedIds = list2;
        this.model = mainViewModel;
    }

    @Override
    public final Resumable create(Object value, Resumable create) {
        return new DeleteSelectedPinsContinuation(this.pinIds, this.selectedIds, this.model, create);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Results.throwOnFailure(result);
        // Every pin is removed before any selection entry. Each element must be a Number, and an
        // empty list skips its loop.
        for (Object pinId : this.pinIds) {
            MainViewModel.removePin(this.model, ((Number) pinId).longValue());
        }
        // This loop does not depend on pinIds, so an id in both lists goes through removePin and
        // then removeSelected.
        for (Object selectedId : this.selectedIds) {
            MainViewModel.removeSelected(this.model, ((Number) selectedId).longValue());
        }
        return UnitValue.INSTANCE;
    }
}
