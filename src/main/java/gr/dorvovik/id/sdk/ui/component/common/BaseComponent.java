/*
 * Base for custom views that own a Mosby MVP presenter and build themselves in a fixed order: the
 * constructor lets the subclass take its dependencies from the DI component found through the
 * context, inflates the subclass layout, and hands the new root back for binding. When Mosby asks
 * for the presenter, the subclass first sets presenter data, then returns the instance.
 */
package gr.dorvovik.id.sdk.ui.component.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.hannesdorfmann.mosby3.mvp.layout.MvpLinearLayout;

import gr.dorvovik.id.sdk.core.di.DIComponent;
import gr.dorvovik.id.sdk.core.di.DIProvider;

public abstract class BaseComponent<V extends BaseComponentView, P extends BaseComponentPresenter<V>, DATA> extends MvpLinearLayout<V, P> implements BaseComponentView<DATA> {

    public BaseComponent(Context context) {
        this(context, null);
    }

    public BaseComponent(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public BaseComponent(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Runs inside the superclass constructor, before subclass field initializers, so injected
        // fields are set by the time afterAttachActualView binds the layout.
        injectView(DIProvider.getComponent(getContext()));
        View view = LayoutInflater.from(context).inflate(getLayoutId(), this, false);
        addView(view);
        afterAttachActualView(view);
    }

    @Override
    public P createPresenter() {
        setPresenterData();
        return getPresenterInstance();
    }

    protected abstract void afterAttachActualView(View view);

    protected abstract P getPresenterInstance();

    protected abstract int getLayoutId();

    protected abstract void injectView(DIComponent component);

    protected abstract void setPresenterData();
}
