// Stand-in for Mosby 3 (com.hannesdorfmann.mosby3:mvp MvpFragment, built on the pre-AndroidX support
// Fragment; this one is an androidx Fragment): creates the presenter in onCreate, attaches the view in
// onViewCreated, detaches it in onDestroyView and destroys the presenter in onDestroy.
package com.hannesdorfmann.mosby3.mvp;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

public abstract class MvpFragment<V extends MvpView, P extends MvpPresenter<V>> extends Fragment implements MvpView {

    protected P presenter;

    @NonNull
    public abstract P createPresenter();

    public P getPresenter() {
        return presenter;
    }

    public void setPresenter(@NonNull P presenter) {
        this.presenter = presenter;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public V getMvpView() {
        return (V) this;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (presenter == null) {
            presenter = createPresenter();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (presenter == null) {
            presenter = createPresenter();
        }
        presenter.attachView(getMvpView());
    }

    @Override
    public void onDestroyView() {
        if (presenter != null) {
            presenter.detachView(false);
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Runs on every onDestroy, even across a configuration change, whereas the library can
        // keep the presenter alive through one.
        if (presenter != null) {
            presenter.destroy();
        }
        super.onDestroy();
    }
}
