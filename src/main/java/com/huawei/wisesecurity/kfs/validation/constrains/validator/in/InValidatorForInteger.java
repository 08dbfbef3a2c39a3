/*
 * Checks that an Integer field is one of the In annotation's intArr values. initialize boxes the
 * array into integerList and builds the message, then isValid looks the value up there, letting
 * null pass. initialize must run first or integerList is still null.
 */
package com.huawei.wisesecurity.kfs.validation.constrains.validator.in;

import com.huawei.wisesecurity.kfs.util.StringUtil;
import com.huawei.wisesecurity.kfs.validation.constrains.In;
import com.huawei.wisesecurity.kfs.validation.constrains.validator.KfsConstraintValidator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class InValidatorForInteger implements KfsConstraintValidator<In, Integer> {
    public List<Integer> integerList;

    public String message;

    @Override
    public void initialize(String property, In kfsConstraint) {
        integerList = new ArrayList<>();
        for (int i : kfsConstraint.intArr()) {
            integerList.add(i);
        }
        message = StringUtil.replaceIfEmpty(kfsConstraint.message(), property + " must in intArr:" + Arrays.toString(kfsConstraint.intArr()));
    }

    @Override
    public boolean isValid(Integer value) {
        if (value == null) {
            return true;
        }
        // This is a linear search by Integer.equals, so with intArr {1, 2, 3} the value 2 passes
        // and 5 fails.
        return integerList.contains(value);
    }

    @Override
    public String getMessage() {
        return message;
    }
}
