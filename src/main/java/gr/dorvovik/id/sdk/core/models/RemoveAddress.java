/*
 * Serializable type with no fields or methods, so it carries no data.
 */
package gr.dorvovik.id.sdk.core.models;

import java.io.Serializable;

public class RemoveAddress implements Serializable {
}
