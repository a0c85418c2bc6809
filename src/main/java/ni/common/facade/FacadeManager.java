/*
 * Registers Facade subclasses, creates one instance of each on demand, and runs text commands
 * against their methods. registerReceiver instantiates a class and records each of its
 * MethodDescriptors under a lowercased call name. callCommand then splits a command line into a
 * method name and typed parameters, looks up that name and hands the parameters to the descriptor.
 * The per-class instance cache is shared by registration, doInvoke and shutdown, so a class must
 * be registered before its commands can be found.
 */
package ni.common.facade;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.text.CharacterIterator;
import java.text.StringCharacterIterator;
import java.util.Collection;
import java.util.HashMap;

import ni.common.facade.command.CommandException;
import ni.common.facade.command.MethodDescriptor;
import ni.common.json.JSONArray;
import ni.common.json.JSONObject;
import ni.common.util.Log;

public class FacadeManager
{
	/**
	 * Class-to-instance cache; a key with a null value means the class is registered but its
	 * instance was never, or not successfully, constructed.
	 */
	private final HashMap<Class<? extends Facade>, Facade> mReceivers;
    /**
     * Lowercased command name to its descriptor; names must be unique across all registered
     * classes.
     */
    private final HashMap<String, MethodDescriptor> mKnownFacades =
            new HashMap<String, MethodDescriptor>();
    
    private final Object mContext;
    
    public FacadeManager(Object context)
    {
    	mContext=context;
    	
    	mReceivers = new HashMap<Class<? extends Facade>, Facade>();
    }
    
    public Object getContext()
    {
    	return mContext;
    }
    
	/**
	 * Example: "Echo 'a b' 3 1.5 1e3" yields method "echo" and the parameters "a b", 3L, 1.5 and
	 * "1e3", because 1e3 has no dot and fails Long parsing. An empty command leaves method null
	 * and ends in the unknown-method exception.
	 */
	public Object callCommand(String cmd) throws Throwable
	{
    	// Holds the opening quote character while inside a quoted token, and 0 otherwise, so
    	// spaces inside quotes do not split tokens.
    	char inString = 0;
    	String method = null;
    	JSONArray params = new JSONArray();
    	int tokenStart = 0;

    	cmd = cmd.trim();
    	// Parse the line
    	CharacterIterator ci = new StringCharacterIterator(cmd);
    	char ch = ci.first();
    	while(true)
    	{
    		// Do not separate strings
    		if (inString != 0)
    		{
    			if (ch == CharacterIterator.DONE)
    				throw new CommandException("String not closed !");
    			if (ch == inString)
    				inString = 0;
    		}
    		else if (ch == '\'' || ch == '\"' || ch == '`')
    			inString = ch;
    		else if (ch == ' ' || ch == CharacterIterator.DONE)
    		{
    			// At DONE the index is the end of the string, so the last token is taken the same
    			// way as a token ended by a space.
    			int idx = ci.getIndex();

                String p = cmd.substring(tokenStart, idx).trim();
                if (p.length() > 0)
                 {
                     if (method == null)
                         method = p.toLowerCase();
                     else
                     {
                    	 // A quoted token loses its first and last characters, and tokens starting
                    	 // with '[' or '{' are parsed as JSON. Any other token becomes a Double if
                    	 // it contains a dot and a Long otherwise, falling back to the raw string
                    	 // when parsing fails.
                    	 switch (p.charAt(0))
                    	 {
                    	 case '\"':
                    	 case '\'':
                    	 case '`':
                    		 // String parameter
                    		 params.add(p.substring(1, p.length() - 1));
                    		 break;
                    	 case '[':
                    		 // Json array
                    		 params.add(new JSONArray(p));
                    		 break;
                    	 case '{':
                    		 // Json object
                    		 params.add(new JSONObject(p));
                    		 break;
                    	 default:
                    		 try
 							{
                    			 if (p.contains("."))
                    				 params.add(new Double(p));
                    			 else
                    				 params.add(new Long(p));
 							}
 							catch (NumberFormatException e)
 							{
 								params.add(p);
 							}
                    	 }
                        
                     }
                 }
    			
    			// The next token starts at the separating space, which the trim above removes.
    			tokenStart = ci.getIndex();
    		}
    		
    		if (ch == CharacterIterator.DONE)
    			break;
    		ch = ci.next();
    	}
    	
    	MethodDescriptor meth = getMethodDescriptor(method);
        if (meth == null)
        	throw new CommandException("Unknown RPC method: " + method);
        
		return meth.invoke(this, params);
	}
    
    /**
     * Storing null first makes get construct a fresh instance, so registering the same class again
     * replaces its instance and then fails on the duplicate command names. Names added before a
     * duplicate is found stay registered.
     */
    @SuppressWarnings("unchecked")
	public <T> T registerReceiver(Class<? extends Facade> c) throws FacadeException
    {
    	mReceivers.put(c, null);
        Facade r;

        r = getReceiver(c);
        if (r == null)
            throw new RuntimeException("'" + c.getName() + "' is not a valid Facade, " +
                    "make sure the constructor is declared as public.");

        Collection<MethodDescriptor> methodList = MethodDescriptor.collectFrom(c);
        for (MethodDescriptor m : methodList)
        {
            String commandName = m.getCallName().toLowerCase();
            if (mKnownFacades.containsKey(commandName))
                throw new FacadeException("An command with the name " + m.getCallName() + " is already known.");

            mKnownFacades.put(commandName, m);
        }
        
        return (T)r;
    }
    
    public void registerReceivers(Collection<Class<? extends Facade>> classList) throws FacadeException
    {
    	for (Class<? extends Facade> c : classList)
        	registerReceiver(c);
    }
    
    public Collection<Class<? extends Facade>> getRpcReceiverClasses()
    {
    	return mReceivers.keySet();
    }
    
    /**
     * Looks up a public constructor whose single parameter is exactly this manager's runtime
     * class. Any construction failure is logged and null is returned, leaving the cache entry
     * empty.
     */
    private Facade get(Class<? extends Facade> clazz)
    {
        Facade object;
        object = mReceivers.get(clazz);
        if (object == null)
        {
            try
	        {
	            Constructor<? extends Facade> constructor =
	                    clazz.getConstructor(getClass());
	            object = constructor.newInstance(this);
	            mReceivers.put(clazz, object);
	        }
	        catch (Exception e)
	        {
	            Log.e(e.toString());
	        }
        }
        return object;
    }
    
    public <T extends Facade> T getReceiver(Class<T> clazz)
    {
    	Facade receiver = get(clazz);
    	return clazz.cast(receiver);
    }
    
    public MethodDescriptor getMethodDescriptor(String methodName)
    {
    	return mKnownFacades.get(methodName);
    }
    
    /**
     * Resolves the instance through the same cache as registration, constructing it if needed,
     * then invokes the reflected method on it with args.
     */
    public final Object doInvoke(Class<? extends Facade> clazz, Method method, Object[] args) throws Exception
    {
        Facade object = get(clazz);
        return method.invoke(object, args);
    }
    				
	public void shutdown()
	{
        // Entries whose construction failed hold null and are skipped.
        for (Facade receiver : mReceivers.values()){
        	if (receiver != null)
        		receiver.shutdown();
        }
	}
}
