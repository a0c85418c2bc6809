/*
 * Shorthand factory that builds a Vector2f from two coordinates.
 */
package ni.common.math;

import ni.types.Vector2f;

public class Vec {
	public static Vector2f Vec2f(float x, float y) {
		return new Vector2f(x, y);
	}
}
