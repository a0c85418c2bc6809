// Stand-in for the engine's interned string ni.niLang.IHString.
package ni.niLang;

import ni.types.IUnknown;

public class IHString extends IUnknown {
	private final String mString;

	public IHString(String string) {
		mString = string;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof IHString && mString.equals(((IHString) o).mString);
	}

	@Override
	public int hashCode() {
		return mString.hashCode();
	}

	@Override
	public String toString() {
		return mString;
	}
}
