/*
 * Single-method interface that turns a string into a value of type T.
 */
package ni.common.facade.command;

public interface Converter<T>
{
	T convert(String value);
}
