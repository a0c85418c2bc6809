/*
 * Checked exception with a message only and no cause, so callers must declare or catch it.
 */
package ni.common.facade;

/**
 * Thrown when a Facade cannot be registered, as when two commands share one call name.
 */
public class FacadeException extends Exception
{
	private static final long serialVersionUID = 1L;

	public FacadeException(String message)
	{
		super(message);
	}
}
