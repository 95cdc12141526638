package app.pins2;

import basics.VoidResult;
import coroutines.LambdaDebugInfo;
import coroutines.SuspendBlock;
import app.db.Pin;
import functions.TwoArgFunction;
import results.ResultChecks;
import resume.Completion;

@LambdaDebugInfo(c = "gom.ap.s3d.MainViewModel$updatePin$1", f = "MainViewModel.kt", l = {}, m = "invokeSuspend")
final class UpdatePinSuspendLambda extends SuspendBlock implements TwoArgFunction {
    final Pin pinsToUpdate;
    final MainViewModel viewModel;

    UpdatePinSuspendLambda(MainViewModel mainViewModel, Pin pin, Completion continuation) {
        this.viewModel = mainViewModel;
        this.pinsToUpdate = pin;
        super(2, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed resume result is rethrown before the repository is touched.
        ResultChecks.throwOnFailure(result);
        MainViewModel.accessPinRepository(this.viewModel).updatePin(this.pinsToUpdate);
        return VoidResult.INSTANCE;
    }

    @Override
    public final Completion create(Object value, Completion completion) {
        // Builds a fresh instance with the same view model and pin. The value argument is ignored.
        return new UpdatePinSuspendLambda(this.viewModel, this.pinsToUpdate, completion);
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        // Starts that fresh instance at once with a unit result.
        return ((UpdatePinSuspendLambda) create(scope, (Completion) completion)).invokeSuspend(VoidResult.INSTANCE);
    }
}
