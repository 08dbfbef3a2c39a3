/*
 * Three states for an Edenred account, with no data or behaviour attached.
 */
package gr.dorvovik.box.boxCode.models.enums

enum class EdenredAccountStatusEnum {
    NoAccount,
    Active,
    ExpiredOrRevoked
}
