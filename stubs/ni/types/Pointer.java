// Stand-in for the engine's ni.types.Pointer: native memory, here a Java byte buffer.
package ni.types;

import java.nio.ByteBuffer;

public class Pointer {
	private final ByteBuffer mBuffer;

	public Pointer(ByteBuffer buffer) {
		mBuffer = buffer;
	}

	public ByteBuffer asByteBuffer(int size) {
		ByteBuffer b = mBuffer.duplicate();
		b.clear();
		b.limit(size);
		return b.slice();
	}
}
