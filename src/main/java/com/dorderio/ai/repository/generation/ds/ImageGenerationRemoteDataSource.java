package com.dorderio.ai.repository.generation.ds;

import com.dorderio.ai.service.api.RemoteDataSource;
import com.dorderio.ai.service.api.generation.ImageService;

import kotlin.coroutines.Continuation;

import u2.d;

/**
 * Remote data source for image generation operations.
 */
public final class ImageGenerationRemoteDataSource extends RemoteDataSource {
    public final ImageService imageService;

    public ImageGenerationRemoteDataSource(ImageService imageService, d dispatcher) {
        super(dispatcher);
        i1.d.r(imageService, "imageService");
        this.imageService = imageService;
    }

    public final Object generateImage(String str, String str2, String str3, Continuation continuation) {
        // The block receives str2, str3, str, then this; keep that order if the signature changes.
        return call(new ImageGenerationRemoteDataSource$generateImage$2(str2, str3, str, this, null), continuation);
    }
}
