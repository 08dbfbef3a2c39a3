/*
 * Marks a field that may be null but, when set, must hold at least one character, element, entry
 * or array item.
 */
package com.huawei.wisesecurity.kfs.validation.constrains;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 属性可以为 null，但不能为空
 */
@KfsConstraint
@Target(value = {ElementType.FIELD})
@Retention(RetentionPolicy.RUNTIME)
public @interface NotEmpty {

    String message() default "";

}
