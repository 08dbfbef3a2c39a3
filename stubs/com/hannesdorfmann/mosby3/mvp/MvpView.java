// Stand-in for Mosby 3 (com.hannesdorfmann.mosby3:mvp, a pre-AndroidX library): the MVP view marker.
package com.hannesdorfmann.mosby3.mvp;

public interface MvpView {
}
