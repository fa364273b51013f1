/*
 * Lets Glide load plain String models as network URLs by turning each string into a GlideUrl
 * carrying a fixed set of headers. The Factory gives each loader it builds the
 * GlideUrl-to-InputStream loader from the multi-model factory, plus one model cache shared across
 * those loaders. Glide uses the cache to reuse the GlideUrl built for a string it has already
 * seen.
 */
package com.fendeza.mvp.utils.glide;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.Headers;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.load.model.ModelCache;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.model.stream.BaseGlideUrlLoader;

import java.io.InputStream;

/**
 * Loads String URLs as GlideUrls, attaching the fixed {@link #HEADERS} to every request.
 */
public final class GlideModelLoader extends BaseGlideUrlLoader<String> {

    /**
     * No header is added to the builder, so requests carry only the headers Glide adds by default.
     */
    public static final Headers HEADERS = new LazyHeaders.Builder()
            .build();

    /**
     * Private, so loaders are created only through Factory.build, which supplies the shared cache.
     */
    private GlideModelLoader(ModelLoader<GlideUrl, InputStream> concreteLoader, ModelCache<String, GlideUrl> modelCache) {
        super(concreteLoader, modelCache);
    }

    @Override
    protected String getUrl(String model, int width, int height, Options options) {
        // The string is used unchanged as the URL. The target width and height do not alter it.
        return model;
    }

    @Override
    protected Headers getHeaders(String model, int width, int height, Options options) {
        return HEADERS;
    }

    @Override
    public boolean handles(String model) {
        // Claims every String model, so no String is passed on to another loader registered for
        // String.
        return true;
    }

    public static class Factory implements ModelLoaderFactory<String, InputStream> {

        // Caches the GlideUrl built for each model string
        private final ModelCache<String, GlideUrl> modelCache = new ModelCache<>(500);

        @Override
        public ModelLoader<String, InputStream> build(MultiModelLoaderFactory multiFactory) {
            // Delegates the actual fetch to whichever loader the registry has for GlideUrl to
            // InputStream, and passes this factory's cache to each new loader.
            return new GlideModelLoader(multiFactory.build(GlideUrl.class, InputStream.class), modelCache);
        }

        @Override
        public void teardown() {

        }
    }
}
