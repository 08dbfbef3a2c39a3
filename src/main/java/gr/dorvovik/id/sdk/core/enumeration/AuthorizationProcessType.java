/*
 * The two kinds of asset authorization; AuthorizeAssetRequestTransformer sends the constant's
 * name.
 */
package gr.dorvovik.id.sdk.core.enumeration;

public enum AuthorizationProcessType {
    LEGAL_REP_AUTHORIZATION, SERVICE_USER_AUTHORIZATION
}
