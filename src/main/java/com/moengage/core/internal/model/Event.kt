/*
 * Models a tracked event by its name and JSON attributes. A data-point JSON string, the creation
 * time and an interactivity flag are all computed once, when the object is built.
 */
package com.moengage.core.internal.model

import com.moengage.core.internal.CoreEvaluator
import com.moengage.core.internal.data.events.getDataPointJson
import com.moengage.core.internal.serializers.JSONObjectSerializer
import com.moengage.core.internal.utils.currentMillis
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import org.json.JSONObject

@Serializable
class Event(
    val name: String,
    @Serializable(with = JSONObjectSerializer::class)
    val attributes: JSONObject
) {
    @Transient
    val dataPoint: String = getDataPointJson(name, attributes).toString()

    val time: Long = currentMillis()

    /**
     * Must stay declared below dataPoint, because properties initialize in declaration order and
     * the evaluator reads that string.
     */
    val isInteractiveEvent: Boolean = CoreEvaluator().isInteractiveEvent(dataPoint)

    override fun toString(): String {
        return "Event{" +
            "name='" + name + '\''.toString() +
            ", attributes=" + attributes +
            ", isInteractiveEvent=" + isInteractiveEvent +
            '}'.toString()
    }
}
