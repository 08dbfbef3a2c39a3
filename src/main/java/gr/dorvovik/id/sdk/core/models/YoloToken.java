/*
 * Gathers everything one login attempt yields. That includes token strings, identifiers, session
 * and installation ids, and the chosen flow both as text and as a LoginFlowsEnum. It also holds
 * the user or login suggestions, services data, contracts, billing contacts, the raw response and
 * several flags. Fields start null or false and are filled only through setters. Nothing here
 * derives one field from another, so flow and loginFlow agree only if the caller sets both to
 * match.
 */
package gr.dorvovik.id.sdk.core.models;

import gr.dorvovik.id.sdk.core.adapter.entity.response.ServicesData;
import gr.dorvovik.id.sdk.core.adapter.entity.response.UserResponse;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class YoloToken implements Serializable {

    /**
     * Each token-like string is stored on its own, and setting one never changes another.
     */
    private String yoloToken;
    private String token;
    private String guid;
    private String extGuid;
    /**
     * A plain string here, unlike SessionInfo, which wraps the same kind of id in its own object.
     */
    private String sessionId;
    private String installationId;
    private String ticket;
    private String tokenType;
    private String accessToken;
    private String dtCookie;
    private String channelToken;
    /**
     * The flow as text, separate from loginFlow. LoginFlowsEnum.selectedFlow maps such a string
     * onto a constant: "reg" gives REG, and null gives UNKNOWN.
     */
    private String flow;
    /**
     * Raw response text kept alongside the parsed loginResponse; this class does not parse it.
     */
    private String apiYoloTokenResponseAsString;
    private User user;
    /**
     * Kept as passed, not copied, and null until set.
     */
    private List<User> loginSuggestions;
    private ServicesData servicesData;
    /**
     * Typed as ArrayList rather than List, so setContracts needs that concrete type, while
     * setLoginSuggestions accepts any List.
     */
    private ArrayList<ContractModel> contracts;
    private BillingContactsModel billingAlternativeMSISDNS;
    /**
     * Null until set. This differs from mapping through selectedFlow, which never yields null, so
     * callers reading this field must still handle null.
     */
    private LoginFlowsEnum loginFlow;
    private UserResponse loginResponse;
    /**
     * Primitive flags, so they read false until set.
     */
    private boolean newbie;
    private boolean regAuth;
    private boolean autoRegAuth;
    private boolean usernameExist;
    private boolean showConsent;

    /**
     * getNewbie and isNewbie, like the other get and is pairs for the flags, read the same field,
     * so both naming styles see identical values. Each flag has a single setter shared by both
     * getters.
     */
    public boolean getNewbie() {
        return newbie;
    }

    public boolean getRegAuth() {
        return regAuth;
    }

    public boolean getAutoRegAuth() {
        return autoRegAuth;
    }

    public boolean getUsernameExist() {
        return usernameExist;
    }

    public boolean getShowConsent() {
        return showConsent;
    }

    public String getYoloToken() {
        return yoloToken;
    }

    public void setYoloToken(String yoloToken) {
        this.yoloToken = yoloToken;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public String getExtGuid() {
        return extGuid;
    }

    public void setExtGuid(String extGuid) {
        this.extGuid = extGuid;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getInstallationId() {
        return installationId;
    }

    public void setInstallationId(String installationId) {
        this.installationId = installationId;
    }

    public String getTicket() {
        return ticket;
    }

    public void setTicket(String ticket) {
        this.ticket = ticket;
    }

    public String getTokenType() {
        return tokenType;
    }

    public void setTokenType(String tokenType) {
        this.tokenType = tokenType;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getDtCookie() {
        return dtCookie;
    }

    public void setDtCookie(String dtCookie) {
        this.dtCookie = dtCookie;
    }

    public String getFlow() {
        return flow;
    }

    public void setFlow(String flow) {
        this.flow = flow;
    }

    public String getApiYoloTokenResponseAsString() {
        return apiYoloTokenResponseAsString;
    }

    public void setApiYoloTokenResponseAsString(String apiYoloTokenResponseAsString) {
        this.apiYoloTokenResponseAsString = apiYoloTokenResponseAsString;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public List<User> getLoginSuggestions() {
        return loginSuggestions;
    }

    public void setLoginSuggestions(List<User> loginSuggestions) {
        this.loginSuggestions = loginSuggestions;
    }

    public ServicesData getServicesData() {
        return servicesData;
    }

    public void setServicesData(ServicesData servicesData) {
        this.servicesData = servicesData;
    }

    public ArrayList<ContractModel> getContracts() {
        return contracts;
    }

    public void setContracts(ArrayList<ContractModel> contracts) {
        this.contracts = contracts;
    }

    public BillingContactsModel getBillingAlternativeMSISDNS() {
        return billingAlternativeMSISDNS;
    }

    public void setBillingAlternativeMSISDNS(BillingContactsModel billingAlternativeMSISDNS) {
        this.billingAlternativeMSISDNS = billingAlternativeMSISDNS;
    }

    public LoginFlowsEnum getLoginFlow() {
        return loginFlow;
    }

    public void setLoginFlow(LoginFlowsEnum loginFlow) {
        this.loginFlow = loginFlow;
    }

    public UserResponse getLoginResponse() {
        return loginResponse;
    }

    public void setLoginResponse(UserResponse loginResponse) {
        this.loginResponse = loginResponse;
    }

    public boolean isNewbie() {
        return newbie;
    }

    public void setNewbie(boolean newbie) {
        this.newbie = newbie;
    }

    public boolean isRegAuth() {
        return regAuth;
    }

    public void setRegAuth(boolean regAuth) {
        this.regAuth = regAuth;
    }

    public boolean isAutoRegAuth() {
        return autoRegAuth;
    }

    public void setAutoRegAuth(boolean autoRegAuth) {
        this.autoRegAuth = autoRegAuth;
    }

    public boolean isUsernameExist() {
        return usernameExist;
    }

    public void setUsernameExist(boolean usernameExist) {
        this.usernameExist = usernameExist;
    }

    public boolean isShowConsent() {
        return showConsent;
    }

    public void setShowConsent(boolean showConsent) {
        this.showConsent = showConsent;
    }


    /**
     * Its own field, separate from token and accessToken; setting it leaves those untouched.
     */
    public String getChannelToken() {
        return channelToken;
    }

    public void setChannelToken(String channelToken) {
        this.channelToken = channelToken;
    }
}
