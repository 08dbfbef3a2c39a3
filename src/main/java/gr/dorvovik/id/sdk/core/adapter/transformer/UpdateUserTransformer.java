/*
 * Returns a fresh empty User for an accepted update response, reading no field of it.
 */
package gr.dorvovik.id.sdk.core.adapter.transformer;

import gr.dorvovik.id.sdk.core.adapter.entity.response.UpdateUserResponse;
import gr.dorvovik.id.sdk.core.models.User;

public class UpdateUserTransformer extends Transformer<UpdateUserResponse, User> {

    @Override
    protected User doTransform(UpdateUserResponse response) {
        return new User();
    }
}
