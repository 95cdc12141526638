package app.pins2;

import common.Results;
import continuations.Resumable;
import coroutines.DebugInfo;
import coroutines.SuspendTask;
import app.db.Pin;
import lambdas.TwoArgFunction;
import scope.TaskScope;
import unit.UnitValue;

@DebugInfo(c = "gom.ap.s3d.MainViewModel$addPin$1", f = "MainViewModel.kt", l = {}, m = "invokeSuspend")
final class AddPinContinuation extends SuspendTask implements TwoArgFunction {
    final MainViewModel model;
    final Pin pin;

    @Override
    public final Object invokeSuspend(Object result) {
        Results.throwOnFailure(result);
        // insertPin's long result is returned boxed; new Long allocates a new box on every call.
        return new Long(MainViewModel.getRepository(this.model).insertPin(this.pin));
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        TaskScope scope = (TaskScope) p1;
        Resumable create = (Resumable) p2;
        MainViewModel mainViewModel = model;
        Pin pin = this.pin;
        // This instance is never used; the insert below runs with the captured pin.
        new AddPinContinuation(mainViewModel, pin, create);
        // The fixed Unit value is checked instead of a real result before the insert.
        Results.throwOnFailure(UnitValue.INSTANCE);
        return new Long(MainViewModel.getRepository(mainViewModel).insertPin(pin));
    }

    AddPinContinuation(MainViewModel mainViewModel, Pin pin, Resumable create) {
        // 2 matches the two arguments invoke takes: scope and continuation.
        super(2, create);
        this.model = mainViewModel;
        this.pin = pin;
    }

    @Override
    public final Resumable create(Object value, Resumable create) {
        // The value argument is ignored; the copy keeps the same model and pin.
        return new AddPinContinuation(this.model, this.pin, create);
    }
}
