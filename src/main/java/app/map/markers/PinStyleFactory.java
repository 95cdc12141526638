/*
 * A supplier that always returns the one shared DoubleEvaluator, and is itself reachable through
 * its single INSTANCE.
 */
package app.map.markers;

import kotlin.jvm.functions.Function0;

/**
 * Gives the evaluator that animates the accuracy radius.
 */
final class PinStyleFactory implements Function0<DoubleEvaluator> {
    static final PinStyleFactory INSTANCE = new PinStyleFactory();

    @Override
    public DoubleEvaluator invoke() {
        return DoubleEvaluator.INSTANCE;
    }
}
