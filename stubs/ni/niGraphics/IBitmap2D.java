// Stand-in for the engine's ni.niGraphics.IBitmap2D: blits copy pixel rows between bitmaps of one
// pixel size; nothing is rendered.
package ni.niGraphics;

import java.nio.ByteBuffer;

import ni.types.Vector4f;

public class IBitmap2D extends IBitmapBase {

	public IBitmap2D(int width, int height, String format) {
		super(width, height, format);
	}

	public static IBitmap2D query(IBitmapBase other) {
		return other instanceof IBitmap2D ? (IBitmap2D) other : null;
	}

	public void blit(IBitmap2D src, int xs, int ys, int xd, int yd, int w, int h, int flags) {
		int bpp = getBitsPerPixel(mFormat) / 8;
		if (src == null || bpp != getBitsPerPixel(src.mFormat) / 8)
			return;
		// clip to both bitmaps
		if (xd < 0) { xs -= xd; w += xd; xd = 0; }
		if (yd < 0) { ys -= yd; h += yd; yd = 0; }
		w = Math.min(w, Math.min(src.mWidth - xs, mWidth - xd));
		h = Math.min(h, Math.min(src.mHeight - ys, mHeight - yd));
		for (int y = 0; y < h && w > 0; y++) {
			ByteBuffer row = src.mData.duplicate();
			row.position(((ys + y) * src.mWidth + xs) * bpp);
			row.limit(row.position() + w * bpp);
			ByteBuffer dst = mData.duplicate();
			dst.position(((yd + y) * mWidth + xd) * bpp);
			dst.put(row);
		}
	}

	public void blitAlpha(IBitmap2D src, int xs, int ys, int xd, int yd, int w, int h, int flags,
			Vector4f srcColor, Vector4f dstColor, int blendMode) {
		blit(src, xs, ys, xd, yd, w, h, flags);
	}
}
