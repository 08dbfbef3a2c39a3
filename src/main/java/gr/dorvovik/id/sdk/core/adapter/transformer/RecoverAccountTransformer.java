/*
 * Turns an account recovery lookup into a list of suggestions the user can choose from. The
 * constructor fixes the recovery case and the typed phone or email for the life of the instance.
 * doTransform flattens every registration into up to three suggestions through the private
 * transform. Under RecoveryCase.ALL it then drops blank or SMS-operator entries. showSuggestions
 * is true only when at least one suggestion is left.
 */
package gr.dorvovik.id.sdk.core.adapter.transformer;

import gr.dorvovik.id.sdk.core.adapter.entity.response.RecoverAccountResponse;
import gr.dorvovik.id.sdk.core.adapter.entity.response.RecoverSuggestionResponse;
import gr.dorvovik.id.sdk.core.adapter.enumeration.RecoveryCase;
import gr.dorvovik.id.sdk.core.models.RecoverAccount;
import gr.dorvovik.id.sdk.core.models.RecoverSuggestion;
import gr.dorvovik.id.sdk.core.util.CollectionUtils;
import gr.dorvovik.id.sdk.core.util.StringUtils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class RecoverAccountTransformer extends Transformer<RecoverAccountResponse, RecoverAccount> {

    private RecoveryCase recoveryCase;
    private String phoneOrEmail;
    /**
     * Computed once from phoneOrEmail with StringUtils.validateEmail; it decides whether the typed
     * value replaces the stored email in email-attribute suggestions.
     */
    private boolean isEmail;

    public RecoverAccountTransformer(RecoveryCase recoveryCase, String phoneOrEmail) {
        this.recoveryCase = recoveryCase;
        this.phoneOrEmail = phoneOrEmail;
        isEmail = StringUtils.validateEmail(phoneOrEmail);
    }

    private List<RecoverSuggestion> filterOutErrorResults(List<RecoverSuggestion> suggestions) {
        List<RecoverSuggestion> recoverSuggestions = new LinkedList<RecoverSuggestion>();

        for (RecoverSuggestion recoverSuggestion : suggestions) {
            // An entry is kept only if its emailOrUsername is not blank after trimming and does
            // not end with the "@sms.operator.example" suffix. The trim is called before the
            // emptiness check, so a null emailOrUsername throws here.
            if (StringUtils.isNotEmpty(recoverSuggestion.getEmailOrUsername().trim()) && !recoverSuggestion.getEmailOrUsername().endsWith("@sms.operator.example")) {
                recoverSuggestions.add(recoverSuggestion);
            }
        }

        return recoverSuggestions;
    }

    @Override
    protected RecoverAccount doTransform(RecoverAccountResponse response) {
        RecoverAccount recoverAccount = new RecoverAccount();

        // When the response has no registrations, no suggestions are set here, so the list keeps
        // whatever RecoverAccount starts with.
        if (CollectionUtils.isNotEmpty(response.getUserRegistrationsByAttribute())) {
            List<RecoverSuggestion> suggestions = new LinkedList<>();
            for (RecoverSuggestionResponse recoverSuggestionResponse : response.getUserRegistrationsByAttribute()) {
                // Suggestions keep the registration order, and within one registration the order
                // is alternative email, alternative phone, then email attribute.
                suggestions.addAll(transform(recoverSuggestionResponse));
            }
            recoverAccount.setSuggestions(suggestions);
        }
        // Under RecoveryCase.ALL, transform only builds email-attribute suggestions, so this
        // filter is applied to those alone.
        if (RecoveryCase.ALL.equals(recoveryCase)) {
            recoverAccount.setSuggestions(filterOutErrorResults(recoverAccount.getSuggestions()));
        }

        recoverAccount.setShowSuggestions(CollectionUtils.isNotEmpty(recoverAccount.getSuggestions()));
        return recoverAccount;
    }

    /**
     * Builds 0 to 3 suggestions for one registration. Each is added only when both its plain value
     * and its encrypted value are non-empty. Example: a registration that has an alternative
     * email, an alternative MSISDN and an email attribute, in a case other than ALL, gives EMAIL,
     * PHONE, EMAIL. Under ALL the same registration gives only the last EMAIL.
     */
    private ArrayList<RecoverSuggestion> transform(RecoverSuggestionResponse response) {
        ArrayList<RecoverSuggestion> recoverSuggestionList = new ArrayList<>();

        // Alternative email and phone suggestions are skipped under RecoveryCase.ALL.
        if (!RecoveryCase.ALL.equals(recoveryCase) && StringUtils.isNotEmpty(response.getOtegroupAlternativeEmail()) && StringUtils.isNotEmpty(response.getEncryptedOtegroupAlternativeEmail())) {
            //This section handles cases of received suggestions based on linked recoveryEmail
            RecoverSuggestion emailSuggestion = new RecoverSuggestion();
            emailSuggestion.setMatchCase(RecoverSuggestion.MatchCase.EMAIL);
            emailSuggestion.setGuid(response.getGuid());
            emailSuggestion.setEmailOrUsername(response.getOtegroupAlternativeEmail());
            emailSuggestion.setEncryptedValue(response.getEncryptedOtegroupAlternativeEmail());
            recoverSuggestionList.add(emailSuggestion);
        }
        if (!RecoveryCase.ALL.equals(recoveryCase) && StringUtils.isNotEmpty(response.getOtegroupAlternativeMSISDN()) && StringUtils.isNotEmpty(response.getEncryptedOtegroupAlternativeMSISDN())) {
            //This section handles cases of received suggestions based on linked recoveryPhone
            RecoverSuggestion phoneSuggestion = new RecoverSuggestion();
            phoneSuggestion.setMatchCase(RecoverSuggestion.MatchCase.PHONE);
            phoneSuggestion.setGuid(response.getGuid());
            phoneSuggestion.setEmailOrUsername(response.getOtegroupAlternativeMSISDN());
            phoneSuggestion.setEncryptedValue(response.getEncryptedOtegroupAlternativeMSISDN());
            recoverSuggestionList.add(phoneSuggestion);
        }
        if (response.getEmail() != null && StringUtils.isNotEmpty(response.getEmail().getEmail()) && StringUtils.isNotEmpty(response.getEmail().getEncryptedEmail())) {
            //This section handles cases of received suggestions based on email attribute, always returns email
            RecoverSuggestion usernameSuggestion = new RecoverSuggestion();
            usernameSuggestion.setMatchCase(RecoverSuggestion.MatchCase.EMAIL);
            // When the typed input is an email and the case is not ALL, the suggestion shows what
            // the user typed rather than the stored email. The encrypted value still comes from
            // the response.
            if (isEmail && !RecoveryCase.ALL.equals(recoveryCase)) {
                usernameSuggestion.setEmailOrUsername(phoneOrEmail);
            } else {
                usernameSuggestion.setEmailOrUsername(response.getEmail().getEmail());
            }
            usernameSuggestion.setEncryptedValue(response.getEmail().getEncryptedEmail());
            usernameSuggestion.setGuid(response.getGuid());
            recoverSuggestionList.add(usernameSuggestion);
        }
        return recoverSuggestionList;
    }
}
