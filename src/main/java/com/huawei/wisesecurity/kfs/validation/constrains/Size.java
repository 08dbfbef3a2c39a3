/*
 * Runtime-retained field annotation that bounds the size of a collection or String with min and
 * max.
 */
package com.huawei.wisesecurity.kfs.validation.constrains;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 验证集合或者 String 大小
 *
 */
@KfsConstraint
@Target(value = {ElementType.FIELD})
@Retention(RetentionPolicy.RUNTIME)
public @interface Size {

    // The default of 0 puts no lower limit on the size.
    int min() default 0;

    // The default of Integer.MAX_VALUE leaves the size effectively unbounded above.
    int max() default Integer.MAX_VALUE;

    String message() default "";
}
