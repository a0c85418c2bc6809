// Stand-in for the engine's ni.types.Vector4f.
package ni.types;

public class Vector4f {
	public float x, y, z, w;

	public void set(float x, float y, float z, float w) {
		this.x = x;
		this.y = y;
		this.z = z;
		this.w = w;
	}
}
