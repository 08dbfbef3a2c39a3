// Stand-in for the HMS kfs security library (com.huawei.wisesecurity.kfs, not served): the contract
// of a validator for one constraint annotation and value type.
package com.huawei.wisesecurity.kfs.validation.constrains.validator;

import java.lang.annotation.Annotation;

public interface KfsConstraintValidator<A extends Annotation, T> {

    void initialize(String property, A kfsConstraint);

    boolean isValid(T value);

    String getMessage();
}
