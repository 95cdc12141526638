package app.pins2;

import checks.Guards;
import core.ValuePair;
import core.VoidResult;
import coroutines.DispatcherSet;
import coroutines.Launchers;
import app.db.Chain;
import app.db.Pin;
import functions.TwoArgFunction;
import results.ResultChecks;
import suspending.ResumeHandle;
import suspendsupport.DebugInfo;
import suspendsupport.SuspendBlock;

import java.util.List;

/**
 * Restores the last deleted items held in pinsState, where the first value is the pin list and the
 * second is the chain list.
 */
@DebugInfo(c = "gom.ap.s3d.MainViewModel$onRestoreLastDeletedPins$1$1", f = "MainViewModel.kt", l = {}, m = "invokeSuspend")
final class RestoreDeletedPinsContinuation extends SuspendBlock implements TwoArgFunction {
    final ValuePair pinsState;
    final MainViewModel viewModel;

    @Override
    public Object invoke(Object scope, Object continuation) {
        ResumeHandle resumeHandle = (ResumeHandle) continuation;
        RestoreDeletedPinsContinuation block = new RestoreDeletedPinsContinuation(this.pinsState, this.viewModel, resumeHandle);
        VoidResult unit = VoidResult.INSTANCE;
        block.invokeSuspend(unit);
        return unit;
    }

    RestoreDeletedPinsContinuation(ValuePair pair, MainViewModel mainViewModel, ResumeHandle resumeHandle) {
        super(2, resumeHandle);
        this.pinsState = pair;
        this.viewModel = mainViewModel;
    }

    @Override
    public final ResumeHandle create(Object obj, ResumeHandle resumeHandle) {
        return new RestoreDeletedPinsContinuation(this.pinsState, this.viewModel, resumeHandle);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed result passed in is rethrown before anything is restored.
        ResultChecks.throwOnFailure(obj);
        ValuePair pair = this.pinsState;
        Iterable<Pin> iterable = (List) pair.getFirst();
        Iterable<Chain> iterable2 = (List) pair.getSecond();
        // Either list may be null. A null list is skipped, and an empty one does nothing.
        if (iterable != null) {
            MainViewModel mainViewModel = this.viewModel;
            for (Pin pin : iterable) {
                mainViewModel.setFirstPin(pin);
            }
        }
        if (iterable2 != null) {
            MainViewModel mainViewModel2 = this.viewModel;
            // Each chain restore blocks until it completes on the background dispatcher. This
            // means chains go back one at a time, and only after all pins.
            for (Chain chain : iterable2) {
                Guards.requireParameter(chain, "chain");
                Launchers.runBlocking(DispatcherSet.background(), new RestoreChainContinuation(mainViewModel2, chain, null));
            }
        }
        return VoidResult.INSTANCE;
    }
}
