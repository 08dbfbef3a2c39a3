/*
 * Response type with no fields of its own, so success is read only from the inherited ret status.
 */
package com.huawei.agconnect.auth.internal.response;

public class TokenRevokeResponse extends BaseResponse {
}
