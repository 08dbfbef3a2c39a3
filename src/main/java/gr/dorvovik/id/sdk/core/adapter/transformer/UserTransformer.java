/*
 * Maps a user response field by field into a User. It reformats the password date and derives an
 * analytics id from the guid. doTransform is public and is also called directly from other
 * transformers.
 */
package gr.dorvovik.id.sdk.core.adapter.transformer;

import gr.dorvovik.id.sdk.core.adapter.entity.response.UserResponse;
import gr.dorvovik.id.sdk.core.models.User;
import gr.dorvovik.id.sdk.core.util.StringUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class UserTransformer extends Transformer<UserResponse, User> {

    /**
     * Parses the incoming password date, which is expected as year-month-day. Output formatting
     * uses a separate dd/MM/yyyy pattern created on each call.
     */
    private static final SimpleDateFormat SIMPLE_DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd");

    private String getDateString(Date date) {
        if (date == null) {
            return null;
        }
        try {
            // Only the order changes: year-month-day input comes out as day/month/year with
            // two-digit day and month.
            return new SimpleDateFormat("dd/MM/yyyy").format(date);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
    private String transformDateFormat(String dateString) {
        // Returns null when the input is null or does not parse. SimpleDateFormat.parse throws on
        // null, and that exception is caught below.
        return getDateString(transformPasswordResetDate(dateString));
    }

    private Date transformPasswordResetDate(String dateString) {
        try {
            return SIMPLE_DATE_FORMAT.parse(dateString);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public User doTransform(UserResponse response) {
        User user = new User();

        // A null response gives an empty User rather than an error, because callers such as
        // PhoneVerificationCodeTransformer pass nested user info here directly.
        if (response == null) {
            return user;
        }

        user.setGuid(response.getGuid());
        user.setEmail(response.getEmail());
        user.setFirstName(response.getFirstname());
        user.setLastName(response.getLastname());
        user.setAvatar(response.getImageURL());
        user.setRecoverEmail(response.getOtegroupAlternativeEmail());
        user.setRecoverPhone(response.getOtegroupAlternativeMSISDN());
        user.setShowDataReminder(response.isShowDataReminder());
        user.setPasswordResetDateString(transformDateFormat(response.getOtegroupPasswordDate()));
        user.setExtguid(response.getExtGuid());
        user.setContactInfoEmailResp(response.getContactInfoEmailResp());
        user.setContactInfoPhoneResp(response.getContactInfoPhoneResp());
        user.setVerifiedRecData(response.isVerifiedRecData());

        if (StringUtils.isNotEmpty(response.getGuid())) {
            // The analytics id is the convertToMD5 result of the guid with "G" put in front, and
            // it is set only when the guid is non-empty.
            user.setGaUserId(StringUtils.convertToMD5("G" + response.getGuid()));
        }

        // The username is set only when it is non-empty, so an empty value keeps the User default.
        if (StringUtils.isNotEmpty(response.getUsername())) {
            user.setUsername(response.getUsername());
        }

        return user;
    }
}
