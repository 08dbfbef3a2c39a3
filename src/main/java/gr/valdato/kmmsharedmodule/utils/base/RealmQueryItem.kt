/*
 * Builds one clause of a Realm query string that uses numbered "$n" placeholders. getQuery returns
 * the clause together with the next free placeholder index, so callers can chain items and number
 * their placeholders without gaps. A non-empty raw string is used as is. A missing or empty
 * paramName yields only the extra operation. A collection or array yields a brace list of
 * placeholders, and any other value yields one placeholder.
 */
package gr.valdato.kmmsharedmodule.utils.base

import gr.valdato.kmmsharedmodule.base.resourceUtils.isNotNullOrEmpty

data class RealmQueryItem
(
    private val paramName: String?,
    val value: Any?,
    private val operation: RealmQueryOperation? = RealmQueryOperation.EQUALS,
    private val queryOperation: RealmQueryExtraOperation = RealmQueryExtraOperation.NONE,
    private val raw: String? = null
)
{
    // Each value gets one placeholder counted up from startingIndex. For example, two values from
    // index 3 give "{$3,$4}", and 5 is returned as the next free index.
    private fun buildTheQuery(values:List<Any?>,startingIndex:Int): Pair<Int,String>
    {
        //Add dollar sign ($) before each id
        var stringToAdd = values.mapIndexed { index, _ ->  "$" + (startingIndex + index) }

        //Join them with a comma ,
        val joinedPlaceholders = stringToAdd.joinToString(",", "{", "}")
        val query = " ${queryOperation.actualValue} $paramName ${operation?.actualValue} $joinedPlaceholders"
        //+ values.size cause the previous ids and query is added
        return Pair(startingIndex + stringToAdd.size,query)
    }
    private fun getQueryForArray(startingIndex:Int): Pair<Int,String>
    {
        // Null elements are dropped before numbering, so placeholders are made only for non-null
        // values. A value that is not a collection or array yields an empty clause and leaves the
        // index unchanged.
        when(value){
            is Collection<*> -> return buildTheQuery(value.toList().filterNotNull(),startingIndex)
            is Array<*> -> return buildTheQuery(value.toList().filterNotNull(),startingIndex)
            else -> return Pair(startingIndex, "")
        }
    }
    fun getQuery(startingIndex: Int):Pair<Int,String>
    {
        return when {

            // Order matters here: raw wins over every other case and uses up no placeholder index.
            raw.isNotNullOrEmpty() -> {
                Pair(startingIndex, " $raw")
            }
            paramName.isNullOrEmpty() -> {
                Pair(startingIndex, " ${queryOperation.actualValue}")
            }
            value is Collection<*> -> {
                getQueryForArray(startingIndex)
            }
            value is Array<*> -> {
                getQueryForArray(startingIndex)
            }
            else -> {
                // A single value takes one placeholder. For example, with startingIndex 2 the
                // clause ends in "$2" and 3 is returned.
                var query = " ${queryOperation.actualValue} $paramName ${operation?.actualValue} $${startingIndex}"
                Pair(startingIndex + 1, query)
            }
        }
    }
}
