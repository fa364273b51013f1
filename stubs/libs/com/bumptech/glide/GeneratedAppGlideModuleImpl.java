// Stands in for the class Glide's annotation processor (com.github.bumptech.glide:compiler) would
// generate; the build runs no processor. Glide looks it up by this name at start-up and builds its
// RequestManagers through its factory, so GlideApp.with(ctx) gets GlideRequests.
package com.bumptech.glide;

import android.content.Context;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.fendeza.mvp.utils.glide.GlideRequests;

import java.util.Collections;
import java.util.Set;

final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {

    public GeneratedAppGlideModuleImpl() {
    }

    /** Keeps Glide's default: LibraryGlideModules listed in the manifest still apply. */
    @Override
    public boolean isManifestParsingEnabled() {
        // Fixed at true here, while the generated class returns the app module's own answer.
        return true;
    }

    @Override
    Set<Class<?>> getExcludedModuleClasses() {
        return Collections.emptySet();
    }

    @Override
    RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
        return new RequestManagerRetriever.RequestManagerFactory() {
            @Override
            public RequestManager build(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
                return new GlideRequests(glide, lifecycle, treeNode, context);
            }
        };
    }
}
