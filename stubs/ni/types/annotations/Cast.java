// Stand-in for the engine's binding annotation @Cast (the native engine is not available here).
package ni.types.annotations;

public @interface Cast {
	String value();
}
