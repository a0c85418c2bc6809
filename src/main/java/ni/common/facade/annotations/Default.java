/*
 * Runtime-visible parameter annotation giving a default as a string, together with a Converter
 * class for that string.
 */
package ni.common.facade.annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import ni.common.facade.command.Converter;

/**
 * Specifies a default value for specific parameters.
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.PARAMETER)
public @interface Default
{
	/**
	 * When not set, the converter is the Converter interface itself rather than an implementing
	 * class.
	 */
	Class<? extends Converter> converter() default Converter.class ;
    String value();
    
}
