/*
 * Runtime-visible parameter annotation with a required name and an optional description that
 * defaults to empty.
 */
package ni.common.facade.annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Used to describe specific parameters of your RPC-Method.
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.PARAMETER)
public @interface Param
{
    String name();

    String description() default "";
}
