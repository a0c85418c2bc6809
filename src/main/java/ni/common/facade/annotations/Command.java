/*
 * Runtime-visible method annotation with a required ns string, plus optional description and
 * returns text that are empty unless given.
 */
package ni.common.facade.annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Command
{
    String ns();

    String description() default "";
    String returns() default "";
}
