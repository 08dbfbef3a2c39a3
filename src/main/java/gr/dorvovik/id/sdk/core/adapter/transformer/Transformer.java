/*
 * Base for every response mapper: transform checks the raw response, turns failure codes into
 * RequestFailedException reasons, records the response uuid, and then hands off to the subclass
 * doTransform. Subclasses supply only doTransform. They may override validateStatusResponse to let
 * non-zero codes reach the mapping.
 */
package gr.dorvovik.id.sdk.core.adapter.transformer;

import gr.dorvovik.id.sdk.core.adapter.entity.response.StatusResponse;
import gr.dorvovik.id.sdk.core.exception.RequestFailedException;
import gr.dorvovik.id.sdk.core.util.LoggingHelper;
import gr.dorvovik.id.sdk.ui.util.FirebaseSingleton;

public abstract class Transformer<FROM extends StatusResponse, TO> {

    private static final int SUCCESS_RESPONSE_CODE = 0;

    /**
     * requestCode is passed only to the reason lookup, so the same response code can map to
     * different reasons for different requests.
     */
    public TO transform(int requestCode, FROM response) throws RequestFailedException {

        if (response == null) {
            throw new RequestFailedException("");
        }
        // The status check comes first, so a failed response never reaches doTransform and its
        // uuid is never recorded.
        if (validateStatusResponse() && response.getResponseCode() != SUCCESS_RESPONSE_CODE) {

            RequestFailedException.Reason reason = RequestFailedException.Reason.findByResponseCode(requestCode, response.getResponseCode(), response.getResponseMessage(), response.getUuid(), response.getUserInfo());
            if (reason == null) {
                LoggingHelper.w("Reason for error type %s not found. Probably you must added in code", String.valueOf(response.getResponseCode()));
                // Unknown codes fall back to GENERIC_ERROR, so callers always receive a reason.
                reason = RequestFailedException.Reason.GENERIC_ERROR;
            }

            throw new RequestFailedException(reason);
        }
        // The uuid is recorded before mapping, so it is stored even if doTransform then fails.
        FirebaseSingleton.getInstance().setUuId(response.getUuid());
        try {
            return doTransform(response);
        } catch (Exception e) {
            LoggingHelper.e("Error during the mapping of entity", e);
            throw new RequestFailedException(RequestFailedException.Reason.MAPPING_ERROR);
        }
    }

    /**
     * Returning false skips the response-code check, and the response is mapped whatever its code.
     */
    protected boolean validateStatusResponse() {
        return true;
    }

    protected abstract TO doTransform(FROM source);
}
