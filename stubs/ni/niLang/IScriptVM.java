// Stand-in for the engine's script VM ni.niLang.IScriptVM. It compiles any non-null file or
// string into a closure and runs a closure successfully; it interprets nothing.
package ni.niLang;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

public class IScriptVM extends IScriptingHost {
	private final List<IFileSystem> mImportFileSystems = new ArrayList<IFileSystem>();
	private final Deque<Object> mStack = new ArrayDeque<Object>();
	private final Object mRootTable = new Object();

	public static IScriptVM query(Object other) {
		return other instanceof IScriptVM ? (IScriptVM) other : null;
	}

	public List<IFileSystem> getImportFileSystems() {
		return mImportFileSystems;
	}

	public IScriptObject compileString(String code, String name) {
		return code == null ? null : new IScriptObject();
	}

	public IScriptObject compile(IFile file, String name) {
		return file == null ? null : new IScriptObject();
	}

	public void pushObject(IScriptObject obj) {
		mStack.push(obj);
	}

	public void pushRootTable() {
		mStack.push(mRootTable);
	}

	/** Pops the 'this' and the arguments, leaving the closure, which pop(1) removes. */
	public boolean call(int numParams, boolean returnValue) {
		for (int i = 0; i < numParams; i++)
			mStack.pop();
		return mStack.peek() instanceof IScriptObject;
	}

	public void pop(int count) {
		for (int i = 0; i < count; i++)
			mStack.pop();
	}
}
