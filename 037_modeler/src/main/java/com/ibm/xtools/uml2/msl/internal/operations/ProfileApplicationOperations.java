package com.ibm.xtools.uml2.msl.internal.operations;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.uml2.ProfileApplication;

/**
 * Operations on the applications of profiles to packages.
 */
public class ProfileApplicationOperations {

	/**
	 * Not instantiated.
	 */
	protected ProfileApplicationOperations() {
		super();
	}

	/**
	 * @param root a package
	 * @return the profile applications of the package and of every package
	 *         it contains
	 */
	public static List getAllProfileApplications(org.eclipse.uml2.Package root) {
		// The root's own applications come first, because eAllContents does not include the root
		// itself.
		List result = new ArrayList(root.getAppliedProfiles());
		for (Iterator i = root.eAllContents(); i.hasNext();) {
			EObject o = (EObject) i.next();
			// The contains check keeps each application once. Nested ones follow in tree order.
			if (o instanceof ProfileApplication && !result.contains(o)) {
				result.add(o);
			}
		}
		return result;
	}
}
