/*
 * Checked exception for failed SDK calls, built in one of three ways: from a Reason, from a
 * transport message, or from a title and message pair. Reason holds template constants keyed by
 * response code. findByResponseCode copies the first matching template and fills in the server
 * data, so a lookup never changes the shared constants. getStatusCode, isUserError and
 * isCommunicationError all read back the carried Reason.
 */
package gr.dorvovik.id.sdk.core.exception;

import gr.dorvovik.id.sdk.R;
import gr.dorvovik.id.sdk.core.adapter.entity.response.UserResponse;

/**
 * The failure of an SDK request: a {@link Reason} (a known backend response code with the string
 * to show for it), a transport failure with its message, or a title and message chosen by the
 * caller.
 */
public class RequestFailedException extends Exception {

    /**
     * A known failure. The constants are templates; {@link #findByResponseCode} returns a copy that
     * also carries what the server sent (message, uuid, user info).
     */
    public static final class Reason {

        /**
         * GENERIC_ERROR and MAPPING_ERROR share responseCode -1. Because GENERIC_ERROR comes first
         * in VALUES, findByResponseCode with -1 always yields GENERIC_ERROR.
         */
        public static final Reason GENERIC_ERROR = new Reason("GENERIC_ERROR", -1, R.string.errorMessage_generic_text);
        public static final Reason MAPPING_ERROR = new Reason("MAPPING_ERROR", -1, R.string.errorMessage_generic_text);
        public static final Reason COMMUNICATION_ERROR = new Reason("COMMUNICATION_ERROR", -2, R.string.errorMessage_generic_text);
        /**
         * Codes such as 401 or 503 and small ones such as 10 or 20 are all matched the same way on
         * responseCode alone. If two constants ever shared a code, the later one in VALUES would
         * be shadowed.
         */
        public static final Reason DOWNTIME_ERROR = new Reason("DOWNTIME_ERROR", 503, R.string.errorMessage_generic_text);
        public static final Reason WRONG_CREDENTIALS = new Reason("WRONG_CREDENTIALS", 401, R.string.errorMessage_wrong_credentials);
        public static final Reason USER_NOT_FOUND = new Reason("USER_NOT_FOUND", 400, R.string.errorMessage_generic_text);
        public static final Reason USER_ALREADY_EXISTS = new Reason("USER_ALREADY_EXISTS", 10, R.string.errorCode_register);
        public static final Reason INVALID_CODE = new Reason("INVALID_CODE", 20, R.string.errorCode_validate_phone);
        public static final Reason YOLO_EXPIRED = new Reason("YOLO_EXPIRED", 6969, R.string.errorMessage_generic_text);
        public static final Reason SEARCH_NOT_ASSET_FOUND = new Reason("SEARCH_NOT_ASSET_FOUND", 404, R.string.errorMessage_generic_text);
        public static final Reason TOO_LARGE_AVATAR = new Reason("TOO_LARGE_AVATAR", 413, R.string.errorMessage_generic_text);

        /**
         * Lookup order for findByResponseCode, where the first constant with a matching code wins.
         * A new Reason must be listed here to be found, and placed before any constant that shares
         * its code to take priority.
         */
        private static final Reason[] VALUES = {
                GENERIC_ERROR, MAPPING_ERROR, COMMUNICATION_ERROR, DOWNTIME_ERROR, WRONG_CREDENTIALS, USER_NOT_FOUND,
                USER_ALREADY_EXISTS, INVALID_CODE, YOLO_EXPIRED, SEARCH_NOT_ASSET_FOUND, TOO_LARGE_AVATAR
        };

        private final String name;
        public final int responseCode;
        public final int messageId;
        /**
         * The public mutable fields below are set in this class only on fresh copies, never on the
         * static templates. Writing to a template would leak into every later lookup.
         */
        public Integer responseErrorTitleId;
        public Integer responseMessageId;
        public String responseMessage;
        public String uuid;
        public UserResponse userInfo;
        /**
         * HTTP status of the request that failed. It stays 0 unless findByResponseCode sets it,
         * and getStatusCode reports 0 as null.
         */
        public int requestCode;

        private Reason(String name, int responseCode, int messageId) {
            this.name = name;
            this.responseCode = responseCode;
            this.messageId = messageId;
        }

        public String name() {
            return name;
        }

        public String getServerResponseMessage() {
            return responseMessage;
        }

        /**
         * The reason for a backend response code, carrying the server's message, uuid and user
         * info; null for a code the SDK does not know.
         */
        public static Reason findByResponseCode(int requestCode, int responseCode, String responseMessage, String uuid, UserResponse userInfo) {
            for (Reason reason : VALUES) {
                if (reason.responseCode == responseCode) {
                    // The fresh copy leaves the shared constant untouched. For example, code 401
                    // with message m returns a new WRONG_CREDENTIALS carrying m, while
                    // WRONG_CREDENTIALS.responseMessage stays null.
                    Reason found = new Reason(reason.name, reason.responseCode, reason.messageId);
                    found.requestCode = requestCode;
                    found.responseMessage = responseMessage;
                    found.uuid = uuid;
                    found.userInfo = userInfo;
                    return found;
                }
            }
            // An unknown code gives null. Passed on to the Reason constructor of the exception,
            // that yields a null message and a null reason.
            return null;
        }

        @Override
        public String toString() {
            return name;
        }
    }

    private final Reason reason;

    public RequestFailedException(Reason reason) {
        // A null reason is allowed: the message is then null, getStatusCode returns null and both
        // boolean checks return false.
        super(reason == null ? null : reason.name());
        this.reason = reason;
    }

    /** A transport failure (no response from the backend) with its message. */
    public RequestFailedException(String message) {
        super(message);
        // A new COMMUNICATION_ERROR copy holds the transport message, so its -2 code is what
        // isCommunicationError recognises.
        this.reason = new Reason(Reason.COMMUNICATION_ERROR.name(), Reason.COMMUNICATION_ERROR.responseCode, Reason.COMMUNICATION_ERROR.messageId);
        this.reason.responseMessage = message;
    }

    /** A failure to show with this title and message. */
    public RequestFailedException(int titleId, int messageId) {
        super(Reason.GENERIC_ERROR.name());
        // The caller's messageId replaces the generic text, and the title and message ids are also
        // stored in the response fields. responseCode stays -1, so isUserError and
        // isCommunicationError both return false.
        this.reason = new Reason(Reason.GENERIC_ERROR.name(), Reason.GENERIC_ERROR.responseCode, messageId);
        this.reason.responseErrorTitleId = titleId;
        this.reason.responseMessageId = messageId;
    }

    public Reason getReason() {
        return reason;
    }

    /** The HTTP status of the failed response; null when no response came. */
    public Integer getStatusCode() {
        // A requestCode of 0 cannot be told apart from a missing one, so a status of 0 is reported
        // as null.
        return reason == null || reason.requestCode == 0 ? null : reason.requestCode;
    }

    /** A failure caused by what the user entered (wrong credentials, unknown or existing user, wrong code). */
    public boolean isUserError() {
        // Matches by code, not identity, so the copies from findByResponseCode count too. For
        // example, a 400 response gives USER_NOT_FOUND and this returns true.
        return reason != null && (reason.responseCode == Reason.WRONG_CREDENTIALS.responseCode
                || reason.responseCode == Reason.USER_NOT_FOUND.responseCode
                || reason.responseCode == Reason.USER_ALREADY_EXISTS.responseCode
                || reason.responseCode == Reason.INVALID_CODE.responseCode);
    }

    public boolean isCommunicationError() {
        return reason != null && reason.responseCode == Reason.COMMUNICATION_ERROR.responseCode;
    }
}
