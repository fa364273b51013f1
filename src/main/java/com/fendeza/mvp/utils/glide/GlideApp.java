/*
 * Returns the request manager from Glide.with as GlideRequests. The cast holds only when Glide is
 * set up to create GlideRequests; otherwise it throws ClassCastException.
 */
package com.fendeza.mvp.utils.glide;

import android.content.Context;

import com.bumptech.glide.Glide;

/**
 * Entry point of the generated-style Glide API: {@code GlideApp.with(ctx)} is {@link Glide#with}
 * typed as {@link GlideRequests} (Glide builds them through the request manager factory of the
 * app's generated module, see com.bumptech.glide.GeneratedAppGlideModuleImpl).
 */
public final class GlideApp {

    private GlideApp() {
    }

    public static GlideRequests with(Context context) {
        return (GlideRequests) Glide.with(context);
    }
}
