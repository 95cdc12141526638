/*
 * Coroutine body that deletes the chain with the captured id from the view model's database and
 * then completes with Unit. The coroutine machinery calls create or invoke to get a fresh copy
 * bound to a continuation, then runs invokeSuspend on that copy. The body has no suspension point,
 * so the delete runs to the end in one step.
 */
package app.pins2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.Unit;

@DebugMetadata(c = "gom.ap.s3d.MainViewModel$deleteChain$1", f = "MainViewModel.kt", l = {}, m = "invokeSuspend")
final class DeleteChainContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    final MainViewModel viewModel;
    final long chainId;

    @Override
    public Object invoke(Object coroutineScope, Object continuation) {
        return new DeleteChainContinuation(this.viewModel, this.chainId, (Continuation) continuation).invokeSuspend(Unit.INSTANCE);
    }

    DeleteChainContinuation(MainViewModel viewModel, long chainId, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
        this.chainId = chainId;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // If the coroutine was resumed with a failure, this rethrows it and the delete is skipped.
        ResultKt.throwOnFailure(result);
        MainViewModel.access$getDatabase$p(this.viewModel).deleteChain(this.chainId);
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new DeleteChainContinuation(this.viewModel, this.chainId, continuation);
    }
}
