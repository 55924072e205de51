package com.ibm.rational.test.ct.infrastructure.etools.ws.internal.tojava.axis;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * File helpers of the Axis generation steps that need no user interface.
 */
public class FileUtilAxisNoUi {

	private FileUtilAxisNoUi() {
	}

	/**
	 * Copies a file of the file system to another path, making the target's folders.
	 * 
	 * @param source the path of the file copied
	 * @param target the path of the copy
	 * @param overwrite whether an existing target is replaced; when false it is kept
	 * @throws CoreException when the file cannot be read or written
	 */
	public static void createTargetFile(String source, String target, boolean overwrite) throws CoreException {
		File to = new File(target);
		// With overwrite false an existing target returns before any folder is made or the source
		// is read, so a missing source is not reported.
		if (to.exists() && !overwrite) {
			return;
		}
		// The folders come first because Files.copy does not create them; a failure here surfaces
		// as the copy's IOException.
		to.getParentFile().mkdirs();
		try {
			// REPLACE_EXISTING is needed because overwrite true reaches here with an existing
			// target, and Files.copy would throw FileAlreadyExistsException otherwise.
			Files.copy(new File(source).toPath(), to.toPath(), StandardCopyOption.REPLACE_EXISTING);
		} catch (IOException e) {
			// Carries the plug-in id and the IOException as cause, with IStatus.ERROR also as the
			// code.
			throw new CoreException(new Status(IStatus.ERROR, "com.ibm.rational.test.ct.infrastructure.etools", IStatus.ERROR, "Cannot copy " + source + " to " + target, e)); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		}
	}
}
