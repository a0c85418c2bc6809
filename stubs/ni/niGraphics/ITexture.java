// Stand-in for the engine's ni.niGraphics.ITexture: a named bitmap registered in IGraphics.
package ni.niGraphics;

import ni.types.IUnknown;

public class ITexture extends IUnknown {
	private IBitmapBase mBitmap;

	public ITexture(IBitmapBase bitmap) {
		mBitmap = bitmap;
	}

	public boolean isOK() {
		return mBitmap != null;
	}

	@Override
	public void dispose() {
		mBitmap = null;
	}
}
