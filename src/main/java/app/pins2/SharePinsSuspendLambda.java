/*
 * Builds the share payload for the selected items. It splits the selected ids into pin and chain
 * ids, keeps the view model's current pins and chains whose ids match, records both counts, and
 * emits the encoded result on the share events stream. The whole job runs in one call to
 * invokeSuspend, which never suspends.
 */
package app.pins2;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.db.Chain;
import app.db.Pin;
import app.db.ShareCodec;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;

import java.util.ArrayList;
import java.util.List;

@DebugMetadata(c = "gom.ap.s3d.MainViewModel$onShareSelectedPins$1", f = "MainViewModel.kt", l = {}, m = "invokeSuspend")
final class SharePinsSuspendLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    final MainViewModel viewModel;

    SharePinsSuspendLambda(MainViewModel mainViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = mainViewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows the exception if the coroutine was resumed with a failure.
        ResultKt.throwOnFailure(result);
        List<Long> pinIds = new ArrayList<>();
        List<Long> chainIds = new ArrayList<>();
        // Positive ids are pins, negative ids are chains.
        for (Number intValue : (List<Number>) this.viewModel.getSelectedIds()) {
            long selectedId = intValue.longValue();
            // Zero is not positive, so an id of 0 goes to the chain list as 0. Example: selected
            // [5, -3, 0] gives pin ids [5] and chain ids [3, 0].
            if (selectedId > 0) {
                pinIds.add(Long.valueOf(selectedId));
            } else {
                chainIds.add(Long.valueOf(-selectedId));
            }
        }
        Iterable allPins = (List) this.viewModel.getAllPins().getValue();
        Integer chainCount = null;
        List pinsToShare;
        // A null current value gives a null list, not an empty one, and the count and encode steps
        // receive that null.
        if (allPins == null) {
            pinsToShare = null;
        } else {
            pinsToShare = new ArrayList();
            for (Object element : allPins) {
                // List.contains scans linearly, so filtering costs the number of pins times the
                // number of selected pin ids.
                if (pinIds.contains(Long.valueOf(((Pin) element).getPinId()))) {
                    pinsToShare.add(element);
                }
            }
        }
        Iterable allChains = (List) this.viewModel.getAllChains().getValue();
        List chainsToShare;
        if (allChains == null) {
            chainsToShare = null;
        } else {
            chainsToShare = new ArrayList();
            for (Object element2 : allChains) {
                if (chainIds.contains(Long.valueOf(((Chain) element2).getChainId()))) {
                    chainsToShare.add(element2);
                }
            }
        }
        MainViewModel mainViewModel = this.viewModel;
        // Each count stays null when its source list was null, so Pair(null, 2) means no pin list
        // was available.
        Integer boxInt = pinsToShare == null ? null : Integer.valueOf(pinsToShare.size());
        if (chainsToShare != null) {
            chainCount = Integer.valueOf(chainsToShare.size());
        }
        mainViewModel.setSharedCode(new Pair(boxInt, chainCount));
        // tryEmit does not suspend; the pins and chains are encoded together and sent as one value
        // on the share events stream.
        MainViewModel.accessShareEvents(this.viewModel).tryEmit(ShareCodec.encode(pinsToShare, chainsToShare));
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // Each coroutine start gets a new instance bound to the same view model.
        return new SharePinsSuspendLambda(this.viewModel, completion);
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        return ((SharePinsSuspendLambda) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }
}
