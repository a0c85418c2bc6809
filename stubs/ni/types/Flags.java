// Stand-in for the engine's ni.types.Flags.
package ni.types;

public class Flags {
	public static int bit(int index) {
		return 1 << index;
	}
}
