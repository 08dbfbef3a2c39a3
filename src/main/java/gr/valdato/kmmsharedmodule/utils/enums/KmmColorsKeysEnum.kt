/*
 * Color key names, each carrying its text in nameText. Foreground, background and triangle tag
 * keys have base, light and dark variants, while SideTag has only a base key. Modal header keys
 * come in light and dark only.
 */
package gr.valdato.kmmsharedmodule.utils.enums

enum class KmmColorsKeysEnum(val nameText: String) {
    ForegroundTag("foregroundTag"),
    BackgroundTag("backgroundTag"),
    TriangleTag("triangleTag"),
    SideTag("sideTag"),
    ForegroundTagLight("foregroundTagLight"),
    ForegroundTagDark("foregroundTagDark"),
    BackgroundTagDark("backgroundTagDark"),
    BackgroundTagLight("backgroundTagLight"),
    TriangleTagDark("triangleTagDark"),
    TriangleTagLight("triangleTagLight"),
    /**
     * Modal header keys use their constant name verbatim as nameText, unlike the camelCase tag
     * keys.
     */
    MODAL_HEADER_BG_LIGHT("MODAL_HEADER_BG_LIGHT"),
    MODAL_HEADER_TRIANGLE_LIGHT("MODAL_HEADER_TRIANGLE_LIGHT"),
    MODAL_HEADER_TEXT_SHADOW_LIGHT("MODAL_HEADER_TEXT_SHADOW_LIGHT"),
    MODAL_HEADER_TEXT_LIGHT("MODAL_HEADER_TEXT_LIGHT"),
    MODAL_HEADER_BG_DARK("MODAL_HEADER_BG_DARK"),
    MODAL_HEADER_TRIANGLE_DARK("MODAL_HEADER_TRIANGLE_DARK"),
    MODAL_HEADER_TEXT_SHADOW_DARK("MODAL_HEADER_TEXT_SHADOW_DARK"),
    MODAL_HEADER_TEXT_DARK("MODAL_HEADER_TEXT_DARK")
}
