// Stand-in for the engine's Kronos entity message ids (only the one the app sends).
package ni.Kronos;

public final class EKronosEntityMessage {
	public static final int Custom0 = 0x100;
}
