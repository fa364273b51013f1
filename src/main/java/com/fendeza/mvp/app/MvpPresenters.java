/*
 * Looks up RequiresPresenter on a view class and builds the named presenter by reflection.
 */
package com.fendeza.mvp.app;

import com.jude.beam.bijection.Presenter;
import com.jude.beam.bijection.RequiresPresenter;

/** Makes the presenter a view class names with {@link RequiresPresenter}. */
final class MvpPresenters {

    private MvpPresenters() {
    }

    /** Returns a new presenter, or null when neither the class nor a superclass is annotated. */
    @SuppressWarnings("unchecked")
    static <P extends Presenter> P create(Class<?> viewClass) {
        // Walks up from the class itself, so the nearest annotation wins. If B extends A and only
        // A is annotated, B gets A's presenter.
        for (Class<?> c = viewClass; c != null; c = c.getSuperclass()) {
            RequiresPresenter annotation = c.getAnnotation(RequiresPresenter.class);
            if (annotation != null) {
                try {
                    // newInstance needs an accessible no-argument constructor. A failure becomes
                    // an unchecked exception that stops creation of the screen.
                    return (P) annotation.value().newInstance();
                } catch (InstantiationException | IllegalAccessException e) {
                    throw new RuntimeException("Cannot create presenter " + annotation.value().getName(), e);
                }
            }
        }
        return null;
    }
}
