/*
 * Stands in for the outside server tooling's file helpers,
 * which no registry serves: written from its callers.
 */
package com.ibm.wtp.server.core.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * Copies files.
 */
public class FileUtil {

	private FileUtil() {
	}

	/**
	 * Copies the file <code>from</code> to the path <code>to</code>, making its folder.
	 * 
	 * @return OK, or an error saying why the copy failed
	 */
	public static IStatus copyFile(String from, String to) {
		try {
			File target = new File(to);
			if (target.getParentFile() != null)
				target.getParentFile().mkdirs();
			InputStream in = new FileInputStream(from);
			try {
				OutputStream out = new FileOutputStream(target);
				try {
					byte[] buffer = new byte[8192];
					int n;
					while ((n = in.read(buffer)) > 0)
						out.write(buffer, 0, n);
				} finally {
					out.close();
				}
			} finally {
				in.close();
			}
			return Status.OK_STATUS;
		} catch (IOException e) {
			return new Status(IStatus.ERROR, "com.ibm.wtp.server.core", "Copy of " + from + " failed: " + e.getMessage(), e); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		}
	}
}
