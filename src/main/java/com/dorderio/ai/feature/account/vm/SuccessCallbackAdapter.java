/*
 * Bridges a Play services task success callback to a Kotlin one-argument function, passing the
 * result through untyped and dropping the function's return value.
 */
package com.dorderio.ai.feature.account.vm;

import com.google.android.gms.tasks.OnSuccessListener;

import kotlin.jvm.functions.Function1;

public final class SuccessCallbackAdapter implements OnSuccessListener {
    @Override
    public void onSuccess(Object result) {
        onSuccess.invoke(result);
    }

    public final Function1 onSuccess;

    public SuccessCallbackAdapter(Function1 onSuccess) {
        this.onSuccess = onSuccess;
    }
}
