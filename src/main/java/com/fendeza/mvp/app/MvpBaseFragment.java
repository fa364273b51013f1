/*
 * Applies the presenter wiring of MvpBaseActivity to support fragments. The presenter is built
 * once per fragment instance in onCreate. Create-view and destroy-view follow the view's life
 * instead, so they can repeat for one presenter when the view is rebuilt, as when the fragment
 * returns from the back stack.
 */
package com.fendeza.mvp.app;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.jude.beam.bijection.Presenter;
import com.jude.beam.bijection.RequiresPresenter;

/**
 * Base fragment of the mvp screens: creates the presenter named by {@link RequiresPresenter} in
 * onCreate (so onCreateView may already use it) and hands it the fragment's lifecycle.
 */
public class MvpBaseFragment<P extends Presenter> extends Fragment {

    public Context mContext;
    private P presenter;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept from onAttach, so it is set before onCreate builds the presenter.
        mContext = context;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = MvpPresenters.create(getClass());
        if (presenter != null) {
            presenter.dispatchCreate(this);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (presenter != null) {
            // Runs after onCreateView has returned the view, so the presenter can find its views.
            presenter.dispatchCreateView(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (presenter != null) {
            presenter.dispatchResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (presenter != null) {
            presenter.dispatchPause();
        }
    }

    @Override
    public void onDestroyView() {
        // The presenter stays alive here and only its view binding ends. onCreate is not called
        // again when the view comes back.
        super.onDestroyView();
        if (presenter != null) {
            presenter.dispatchDestroyView();
        }
    }

    public P getPresenter() {
        return presenter;
    }
}
