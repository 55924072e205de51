package com.ibm.rational.test.ct.infrastructure.etools.ws.internal.tojava.axis;

import java.io.File;

import org.eclipse.core.runtime.IPath;

/**
 * Location helpers of the Axis generation steps that need no user interface.
 */
public class PlatformUtilsAxisNoUi {

	private PlatformUtilsAxisNoUi() {
	}

	/**
	 * @param path a path of the file system
	 * @return its <code>file:</code> URL
	 */
	public static String getFileURLFromPath(IPath path) {
		// toURI gives an absolute URL with characters such as spaces escaped ("%20"), and a
		// trailing slash for an existing folder.
		return new File(path.toOSString()).toURI().toString();
	}
}
