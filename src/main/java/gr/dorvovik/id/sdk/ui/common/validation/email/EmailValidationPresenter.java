/*
 * Sets the footer visibility once, when the view attaches, from the SDK configuration's
 * register-footer flag; it drives nothing else.
 */
package gr.dorvovik.id.sdk.ui.common.validation.email;

import gr.dorvovik.id.sdk.core.SDKConfiguration;
import gr.dorvovik.id.sdk.core.util.BooleanUtils;
import gr.dorvovik.id.sdk.ui.base.BasePresenter;

/**
 * Presenter for the email confirmation notice; the configuration decides whether the footer shows.
 */
public class EmailValidationPresenter extends BasePresenter<EmailValidationView> {

    private final SDKConfiguration sdkConfiguration;

    public EmailValidationPresenter(SDKConfiguration sdkConfiguration) {
        this.sdkConfiguration = sdkConfiguration;
    }

    @Override
    public void attachView(EmailValidationView view) {
        super.attachView(view);
        // Only a value that BooleanUtils.isTrue accepts shows the footer; anything else hides it.
        getView().showFooter(BooleanUtils.isTrue(sdkConfiguration.getShowFooterForRegister()));
    }
}
