// Stand-in for the engine's binding annotation @Name (the native engine is not available here).
package ni.types.annotations;

public @interface Name {
	String value();
}
