// Stand-in for the engine's ni.types.ULColor: a colour packed as 0xAARRGGBB.
package ni.types;

public class ULColor {
	public static int build(int r, int g, int b, int a) {
		return ((a & 0xff) << 24) | ((r & 0xff) << 16) | ((g & 0xff) << 8) | (b & 0xff);
	}
}
