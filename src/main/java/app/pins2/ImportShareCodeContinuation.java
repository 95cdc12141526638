/*
 * A coroutine body that writes decoded share-code pins and chains into the view model's database
 * and reports how many arrived. Pins are inserted before chains, each as a copy rather than the
 * object itself. Then the last pin id is recorded and the counts are posted. invoke and create
 * build fresh instances over the same lists, and the body never suspends.
 */
package app.pins2;

import app.db.Chain;
import app.db.Pin;
import java.util.List;
import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "gom.ap.s3d.MainViewModel$importShareCode$1", f = "MainViewModel.kt", l = {}, m = "invokeSuspend")
final class ImportShareCodeContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    final List pins;
    final List chains;
    final MainViewModel viewModel;

    @Override
    public Object invoke(Object coroutineScope, Object continuation) {
        return new ImportShareCodeContinuation(this.pins, this.chains, this.viewModel, (Continuation) continuation).invokeSuspend(Unit.INSTANCE);
    }

    ImportShareCodeContinuation(List pins, List chains, MainViewModel viewModel, Continuation continuation) {
        super(2, continuation);
        this.pins = pins;
        this.chains = chains;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // Imported items get new ids from the database, so they never clash with local rows.
        long lastId = 0L;
        // The loop keeps the row id of the last insert; with pins A, B and C, lastId ends as C's
        // id.
        for (Pin pin : (List<Pin>) this.pins) {
            lastId = MainViewModel.access$getDatabase$p(this.viewModel).insertPin(
                    Pin.copy$default(pin, null, 0.0, 0.0, 0, 0L, null, null, 0x6f));
        }
        for (Chain chain : (List<Chain>) this.chains) {
            MainViewModel.access$getDatabase$p(this.viewModel).insertChain(
                    Chain.copy(chain, null, null, 0, 0L, null, false, null, 0x77));
        }
        // Skipped for an empty pin list, so the starting value of 0 never overwrites the last
        // inserted id.
        if (!this.pins.isEmpty()) {
            MainViewModel.access$setLastInsertedPinId$p(this.viewModel, lastId);
        }
        // postValue hands the counts to observers on the main thread even when this runs in the
        // background; for example, 3 pins and 1 chain post Pair(3, 1).
        MainViewModel.access$getImportResult$p(this.viewModel).postValue(new Pair(this.pins.size(), this.chains.size()));
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ImportShareCodeContinuation(this.pins, this.chains, this.viewModel, continuation);
    }
}
