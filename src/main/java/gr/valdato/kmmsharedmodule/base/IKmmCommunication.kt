/*
 * Declares a Realm encryption key, first-launch check, deep-link hook, access token and rooted
 * flag.
 */
package gr.valdato.kmmsharedmodule.base

interface IKmmCommunication {
    val realmEncryptionKey: String

    fun isFirstLaunch(): Boolean
    fun postDeepLink()

    val accessToken: String?
    val isRooted: String
}
