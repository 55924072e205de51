/*
 * Contract for objects that write their own text to a PrintStream.
 */
package com.ibm.xtools.comparemerge.emf.internal.util;

import java.io.PrintStream;

public interface Printable
{
	public void print(PrintStream out);
}
