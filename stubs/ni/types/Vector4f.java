// Stand-in for the engine's ni.types.Vector4f; the stand-in blits ignore colours, so it keeps none.
package ni.types;

public class Vector4f {
	public void set(float x, float y, float z, float w) {
	}
}
