// Stand-in for a licence check (the licence client of the product's licence server): it always refuses.
package com.ibm.etools.lum.utils;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Plugin;

/**
 * Requests a licence for a plug-in. Every request is refused, as the core licence check does: the request
 * fails with a <code>CoreException</code>, which keeps the plug-in that asks from starting.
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
		return com.ibm.etools.lum.utils.core.LUMCheck.requestLicense(plugin);
	}
}
