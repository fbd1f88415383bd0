package phone;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import com.badlogic.gdx.utils.BufferUtils;

/**
 * Stand-in for libGDX's native buffer code: plain direct buffers and copies.
 */
@Implements(BufferUtils.class)
public class ShadowBufferUtils {
	@Implementation
	public static ByteBuffer newDisposableByteBuffer(int numBytes) {
		return ByteBuffer.allocateDirect(numBytes);
	}

	/**
	 * Empty here, so nothing is released, unlike libGDX, which frees the native memory behind a
	 * disposable buffer.
	 */
	@Implementation
	public static void freeMemory(ByteBuffer buffer) {
	}

	@Implementation
	public static void copyJni(float[] src, Buffer dst, int numFloats, int offset) {
		FloatBuffer floats = dst instanceof ByteBuffer ? ((ByteBuffer) dst).duplicate().clear().order(ByteOrder.nativeOrder()).asFloatBuffer()
				: ((FloatBuffer) dst).duplicate().clear();
		floats.put(src, offset, numFloats);
	}
}
