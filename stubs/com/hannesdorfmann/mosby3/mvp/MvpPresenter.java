// Stand-in for Mosby 3 (com.hannesdorfmann.mosby3:mvp, a pre-AndroidX library): the presenter contract.
package com.hannesdorfmann.mosby3.mvp;

public interface MvpPresenter<V extends MvpView> {

    void attachView(V view);

    void detachView(boolean retainInstance);

    void detachView();

    void destroy();
}
