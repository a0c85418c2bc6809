// Stand-in for the engine's ni.niGraphics.IBitmapBase: pixels in a byte buffer, sized from the
// pixel format's bits (for example "R8G8B8A8" is 32 bits a pixel).
package ni.niGraphics;

import java.nio.ByteBuffer;

import ni.types.IUnknown;
import ni.types.Pointer;

public class IBitmapBase extends IUnknown {
	protected final int mWidth, mHeight;
	protected final String mFormat;
	protected final ByteBuffer mData;

	public IBitmapBase(int width, int height, String format) {
		mWidth = width;
		mHeight = height;
		mFormat = format;
		mData = ByteBuffer.allocate(width * height * getBitsPerPixel(format) / 8);
	}

	public static int getBitsPerPixel(String format) {
		int bits = 0;
		for (String n : format.split("[A-Z]+"))
			if (!n.isEmpty())
				bits += Integer.parseInt(n);
		return bits;
	}

	public int getWidth() {
		return mWidth;
	}

	public int getHeight() {
		return mHeight;
	}

	public int getSize() {
		return mData.capacity();
	}

	public Pointer getData() {
		return new Pointer(mData);
	}

	public IBitmapBase clone(int flags) {
		IBitmap2D copy = new IBitmap2D(mWidth, mHeight, mFormat);
		copy.mData.put(mData.duplicate().clear());
		return copy;
	}
}
