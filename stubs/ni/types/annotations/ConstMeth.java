// Stand-in for the engine's binding annotation @ConstMeth (the native engine is not available here).
package ni.types.annotations;

public @interface ConstMeth {
}
