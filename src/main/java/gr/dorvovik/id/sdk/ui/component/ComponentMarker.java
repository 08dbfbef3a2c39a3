/*
 * Declares an empty final class with no members.
 */
package gr.dorvovik.id.sdk.ui.component;

public final class ComponentMarker {

}
