package com.dorderio.ai.repository.generation;

import com.dorderio.ai.repository.generation.ds.ImageGenerationRemoteDataSource;
import com.dorderio.ai.service.api.account.interceptor.TokenExpiredHandler;

import i1.d;

import kotlin.coroutines.Continuation;

public final class ImageGenerationRepository {
    public final ImageGenerationRemoteDataSource dataSource;
    public final TokenExpiredHandler tokenExpiredHandler;

    public ImageGenerationRepository(ImageGenerationRemoteDataSource dataSource, TokenExpiredHandler tokenExpiredHandler) {
        d.r(tokenExpiredHandler, "tokenExpiredHandler");
        this.dataSource = dataSource;
        this.tokenExpiredHandler = tokenExpiredHandler;
    }

    /**
     * The request block goes to tokenExpiredHandler.invoke instead of calling dataSource directly.
     * The three strings keep their order.
     */
    public final Object generateImage(String str, String str2, String str3, Continuation continuation) {
        return this.tokenExpiredHandler.invoke(new ImageGenerationRepository$generateImage$2(this, str, str2, str3, null), continuation);
    }
}
