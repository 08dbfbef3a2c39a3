/*
 * Drives a consent screen. On attach it reads the stored token from SystemService and splits its
 * services data into maps, keyed by tax id, of parties with access and parties without. It then
 * hands the view one party per key, with matching access flags. In login mode only the first entry
 * with access is shown; otherwise every entry is listed. save sends a consent through UserService,
 * then on the main thread writes it back into the token, persists it and continues through
 * onClose. onClose may launch a follow-up activity before it dismisses the view. attachView reads
 * the values set by sendSignCallback, setContext and setShowPostConsent, so those must be set
 * first.
 */
package gr.dorvovik.id.sdk.ui.flow.consent;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import gr.dorvovik.id.sdk.core.SDKConfiguration;
import gr.dorvovik.id.sdk.core.adapter.callback.RequestCallback;
import gr.dorvovik.id.sdk.core.adapter.entity.response.ServicesData;
import gr.dorvovik.id.sdk.core.exception.RequestFailedException;
import gr.dorvovik.id.sdk.core.flow.signin.SignIn;
import gr.dorvovik.id.sdk.core.models.AfmAccess;
import gr.dorvovik.id.sdk.core.models.SetConsent;
import gr.dorvovik.id.sdk.core.models.User;
import gr.dorvovik.id.sdk.core.models.YoloToken;
import gr.dorvovik.id.sdk.core.models.v3models.CRMParty;
import gr.dorvovik.id.sdk.core.service.SystemService;
import gr.dorvovik.id.sdk.core.service.UserService;
import gr.dorvovik.id.sdk.core.util.DomainUtils;
import gr.dorvovik.id.sdk.ui.base.BasePresenter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class ConsentPresenter extends BasePresenter<ConsentInterface> {
    private final UserService userService;
    private final SystemService systemService;
    private final SDKConfiguration configuration;

    /**
     * Access flags in display order, index-aligned with the parties given to the view; onClose
     * reads only its first entry.
     */
    private ArrayList<AfmAccess> list;
    private Map<String, ArrayList<CRMParty>> consentWithAccess;
    private Map<String, ArrayList<CRMParty>> consentWithoutAccess;
    /**
     * Set only in the login branch when there is consent to show; onClose uses null here to choose
     * between finishing the flow and relaunching the consent screen.
     */
    private Map.Entry<String, ArrayList<CRMParty>> currentConsent;
    private ArrayList<CRMParty> consentList;
    private boolean isLoginCase;
    private Map<String, ArrayList<CRMParty>> allConsent;
    private YoloToken yoloToken;
    private User user;
    private ServicesData servicesData;
    /**
     * Copied into isLoginCase on attach and checked again by onClose, which does nothing but
     * dismiss when it is false.
     */
    private boolean sendSignCallback;
    private boolean isAttached;
    /**
     * Once true, every doOnAttach run also enables selection on the view.
     */
    private boolean dataLoaded;
    private Context context;
    private boolean showPostConsent;

    public ConsentPresenter(UserService userService, SystemService systemService, SDKConfiguration configuration) {
        this.userService = userService;
        this.systemService = systemService;
        this.configuration = configuration;
    }

    @Override
    public void attachView(ConsentInterface view) {
        super.attachView(view);

        this.isAttached = true;
        this.yoloToken = systemService.getYoloToken();
        // With no stored token nothing below runs, so the maps and list stay unset.
        if (yoloToken != null) {
            user = yoloToken.getUser();
            servicesData = yoloToken.getServicesData();
            isLoginCase = sendSignCallback;
            if (isLoginCase) {
                allConsent = DomainUtils.getConsentForLogin(servicesData);
            } else {
                allConsent = servicesData.getServicesInfo();
            }
            consentWithAccess = DomainUtils.findConsentWithAccess(allConsent);
            // Derived from servicesData itself rather than from allConsent.
            consentWithoutAccess = DomainUtils.findConsentWithoutAccess(servicesData);
            doOnAttach();
        }
    }

    private void doOnAttach() {
        // Rebuilt on each run, so the second run triggered by dataLoaded does not duplicate
        // entries.
        list = new ArrayList<>();
        if (isLoginCase) {
            // Nothing to ask for, so the flow goes straight to the post-consent step or finishes
            // the login.
            if (allConsent.isEmpty()) {
                if (showPostConsent) {
                    context.startActivity(new Intent(context, ConsentLastStepActivity.class));
                    getView().dismiss();
                } else {
                    SignIn.getInstance(context).onFinishSuccessLogin(user);
                    getView().dismiss();
                }
            } else {
                // iterator().next() throws NoSuchElementException on an empty map, so this needs
                // at least one entry with access whenever allConsent is non-empty.
                currentConsent = findTheFirstWithAccess();
                list.add(new AfmAccess(currentConsent.getKey(), true));
                CRMParty crmParty = currentConsent.getValue().get(0);
                consentList = new ArrayList<>();
                consentList.add(crmParty);
                // isLoginCase is always true in this branch, so the consent URL is always passed
                // here; the other branch always passes null.
                getView().setConsent(consentList, list, isLoginCase ? configuration.getConsentURL() : null);
                if (dataLoaded) {
                    getView().showSelection(true);
                }
            }
        } else {
            ArrayList<CRMParty> consent = new ArrayList<>();
            // Entries with access come first, then those without. Each tax id adds exactly one
            // flag and its first party, which keeps list.get(i) describing consent.get(i).
            for (String afm : consentWithAccess.keySet()) {
                list.add(new AfmAccess(afm, true));
                consent.add(consentWithAccess.get(afm).get(0));
            }
            for (String afm : consentWithoutAccess.keySet()) {
                list.add(new AfmAccess(afm, false));
                consent.add(consentWithoutAccess.get(afm).get(0));
            }
            if (dataLoaded) {
                getView().showSelection(true);
            }
            getView().setConsent(consent, list, isLoginCase ? configuration.getConsentURL() : null);
        }
    }

    private Map.Entry<String, ArrayList<CRMParty>> findTheFirstWithAccess() {
        return consentWithAccess.entrySet().iterator().next();
    }

    /**
     * The isLoginCase parameter shadows the field; save always passes false. When sendSignCallback
     * is set, the first listed party is marked completed without copying consent values. The flow
     * then either finishes or relaunches ConsentActivity. The view is always dismissed.
     */
    public void onClose(final Context context, boolean isLoginCase) {
        if (sendSignCallback) {
            String afm = list.get(0).getAfm();
            // Looked up in the full services data, not in allConsent.
            ArrayList<CRMParty> crmParties = servicesData.getServicesInfo().get(afm);
            CRMParty party = crmParties.get(0);
            updateInfo(party, true);
            if (currentConsent == null) {
                if (isLoginCase) {
                    SignIn.getInstance(context).onFinishSuccessLogin(user);
                } else {
                    Intent intent = new Intent(context, ConsentLastStepActivity.class);
                    intent.putExtra("PARAM_USER", user);
                    context.startActivity(intent);
                }
            } else {
                if (showPostConsent) {
                    Intent intent = new Intent(context, ConsentActivity.class);
                    intent.putExtra("PARAM_SHOW_POST_CONSENT", showPostConsent);
                    context.startActivity(intent);
                } else {
                    Intent intent = new Intent(context, ConsentActivity.class);
                    // From save, isLoginCase is false, so the relaunched screen is asked to show
                    // post-consent.
                    intent.putExtra("PARAM_SHOW_POST_CONSENT", !isLoginCase);
                    context.startActivity(intent);
                }
            }
        }
        getView().dismiss();
    }

    public void onShowTermAndConditions() {
        getView().showTermsAndConditions(configuration.getConsentURL());
    }

    /**
     * The callbacks are posted to the main looper before the view is touched. Success copies the
     * consent into the token and then closes. Failure only hides loading and shows the error, so
     * the stored token is left unchanged.
     */
    public void save(final CRMParty crmParty, final Context context) {
        getView().showLoading();
        userService.setUsersConsent(servicesData, crmParty, new RequestCallback<SetConsent>() {
            @Override
            public void onSuccess(SetConsent successModel) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        updateInfo(crmParty, false);
                        getView().hideLoading();
                        onClose(context, false);
                    }
                });
            }

            @Override
            public void onError(final RequestFailedException error) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        getView().hideLoading();
                        showError(error);
                    }
                });
            }
        });

    }

    /**
     * Marks every party, under any tax id, whose tax id matches as completed. When
     * sendAfmNoConsent is false it also copies the four consent values from crmParty. The parties
     * are edited in place inside servicesData, so writing it back to the token and saving persists
     * the change.
     */
    private void updateInfo(CRMParty crmParty, boolean sendAfmNoConsent) {
        Set<Map.Entry<String, ArrayList<CRMParty>>> entrySet = servicesData.getServicesInfo().entrySet();
        Iterator<Map.Entry<String, ArrayList<CRMParty>>> iterator = entrySet.iterator();
        ArrayList<CRMParty> updatedParties;
        while (iterator.hasNext()) {
            updatedParties = iterator.next().getValue();
            for (CRMParty updatedParty : updatedParties) {
                if (updatedParty.getTaxId().equals(crmParty.getTaxId())) {
                    updatedParty.setCompleted(true);

                    if (!sendAfmNoConsent) {
                        updatedParty.setConsentValue("PersonalizedService", crmParty.getConsentStringValue("PersonalizedService"));
                        updatedParty.setConsentValue("PersonalizedAdvertisement", crmParty.getConsentStringValue("PersonalizedAdvertisement"));
                        updatedParty.setConsentValue("PersonalDataProcessing", crmParty.getConsentStringValue("PersonalDataProcessing"));
                        updatedParty.setConsentValue("ProfilePreservation", crmParty.getConsentStringValue("ProfilePreservation"));
                    }
                }
            }
        }

        yoloToken.setServicesData(servicesData);
        systemService.saveYoloToken(yoloToken);
    }

    public void sendSignCallback(boolean sendSignCallback) {
        this.sendSignCallback = sendSignCallback;
    }

    /**
     * Mutates the caller's party, setting all four consent values to Y, before sending it.
     */
    public void selectAllAndSave(CRMParty crmParty, Context context) {
        crmParty.setConsentValue("PersonalizedAdvertisement", "Y");
        crmParty.setConsentValue("PersonalDataProcessing", "Y");
        crmParty.setConsentValue("PersonalizedService", "Y");
        crmParty.setConsentValue("ProfilePreservation", "Y");
        save(crmParty, context);
    }

    /**
     * Runs only once. If the view is already attached with consent to show, it re-runs doOnAttach
     * so selection is enabled. Otherwise a later attachView sees the flag and enables selection
     * itself.
     */
    public void dataLoaded() {
        if (!dataLoaded) {
            dataLoaded = true;
            if (isAttached) {
                if (allConsent != null && !allConsent.isEmpty()) {
                    doOnAttach();
                }
            }
        }
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setShowPostConsent(boolean showPostConsent) {
        this.showPostConsent = showPostConsent;
    }
}
