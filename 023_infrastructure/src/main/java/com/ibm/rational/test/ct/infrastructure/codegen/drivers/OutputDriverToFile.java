/*
 * Writes added text straight to a named file through a buffered writer opened in the constructor.
 * It counts newline characters to track the current line number, which starts at 1. open does
 * nothing, and close flushes and closes the writer. Write failures are printed to standard output
 * rather than thrown.
 */
package com.ibm.rational.test.ct.infrastructure.codegen.drivers;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;

import org.eclipse.core.runtime.CoreException;

public class OutputDriverToFile implements IOutputDriver {
	private int _currentNumLine = 0;
	/**
	 * Each driver has its own writer for its own file.
	 */
	private BufferedWriter _writer = null;

	public OutputDriverToFile(String fileName) throws IOException {
		_writer = new BufferedWriter(new FileWriter(fileName));
		_currentNumLine = 1;
	}

	public void add(String txt) {
		try {
			int len = 0;
			for (int index = 0; index < txt.length(); index++) {
				if (txt.charAt(index) == '\n') {
					_currentNumLine++;
				}
			}
			_writer.write(txt, 0, txt.length());
		} catch (IOException e) {
			System.out.println("parser: " + e.getMessage());
			System.out.println("can't write in input file...");
		}
	}

	public void add(StringBuffer txt) {
		add(txt.toString());
	}

	public void close() throws IOException, CoreException {
		if (_writer != null) {
			_writer.close();
		}
	}

	public void open() {
	}

	/**
	 * 
	 * @return the current line number in the written output.
	 */
	public int getNumLine() {
		return _currentNumLine;
	}
}
