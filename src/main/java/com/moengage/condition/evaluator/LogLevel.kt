package com.moengage.condition.evaluator

/**
 * This enum provides different log levels
 */
enum class LogLevel {
    /**
     * Ordered from most to least severe.
     */
    ERROR, WARN, INFO, DEBUG, VERBOSE
}
