/*
 * Checks a NotBlank field. initialize fixes the failure message once from the annotation and
 * property name, isValid accepts null or any text with a non-whitespace character, and getMessage
 * returns the stored text.
 */
package com.huawei.wisesecurity.kfs.validation.constrains.validator;

import com.huawei.wisesecurity.kfs.util.StringUtil;
import com.huawei.wisesecurity.kfs.validation.constrains.NotBlank;

/**
 * 属性可以为 null 但是 去除首尾空白后长度只能大于 0
 *
 */
public class NotBlankValidator implements KfsConstraintValidator<NotBlank, CharSequence> {
    public String message;

    @Override
    public String getMessage() {
        return message;
    }

    @Override
    public void initialize(String property, NotBlank kfsConstraint) {
        message = StringUtil.replaceIfEmpty(kfsConstraint.message(), property + " can't be blank");
    }

    @Override
    public boolean isValid(CharSequence value) {
        if (value == null) {
            return true;
        }
        // trim removes characters up to U+0020 at both ends, so "  " gives length 0 and fails,
        // while " a " gives 1 and passes.
        return value.toString().trim().length() > 0;
    }
}
