/*
 * setConsent takes two parallel lists, pairing party i with access entry i, plus a terms link that
 * may be null. showSelection shows or hides the forms, and dismiss ends the screen.
 */
package gr.dorvovik.id.sdk.ui.flow.consent;

import java.util.ArrayList;

import gr.dorvovik.id.sdk.core.models.AfmAccess;
import gr.dorvovik.id.sdk.core.models.v3models.CRMParty;
import gr.dorvovik.id.sdk.ui.base.BaseView;

/**
 * View contract for the consent screens: the parties to consent for, one entry per tax id with
 * whether the user may act for it.
 */
public interface ConsentInterface extends BaseView {

    void dismiss();

    void setConsent(ArrayList<CRMParty> consent, ArrayList<AfmAccess> afmAccessList, String consentURL);

    void showSelection(boolean show);

    void showTermsAndConditions(String url);
}
