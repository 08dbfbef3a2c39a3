/*
 * Maps a card's brand text to a fixed set of brands, with Other as the fallback.
 */
package gr.dorvovik.id.sdk.ui.flow.payment;

import java.util.Locale;

/**
 * Brand of a saved payment card, read from the brand text the backend sends.
 */
public enum PaymentCardType {
    VISA, Mastercard, Maestro, DinersClub, Other;

    /**
     * Matches by case-insensitive substring in the order listed, so the first hit wins: "Visa
     * Electron" gives VISA. A null or unrecognised brand gives Other.
     */
    public static PaymentCardType fromBrand(String brand) {
        if (brand == null) {
            return Other;
        }
        String lowerCaseBrand = brand.toLowerCase(Locale.ROOT);
        if (lowerCaseBrand.contains("visa")) {
            return VISA;
        } else if (lowerCaseBrand.contains("mastercard")) {
            return Mastercard;
        } else if (lowerCaseBrand.contains("diners")) {
            return DinersClub;
        } else if (lowerCaseBrand.contains("maestro")) {
            return Maestro;
        }
        return Other;
    }
}
