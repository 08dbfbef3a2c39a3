/*
 * Enforces NotEmpty on Map fields. initialize takes the message from
 * StringUtil.replaceIfEmptyForNotEmpty, and isValid accepts null or any map holding at least one
 * entry.
 */
package com.huawei.wisesecurity.kfs.validation.constrains.validator.notempty;

import com.huawei.wisesecurity.kfs.util.StringUtil;
import com.huawei.wisesecurity.kfs.validation.constrains.NotEmpty;
import com.huawei.wisesecurity.kfs.validation.constrains.validator.KfsConstraintValidator;

import java.util.Map;

public class NotEmptyValidatorForMap implements KfsConstraintValidator<NotEmpty, Map> {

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
    public boolean isValid(Map value) {
        if (value == null) {
            return true;
        }
        // Only entries are counted, so a map with one key mapped to null still passes.
        return value.size() > 0;
    }
}
