// Stand-in for the MoEngage Android SDK (not served; the marketing service is not rebuilt): the
// attributes of one tracked event.
package com.moengage.core

class Properties {

    internal val attributes = LinkedHashMap<String, Any?>()

    fun addAttribute(attributeName: String, attributeValue: Any?): Properties {
        attributes[attributeName] = attributeValue
        return this
    }
}
