/*
 * An abstract class with no body that gathers component, listener, injector and entry-point
 * interfaces into one type, so that any concrete subclass has to implement all of them and can
 * stand in for each one.
 */
package app.pins2;

import builders.ComponentBuilderEntryPoint;
import builders.ScopeBuilderEntryPoint;
import chaininfo.ChainEditInjector;
import chaininfo.ChainInfoInjector;
import chaininfo.ChainListInjector;
import app.chain.info.DialStateListener;
import components.AppScopeComponent;
import dagger.hilt.internal.GeneratedComponent;
import markers.MarkersInjector;
import pins.PinsInjector;
import ruler.ui.RulerFragmentEntryPoint;

public abstract class ComponentBaseActivity
        implements
        AppScopeComponent,
        GeneratedComponent,
        DialStateListener,
        ChainInfoInjector,
        ChainListInjector,
        ChainEditInjector,
        MarkersInjector,
        RulerFragmentEntryPoint,
        PinsInjector,
        ComponentBuilderEntryPoint,
        ScopeBuilderEntryPoint {
}
