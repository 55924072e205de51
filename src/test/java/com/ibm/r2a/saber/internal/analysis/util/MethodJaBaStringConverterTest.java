/*
 * Checks that the shared converter throws UnsupportedOperationException when asked to parse a
 * method signature string.
 */
package com.ibm.r2a.saber.internal.analysis.util;

import org.junit.Test;

public class MethodJaBaStringConverterTest {

	@Test(expected = UnsupportedOperationException.class)
	public void fromStringIsNotSupported() {
		MethodJaBaStringConverter.INSTANCE.fromString("shop.Cart.add(I)V");
	}
}
