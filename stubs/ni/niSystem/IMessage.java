// Stand-in for the engine's ni.niSystem.IMessage: a message id and its two values, as "id:a:b".
package ni.niSystem;

import ni.types.IUnknown;

public class IMessage extends IUnknown {
	public static final int KeyDown = 1;
	public static final int KeyUp = 2;

	private final int mId;
	private final Object mA, mB;

	public IMessage(int id, Object a, Object b) {
		mId = id;
		mA = a;
		mB = b;
	}

	@Override
	public String toString() {
		return mId + ":" + mA + ":" + mB;
	}
}
