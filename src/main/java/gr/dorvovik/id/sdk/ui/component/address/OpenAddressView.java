/*
 * Wraps an inflated button that, when tapped, reports itself to RecoveryDataHelper instead of
 * acting at once. performNormalOperation finds the Activity behind the view's context and asks the
 * address service from ServiceProvider to show that user's addresses. Registration with the helper
 * spans exactly the time the view is attached to a window.
 */
package gr.dorvovik.id.sdk.ui.component.address;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import gr.dorvovik.id.sdk.R;
import gr.dorvovik.id.sdk.core.ServiceProvider;
import gr.dorvovik.id.sdk.ui.flow.recoveryData.RecoveryDataHelper;

/**
 * Button that opens the user's address list; a click goes through RecoveryDataHelper first, which
 * then runs the normal operation.
 */
public class OpenAddressView extends LinearLayout {

    public OpenAddressView(Context context) {
        this(context, null);
    }

    public OpenAddressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.sdk_component_address_open, this, true);
        // The layout must contain open_address, or findViewById returns null and this line throws.
        findViewById(R.id.open_address).setOnClickListener(this::openAddress);
    }

    public void openAddress(View view) {
        RecoveryDataHelper.INSTANCE.viewClicked(this);
    }

    /**
     * Opens the address list of the signed-in user from the activity that holds this view.
     */
    public void performNormalOperation() {
        Context context = getContext();
        // Walks down wrapper contexts until it reaches an Activity. For example, a view built with
        // a theme wrapper around an Activity takes one step. The loop stops at the first context
        // that is not a wrapper.
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        // If no Activity is found, the call is skipped without any message.
        if (context instanceof Activity) {
            ServiceProvider.getInstance(context).addressService().manageUserAddresses((Activity) context);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        RecoveryDataHelper.INSTANCE.registerView(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        // This pairs with registerView in onAttachedToWindow, so each attach is matched by one
        // detach call.
        RecoveryDataHelper.INSTANCE.detachViewFromHelper(this);
        super.onDetachedFromWindow();
    }
}
