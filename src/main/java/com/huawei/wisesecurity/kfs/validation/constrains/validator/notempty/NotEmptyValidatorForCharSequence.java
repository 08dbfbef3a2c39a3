/*
 * Enforces NotEmpty on CharSequence fields. initialize takes the message from
 * StringUtil.replaceIfEmptyForNotEmpty, and isValid passes null or any sequence whose length is
 * above zero.
 */
package com.huawei.wisesecurity.kfs.validation.constrains.validator.notempty;

import com.huawei.wisesecurity.kfs.util.StringUtil;
import com.huawei.wisesecurity.kfs.validation.constrains.NotEmpty;
import com.huawei.wisesecurity.kfs.validation.constrains.validator.KfsConstraintValidator;

public class NotEmptyValidatorForCharSequence implements KfsConstraintValidator<NotEmpty, CharSequence> {
    public String message;

    @Override
    public String getMessage() {
        return message;
    }

    @Override
    public void initialize(String property, NotEmpty kfsConstraint) {
        message = StringUtil.replaceIfEmptyForNotEmpty(kfsConstraint, property);
    }

    @Override
    public boolean isValid(CharSequence value) {
        if (value == null) {
            return true;
        }
        // Unlike NotBlankValidator this does not trim, so " " has length 1 and passes, while ""
        // fails.
        return value.length() > 0;
    }
}
