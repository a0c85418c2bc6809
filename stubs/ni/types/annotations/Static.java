// Stand-in for the engine's binding annotation @Static (the native engine is not available here).
package ni.types.annotations;

public @interface Static {
	String name();
}
