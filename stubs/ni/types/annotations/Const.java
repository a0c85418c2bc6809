// Stand-in for the engine's binding annotation @Const (the native engine is not available here).
package ni.types.annotations;

public @interface Const {
}
