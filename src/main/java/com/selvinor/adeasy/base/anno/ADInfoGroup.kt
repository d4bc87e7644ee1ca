/*
 * Declares a memberless marker annotation kept only in source. It is usable on type parameters,
 * value parameters, fields and locals.
 */
package com.selvinor.adeasy.base.anno

@Target(
    AnnotationTarget.TYPE_PARAMETER,
    AnnotationTarget.VALUE_PARAMETER,
    AnnotationTarget.FIELD,
    AnnotationTarget.LOCAL_VARIABLE
)
@Retention(AnnotationRetention.SOURCE)
@MustBeDocumented
annotation class ADInfoGroup
