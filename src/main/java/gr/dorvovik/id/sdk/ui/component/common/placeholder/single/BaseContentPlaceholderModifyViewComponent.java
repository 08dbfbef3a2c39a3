/*
 * Makes the loading state by restyling the subclass's views, not only by animating a placeholder.
 * Showing loading first lets the subclass fill in loading data, then paints each view from
 * getViews with the hide color as background and the hide text size; hiding loading paints them
 * with the show color and size. The constructor calls setInitData once the parent has injected and
 * inflated.
 */
package gr.dorvovik.id.sdk.ui.component.common.placeholder.single;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import gr.dorvovik.id.sdk.ui.component.TableLineView;
import gr.dorvovik.id.sdk.ui.component.card.UserCardTableItemView;
import gr.dorvovik.id.sdk.ui.component.common.BaseComponentPresenter;
import gr.dorvovik.id.sdk.ui.component.common.BaseComponentView;

import java.util.List;

public abstract class BaseContentPlaceholderModifyViewComponent<Loading extends View, V extends BaseComponentView, P extends BaseComponentPresenter<V>, DATA> extends BaseContentPlaceholderComponent<Loading, V, P, DATA> {

    public BaseContentPlaceholderModifyViewComponent(Context context) {
        this(context, null);
    }

    public BaseContentPlaceholderModifyViewComponent(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public BaseContentPlaceholderModifyViewComponent(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Runs during construction, before subclass field initializers, so setInitData may only
        // use what injection or inflation already set.
        setInitData();
    }

    public abstract float getHideTextSize();

    public abstract int getHideTextColor();

    public abstract float getShowTextSize();

    public abstract int getShowTextColor();

    protected abstract void setInitData();

    protected abstract void setLoadingData();

    public abstract List<? extends View> getViews();

    /**
     * Every view gets the background color, but only text views, table lines and user card table
     * items get the text size, applied as raw pixels.
     */
    private void setColorAndTextSize(int color, float size, List<? extends View> list) {
        for (View v : list) {
            v.setBackgroundColor(color);
            if (v instanceof TextView) {
                ((TextView) v).setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, size);
            }
            if (v instanceof TableLineView) {
                ((TableLineView) v).setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, size);
            }
            if (v instanceof UserCardTableItemView) {
                ((UserCardTableItemView) v).setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, size);
            }
        }
    }


    @Override
    protected void hideLoadingInComponents() {
        setColorAndTextSize(getShowTextColor(), getShowTextSize(), getViews());
    }

    @Override
    protected void showLoadingInComponents() {
        setLoadingData();
        setColorAndTextSize(getHideTextColor(), getHideTextSize(), getViews());
    }
}
