// Stand-in for the engine's ni.NiException.
package ni;

public class NiException extends RuntimeException {
	private static final long serialVersionUID = 1L;

	public NiException(String message) {
		super(message);
	}
}
