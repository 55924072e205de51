package com.ibm.xtools.modeler.internal.profile.migration;

import org.eclipse.uml2.Package;
import org.eclipse.uml2.Profile;

/**
 * Reads which version of a profile a package applies, and the latest version
 * of that profile's definition, as numbers to compare.
 */
public class AppliedVersionExtractor {

	private final int appliedVersion;

	private final int lastVersion;

	/**
	 * @param pkg the package that applies the profile
	 * @param profile the applied profile
	 */
	public AppliedVersionExtractor(Package pkg, Profile profile) {
		// Both versions are read once, here; later changes to the package or the profile are not
		// seen.
		this.appliedVersion = toNumber(pkg.getAppliedVersion(profile));
		this.lastVersion = toNumber(profile.getVersion());
	}

	/**
	 * A version that was never recorded counts as -1.
	 */
	private static int toNumber(String version) {
		// Trimmed before parsing, so " 3 " reads as 3; a version that is not a number throws
		// NumberFormatException out of the constructor.
		return version == null ? -1 : Integer.parseInt(version.trim());
	}

	/**
	 * @return the version of the profile that the package applies
	 */
	public int getAppliedVersion() {
		return appliedVersion;
	}

	/**
	 * @return the latest version of the profile's definition
	 */
	public int getLastVersion() {
		return lastVersion;
	}
}
