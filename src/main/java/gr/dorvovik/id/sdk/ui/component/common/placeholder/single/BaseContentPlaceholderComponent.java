/*
 * Adds a placeholder loading state on top of the error handling. showLoading, hideLoading and
 * setData each post their work to the main looper, so on that thread they run in call order;
 * showLoading posts after the parent's own post, so any rebuild of the layout happens before the
 * placeholder is looked up. Subclasses supply how to animate the placeholder, how to restyle inner
 * views for loading and how to show the data.
 */
package gr.dorvovik.id.sdk.ui.component.common.placeholder.single;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import gr.dorvovik.id.sdk.R;
import gr.dorvovik.id.sdk.ui.component.common.BaseComponentPresenter;
import gr.dorvovik.id.sdk.ui.component.common.BaseComponentView;
import gr.dorvovik.id.sdk.ui.component.common.BaseShowErrorComponent;

public abstract class BaseContentPlaceholderComponent<Loading extends View, V extends BaseComponentView, P extends BaseComponentPresenter<V>, DATA> extends BaseShowErrorComponent<V, P, DATA> {

    private Loading placeholderLayout;

    public BaseContentPlaceholderComponent(Context context) {
        this(context, null);
    }

    public BaseContentPlaceholderComponent(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public BaseContentPlaceholderComponent(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    //region Override

    @Override
    public void hideLoading() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                hideLoadingInComponents();
                // hideLoading relies on an earlier showLoading, since only that posted step sets
                // placeholderLayout.
                doHideLoading(placeholderLayout);
            }
        });
    }

    @Override
    public void setData(final DATA data) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                doSetData(data);
            }
        });
    }

    @Override
    public void showLoading() {
        super.showLoading();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Looked up here, after the re-inflation that super.showLoading posted, because
                // that may have replaced the old placeholder.
                placeholderLayout = (Loading) findViewById(getPlaceholderId());
                showLoadingInComponents();
                doShowLoading(placeholderLayout);
            }
        });
    }
    //endregion

    //region Sub-steps

    protected int getPlaceholderId() {
        // Default placeholder container id; subclasses whose layout uses another id override this.
        return R.id.loading_view_container;
    }

    protected abstract void doHideLoading(Loading placeholderLayout);

    protected abstract void doShowLoading(Loading placeholderLayout);

    protected abstract void doSetData(DATA data);

    protected abstract void hideLoadingInComponents();

    protected abstract void showLoadingInComponents();
    //endregion
}
