/*
 * Marks a field whose text may be null but must not be empty once leading and trailing whitespace
 * is trimmed.
 */
package com.huawei.wisesecurity.kfs.validation.constrains;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 属性可以为 null，但去除首尾空白后长度须大于 0
 *
 */
@KfsConstraint
@Target(value = {ElementType.FIELD})
@Retention(RetentionPolicy.RUNTIME)
public @interface NotBlank {
    String message() default "";
}
