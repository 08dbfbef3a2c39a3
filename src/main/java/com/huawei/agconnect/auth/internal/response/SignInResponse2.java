/*
 * Adds nothing to CredentialSignInResponse and binds the same four fields through inheritance.
 */
package com.huawei.agconnect.auth.internal.response;

public class SignInResponse2 extends CredentialSignInResponse {
}
