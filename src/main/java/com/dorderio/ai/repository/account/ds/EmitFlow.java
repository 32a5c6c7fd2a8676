/*
 * Wraps either a flow or one value so it can be collected as a Flow, with the kind fixed at
 * construction choosing which. When the inner collect or emit suspends, collect returns the
 * suspension marker so the coroutine machinery resumes the caller later; otherwise it returns
 * Unit.
 */
package com.dorderio.ai.repository.account.ds;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

// Kind 0 collects the wrapped flow through CreditsFlowCollector;
// any other kind emits the wrapped value itself.
public final class EmitFlow implements Flow {
    public final int kind;
    public final Object value;

    public EmitFlow(Object value, int kind) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        Object unit = kotlin.Unit.INSTANCE;
        int i = this.kind;
        Object value = this.value;
        switch (i) {
            case 0: {
                // With kind 0, value must be a Flow, or this cast throws when collection starts.
                Object objCollect = ((Flow) value).collect(new CreditsFlowCollector(collector), continuation);
                return objCollect == CoroutineSingletons.COROUTINE_SUSPENDED ? objCollect : unit;
            }
            default: {
                // Any value, including null, is emitted exactly once per collect call.
                Object objEmit = collector.emit(value, continuation);
                return objEmit == CoroutineSingletons.COROUTINE_SUSPENDED ? objEmit : unit;
            }
        }
    }
}
