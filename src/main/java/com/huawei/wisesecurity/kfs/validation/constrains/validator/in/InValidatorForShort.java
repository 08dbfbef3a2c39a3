/*
 * Checks that a Short field is one of the In annotation's intArr values, which are kept as Integer
 * in integerList. initialize fills the list and the message before isValid converts each value and
 * searches the list.
 */
package com.huawei.wisesecurity.kfs.validation.constrains.validator.in;

import com.huawei.wisesecurity.kfs.util.StringUtil;
import com.huawei.wisesecurity.kfs.validation.constrains.In;
import com.huawei.wisesecurity.kfs.validation.constrains.validator.KfsConstraintValidator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class InValidatorForShort implements KfsConstraintValidator<In, Short> {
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
    public boolean isValid(Short value) {
        if (value == null) {
            return true;
        }
        // Short.equals never matches an Integer, so (short) 7 is widened to Integer 7 before
        // contains. Without this step every non-null value would fail.
        Integer i = (int) value;
        return integerList.contains(i);
    }

    @Override
    public String getMessage() {
        return message;
    }
}
