/*
 * Declares the display calls a presenter makes on its screen: loading indicators, error and
 * message dialogs, and access to the view's Context.
 */
package gr.dorvovik.id.sdk.ui.base;

import android.content.Context;
import android.content.DialogInterface;

import com.hannesdorfmann.mosby3.mvp.MvpView;

public interface BaseView extends MvpView {

    void showLoading();

    void hideLoading();

    /**
     * This is like hideLoading, but BaseFragment also removes the bar's layout space.
     */
    void hideLoadingGone();

    /**
     * nId is a title string resource, or -1 for the implementation's default title.
     */
    void showError(int nId, int messageRes);

    void showMessageAndClose(int messageRes);

    void showMessageAndClose(int nId, int messageRes);

    void showMessageWithCallback(int messageRes, DialogOnClickListener dialogOnClickListener);

    void showError(int nId, int error, int button);

    Context getContextFromView();

    void showCircleLoading();

    void hideCircleLoading();

    void showError(int nId, String email_format_error, DialogInterface.OnClickListener listener);

    void showError(int nId, String email_format_error);

    void showError(int nId, int errorMessage, DialogInterface.OnClickListener listener);
}
