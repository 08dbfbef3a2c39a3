/*
 * View contract for components: errors shown by string resource ids, loading on and off, and data.
 */
package gr.dorvovik.id.sdk.ui.component.common;

import com.hannesdorfmann.mosby3.mvp.MvpView;

public interface BaseComponentView<DATA> extends MvpView {

    void showError(int titleId, int messageId);

    void showLoading();

    void hideLoading();

    void setData(DATA data);
}
