/*
 * Retrofit request-method annotation that issues DELETE with a request body allowed; value is the
 * relative path, and it is kept at runtime so Retrofit can read it.
 */
package com.branolio.xizhi.service;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import retrofit.http.RestMethod;

/**
 * @Description 实现带请求体的Delete方法.
 */
@Documented
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
@RestMethod(value = "DELETE", hasBody = true)
public @interface DELETE {
    String value();
}
