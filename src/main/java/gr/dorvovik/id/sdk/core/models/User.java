/*
 * Account profile passed around the SDK. It holds identifiers, contact and name fields, two
 * recovery contacts, several strings kept as received, and two flags. All string fields start null
 * and both booleans start false, and nothing is validated on set. hasRecoveryData is the only
 * logic; it reads the recovery e-mail and the recovery phone together.
 */
package gr.dorvovik.id.sdk.core.models;

import java.io.Serializable;

public class User implements Serializable {

    /**
     * Identifier strings are stored as given, with no check that guid or extguid is non-empty, and
     * nothing links the two.
     */
    private String guid;
    private String extguid;
    private String username;
    private String email;
    private String mobileNumber;
    private String firstName;
    private String lastName;
    private String avatar;
    /**
     * recoverEmail and recoverPhone are the two values hasRecoveryData inspects. Setting either
     * one to a non-empty string makes that method return true.
     */
    private String recoverEmail;
    private String recoverPhone;
    /**
     * Kept as text and never parsed, so its format is whatever the caller supplied.
     */
    private String passwordResetDateString;
    /**
     * Both contact-info strings are carried as received; this class never reads them.
     */
    private String contactInfoEmailResp;
    private String contactInfoPhoneResp;
    private String gaUserId;
    private String password;
    /**
     * Primitive flags, so they read false until set and are never null.
     */
    private boolean showDataReminder;
    private boolean verifiedRecData;

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public String getExtguid() {
        return extguid;
    }

    public void setExtguid(String extguid) {
        this.extguid = extguid;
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

    public String getMobileNumber() {
        return mobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getRecoverEmail() {
        return recoverEmail;
    }

    public void setRecoverEmail(String recoverEmail) {
        this.recoverEmail = recoverEmail;
    }

    public String getRecoverPhone() {
        return recoverPhone;
    }

    public void setRecoverPhone(String recoverPhone) {
        this.recoverPhone = recoverPhone;
    }

    public String getPasswordResetDateString() {
        return passwordResetDateString;
    }

    public void setPasswordResetDateString(String passwordResetDateString) {
        this.passwordResetDateString = passwordResetDateString;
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

    public String getGaUserId() {
        return gaUserId;
    }

    public void setGaUserId(String gaUserId) {
        this.gaUserId = gaUserId;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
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

    /**
     * Whether the account holds a recovery email or a recovery phone.
     */
    public boolean hasRecoveryData() {
        // Each null check runs before isEmpty, so a null value never throws. An empty string
        // counts as absent: for example, recoverEmail "" with recoverPhone "x" gives true, while
        // both null or both empty gives false.
        return (recoverEmail != null && !recoverEmail.isEmpty()) || (recoverPhone != null && !recoverPhone.isEmpty());
    }

}
