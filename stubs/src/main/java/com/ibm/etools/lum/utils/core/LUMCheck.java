// Stand-in for a licence check (the core licence client of the product's licence server): it always refuses.
package com.ibm.etools.lum.utils.core;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.core.runtime.Status;

/**
 * Requests a licence for a plug-in. No licence server is reachable from this build, so every request is
 * refused: the request fails with a <code>CoreException</code> and never grants a licence, which keeps the
 * plug-in that asks uninitialized (its startup stops at the request).
 */
public class LUMCheck {

	private LUMCheck() {
	}

	/**
	 * Requests the licence of the given plug-in.
	 * 
	 * @param plugin the plug-in asking, during its startup
	 * @return never returns: the request is always refused
	 * @throws CoreException always, with the refusal as an error status
	 */
	public static boolean requestLicense(Plugin plugin) throws CoreException {
		String id = plugin != null && plugin.getBundle() != null ? plugin.getBundle().getSymbolicName()
				: "com.ibm.etools.lum.utils.core"; //$NON-NLS-1$
		throw new CoreException(new Status(IStatus.ERROR, id, "Licence refused: no licence is available for " + id)); //$NON-NLS-1$
	}
}
