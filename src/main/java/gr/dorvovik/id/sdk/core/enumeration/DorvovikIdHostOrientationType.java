/*
 * Mixed-case constants, so name() yields exactly Portrait, Landscape and TV.
 */
package gr.dorvovik.id.sdk.core.enumeration;

/**
 * Orientation the host app runs the SDK screens in.
 */
public enum DorvovikIdHostOrientationType {
    Portrait, Landscape, TV
}
