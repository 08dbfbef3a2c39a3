/*
 * Lists the two prize kinds that KmmContestPrizeModel matches by exact name.
 */
package gr.valdato.kmmsharedmodule.base.communication.domain

enum class KmmContestPrizeEnum {
        DIGITAL,
        PHYSICAL
}
