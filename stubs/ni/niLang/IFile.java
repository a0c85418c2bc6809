// Stand-in for the engine's ni.niLang.IFile: a named file read into memory.
package ni.niLang;

import ni.types.IUnknown;

public class IFile extends IUnknown {
	private final String mName;
	private final byte[] mData;

	public IFile(String name, byte[] data) {
		mName = name;
		mData = data;
	}
}
