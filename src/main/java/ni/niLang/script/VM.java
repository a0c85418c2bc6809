package ni.niLang.script;

import ni.NiException;
import ni.niLang.IConcurrent;
import ni.niLang.IFile;
import ni.niLang.IFileSystem;
import ni.niLang.IScriptObject;
import ni.niLang.IScriptVM;
import ni.niLang.IScriptingHost;
import ni.niLang.Lib;

/**
 * Helper class for basic use of the native {@link IScriptVM} implementation contained in the niLang main module.
 */
public class VM {
	/**
	 * Set to null by dispose(). compile and run dereference it without a check, so calling them
	 * after dispose() throws NullPointerException.
	 */
	protected IScriptVM _vm;

	/**
	 * Create the Script Virtual Machine and optionnaly append an additional source
	 * of files that the script code can import.
	 * @param concurrent The {@link IConcurrent} instance to pass to the
	 *  Script Virtual Machine.
	 * @param importFileSystem An additional source of files that the
	 *  script code can import.
	 *  This can be null.
	 * @throws NiException if the Script Virtual Machine cannot be instantiated.
	 */
	public VM(IConcurrent concurrent, IFileSystem importFileSystem)
		throws NiException
	{
		// The string selects the native ScriptVM implementation, and concurrent is handed to it at
		// creation; a null result from query ends in the exception below.
		_vm = IScriptVM.query(Lib.createInstance("niLang.ScriptVM",concurrent));
		if (_vm == null) {
			throw new NiException("Can't create the ScriptVM !");
		}
		// Appended to the VM's own import list; a null argument leaves that list as it was.
		if (importFileSystem != null) {
			_vm.getImportFileSystems().add(importFileSystem);
		}
	}

	/**
	 * Dispose the Script Virtual Machine.
	 */
	public void dispose() {
		// The null check makes a second dispose() a no-op. invalidate is called before dispose.
		if (_vm != null) {
			_vm.invalidate();
			_vm.dispose();
			_vm = null;
		}
	}

	/**
	 * Get the {@link IScriptingHost IScriptingHost} instance exposed by this Script Virtual Machine.
	 * @return The associated {@link IScriptingHost IScriptingHost} instance.
	 */
	public IScriptingHost getScriptingHost() {
		// The VM itself is returned through its IScriptingHost view. After dispose() this is null.
		return _vm;
	}

	/**
	 * Compile a script.
	 * @param code A string containing the code to compile.
	 * @param name The name for the script.
	 * @return An {@link IScriptObject IScriptObject} instance.
	 * @throws ScriptCompilationException If the script compilation fails.
	 */
	public IScriptObject compile(String code, String name)
		throws ScriptCompilationException
	{
		// The native call reports failure by returning null instead of throwing, so no diagnostic
		// text reaches the exception.
		IScriptObject sobj = _vm.compileString(code,name);
		if (sobj == null) {
			throw new ScriptCompilationException();
		}
		return sobj;
	}

	/**
	 * Compile a script.
	 * @param code A string containing the code to compile.
	 * @return An {@link IScriptObject IScriptObject} instance.
	 * @throws ScriptCompilationException If the script compilation fails.
	 */
	public IScriptObject compile(String code)
		throws ScriptCompilationException
	{
		// The null name goes straight to the native compiler.
		return compile(code,null);
	}

	/**
	 * Compile a script.
	 * @param file An {@link IFile IFile} instance.
	 * @param name The name for the script.
	 * @return An {@link IScriptObject IScriptObject} instance.
	 * @throws ScriptCompilationException If the script compilation fails.
	 */
	public IScriptObject compile(IFile file, String name)
		throws ScriptCompilationException
	{
		// As with the string form, a null return is the only failure signal.
		IScriptObject sobj = _vm.compile(file,name);
		if (sobj == null) {
			throw new ScriptCompilationException();
		}
		return sobj;
	}

	/**
	 * Compile a script.
	 * @param file An {@link IFile IFile} instance.
	 * @return An {@link IScriptObject IScriptObject} instance.
	 * @throws ScriptCompilationException If the script compilation fails.
	 */
	public IScriptObject compile(IFile file)
		throws ScriptCompilationException
	{
		return compile(file,null);
	}

	/**
	 * Run a compiled script.
	 * @param thisTable The 'this' {@link IScriptObject IScriptObject} to assign
	 *  to the script called. This can be null, in which case the root table
	 *  is used as 'this'.
	 * @param closure A compiled script.
	 * @throws ScriptCallException If the script execution fails for any reason.
	 */
	public void run(IScriptObject thisTable, IScriptObject closure)
		throws ScriptCallException
	{
		// The closure is pushed before the try block and the 'this' value inside it. The single
		// pop(1) in finally runs whether call succeeds, fails, or a push throws.
		_vm.pushObject(closure);
		try {
			if (thisTable == null)
				_vm.pushRootTable();
			else
				_vm.pushObject(thisTable);
			// A false return is the only failure signal here, and it becomes an exception without
			// a message.
			if (!_vm.call(1,false)) {
				throw new ScriptCallException();
			}
		}
		finally {
			_vm.pop(1);
		}
	}

	/**
	 * Compile and run a script.
	 * @param thisTable The 'this' {@link IScriptObject IScriptObject} to use.
	 *  (see {@link #run(IScriptObject, IScriptObject) run(IScriptObject, IScriptObject) }).
	 * @param code A string containing the code to compile.
	 * @throws ScriptException If the script execution fails for any reason.
	 */
	public void run(IScriptObject thisTable, String code)
		throws ScriptException
	{
		// If compilation fails, the exception leaves before the try, so there is no closure to
		// dispose.
		IScriptObject closure = compile(code);
		try {
			run(thisTable,closure);
		}
		finally {
			// The temporary closure is released even when run throws.
			closure.dispose();
		}
	}

	/**
	 * Compile and run a script.
	 * @param thisTable The 'this' {@link IScriptObject IScriptObject} to use.
	 *  (see {@link #run(IScriptObject, IScriptObject) run(IScriptObject, IScriptObject) }).
	 * @param file An {@link IFile IFile} instance.
	 * @throws ScriptException If the script execution fails for any reason.
	 */
	public void run(IScriptObject thisTable, IFile file)
		throws ScriptException
	{
		// Same order as the string form: compile outside the try, then always dispose the closure.
		IScriptObject closure = compile(file);
		try {
			run(thisTable,closure);
		}
		finally {
			closure.dispose();
		}
	}
}
