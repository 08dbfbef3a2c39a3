/*
 * Common supertype of the request bodies; it adds no fields, only Serializable.
 */
package gr.dorvovik.id.sdk.core.adapter.entity.request;

import java.io.Serializable;

public class BaseRequest implements Serializable {
}
