// Stand-in for the engine's ni.types.Vector2f.
package ni.types;

public class Vector2f {
	public float x, y;

	public Vector2f(float x, float y) {
		this.x = x;
		this.y = y;
	}
}
