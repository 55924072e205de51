package com.ibm.xtools.reqpro.dataaccess.internal.api.util;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;

import com.ibm.xtools.reqpro.dataaccess.internal.api.exceptions.RpException;
import com.ibm.xtools.reqpro.dataaccess.model.internal.api.RpNamedElement;
import com.ibm.xtools.reqpro.dataaccess.model.internal.api.RpPackage;
import com.ibm.xtools.reqpro.dataaccess.model.internal.api.RpProject;
import com.ibm.xtools.reqpro.dataaccess.model.internal.api.RpRequirement;

/**
 * Helpers for any element of a requirements project.
 */
public class NamedElementUtil {

	private NamedElementUtil() {
		// not instantiated
	}

	/**
	 * Returns the text shown for an element: for a requirement its tag and name ("UC3: Log in"),
	 * or only its tag when it has no name; for other elements their name.
	 *
	 * @param element the element
	 * @return the text
	 */
	public static String getDisplayText(RpNamedElement element) {
		if (element instanceof RpRequirement) {
			RpRequirement requirement = (RpRequirement) element;
			String name = requirement.getName();
			// An empty name counts as missing, so no trailing ": " appears; e.g. tag UC3 with an
			// empty name shows as UC3.
			if (name == null || name.length() == 0) {
				return requirement.getTag();
			}
			return requirement.getTag() + ": " + name; //$NON-NLS-1$
		}
		return element.getName();
	}

	/**
	 * @param element an element of a project
	 * @return the project holding it, or null
	 */
	public static RpProject getProject(RpNamedElement element) {
		EObject e = element;
		// Walks the EMF containment chain; a null element, or one not contained in a project,
		// gives null.
		while (e != null && !(e instanceof RpProject)) {
			e = e.eContainer();
		}
		return (RpProject) e;
	}

	/**
	 * Reads the name and text of the requirements of an element (a project, a package or a
	 * requirement with its children) again from the tool.
	 *
	 * @param element the element
	 * @param monitor the progress monitor, may be null
	 * @throws RpException when a requirement cannot be read
	 */
	public static void refresh(RpNamedElement element, IProgressMonitor monitor) throws RpException {
		List requirements = new ArrayList();
		if (element instanceof RpProject) {
			// For a project, every requirement in its map is taken, not only the top-level ones.
			requirements.addAll(((RpProject) element).getRequirementMap().values());
		} else if (element instanceof RpPackage) {
			collect((RpPackage) element, requirements);
		} else if (element instanceof RpRequirement) {
			requirements.add(element);
			// The requirement itself comes first, then whatever getRequirements returns; nothing
			// further is walked here, unlike packages.
			requirements.addAll(((RpRequirement) element).getRequirements());
		}
		if (monitor != null) {
			// Total work is the requirement count, one unit per requirement.
			monitor.beginTask(element.getName(), requirements.size());
		}
		for (Iterator i = requirements.iterator(); i.hasNext();) {
			// Cancelling stops between requirements without an exception; those already refreshed
			// keep their new name and text.
			if (monitor != null && monitor.isCanceled()) {
				break;
			}
			// A failure here propagates, and the requirements after this one are not refreshed.
			RpRequirementUtil.refreshNameAndText((RpRequirement) i.next());
			if (monitor != null) {
				monitor.worked(1);
			}
		}
		if (monitor != null) {
			monitor.done();
		}
	}

	/**
	 * Depth-first: a package's own requirements come before those of its subpackages.
	 */
	private static void collect(RpPackage pkg, List requirements) {
		requirements.addAll(pkg.getRequirements());
		for (Iterator i = pkg.getPackages().iterator(); i.hasNext();) {
			collect((RpPackage) i.next(), requirements);
		}
	}
}
