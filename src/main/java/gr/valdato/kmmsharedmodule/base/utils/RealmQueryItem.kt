/*
 * Holds one builder entry, which is a comparison, a connector or a raw predicate, and renders it
 * as a query fragment. getQuery takes the first free placeholder index and returns the next free
 * one with the text, so consecutive items number $0, $1 and so on without gaps.
 */
package gr.valdato.kmmsharedmodule.base.utils

import gr.valdato.kmmsharedmodule.base.resourceUtils.isNotNullOrEmpty

data class RealmQueryItem(
    val paramName: String?,
    val value: Any?,
    val operation: RealmQueryOperation? = RealmQueryOperation.EQUALS,
    val queryOperation: RealmQueryExtraOperation = RealmQueryExtraOperation.NONE,
    val raw: String? = null
) {
    private fun buildTheQuery(values: List<Any>, index: Int): Pair<Int, String> {
        // Example: two values at index 3 render {$3,$4} and return 5, while an empty list renders
        // {} and leaves 3 unchanged.
        val constructedValue = values.mapIndexed { i, _ ->
            "$${i + index}"
        }.joinToString(",", "{", "}")
        return Pair(
            values.size + index,
            " ${queryOperation.actualValue} $paramName ${operation?.actualValue} $constructedValue"
        )
    }

    private fun getQueryForArray(index: Int) = when (value) {
        is Collection<*> -> {
            buildTheQuery(value.filterNotNull(), index)
        }
        is Array<*> -> {
            buildTheQuery(value.toList().filterNotNull(), index)
        }
        else -> {
            Pair(index, "")
        }
    }

    fun getQuery(index: Int): Pair<Int, String> = when {
        // Raw text takes priority over every other field and uses no placeholders.
        raw.isNotNullOrEmpty() -> {
            Pair(index, " $raw")
        }
        // With no name, the item is a pure connector, and only its keyword is emitted.
        paramName.isNullOrEmpty() -> {
            Pair(index, " ${queryOperation.actualValue}")
        }
        else -> {
            when (value) {
                is Collection<*> -> {
                    getQueryForArray(index)
                }
                is Array<*> -> {
                    getQueryForArray(index)
                }
                else -> {
                    return Pair(
                        index + 1,
                        " ${queryOperation.actualValue} $paramName ${operation?.actualValue} $${index}"
                    )
                }
            }
        }
    }
}
