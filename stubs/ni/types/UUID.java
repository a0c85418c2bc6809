// Stand-in for the engine's ni.types.UUID, the interface ids of the bindings.
package ni.types;

public class UUID {
	public UUID(int d1, int d2, int d3, int b0, int b1, int b2, int b3, int b4, int b5, int b6, int b7) {
	}
}
