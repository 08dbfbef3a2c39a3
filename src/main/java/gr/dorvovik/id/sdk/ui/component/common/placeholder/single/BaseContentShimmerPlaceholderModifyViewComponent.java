/*
 * Shimmer form of the restyling placeholder: views take their loading look from construction on,
 * and the ShimmerFrameLayout's animation starts with loading and stops with hiding. Stopping is
 * posted once more to the main looper, so it runs after the current task and after anything
 * already queued there.
 */
package gr.dorvovik.id.sdk.ui.component.common.placeholder.single;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import com.facebook.shimmer.ShimmerFrameLayout;

import gr.dorvovik.id.sdk.ui.component.common.BaseComponentPresenter;
import gr.dorvovik.id.sdk.ui.component.common.BaseComponentView;

public abstract class BaseContentShimmerPlaceholderModifyViewComponent<V extends BaseComponentView, P extends BaseComponentPresenter<V>, DATA> extends BaseContentPlaceholderModifyViewComponent<ShimmerFrameLayout, V, P, DATA> {
    public BaseContentShimmerPlaceholderModifyViewComponent(Context context) {
        this(context, null);
    }

    public BaseContentShimmerPlaceholderModifyViewComponent(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public BaseContentShimmerPlaceholderModifyViewComponent(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void setInitData() {
        // Runs from the parent constructor, so the component looks like it is loading before any
        // presenter call; the shimmer itself starts only with showLoading.
        setLoadingData();
    }

    //region Override
    @Override
    protected void doHideLoading(final ShimmerFrameLayout placeholderLayout) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                placeholderLayout.stopShimmer();
            }
        });
    }

    @Override
    protected void doShowLoading(ShimmerFrameLayout placeholderLayout) {
        placeholderLayout.startShimmer();
    }
    //endregion
}
