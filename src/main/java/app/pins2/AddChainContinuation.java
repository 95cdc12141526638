/*
 * A coroutine body that inserts one chain into the view model's database. invoke builds a fresh
 * instance with the given continuation and runs it at once; create does the same for the coroutine
 * machinery. The body never suspends, so the insert completes in one invokeSuspend call, on
 * whatever dispatcher launched it.
 */
package app.pins2;

import app.db.Chain;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "gom.ap.s3d.MainViewModel$addChain$1", f = "MainViewModel.kt", l = {}, m = "invokeSuspend")
final class AddChainContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    final MainViewModel viewModel;
    final Chain chain;

    @Override
    public Object invoke(Object coroutineScope, Object continuation) {
        return new AddChainContinuation(this.viewModel, this.chain, (Continuation) continuation).invokeSuspend(Unit.INSTANCE);
    }

    AddChainContinuation(MainViewModel viewModel, Chain chain, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
        this.chain = chain;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed resume result is rethrown before the database is touched.
        ResultKt.throwOnFailure(result);
        MainViewModel.access$getDatabase$p(this.viewModel).insertChain(this.chain);
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new AddChainContinuation(this.viewModel, this.chain, continuation);
    }
}
