package gr.valdato.kmmsharedmodule.utils.enums

enum class KmmOrderTypeEnum(val value: String) {
    DELIVERY("delivery"),
    TAKEAWAY("takeAway"),
    ON_SITE("onSite");

    companion object {
        fun getValue(inputText: String?): KmmOrderTypeEnum {
            // Anything other than "delivery", including null and different casing, falls back to
            // TAKEAWAY.
            return if (inputText == DELIVERY.value)  DELIVERY else TAKEAWAY
        }
    }
}

/**
 * The order type whose value is this text, or null when none has it.
 */
fun String.toKmmOrderTypeEnum(): KmmOrderTypeEnum? = KmmOrderTypeEnum.entries.firstOrNull { it.value == this }
