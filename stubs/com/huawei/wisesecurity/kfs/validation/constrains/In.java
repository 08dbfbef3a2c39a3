// Stand-in for the HMS kfs security library (com.huawei.wisesecurity.kfs, not served): the field's
// value must be one of the listed strings or ints.
package com.huawei.wisesecurity.kfs.validation.constrains;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@KfsConstraint
@Target(value = {ElementType.FIELD})
@Retention(RetentionPolicy.RUNTIME)
public @interface In {

    String[] strArr() default {};

    int[] intArr() default {};

    String message() default "";
}
