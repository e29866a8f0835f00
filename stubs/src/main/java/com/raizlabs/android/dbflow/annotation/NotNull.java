/*
 * Stand-in for DBFlow's NotNull annotation (not served): marks a value that must not be null.
 * It only documents; nothing reads it.
 */
package com.raizlabs.android.dbflow.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target({ElementType.FIELD, ElementType.PARAMETER})
public @interface NotNull {
}
