// Stand-in for Beam (com.jude.beam.bijection.Presenter): the presenter half of a view/presenter pair.
package com.jude.beam.bijection;

/**
 * Holds the view (an activity or fragment) and receives its lifecycle. The view's base class
 * creates the presenter and calls the dispatch methods; subclasses override the on* hooks.
 */
public class Presenter<V> {
    private V view;

    public final V getView() {
        return view;
    }

    /** The view's views exist (after setContentView / onCreateView). */
    protected void onCreateView(V view) {
    }

    protected void onDestroyView() {
    }

    protected void onResume() {
    }

    protected void onPause() {
    }

    /** Binds the presenter to its view as soon as both exist (the view's onCreate). */
    public final void dispatchCreate(V view) {
        this.view = view;
    }

    public final void dispatchCreateView(V view) {
        this.view = view;
        onCreateView(view);
    }

    public final void dispatchResume() {
        onResume();
    }

    public final void dispatchPause() {
        onPause();
    }

    public final void dispatchDestroyView() {
        onDestroyView();
    }
}
