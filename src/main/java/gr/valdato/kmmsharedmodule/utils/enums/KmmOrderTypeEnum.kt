package gr.valdato.kmmsharedmodule.utils.enums

enum class KmmOrderTypeEnum(val value: String) {
    DELIVERY("delivery"),
    TAKEAWAY("takeAway");

    companion object {
        fun getValue(inputText: String?): KmmOrderTypeEnum {
            // Anything other than "delivery", including null and different casing, falls back to
            // TAKEAWAY.
            return if (inputText == DELIVERY.value)  DELIVERY else TAKEAWAY
        }
    }
}
