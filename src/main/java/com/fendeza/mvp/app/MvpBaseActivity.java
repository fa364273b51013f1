/*
 * Connects a beam Presenter to an AppCompatActivity. MvpPresenters builds the presenter once in
 * onCreate, and each lifecycle callback forwards to the matching dispatch call. The order is:
 * create, then create-view in onPostCreate, then pairs of resume and pause, then destroy-view
 * before the activity is torn down. Screens without the annotation run with a null presenter, so
 * every forward checks for null.
 */
package com.fendeza.mvp.app;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.jude.beam.bijection.Presenter;
import com.jude.beam.bijection.RequiresPresenter;

/**
 * Base activity of the mvp screens: creates the presenter named by {@link RequiresPresenter}
 * (none when the class has no annotation) and hands it the activity's lifecycle.
 */
public class MvpBaseActivity<P extends Presenter> extends AppCompatActivity implements View.OnClickListener {

    public Activity mActivity;
    private P presenter;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, so it is already available to code that runs inside that
        // call.
        mActivity = this;
        super.onCreate(savedInstanceState);
        presenter = MvpPresenters.create(getClass());
        if (presenter != null) {
            presenter.dispatchCreate(this);
        }
    }

    /** The subclass has set its content view in onCreate, so the presenter may use the views now. */
    @Override
    @SuppressWarnings("unchecked")
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (presenter != null) {
            presenter.dispatchCreateView(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (presenter != null) {
            presenter.dispatchResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (presenter != null) {
            presenter.dispatchPause();
        }
    }

    @Override
    protected void onDestroy() {
        // The presenter gets its destroy-view call while the activity is still intact, before
        // super tears it down.
        if (presenter != null) {
            presenter.dispatchDestroyView();
        }
        super.onDestroy();
    }

    /** Click handler for subclasses; the base does nothing. */
    @Override
    public void onClick(View v) {
    }

    /**
     * Returns null when neither the class nor any superclass carries RequiresPresenter.
     */
    public P getPresenter() {
        return presenter;
    }
}
