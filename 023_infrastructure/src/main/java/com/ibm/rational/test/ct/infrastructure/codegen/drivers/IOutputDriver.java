/*
 * Declares the output sink for generated code: callers open it, add text in order, then close it
 * to emit the text.
 */
package com.ibm.rational.test.ct.infrastructure.codegen.drivers;

import java.io.IOException;

import org.eclipse.core.runtime.CoreException;

public interface IOutputDriver {
	public void add(String txt);

	public void add(StringBuffer txt);

	public void close() throws IOException, CoreException;

	public void open();
}
