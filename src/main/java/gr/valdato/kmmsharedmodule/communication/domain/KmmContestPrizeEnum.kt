package gr.valdato.kmmsharedmodule.communication.domain

/**
 * Constant names must match the raw prize type strings, since getType looks them up by name.
 */
enum class KmmContestPrizeEnum {
    DIGITAL,
    PHYSICAL,
}
