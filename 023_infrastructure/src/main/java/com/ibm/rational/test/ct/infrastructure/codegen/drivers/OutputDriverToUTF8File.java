/*
 * Buffers added text in memory and writes it to the named file as UTF-8 bytes only when close is
 * called, overwriting any existing file. open does nothing, so the buffered contents are never
 * reset between uses. Failures to create or fill the file are reported on standard error and
 * rethrown, while a failure to close the stream is only reported.
 */
package com.ibm.rational.test.ct.infrastructure.codegen.drivers;

import java.io.FileOutputStream;
import java.io.IOException;

import org.eclipse.core.runtime.CoreException;

public class OutputDriverToUTF8File implements IOutputDriver {
	private StringBuffer contens = null;
	private String fileName = null;

	public OutputDriverToUTF8File(String fileName) {
		contens = new StringBuffer();
		this.fileName = fileName;
	}

	/**
	 * add text at end of file.
	 * 
	 * @param text
	 */
	public void add(String text) {
		if (contens != null) {
			contens.append(text);
		}
	}

	/**
	 * add text at end of file.
	 */
	public void add(StringBuffer text) {
		if (contens != null) {
			contens.append(text);
		}
	}

	/**
	 * close : close and complete file.
	 * 
	 * @throws IOException
	 * @throws CoreException
	 */
	public void close() throws IOException, CoreException {
		Object out = null;
		FileOutputStream fos = null;
		try {
			// If the file cannot be created, the exception is rethrown before any bytes are
			// encoded or written.
			fos = new FileOutputStream(fileName);
		} catch (IOException e) {
			System.err.println("problem creating " + fileName);
			throw e;
		}

		if (fos != null && contens != null) {
			try {
				fos.write(contens.toString().getBytes("UTF-8"));
			} catch (IOException e) {
				System.err.println("problem filling " + fileName);
				throw e;
			} finally {
				try {
					// Closing in finally releases the stream even when the write failed, and a
					// close error does not hide the write error.
					fos.close();
				} catch (IOException e) {
					System.err.println("problem closing " + fileName);
				}
			}
		}
	}

	/**
	 * open : does nothing.
	 */
	public void open() {
	}
}
