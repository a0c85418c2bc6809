// Stand-in for the engine's ni.types.UUID, the interface ids of the bindings.
package ni.types;

public class UUID {
	public final int data1, data2, data3;
	public final int[] data4;

	public UUID(int d1, int d2, int d3, int b0, int b1, int b2, int b3, int b4, int b5, int b6, int b7) {
		data1 = d1;
		data2 = d2;
		data3 = d3;
		data4 = new int[] { b0, b1, b2, b3, b4, b5, b6, b7 };
	}
}
