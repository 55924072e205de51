package com.ibm.xtools.reqpro.dataaccess.internal.api.util;

import java.util.Iterator;

import com.ibm.xtools.reqpro.dataaccess.internal.api.exceptions.RpException;
import com.ibm.xtools.reqpro.dataaccess.model.internal.api.RpPackage;

/**
 * Helpers for packages.
 */
public class RpPackageUtil {

	private RpPackageUtil() {
		// not instantiated
	}

	/**
	 * @param parent a package
	 * @param name a name
	 * @return the package of that name directly inside the parent, or null
	 */
	public static RpPackage getExistingPackage(RpPackage parent, String name) {
		// Names are compared exactly, and the first match wins if names repeat. A package without
		// a name never matches, so a null name always gives null.
		for (Iterator i = parent.getPackages().iterator(); i.hasNext();) {
			RpPackage pkg = (RpPackage) i.next();
			if (pkg.getName() != null && pkg.getName().equals(name)) {
				return pkg;
			}
		}
		return null;
	}

	/**
	 * Deletes an empty package from the tool. The caller takes it out of its parent's packages.
	 *
	 * @param pkg the package
	 * @throws RpException when the package still holds requirements, views or documents
	 */
	public static void remove(RpPackage pkg) throws RpException {
		// Only this package's own lists are checked before descending. A non-empty subpackage
		// throws after its earlier siblings were already visited.
		if (!pkg.getRequirements().isEmpty() || !pkg.getViews().isEmpty() || !pkg.getDocuments().isEmpty()) {
			throw new RpException("Package " + pkg.getName() + " is not empty"); //$NON-NLS-1$ //$NON-NLS-2$
		}
		for (Iterator i = pkg.getPackages().iterator(); i.hasNext();) {
			remove((RpPackage) i.next());
		}
	}
}
