/*
 * Enforces NotEmpty on Object[] fields. initialize takes the message from
 * StringUtil.replaceIfEmptyForNotEmpty, and isValid lets null through but rejects an array of
 * length zero.
 */
package com.huawei.wisesecurity.kfs.validation.constrains.validator.notempty.array;

import com.huawei.wisesecurity.kfs.util.StringUtil;
import com.huawei.wisesecurity.kfs.validation.constrains.NotEmpty;
import com.huawei.wisesecurity.kfs.validation.constrains.validator.KfsConstraintValidator;

public class NotEmptyValidatorForObjectArray implements KfsConstraintValidator<NotEmpty, Object[]> {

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
    public boolean isValid(Object[] value) {
        if (value == null) {
            return true;
        }
        // Elements are not checked, so new Object[] {null} passes and new Object[0] fails.
        return value.length > 0;
    }
}
