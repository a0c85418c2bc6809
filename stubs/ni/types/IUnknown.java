// Stand-in for the engine's base interface ni.types.IUnknown (the native engine is not available here).
package ni.types;

public class IUnknown {

	public void invalidate() {
	}

	public void dispose() {
	}
}
