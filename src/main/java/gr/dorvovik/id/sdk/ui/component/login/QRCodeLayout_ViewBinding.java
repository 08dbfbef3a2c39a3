/*
 * Looks up a QRCodeLayout's QR-code image and its circular progress-bar layout, stores them in its
 * fields, and nulls both on unbind.
 */
package gr.dorvovik.id.sdk.ui.component.login;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import gr.dorvovik.id.sdk.R;

public class QRCodeLayout_ViewBinding implements Unbinder {
    private QRCodeLayout target;

    @UiThread
    public QRCodeLayout_ViewBinding(QRCodeLayout target) {
        this(target, target);
    }

    @UiThread
    public QRCodeLayout_ViewBinding(QRCodeLayout target, View source) {
        this.target = target;

        target.qrCodeImageView = Utils.findRequiredViewAsType(source, R.id.qrCodeImageView, "field 'qrCodeImageView'", ImageView.class);
        // The progress-bar layout is bound as plain View without a cast, so its concrete class in
        // the layout does not matter here.
        target.circleProgressBarLayout = Utils.findRequiredView(source, R.id.circle_progress_bar_layout, "field 'circleProgressBarLayout'");
    }

    @Override
    @CallSuper
    public void unbind() {
        QRCodeLayout target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.qrCodeImageView = null;
        target.circleProgressBarLayout = null;
    }
}
