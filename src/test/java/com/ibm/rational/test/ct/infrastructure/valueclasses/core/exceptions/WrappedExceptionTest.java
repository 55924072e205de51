/*
 * Checks that WrappedException.throwException wraps a checked exception, keeping it as the cause
 * and using its toString as the message.
 */
package com.ibm.rational.test.ct.infrastructure.valueclasses.core.exceptions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import java.io.IOException;

import org.junit.Test;

public class WrappedExceptionTest {

	@Test
	public void checkedExceptionIsKeptAsCause() {
		IOException io = new IOException("disk full");
		try {
			WrappedException.throwException(io);
			// This is reached only if nothing was thrown.
			fail();
		} catch (WrappedException e) {
			assertSame(io, e.getCause());
			assertEquals("java.io.IOException: disk full", e.getMessage());
		}
	}
}
