package gr.valdato.kmmsharedmodule.communication.domain

import kotlinx.serialization.Serializable

@Serializable
data class KmmBlock(
	val type: Type? = null,
	val data: KmmBlockContent? = null
) {
	@Serializable
	enum class Type {
		Paragraph,
		Header,
		Raw;

		companion object {

			/**
			 * Return the enum type from String.
			 *
			 * @param type The String object containing the type name.
			 * @return The Type enum value or null for no matching value.
			 */
			fun getEnum(type: String?): Type? {
				// Matches only the all-lowercase names such as "header", so "Header" or null gives
				// null, while serialization of this enum expects the exact names.
				return when (type) {
					Header.name.lowercase() -> Header
					Raw.name.lowercase() -> Raw
					Paragraph.name.lowercase() -> Paragraph
					else -> null
				}
			}
		}
	}

	companion object
}
