/*
 * Empty final class with no fields, constructors or methods.
 */
package gr.dorvovik.id.sdk.core.di.component;

@SuppressWarnings("unused")
public final class ComponentPlaceholder {

}
