/*
 * Declares an empty final class, holding no fields and no methods.
 */
package gr.dorvovik.box.boxCode.utils;

public final class SentinelMarker {
}
