/*
 * A coroutine block that puts back deleted pins and chains held in a Pair. It first adds each pin
 * through MainViewModel.addPin. It then adds each chain by blocking the current thread on an IO
 * coroutine that runs AddChainContinuation. invoke builds a fresh block from the stored state and
 * calls invokeSuspend on it directly, returning Unit without suspending.
 */
package app.pins2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Pair;
import kotlin.Unit;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.BuildersKt;
import app.db.Chain;
import app.db.Pin;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import java.util.List;

@DebugMetadata(c = "gom.ap.s3d.MainViewModel$onRestoreLastDeletedPins$1$1", f = "MainViewModel.kt", l = {}, m = "invokeSuspend")
final class RestoreDeletedPinsContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    // The first element is the pin list and the second is the chain list. Either may be null, and
    // a null list is then skipped.
    final Pair pinsState;
    final MainViewModel viewModel;

    @Override
    public Object invoke(Object scope, Object continuation) {
        Continuation resumeHandle = (Continuation) continuation;
        // A new block is made on each call, reusing the stored pair and view model with the
        // caller's continuation.
        RestoreDeletedPinsContinuation block = new RestoreDeletedPinsContinuation(this.pinsState, this.viewModel, resumeHandle);
        Unit unit = Unit.INSTANCE;
        block.invokeSuspend(unit);
        return unit;
    }

    RestoreDeletedPinsContinuation(Pair pair, MainViewModel mainViewModel, Continuation resumeHandle) {
        super(2, resumeHandle);
        this.pinsState = pair;
        this.viewModel = mainViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation resumeHandle) {
        return new RestoreDeletedPinsContinuation(this.pinsState, this.viewModel, resumeHandle);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the result passed in holds a failure, before any restore work starts.
        ResultKt.throwOnFailure(obj);
        Pair pair = this.pinsState;
        Iterable<Pin> iterable = (List) pair.getFirst();
        Iterable<Chain> iterable2 = (List) pair.getSecond();
        try {
        if (iterable != null) {
            MainViewModel mainViewModel = this.viewModel;
            // Pins are added in list order, and all of them before any chain.
            for (Pin pin : iterable) {
                mainViewModel.addPin(pin);
            }
        }
        if (iterable2 != null) {
            MainViewModel mainViewModel2 = this.viewModel;
            for (Chain chain : iterable2) {
                Intrinsics.checkNotNullParameter(chain, "chain");
                // runBlocking waits for each chain to be added before the next one starts, so
                // chains go in one at a time in list order.
                BuildersKt.runBlocking(Dispatchers.getIO(), new AddChainContinuation(mainViewModel2, chain, null));
            }
        }
        } catch (InterruptedException e) {
            // The InterruptedException that runBlocking can throw is rethrown as an unchecked
            // IllegalStateException.
            throw new IllegalStateException(e);
        }
        return Unit.INSTANCE;
    }
}
