// Stand-in for Mosby 3 (com.hannesdorfmann.mosby3:mvp-nullobject-presenter): a presenter whose getView()
// is never null; while no view is attached it returns a proxy whose methods do nothing and return
// default values.
package com.hannesdorfmann.mosby3.mvp;

import java.lang.ref.WeakReference;
import java.lang.reflect.Proxy;
import java.util.LinkedHashSet;
import java.util.Set;

public abstract class MvpNullObjectBasePresenter<V extends MvpView> implements MvpPresenter<V> {

    private WeakReference<V> view;
    private V nullView;
    private Class<?>[] viewInterfaces = {MvpView.class};

    @Override
    public void attachView(V view) {
        this.view = new WeakReference<>(view);
        Set<Class<?>> interfaces = new LinkedHashSet<>();
        for (Class<?> type = view.getClass(); type != null; type = type.getSuperclass()) {
            for (Class<?> candidate : type.getInterfaces()) {
                collect(candidate, interfaces);
            }
        }
        // Interfaces come from the attached view's class, so before the first attachView the proxy
        // implements only MvpView; the library reads the view interface from the presenter's type
        // argument.
        viewInterfaces = interfaces.toArray(new Class<?>[0]);
        nullView = null;
    }

    private static void collect(Class<?> type, Set<Class<?>> into) {
        if (MvpView.class.isAssignableFrom(type) && into.add(type)) {
            for (Class<?> parent : type.getInterfaces()) {
                collect(parent, into);
            }
        }
    }

    @SuppressWarnings("unchecked")
    public V getView() {
        V attached = view == null ? null : view.get();
        if (attached != null) {
            return attached;
        }
        if (nullView == null) {
            nullView = (V) Proxy.newProxyInstance(viewInterfaces[0].getClassLoader(), viewInterfaces, (proxy, method, args) -> {
                Class<?> type = method.getReturnType();
                if (type == boolean.class) return false;
                if (type == int.class || type == short.class || type == byte.class) return 0;
                if (type == long.class) return 0L;
                if (type == float.class) return 0f;
                if (type == double.class) return 0d;
                if (type == char.class) return '\0';
                return null;
            });
        }
        return nullView;
    }

    @Override
    public void detachView(boolean retainInstance) {
        detachView();
    }

    @Override
    public void detachView() {
        if (view != null) {
            view.clear();
            view = null;
        }
    }

    @Override
    public void destroy() {
    }
}
