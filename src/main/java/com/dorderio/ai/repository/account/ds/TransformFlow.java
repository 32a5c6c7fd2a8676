package com.dorderio.ai.repository.account.ds;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.jvm.functions.Function3;
import kotlinx.coroutines.flow.internal.CombineKt;

import kotlin.Unit;

// Kind 0 collects a single source flow through AccountDataCollector;
// any other kind combines an array of source flows with the target transform.
public final class TransformFlow implements Flow {
    public final int kind;
    public final Object source;
    public final Object target;

    public TransformFlow(int kind, Object source, Object target) {
        this.kind = kind;
        this.source = source;
        this.target = target;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        Object unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0: {
                // Kind 0 needs source to be a Flow and target a PreferencesDataSource; otherwise
                // the casts throw ClassCastException.
                Object objCollect = ((Flow) this.source).collect(new AccountDataCollector(collector, (PreferencesDataSource) this.target), continuation);
                // The suspension marker must be returned as is so the caller suspends. Any
                // completed result is replaced by the same constant.
                return objCollect == CoroutineSingletons.COROUTINE_SUSPENDED ? objCollect : unit;
            }
            default: {
                // Other kinds need source to be a Flow array and target the combining transform
                // (a suspend (FlowCollector, Object[]) -> Unit that emits what it makes).
                Flow[] source = (Flow[]) this.source;
                Object objA = CombineKt.combineInternal(collector, source, () -> null, (Function3) this.target, continuation);
                return objA == CoroutineSingletons.COROUTINE_SUSPENDED ? objA : unit;
            }
        }
    }
}
