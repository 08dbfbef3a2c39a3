/*
 * Checks that a String field equals one of the In annotation's strArr entries. initialize wraps
 * the array as stringList and sets the message, and isValid does a case-sensitive lookup in which
 * null passes.
 */
package com.huawei.wisesecurity.kfs.validation.constrains.validator.in;

import com.huawei.wisesecurity.kfs.util.StringUtil;
import com.huawei.wisesecurity.kfs.validation.constrains.In;
import com.huawei.wisesecurity.kfs.validation.constrains.validator.KfsConstraintValidator;

import java.util.Arrays;
import java.util.List;

public class InValidatorForString implements KfsConstraintValidator<In, String> {
    public List<String> stringList;

    public String message;

    @Override
    public void initialize(String property, In kfsConstraint) {
        stringList = Arrays.asList(kfsConstraint.strArr());
        message = kfsConstraint.message();
        message = StringUtil.replaceIfEmpty(kfsConstraint.message(), property + " must in strArr:" + Arrays.toString(kfsConstraint.strArr()));
    }

    @Override
    public boolean isValid(String value) {
        if (value == null) {
            return true;
        }
        // The comparison uses String.equals, so with strArr {"a", "b"} the value "A" fails.
        return stringList.contains(value);
    }

    @Override
    public String getMessage() {
        return message;
    }
}
