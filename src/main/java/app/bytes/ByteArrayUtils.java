/*
 * Static byte-array helpers: copy, content comparison and fill.
 */
package app.bytes;

public abstract class ByteArrayUtils {

	public static byte[] copy(byte[] source) {
		// Null yields null rather than an exception.
		if (source == null) {
			return null;
		}
		byte[] destination = new byte[source.length];
		System.arraycopy(source, 0, destination, 0, source.length);
		return destination;
	}

	public static boolean constantTimeEquals(byte[] bytes, byte[] other)
	{
		if (bytes == other)
		{
			return true;
		}
		if (bytes == null || other == null)
		{
			return false;
		}
		if (bytes.length != other.length)
		{
			return false;
		}

		int ret = 0;
		// ORs each pair's XOR into ret without stopping at a mismatch, so the loop takes the same
		// steps for any contents of a given length; differing lengths still return early.
		for (int i = 0; i != bytes.length; i++)
		{
			ret |= bytes[i] ^ other[i];
		}

		return ret == 0;
	}

	/**
	 * Fills array with the specified data.
	 */
	public static void fill(byte[] bytes, byte pattern) {
		for (int i = 0; i < bytes.length; i++) {
			bytes[i] = pattern;
		}
	}


}
