package com.ibm.r2a.internal.engine.tagcondition.expression.java.impl;

import java.io.UnsupportedEncodingException;

/**
 * Encodes text as hexadecimal digits (two per UTF-8 byte) and back, so that a
 * query can sit inside a rule expression without quoting. Rule expressions
 * reach it as "HexaConverterUtil".
 */
public final class HexaConverter {

	private static final String DIGITS = "0123456789ABCDEF";

	/**
	 * Returns the hexadecimal form of the text, e.g. "A" gives "41".
	 */
	public static String toString(String text) {
		if (text == null)
			return null;
		byte[] bytes;
		try {
			bytes = text.getBytes("UTF-8");
		} catch (UnsupportedEncodingException e) {
			// UTF-8 is a charset every Java platform must support, so this fallback to the
			// platform default is not expected to run.
			bytes = text.getBytes();
		}
		StringBuffer buffer = new StringBuffer(bytes.length * 2);
		for (int i = 0; i < bytes.length; i++) {
			// The mask drops the sign bits that >> shifts in for bytes above 0x7F: (byte) 0xC3 >>
			// 4 is -4, and -4 & 0xF is 0xC.
			buffer.append(DIGITS.charAt((bytes[i] >> 4) & 0xF));
			buffer.append(DIGITS.charAt(bytes[i] & 0xF));
		}
		return buffer.toString();
	}

	/**
	 * Returns the text of the hexadecimal form, e.g. "41" gives "A".
	 * 
	 * @throws IllegalArgumentException when the form has an odd length or a
	 *             non-hexadecimal digit
	 */
	public static String fromString(String hexa) {
		if (hexa == null)
			return null;
		if (hexa.length() % 2 != 0)
			throw new IllegalArgumentException(hexa);
		byte[] bytes = new byte[hexa.length() / 2];
		for (int i = 0; i < bytes.length; i++) {
			int high = Character.digit(hexa.charAt(2 * i), 16);
			int low = Character.digit(hexa.charAt(2 * i + 1), 16);
			if (high < 0 || low < 0)
				throw new IllegalArgumentException(hexa);
			// Two digits per byte, high digit first, e.g. "C3" gives 0xC3. Character.digit also
			// accepts lower case.
			bytes[i] = (byte) ((high << 4) | low);
		}
		try {
			return new String(bytes, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			return new String(bytes);
		}
	}
}
