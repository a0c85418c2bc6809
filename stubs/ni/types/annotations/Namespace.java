// Stand-in for the engine's binding annotation @Namespace (the native engine is not available here).
package ni.types.annotations;

public @interface Namespace {
	String value();
}
