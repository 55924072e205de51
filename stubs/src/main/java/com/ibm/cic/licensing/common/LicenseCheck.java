// Stand-in for a licence check (the licensing client of the product's licence server): it always refuses.
package com.ibm.cic.licensing.common;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Plugin;

/**
 * Requests the licence of a feature for a plug-in. Every request is refused, as the other licence checks do:
 * the request fails with a <code>CoreException</code>, which keeps the plug-in that asks from starting.
 */
public class LicenseCheck {

	private LicenseCheck() {
	}

	/**
	 * Requests the licence of a feature at a version.
	 * 
	 * @param plugin the plug-in asking, during its startup
	 * @param feature the licensed feature
	 * @param version its version
	 * @throws CoreException always, with the refusal as an error status
	 */
	public static void requestLicense(Plugin plugin, String feature, String version) throws CoreException {
		com.ibm.etools.lum.utils.core.LUMCheck.requestLicense(plugin);
	}
}
