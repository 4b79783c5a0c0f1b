/*
 * Dagger scope annotation: a component marked with it keeps one instance of each binding carrying
 * the same mark, and runtime retention keeps it visible to reflection.
 */
package com.mivario.circle.scope;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface PresenterScoped {
}
