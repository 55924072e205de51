/*
 * Buffers added text in memory and, on close, replaces the workspace file with it. An existing
 * file is deleted first, then the file is recreated from the text encoded in the given charset, or
 * in the workspace default encoding when none was given. When an explicit charset differs from the
 * file's charset, that charset is recorded on the file. open discards anything buffered so far.
 */
package com.ibm.rational.test.ct.infrastructure.codegen.drivers;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.NullProgressMonitor;

public class OutputDriverIFile implements IOutputDriver {
	private IFile _file = null;
	private String _charset = null;
	private StringBuffer contens = null;

	public OutputDriverIFile(IFile f) {
		_file = f;
		contens = new StringBuffer();
	}

	public OutputDriverIFile(IFile f, String charset) {
		this(f);
		_charset = charset;
	}

	/**
	 * add text at end of file.
	 */
	public void add(String text) {
		contens.append(text);
	}

	/**
	 * add text at end of file.
	 */
	public void add(StringBuffer text) {
		contens.append(text);
	}

	/**
	 * close : close and complete file.
	 * 
	 * @throws IOException
	 * @throws CoreException
	 */
	public void close() throws IOException, CoreException {
		if (_file.exists()) {
			// The file is deleted first because IFile.create fails if the resource already exists.
			_file.delete(true, true, null);
		}
		String charset = (_charset == null) ? ResourcesPlugin.getEncoding() : _charset;
		// An unknown charset name makes getBytes throw UnsupportedEncodingException, which is an
		// IOException.
		byte res[] = contens.toString().getBytes(charset);
		_file.create(new ByteArrayInputStream(res), true, null);
		// Without an explicit charset, the file's charset setting is left untouched.
		if (_charset != null && !_charset.equals(_file.getCharset(true))) {
			_file.setCharset(_charset, new NullProgressMonitor());
		}
	}

	/**
	 * open : reset the buffered contents.
	 */
	public void open() {
		contens = new StringBuffer();
	}

}
