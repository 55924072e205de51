package com.ibm.rational.test.ct.infrastructure.codegen.drivers;

import java.io.IOException;

import org.eclipse.core.runtime.CoreException;

/**
 * Accumulates added text in a static buffer shared by every instance, which the static getString
 * reads. Constructing an instance or calling open clears the buffer. close does nothing, so the
 * text stays available after it.
 */
public class OutputDriverToString implements IOutputDriver {
	private static StringBuffer _txt = null;

	public OutputDriverToString() {
		_txt = null;
	}

	public void add(String txt) {
		if (txt == null) {
			return;
		}

		StringBuffer str = new StringBuffer(txt);
		if (_txt == null) {
			_txt = str;
		} else {
			_txt = _txt.append(str);
		}
	}

	public void add(StringBuffer txt) {
		if (_txt == null) {
			// Adopts the caller's buffer, so later appends also change the caller's StringBuffer.
			_txt = txt;
		} else {
			_txt = _txt.append(txt);
		}
	}

	public void close() throws IOException, CoreException {
	}

	public void open() {
		_txt = null;
	}

	/**
	 * Returns an empty string when nothing has been added since the last reset.
	 */
	public static String getString() {
		if (_txt == null)
			return "";
		else
			return _txt.toString();
	}
}
