/*
 * Fixes the placeholder to a ShimmerFrameLayout and maps loading to its animation: showing loading
 * starts the shimmer and hiding it stops it. Both hooks run inside the parent's main-thread
 * runnables, so they touch the layout on the UI thread.
 */
package gr.dorvovik.id.sdk.ui.component.common.placeholder.single;

import android.content.Context;
import android.util.AttributeSet;

import com.facebook.shimmer.ShimmerFrameLayout;

import gr.dorvovik.id.sdk.ui.component.common.BaseComponentPresenter;
import gr.dorvovik.id.sdk.ui.component.common.BaseComponentView;

public abstract class BaseContentShimmerPlaceholderComponent<V extends BaseComponentView, P extends BaseComponentPresenter<V>, DATA> extends BaseContentPlaceholderComponent<ShimmerFrameLayout, V, P, DATA> {

    public BaseContentShimmerPlaceholderComponent(Context context) {
        this(context, null);
    }

    public BaseContentShimmerPlaceholderComponent(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public BaseContentShimmerPlaceholderComponent(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    //region Override
    @Override
    protected void doHideLoading(ShimmerFrameLayout placeholderLayout) {
        // Only the animation ends; the placeholder view itself stays in the hierarchy.
        placeholderLayout.stopShimmer();
    }

    @Override
    protected void doShowLoading(ShimmerFrameLayout placeholderLayout) {
        placeholderLayout.startShimmer();
    }
    //endregion
}
