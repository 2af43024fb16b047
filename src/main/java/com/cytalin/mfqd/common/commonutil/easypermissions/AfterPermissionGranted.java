/*
 * Marks a method with a required int value; runtime retention lets reflection read that value
 * while the app runs.
 */
package com.cytalin.mfqd.common.commonutil.easypermissions;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * <p>权限授予后的回调方法注解</p>
 *
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface AfterPermissionGranted {

    int value();
}
