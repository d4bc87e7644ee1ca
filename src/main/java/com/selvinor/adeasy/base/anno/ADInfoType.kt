/*
 * Declares a memberless marker annotation kept only in source, so it adds no check once the code
 * is compiled.
 */
package com.selvinor.adeasy.base.anno

/**
 * 广告类型
 */
@Target(
    AnnotationTarget.TYPE_PARAMETER,
    AnnotationTarget.VALUE_PARAMETER,
    AnnotationTarget.FIELD,
    AnnotationTarget.LOCAL_VARIABLE
)
@Retention(AnnotationRetention.SOURCE)
@MustBeDocumented
annotation class ADInfoType
