/*
 * Lists the states a contest participation's status text may name.
 */
package gr.dorvovik.box.boxCode.dataLayer.models.domainModels

enum class ContestsParticipationStatusEnum {
    REGISTERED,
    PARTICIPATED,
    PENDING,
    ACCEPTED,
    REJECTED,
    REJECTED_AUTOMATICALLY
}
