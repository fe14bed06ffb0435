package com.rl01.lib.base.support;

final class Base64Encoder {

	private static final char[] alphabet =
			"ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".toCharArray();

	/**
	 * Translates the specified byte array into Base64 string.
	 *
	 * @param buf The byte array (not null)
	 * @return The translated Base64 string (not null)
	 */
	public static String encodeBase64(final byte[] buf) {
		int size = buf.length;
		// Capacity is only a hint; the buffer grows as needed.
		StringBuffer buffer = new StringBuffer(buf.length * 3 / 2);
		int end = size - 3;
		int groupCount = 0;
		int i = 0;
		// Full 3-byte groups; a space follows every 15 groups
		while (i <= end) {
			// Packs three bytes into 24 bits. Masking with 0xff stops negative bytes from
			// sign-extending.
			int block = (buf[i] & 0xff) << 16 | (buf[i + 1] & 0xff) << 8 | buf[i + 2] & 0xff;
			buffer.append(alphabet[block >> 18 & 0x3f]);
			buffer.append(alphabet[block >> 12 & 0x3f]);
			buffer.append(alphabet[block >> 6 & 0x3f]);
			buffer.append(alphabet[block & 0x3f]);
			i += 3;
			// groupCount resets after 15 groups, so a space follows every 60 output characters.
			if (groupCount >= 14) {
				buffer.append(" ");
				groupCount = 0;
			} else {
				groupCount++;
			}
		}

		// Two leftover bytes give 3 characters plus "=". One leftover byte gives 2 characters plus
		// "==", e.g. "M" encodes to "TQ==".
		if (i == size - 2) {
			int block = (buf[i] & 0xff) << 16 | (buf[i + 1] & 0xff) << 8;
			buffer.append(alphabet[block >> 18 & 0x3f]);
			buffer.append(alphabet[block >> 12 & 0x3f]);
			buffer.append(alphabet[block >> 6 & 0x3f]);
			buffer.append("=");
		} else if (i == size - 1) {
			int block = (buf[i] & 0xff) << 16;
			buffer.append(alphabet[block >> 18 & 0x3f]);
			buffer.append(alphabet[block >> 12 & 0x3f]);
			buffer.append("==");
		}

		return buffer.toString();
	}

}
