package com.ibm.xtools.common.core.internal.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies files.
 */
public final class FileCopyUtil {

	private FileCopyUtil() {
		// static members only
	}

	/**
	 * Copies a file into a folder, under the same name; the folder is made if
	 * it does not exist.
	 *
	 * @param sourcePath the path of the file
	 * @param targetFolderPath the path of the folder
	 * @throws IOException if the file cannot be read (a FileNotFoundException
	 *             when it does not exist) or the copy cannot be written
	 */
	public static void copyFile(String sourcePath, String targetFolderPath) throws IOException {
		File source = new File(sourcePath);
		File folder = new File(targetFolderPath);
		// The isDirectory test comes first because mkdirs answers false for a folder that already
		// exists. A path that names a plain file fails here.
		if (!folder.isDirectory() && !folder.mkdirs()) {
			throw new IOException("Cannot make folder " + targetFolderPath); //$NON-NLS-1$
		}
		File target = new File(folder, source.getName());
		// Opening the target for writing would empty a file copied onto itself before it is read,
		// so that case returns with nothing done.
		if (target.getCanonicalPath().equals(source.getCanonicalPath())) {
			return;
		}
		InputStream in = new FileInputStream(source);
		try {
			OutputStream out = new FileOutputStream(target);
			try {
				byte[] buffer = new byte[8192];
				// read answers -1 only at the end of the file, and each chunk writes just the n
				// bytes read.
				for (int n = in.read(buffer); n >= 0; n = in.read(buffer)) {
					out.write(buffer, 0, n);
				}
			} finally {
				// The inner finally closes the output. The outer one closes the input even when
				// the target cannot be opened.
				out.close();
			}
		} finally {
			in.close();
		}
	}
}
