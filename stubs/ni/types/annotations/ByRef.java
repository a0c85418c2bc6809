// Stand-in for the engine's binding annotation @ByRef (the native engine is not available here).
package ni.types.annotations;

public @interface ByRef {
}
