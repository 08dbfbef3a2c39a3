/*
 * Nests the payload type with sub, exp and iat, which have getters but no setters.
 */
package gr.dorvovik.id.sdk.core.models;

/**
 * A decoded JWT; only the payload's subject is read.
 */
public class JWTModel {

    public static class JWTPayload {
        private String sub;
        /**
         * Boxed Long, so a missing claim reads as null; JWT carries these claims as seconds since
         * the epoch.
         */
        private Long exp;
        private Long iat;

        public String getSub() {
            return sub;
        }

        public Long getExp() {
            return exp;
        }

        public Long getIat() {
            return iat;
        }
    }
}
