/*
 * Four color tag keys, each paired with its camel-case text name.
 */
package gr.valdato.kmmsharedmodule.base.utils.enums

enum class KmmColorsKeysEnum(val nameText: String) {
    ForegroundTag("foregroundTag"),
    BackgroundTag("backgroundTag"),
    TriangleTag("triangleTag"),
    SideTag("sideTag")
}
