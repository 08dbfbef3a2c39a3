/*
 * Adds an error state with retry to a component. When the subclass allows errors, showError
 * creates one ErrorView if needed, then on the main thread swaps the contents of the subclass's
 * main container for it; tapping it calls the presenter's loadData. The next showLoading, also
 * posted to the main thread, discards the whole view tree, inflates the layout afresh, rebinds it,
 * then drops the ErrorView so a later error builds a new one.
 */
package gr.dorvovik.id.sdk.ui.component.common;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import gr.dorvovik.id.sdk.ui.common.ErrorView;

public abstract class BaseShowErrorComponent<V extends BaseComponentView, P extends BaseComponentPresenter<V>, DATA> extends BaseComponent<V, P, DATA> implements BaseComponentView<DATA> {

    private ErrorView errorView;

    public BaseShowErrorComponent(Context context) {
        this(context, null);
    }

    public BaseShowErrorComponent(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public BaseShowErrorComponent(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    protected abstract boolean shouldShowError();

    protected abstract int getMainContainer();

    private void onRetryPressed() {
        presenter.loadData();
    }

    @Override
    public void showError(int titleId, int messageId) {
        if (shouldShowError()) {
            // Created once per error cycle; the retry click listener is attached only at creation.
            if (errorView == null) {
                errorView = new ErrorView(getContext());
                errorView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onRetryPressed();
                    }
                });
            }
            showErrorView();
        }
    }

    private void showErrorView() {
        // Copied to a local so the posted runnable uses the view that existed when it was posted,
        // even if the field is cleared before it runs.
        final ErrorView errorView = this.errorView;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                ViewGroup mainContainer = (ViewGroup) findViewById(getMainContainer());
                // The container's former children are dropped for good; only the re-inflation in
                // showLoading brings them back.
                mainContainer.removeAllViews();
                mainContainer.addView(errorView);
                LayoutParams errorViewLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                errorViewLayoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
                errorView.setLayoutParams(errorViewLayoutParams);
                errorView.requestLayout();
            }
        });
    }

    @Override
    public void showLoading() {
        // Posted to the main looper because loading may be requested from background callbacks.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (shouldShowError()) {
                    // errorView is non-null only after an error was shown, so a plain loading call
                    // keeps the current views.
                    if (errorView != null) {
                        removeAllViews();
                        View view = LayoutInflater.from(getContext()).inflate(getLayoutId(), BaseShowErrorComponent.this, false);
                        addView(view);
                        afterAttachActualView(view);
                        errorView = null;
                    }
                }
            }
        });
    }
}
