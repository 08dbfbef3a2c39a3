// Stand-in for Realm Kotlin (io.realm.kotlin): the query language of the in-memory realm. It reads
// the predicate forms the app builds: comparisons (==, =, !=, <, <=, >, >=) of a property path
// (a.b follows links; a list matches when any element does) with $n arguments or literals
// ('text', "text", numbers, true, false, null), IN {…}, AND, OR, NOT, parentheses, TRUEPREDICATE,
// and the trailing SORT(path ASC|DESC, …) and LIMIT(n).
package io.realm.kotlin.internal

import io.realm.kotlin.query.Sort
import io.realm.kotlin.types.BaseRealmObject
import java.util.concurrent.ConcurrentHashMap

internal sealed class Descriptor {
    class SortBy(val keys: List<Pair<String, Sort>>) : Descriptor()
    class Limit(val count: Int) : Descriptor()
}

internal sealed class Node {
    class And(val left: Node, val right: Node) : Node()
    class Or(val left: Node, val right: Node) : Node()
    class Not(val node: Node) : Node()
    class Constant(val value: Boolean) : Node()
    class Compare(val left: Operand, val operator: String, val right: Operand) : Node()
}

internal sealed class Operand {
    class Path(val path: List<String>) : Operand()
    class Argument(val index: Int) : Operand()
    class Literal(val value: Any?) : Operand()
    class ListOf(val items: List<Operand>) : Operand()
}

internal class ParsedQuery(val text: String, val filter: Node, val descriptors: List<Descriptor>)

internal object Predicates {
    private val cache = ConcurrentHashMap<String, ParsedQuery>()

    fun parse(text: String): ParsedQuery = cache.getOrPut(text) { Parser(text).parseQuery() }

    // ---- evaluation ----

    fun matches(node: Node, instance: Any, args: List<Any?>): Boolean = when (node) {
        is Node.And -> matches(node.left, instance, args) && matches(node.right, instance, args)
        is Node.Or -> matches(node.left, instance, args) || matches(node.right, instance, args)
        is Node.Not -> !matches(node.node, instance, args)
        is Node.Constant -> node.value
        is Node.Compare -> compare(node, instance, args)
    }

    private fun compare(node: Node.Compare, instance: Any, args: List<Any?>): Boolean {
        val left = values(node.left, instance, args)
        if (node.operator == "IN") {
            val right = values(node.right, instance, args, spread = true)
            return left.any { value -> right.any { equal(value, it) } }
        }
        val right = values(node.right, instance, args)
        return left.any { l ->
            right.any { r ->
                when (node.operator) {
                    "==" -> equal(l, r)
                    "!=" -> !equal(l, r)
                    else -> {
                        val order = order(l, r)
                        order != null && when (node.operator) {
                            "<" -> order < 0
                            "<=" -> order <= 0
                            ">" -> order > 0
                            else -> order >= 0
                        }
                    }
                }
            }
        }
    }

    /** The values an operand stands for; a path through lists gives one value per element. */
    private fun values(operand: Operand, instance: Any, args: List<Any?>, spread: Boolean = false): List<Any?> = when (operand) {
        is Operand.Path -> pathValues(instance, operand.path)
        is Operand.Argument -> {
            require(operand.index < args.size) { "Request for argument at index ${operand.index} but only ${args.size} arguments are provided" }
            val value = args[operand.index]
            if (spread && value is Iterable<*>) value.toList() else if (spread && value is Array<*>) value.toList() else listOf(value)
        }
        is Operand.Literal -> listOf(operand.value)
        is Operand.ListOf -> operand.items.flatMap { values(it, instance, args) }
    }

    fun pathValues(instance: Any, path: List<String>): List<Any?> {
        var current: List<Any?> = listOf(instance)
        for (name in path) {
            val next = ArrayList<Any?>()
            for (holder in current) {
                if (holder == null) {
                    next += null
                    continue
                }
                val metadata = Metadata.of(holder::class)
                val property = metadata[name]
                    ?: throw IllegalArgumentException("Invalid query: property '$name' not found in '${metadata.className}'")
                when (val value = property.getter(holder)) {
                    is List<*> -> next.addAll(value)
                    is Map<*, *> -> next.addAll(value.values)
                    else -> next += value
                }
            }
            current = next
        }
        return current
    }

    fun equal(left: Any?, right: Any?): Boolean = when {
        left == null || right == null -> left == null && right == null
        left is Number && right is Number -> order(left, right) == 0
        left is BaseRealmObject || right is BaseRealmObject -> left === right
        left is ByteArray && right is ByteArray -> left.contentEquals(right)
        left is Enum<*> && right is String -> left.name == right
        left is String && right is Enum<*> -> left == right.name
        left is Char && right is String -> left.toString() == right
        else -> left == right
    }

    /** How two values order, or null when they don't (different kinds, nulls). */
    @Suppress("UNCHECKED_CAST")
    fun order(left: Any?, right: Any?): Int? = when {
        // Values of different kinds, such as a string and a number, give null here, so the
        // comparison is simply false, unlike Realm's query language, which rejects such a query as
        // an unsupported comparison.
        left == null || right == null -> null
        left is Number && right is Number ->
            if (isIntegral(left) && isIntegral(right)) left.toLong().compareTo(right.toLong())
            else left.toDouble().compareTo(right.toDouble())
        left is Comparable<*> && left::class == right::class -> (left as Comparable<Any>).compareTo(right)
        else -> null
    }

    private fun isIntegral(value: Number) = value is Long || value is Int || value is Short || value is Byte

    /** Sorting order: null first, then by value. */
    fun sortOrder(left: Any?, right: Any?): Int = when {
        left == null && right == null -> 0
        left == null -> -1
        right == null -> 1
        left is Boolean && right is Boolean -> left.compareTo(right)
        else -> order(left, right) ?: 0
    }

    fun <T : Any> applyDescriptors(items: List<T>, descriptors: List<Descriptor>): List<T> {
        var result = items
        for (descriptor in descriptors) {
            result = when (descriptor) {
                is Descriptor.SortBy -> result.sortedWith { a, b ->
                    var order = 0
                    for ((path, direction) in descriptor.keys) {
                        order = sortOrder(pathValues(a, path.split('.')).firstOrNull(), pathValues(b, path.split('.')).firstOrNull())
                        if (direction == Sort.DESCENDING) order = -order
                        if (order != 0) break
                    }
                    order
                }
                is Descriptor.Limit -> result.take(descriptor.count)
            }
        }
        return result
    }

    // ---- parsing ----

    private class Parser(private val text: String) {
        private var position = 0

        private fun fail(message: String): Nothing =
            throw IllegalArgumentException("Invalid query '$text' at $position: $message")

        private fun skipSpace() {
            while (position < text.length && text[position].isWhitespace()) position++
        }

        private fun peekWord(): String? {
            skipSpace()
            var end = position
            while (end < text.length && (text[end].isLetterOrDigit() || text[end] == '_')) end++
            return if (end > position && !text[position].isDigit()) text.substring(position, end) else null
        }

        private fun acceptWord(vararg words: String): Boolean {
            val word = peekWord() ?: return false
            if (words.none { it.equals(word, ignoreCase = true) }) return false
            val next = position + word.length
            if (next < text.length && text[next] == '.') return false
            position = next
            return true
        }

        private fun accept(symbol: String): Boolean {
            skipSpace()
            if (!text.startsWith(symbol, position)) return false
            position += symbol.length
            return true
        }

        private fun expect(symbol: String) {
            if (!accept(symbol)) fail("expected '$symbol'")
        }

        fun parseQuery(): ParsedQuery {
            skipSpace()
            val filter = if (peekWord()?.uppercase() in setOf("SORT", "LIMIT")) Node.Constant(true) else parseOr()
            val descriptors = ArrayList<Descriptor>()
            // Only SORT and LIMIT are read after the filter. Realm's DISTINCT(...) ends this loop,
            // and the query then fails on unexpected text.
            while (true) {
                when {
                    acceptWord("SORT") -> {
                        expect("(")
                        val keys = ArrayList<Pair<String, Sort>>()
                        do {
                            val path = parsePathText()
                            val direction = when {
                                acceptWord("DESC", "DESCENDING") -> Sort.DESCENDING
                                else -> {
                                    acceptWord("ASC", "ASCENDING")
                                    Sort.ASCENDING
                                }
                            }
                            keys += path to direction
                        } while (accept(","))
                        expect(")")
                        descriptors += Descriptor.SortBy(keys)
                    }
                    acceptWord("LIMIT") -> {
                        expect("(")
                        skipSpace()
                        val start = position
                        while (position < text.length && text[position].isDigit()) position++
                        val count = text.substring(start, position).toIntOrNull() ?: fail("expected a number")
                        expect(")")
                        descriptors += Descriptor.Limit(count)
                    }
                    else -> break
                }
            }
            skipSpace()
            if (position < text.length) fail("unexpected '${text.substring(position)}'")
            return ParsedQuery(text, filter, descriptors)
        }

        private fun parseOr(): Node {
            var node = parseAnd()
            while (acceptWord("OR")) node = Node.Or(node, parseAnd())
            return node
        }

        private fun parseAnd(): Node {
            var node = parseNot()
            while (acceptWord("AND")) node = Node.And(node, parseNot())
            return node
        }

        private fun parseNot(): Node {
            if (acceptWord("NOT")) return Node.Not(parseNot())
            return parsePrimary()
        }

        private fun parsePrimary(): Node {
            if (accept("(")) {
                val node = parseOr()
                expect(")")
                return node
            }
            // Only TRUEPREDICATE is read here. FALSEPREDICATE, which Realm's query language also
            // accepts, is taken as a property path and then fails for want of a comparison.
            if (acceptWord("TRUEPREDICATE")) return Node.Constant(true)
            val left = parseOperand()
            if (acceptWord("IN")) return Node.Compare(left, "IN", parseOperand())
            // Only these operators exist here. BEGINSWITH, ENDSWITH, CONTAINS, LIKE and BETWEEN,
            // and the [c] and [d] modifiers, are all part of Realm's query language, but they fail
            // to parse in this stub.
            val operator = listOf("==", "!=", "<=", ">=", "=", "<", ">").firstOrNull { accept(it) }
                ?: fail("expected a comparison")
            return Node.Compare(left, if (operator == "=") "==" else operator, parseOperand())
        }

        private fun parsePathText(): String {
            skipSpace()
            val start = position
            // A path takes only letters, digits, _ and dots, so Realm's @count, @size and @keys
            // and the ANY, ALL and NONE prefixes fail to parse here.
            while (position < text.length && (text[position].isLetterOrDigit() || text[position] == '_' || text[position] == '.')) position++
            if (start == position) fail("expected a property")
            return text.substring(start, position)
        }

        private fun parseOperand(): Operand {
            skipSpace()
            if (position >= text.length) fail("unexpected end")
            val c = text[position]
            return when {
                c == '$' -> {
                    position++
                    val start = position
                    while (position < text.length && text[position].isDigit()) position++
                    Operand.Argument(text.substring(start, position).toIntOrNull() ?: fail("expected an argument number"))
                }
                c == '{' -> {
                    position++
                    val items = ArrayList<Operand>()
                    if (!accept("}")) {
                        do items += parseOperand() while (accept(","))
                        expect("}")
                    }
                    Operand.ListOf(items)
                }
                c == '\'' || c == '"' -> Operand.Literal(parseString(c))
                c.isDigit() || c == '-' || c == '+' -> Operand.Literal(parseNumber())
                acceptWord("true") -> Operand.Literal(true)
                acceptWord("false") -> Operand.Literal(false)
                acceptWord("null") -> Operand.Literal(null)
                else -> Operand.Path(parsePathText().split('.'))
            }
        }

        private fun parseString(quote: Char): String {
            position++
            val result = StringBuilder()
            while (position < text.length && text[position] != quote) {
                if (text[position] == '\\' && position + 1 < text.length) position++
                result.append(text[position++])
            }
            if (position >= text.length) fail("unterminated string")
            position++
            return result.toString()
        }

        private fun parseNumber(): Any {
            val start = position
            if (text[position] == '-' || text[position] == '+') position++
            while (position < text.length && (text[position].isDigit() || text[position] == '.' || text[position] == 'e' || text[position] == 'E')) position++
            val number = text.substring(start, position)
            return number.toLongOrNull() ?: number.toDoubleOrNull() ?: fail("bad number '$number'")
        }
    }
}
