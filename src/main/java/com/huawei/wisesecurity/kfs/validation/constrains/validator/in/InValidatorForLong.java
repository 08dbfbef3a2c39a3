/*
 * Checks that a Long field is one of the In annotation's intArr values. initialize widens each int
 * to long into integerList and builds the message, and isValid then searches that list, letting
 * null pass.
 */
package com.huawei.wisesecurity.kfs.validation.constrains.validator.in;

import com.huawei.wisesecurity.kfs.util.StringUtil;
import com.huawei.wisesecurity.kfs.validation.constrains.In;
import com.huawei.wisesecurity.kfs.validation.constrains.validator.KfsConstraintValidator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class InValidatorForLong implements KfsConstraintValidator<In, Long> {
    public List<Long> integerList;
    public String message;

    @Override
    public void initialize(String property, In kfsConstraint) {
        integerList = new ArrayList<>();
        for (int i : kfsConstraint.intArr()) {
            // The widening is needed because Long.equals only matches another Long, so a list of
            // Integer would reject 3L even when intArr holds 3.
            integerList.add((long) i);
        }
        message = StringUtil.replaceIfEmpty(kfsConstraint.message(), property + " must in intArr:" + Arrays.toString(kfsConstraint.intArr()));
    }

    @Override
    public boolean isValid(Long value) {
        if (value == null) {
            return true;
        }
        return integerList.contains(value);
    }

    @Override
    public String getMessage() {
        return message;
    }
}
