/*
 * Holds a user profile as the server returns it. That covers guid and extGuid, username, names,
 * email, image URL and mobile number, plus the alternative email and MSISDN, a password date kept
 * as a String, two flags and two contact-info strings. It extends StatusResponse, so each
 * UserResponse also carries its own responseCode, message, uuid and a nested userInfo of the same
 * type. Being Serializable through that base, a profile travels as one object, for example inside
 * ApiYoloTokenResponse's user list.
 */
package gr.dorvovik.id.sdk.core.adapter.entity.response;


public class UserResponse extends StatusResponse {

    private String guid;
    /**
     * extGuid is separate from guid; nothing here links or checks the two, so either may be null
     * on its own.
     */
    private String extGuid;
    private String username;
    private String email;
    private String firstname;
    private String lastname;
    private String imageURL;
    private String mobileNumber;
    private String otegroupAlternativeEmail;
    private String otegroupAlternativeMSISDN;
    /**
     * Kept as raw text: nothing here parses or validates it, so whatever date format the server
     * sends passes through unchanged.
     */
    private String otegroupPasswordDate;
    /**
     * Both flags are primitive booleans, so a reply that omits them reads false rather than null.
     */
    private boolean showDataReminder;
    private boolean verifiedRecData;
    private String contactInfoEmailResp;
    private String contactInfoPhoneResp;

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

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getFirstname() {
        return firstname;
    }

    public void setFirstname(String firstname) {
        this.firstname = firstname;
    }

    public String getLastname() {
        return lastname;
    }

    public void setLastname(String lastname) {
        this.lastname = lastname;
    }

    public String getImageURL() {
        return imageURL;
    }

    public void setImageURL(String imageURL) {
        this.imageURL = imageURL;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public String getOtegroupAlternativeEmail() {
        return otegroupAlternativeEmail;
    }

    public void setOtegroupAlternativeEmail(String otegroupAlternativeEmail) {
        this.otegroupAlternativeEmail = otegroupAlternativeEmail;
    }

    public String getOtegroupAlternativeMSISDN() {
        return otegroupAlternativeMSISDN;
    }

    public void setOtegroupAlternativeMSISDN(String otegroupAlternativeMSISDN) {
        this.otegroupAlternativeMSISDN = otegroupAlternativeMSISDN;
    }

    public String getOtegroupPasswordDate() {
        return otegroupPasswordDate;
    }

    public void setOtegroupPasswordDate(String otegroupPasswordDate) {
        this.otegroupPasswordDate = otegroupPasswordDate;
    }

    public boolean isShowDataReminder() {
        return showDataReminder;
    }

    public void setShowDataReminder(boolean showDataReminder) {
        this.showDataReminder = showDataReminder;
    }

    public boolean isVerifiedRecData() {
        return verifiedRecData;
    }

    public void setVerifiedRecData(boolean verifiedRecData) {
        this.verifiedRecData = verifiedRecData;
    }

    public String getContactInfoEmailResp() {
        return contactInfoEmailResp;
    }

    public void setContactInfoEmailResp(String contactInfoEmailResp) {
        this.contactInfoEmailResp = contactInfoEmailResp;
    }

    public String getContactInfoPhoneResp() {
        return contactInfoPhoneResp;
    }

    public void setContactInfoPhoneResp(String contactInfoPhoneResp) {
        this.contactInfoPhoneResp = contactInfoPhoneResp;
    }

}
