/*
 * Collects added text and prints it to standard output on close. If nothing was added and open was
 * never called, it prints a placeholder instead; after open it prints the text, possibly empty.
 */
package com.ibm.rational.test.ct.infrastructure.codegen.drivers;

import java.io.IOException;

import org.eclipse.core.runtime.CoreException;

public class OutputDriverSTDIO implements IOutputDriver {
	private StringBuffer _str = null;

	public OutputDriverSTDIO() {
		_str = null;
	}

	public void add(String txt) {
		if (_str == null) {
			_str = new StringBuffer(txt);
		} else {
			_str.append(txt);
		}
	}

	public void add(StringBuffer txt) {
		if (_str == null) {
			// Adopts the caller's buffer, so later appends also change that caller's StringBuffer.
			_str = txt;
		} else {
			_str.append(txt);
		}
	}

	public void close() throws IOException, CoreException {
		if (_str == null) {
			System.out.println("<no txt>");
		} else {
			System.out.println(_str.toString());
		}
	}

	public void open() {
		_str = new StringBuffer();
	}
}
