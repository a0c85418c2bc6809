// Stand-in for the engine's binding annotation @ByPtr (the native engine is not available here).
package ni.types.annotations;

public @interface ByPtr {
}
