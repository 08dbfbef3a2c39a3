/*
 * Masks password text by showing every character as an asterisk while keeping the source's length,
 * so selection and cursor offsets still map one-to-one onto the real text.
 */
package gr.dorvovik.id.sdk.ui.common;

import android.text.method.PasswordTransformationMethod;
import android.view.View;

public class AsteriskPasswordTransformationMethod extends PasswordTransformationMethod {
    @Override
    public CharSequence getTransformation(final CharSequence source, final View view) {
        return new AsteriskCharSequence(source);
    }

    /**
     * charAt never reads the source; only length and subSequence use it, so the masked text always
     * has as many characters as the source.
     */
    private class AsteriskCharSequence implements CharSequence {
        private CharSequence source;

        public AsteriskCharSequence(final CharSequence source) {
            this.source = source;
        }

        @Override
        public char charAt(final int index) {
            return '*';
        }

        @Override
        public int length() {
            return source.length();
        }

        @Override
        public CharSequence subSequence(final int start, final int end) {
            // Returns the masked text for the range.
            return new AsteriskCharSequence(source.subSequence(start, end));
        }
    }
}
