package com.dorderio.ai.repository.account.ds;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.FlowKt__ZipKt$combine$$inlined$combineUnsafe$FlowKt__ZipKt$1$2;
import kotlinx.coroutines.flow.i_2;

import o1.p_2;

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
        Object unit = f1.g_2.a;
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
                // Other kinds need source to be a Flow array and target the combining transform.
                Flow[] source = (Flow[]) this.source;
                Object objA = kotlinx.coroutines.flow.internal.i_2.a(continuation, i_2.c(), new FlowKt__ZipKt$combine$$inlined$combineUnsafe$FlowKt__ZipKt$1$2(null, (p_2) this.target), collector, source);
                return objA == CoroutineSingletons.COROUTINE_SUSPENDED ? objA : unit;
            }
        }
    }
}
