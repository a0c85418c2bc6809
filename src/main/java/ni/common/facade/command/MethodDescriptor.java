/*
 * Wraps one reflected method of a Facade class and calls it with a JSON parameter array.
 * collectFrom picks the annotated public methods of a class. invoke converts each JSON value to
 * its declared parameter type, fills the missing trailing parameters from @Default or @Optional,
 * and runs the method through FacadeManager.doInvoke. The result is turned into JSON by
 * JsonBuilder. A parameter mismatch surfaces as CommandException, and an exception thrown inside
 * the method is rethrown unwrapped.
 */
package ni.common.facade.command;

import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;

import ni.common.facade.Facade;
import ni.common.facade.FacadeManager;
import ni.common.facade.annotations.Command;
import ni.common.facade.annotations.Default;
import ni.common.facade.annotations.Optional;
import ni.common.json.JSONArray;

/**
 * One method of a Facade that carries @Command. Its call name is "<ns>.<method name>", with ns
 * from @Command.
 */
public class MethodDescriptor
{
	/**
	 * Passed on to FacadeManager.doInvoke together with the method.
	 */
	private final Class<? extends Facade> mClass;
	private final Method mMethod;

	public MethodDescriptor(Class<? extends Facade> clazz, Method method)
	{
		mClass = clazz;
		mMethod = method;
	}

	public static Collection<MethodDescriptor> collectFrom(Class<? extends Facade> clazz)
	{
		ArrayList<MethodDescriptor> descriptors = new ArrayList<MethodDescriptor>();
		// getMethods returns only public methods, inherited ones included, so an annotated
		// non-public method is never collected.
		for (Method method : clazz.getMethods())
		{
			if (method.isAnnotationPresent(Command.class))
				descriptors.add(new MethodDescriptor(clazz, method));
		}
		return descriptors;
	}

	public String getCallName()
	{
		// Example: a method play annotated @Command(ns = "player") gets the name "player.play".
		// getAnnotation returns null for a method without @Command, so only collected methods
		// should reach this.
		return mMethod.getAnnotation(Command.class).ns() + "." + mMethod.getName();
	}

	/**
	 * Turns each param into the method's parameter type; a missing one takes its @Default, or
	 * null where it is @Optional. Returns the method's result as JsonBuilder builds it.
	 */
	public Object invoke(FacadeManager manager, JSONArray params) throws Throwable
	{
		Class<?>[] types = mMethod.getParameterTypes();
		Annotation[][] annotations = mMethod.getParameterAnnotations();
		// More values than parameters is an error; fewer is allowed, and the rest go through
		// missing().
		if (params.length() > types.length)
			throw new CommandException(getCallName() + " takes " + types.length + " parameters, not " + params.length());

		Object[] args = new Object[types.length];
		for (int i = 0; i < types.length; i++)
		{
			// Values map to parameters by position, so only trailing parameters can be left out;
			// parameter 3 cannot be skipped while parameter 4 is given.
			if (i < params.length())
				args[i] = convert(params.get(i), types[i]);
			else
				args[i] = missing(i, types[i], annotations[i]);
		}

		Object result;
		try
		{
			result = manager.doInvoke(mClass, mMethod, args);
		}
		catch (InvocationTargetException e)
		{
			// The exception thrown inside the method reaches the caller instead of the reflection
			// wrapper.
			throw e.getCause();
		}
		return JsonBuilder.build(result);
	}

	@SuppressWarnings("rawtypes")
	private Object missing(int index, Class<?> type, Annotation[] annotations) throws Exception
	{
		// The first @Default or @Optional among the parameter's annotations decides the value.
		for (Annotation a : annotations)
		{
			if (a instanceof Default)
			{
				Default def = (Default) a;
				Class<? extends Converter> converter = def.converter();
				// Converter.class itself means "no converter": the default text is then converted
				// like a JSON value, so @Default("5") on an int gives 5.
				if (converter == Converter.class)
					return convert(def.value(), type);
				// Otherwise a new converter is built through its no-argument constructor on every
				// call and given the raw default text.
				return converter.getDeclaredConstructor().newInstance().convert(def.value());
			}
			if (a instanceof Optional)
				return null;
		}
		// The reported parameter number counts from 1.
		throw new CommandException(getCallName() + ": parameter " + (index + 1) + " is missing");
	}

	private Object convert(Object value, Class<?> type) throws CommandException
	{
		// Reference types take null and already matching values unchanged. A null for a primitive
		// falls through to value.toString(), whose NullPointerException ends in the
		// CommandException below.
		if (!type.isPrimitive() && (value == null || type.isInstance(value)))
			return value;
		try
		{
			if (type == String.class)
				return value.toString();
			if (type == boolean.class || type == Boolean.class)
				return Boolean.valueOf(value.toString());
			// A non-number value is first parsed as a double, so "3.9" for an int gives 3 by
			// truncation, and "abc" throws NumberFormatException, which leads to the
			// CommandException. Types not listed below also end there.
			Number n = (value instanceof Number) ? (Number) value : Double.valueOf(value.toString());
			if (type == int.class || type == Integer.class)
				return n.intValue();
			if (type == long.class || type == Long.class)
				return n.longValue();
			if (type == double.class || type == Double.class)
				return n.doubleValue();
			if (type == float.class || type == Float.class)
				return n.floatValue();
			if (type == short.class || type == Short.class)
				return n.shortValue();
			if (type == byte.class || type == Byte.class)
				return n.byteValue();
		}
		catch (RuntimeException e)
		{
			// not a number: the error below
		}
		throw new CommandException(getCallName() + ": '" + value + "' is not a " + type.getSimpleName());
	}
}
