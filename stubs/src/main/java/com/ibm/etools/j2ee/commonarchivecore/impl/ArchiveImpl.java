/*
 * Stands in for the outside J2EE tooling API (its J2EE archives), which no registry serves:
 * written from its callers.
 */
package com.ibm.etools.j2ee.commonarchivecore.impl;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import com.ibm.etools.j2ee.commonarchivecore.Archive;
import com.ibm.etools.j2ee.commonarchivecore.exception.SaveFailureException;

/**
 * An archive whose entries were collected from a load strategy.
 */
public class ArchiveImpl implements Archive {

	private final String name;

	private Map entries;

	public ArchiveImpl(String name, Map entries) {
		this.name = name;
		this.entries = new TreeMap(entries);
	}

	public String getName() {
		return name;
	}

	public String[] getEntryNames() {
		return (String[]) entries.keySet().toArray(new String[entries.size()]);
	}

	/** The archive as zip bytes, for nesting it in another archive. */
	byte[] toBytes() throws IOException {
		java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
		write(bytes);
		return bytes.toByteArray();
	}

	private void write(OutputStream out) throws IOException {
		ZipOutputStream zip = new ZipOutputStream(out);
		byte[] buffer = new byte[8192];
		for (Iterator it = entries.entrySet().iterator(); it.hasNext();) {
			Map.Entry entry = (Map.Entry) it.next();
			zip.putNextEntry(new ZipEntry((String) entry.getKey()));
			if (entry.getValue() instanceof byte[])
				zip.write((byte[]) entry.getValue());
			else {
				InputStream in = new FileInputStream((File) entry.getValue());
				try {
					for (int n; (n = in.read(buffer)) > 0;)
						zip.write(buffer, 0, n);
				} finally {
					in.close();
				}
			}
			zip.closeEntry();
		}
		zip.finish();
	}

	public void saveAsNoReopen(String path) throws SaveFailureException {
		try {
			File file = new File(path);
			if (file.getParentFile() != null)
				file.getParentFile().mkdirs();
			OutputStream out = new FileOutputStream(file);
			try {
				write(out);
			} finally {
				out.close();
			}
		} catch (IOException e) {
			throw new SaveFailureException(path, e);
		}
	}

	public void close() {
		entries = new TreeMap();
	}
}
