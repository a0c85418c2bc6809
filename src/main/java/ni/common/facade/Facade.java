/*
 * Base class for receivers: each keeps the FacadeManager that built it and must implement
 * shutdown.
 */
package ni.common.facade;

public abstract class Facade
{
	private final FacadeManager mManager;
	
	public Facade(FacadeManager manager)
	{
		mManager=manager;
	}
	
	public FacadeManager getManager()
	{
		return mManager;
	}
	
	public abstract void shutdown();
}
