/*
 * Enforces NotNull on a field of any type. initialize stores the annotation's message, with
 * "<property> can't be null" as the default handed to StringUtil.replaceIfEmpty, and isValid fails
 * only on a null reference.
 */
package com.huawei.wisesecurity.kfs.validation.constrains.validator;

import com.huawei.wisesecurity.kfs.util.StringUtil;
import com.huawei.wisesecurity.kfs.validation.constrains.NotNull;

/**
 * 属性不能为 null
 *
 */
public class NotNullValidator implements KfsConstraintValidator<NotNull, Object> {

    public String message;

    @Override
    public String getMessage() {
        return message;
    }

    @Override
    public void initialize(String property, NotNull kfsConstraint) {
        message = StringUtil.replaceIfEmpty(kfsConstraint.message(), property + " can't be null");
    }

    @Override
    public boolean isValid(Object value) {
        return value != null;
    }
}
