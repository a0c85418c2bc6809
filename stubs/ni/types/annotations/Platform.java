// Stand-in for the engine's binding annotation @Platform (the native engine is not available here).
package ni.types.annotations;

public @interface Platform {
	String include();
}
