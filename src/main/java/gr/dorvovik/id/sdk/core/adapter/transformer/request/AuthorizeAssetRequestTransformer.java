/*
 * Builds an AuthorizeAssetRequest from the selected billing profile, asset value, form input and
 * process type. Any argument may be null, and a null argument simply leaves its fields unset
 * instead of throwing.
 */
package gr.dorvovik.id.sdk.core.adapter.transformer.request;

import gr.dorvovik.id.sdk.core.adapter.entity.request.AuthorizeAssetRequest;
import gr.dorvovik.id.sdk.core.enumeration.AuthorizationProcessType;
import gr.dorvovik.id.sdk.core.models.AuthorizeAssetValue;
import gr.dorvovik.id.sdk.core.models.AuthorizeFormInput;
import gr.dorvovik.id.sdk.core.models.BillingProfiles;

public class AuthorizeAssetRequestTransformer {

    public AuthorizeAssetRequest transform(BillingProfiles billingProfiles, AuthorizeAssetValue assetValue,
                                           AuthorizeFormInput formInput, AuthorizationProcessType processType) {
        AuthorizeAssetRequest request = new AuthorizeAssetRequest();
        request.setAssetId(assetValue == null ? null : assetValue.getValue());
        request.setBillingProfileNumber(billingProfiles == null ? null : billingProfiles.getBillingProfileNumber());
        // The constant's name is sent as text. For example, SERVICE_USER_AUTHORIZATION becomes
        // "SERVICE_USER_AUTHORIZATION", so renaming a constant changes the request.
        request.setProcessType(processType == null ? null : processType.name());
        // Without form input, email, msisdn and both name fields keep whatever the no-arg
        // constructor gave them.
        if (formInput != null) {
            request.setEmail(formInput.getEmail());
            request.setMsisdn(formInput.getMsisdn());
            request.setFirstname(formInput.getFirstName());
            request.setLastname(formInput.getLastName());
        }
        return request;
    }
}
