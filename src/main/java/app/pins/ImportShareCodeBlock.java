/*
 * A coroutine body that reads the share-code field, asks the fragment's view model to import the
 * code, and reports the result on the field's enclosing layout. invoke builds a fresh instance
 * through create and runs invokeSuspend at once. The body has no suspension points, so it finishes
 * within that call. The field and the fragment are captured at construction, so the block acts on
 * the dialog that launched it.
 */
package app.pins;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.pins2.R;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;

/**
 * Imports the share code typed into the field, on the main thread. A code that does not decode
 * puts share_code_error on the field's layout; a blank field does nothing.
 */
final class ImportShareCodeBlock extends SuspendLambda implements Function2<Object, Object, Object> {
    final SavedPinsFragment fragment;
    final TextInputEditText shareCodeInput;

    ImportShareCodeBlock(SavedPinsFragment fragment, TextInputEditText shareCodeInput, Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
        this.shareCodeInput = shareCodeInput;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        String text = String.valueOf(this.shareCodeInput.getText());
        // isBlank also treats whitespace-only text as blank; for example, "   " leaves the field
        // and any error message as they are.
        if (!StringsKt.isBlank(text)) {
            // Found from the field's root view, because the layout encloses the field rather than
            // sitting inside it.
            TextInputLayout layout = this.shareCodeInput.getRootView().findViewById(R.id.share_code_layout);
            if (SavedPinsFragment.viewModelOf(this.fragment).importShareCode(text)) {
                this.shareCodeInput.setText(null);
                layout.setError(null);
            } else {
                layout.setError(this.fragment.getString(R.string.share_code_error));
            }
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new ImportShareCodeBlock(this.fragment, this.shareCodeInput, completion);
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        return ((ImportShareCodeBlock) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }
}
