/*
 * RC4 stream cipher. The constructor runs the key schedule over a 256-byte state. process then
 * XORs keystream into a buffer in place.
 */
package app.ads;

public final class Rc4Cipher {
	private final byte process[] = new byte[256];
	private int indexI;
	private int indexJ;

	/**
	 * The key must be non-empty, since i % key.length divides by its length. A 16-byte key is
	 * cycled, so i = 20 uses key[4].
	 */
	public Rc4Cipher(final byte[] key) {
		for (int i = 0; i < 256; i++) {
			process[i] = (byte) i;
		}
		int j = 0;
		for (int i = 0; i < 256; i++) {
			// Adding signed bytes and masking with 0xff gives the same result as unsigned addition
			// mod 256.
			j = (process[i] + j + key[i % key.length]) & 0xff;
			byte tmp = process[i];
			process[i] = process[j];
			process[j] = tmp;
		}
		indexI = 0;
		indexJ = 0;
	}

	/**
	 * Always transforms exactly the first 256 bytes, so data needs at least that length. The
	 * indices are saved afterwards, so each call continues the same keystream and calls must come
	 * in the same order on both sides.
	 */
	public final void process(final byte[] data) {
		int i = indexI;
		int j = indexJ;
		for (int k = 0; k < 256; k++) {
			i = (i + 1) & 0xff;
			j = (process[i] + j) & 0xff;
			byte tmp = process[i];
			process[i] = process[j];
			process[j] = tmp;
			data[k] ^= process[(process[i] + process[j]) & 0xff];
		}
		indexI = i;
		indexJ = j;
	}
}
