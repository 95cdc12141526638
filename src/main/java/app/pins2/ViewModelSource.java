/*
 * Lambda that returns the activity's default view model factory or its view model store, depending
 * on kind.
 */
package app.pins2;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ViewModelSource extends Lambda implements Function0 {
    final ComponentActivity owner;
    public final int kind;

    public ViewModelSource(ComponentActivity owner, int kind) {
        super(0);
        this.kind = kind;
        // Every branch stores the same owner, so kind only changes what invoke returns.
        switch (this.kind) {
            case 0:
            case 1:
                this.owner = owner;
                return;
            default:
                this.owner = owner;
        }
    }

    @Override
    public Object invoke() {
        // Kind 0 returns the default factory, and every other kind, including 1, returns the
        // store. Both results are checked, so invoke throws if the activity hands back null.
        switch (this.kind) {
            case 0:
                ViewModelProvider.Factory defaultViewModelProviderFactory = owner.getDefaultViewModelProviderFactory();
                Intrinsics.checkNotNullExpressionValue(defaultViewModelProviderFactory, "defaultViewModelProviderFactory");
                return defaultViewModelProviderFactory;
            default:
                ViewModelStore viewModelStore = owner.getViewModelStore();
                Intrinsics.checkNotNullExpressionValue(viewModelStore, "viewModelStore");
                return viewModelStore;
        }
    }
}
