/*
 * Moves a named element into another package of the same project. apply checks the project and
 * that the destination is not inside the element, records the old package, then moves; revert
 * moves back to that package, where null means the project's top level. Requirements are handled
 * apart from packages, views and documents.
 */
package com.ibm.xtools.reqpro.core.internal.commands.move;

import org.eclipse.emf.ecore.EObject;

import com.ibm.xtools.reqpro.core.internal.commands.RpModelCommand;
import com.ibm.xtools.reqpro.dataaccess.internal.api.exceptions.RpException;
import com.ibm.xtools.reqpro.dataaccess.internal.api.util.NamedElementUtil;
import com.ibm.xtools.reqpro.dataaccess.model.internal.api.RpDocument;
import com.ibm.xtools.reqpro.dataaccess.model.internal.api.RpNamedElement;
import com.ibm.xtools.reqpro.dataaccess.model.internal.api.RpPackage;
import com.ibm.xtools.reqpro.dataaccess.model.internal.api.RpProject;
import com.ibm.xtools.reqpro.dataaccess.model.internal.api.RpRequirement;
import com.ibm.xtools.reqpro.dataaccess.model.internal.api.RpView;

/**
 * Moves a requirement, package, view or document into another package of its project.
 */
public class MoveNamedElementCommand extends RpModelCommand {

	private final RpNamedElement element;

	private final RpPackage destination;

	private RpPackage oldPackage;

	/**
	 * @param element the element to move
	 * @param destination the package to move it into
	 */
	public MoveNamedElementCommand(RpNamedElement element, RpPackage destination) {
		super("Move"); //$NON-NLS-1$
		this.element = element;
		this.destination = destination;
	}

	protected RpProject getProject() {
		return destination.getProject();
	}

	protected Object apply() throws RpException {
		// Elements from another project are refused before anything changes.
		if (destination.getProject() != NamedElementUtil.getProject(element)) {
			throw new RpException("Elements move only within their project"); //$NON-NLS-1$
		}
		// Walks up from the destination through its containers: moving package A into its child B
		// meets B, then A, and is refused, as is moving A into itself.
		for (EObject e = destination; e != null; e = e.eContainer()) {
			if (e == element) {
				throw new RpException("A package cannot move into itself"); //$NON-NLS-1$
			}
		}
		oldPackage = packageOf(element);
		moveTo(destination);
		return element;
	}

	protected void revert() {
		moveTo(oldPackage);
	}

	/**
	 * A null target means the project's top level. A requirement leaves the project list before
	 * joining the target, or leaves its package before joining the project list; packages, views
	 * and documents are only added to the target's or project's list.
	 */
	private void moveTo(RpPackage target) {
		RpProject project = NamedElementUtil.getProject(element);
		if (element instanceof RpRequirement) {
			RpRequirement requirement = (RpRequirement) element;
			if (target != null) {
				project.getRequirements().remove(requirement);
				target.getRequirements().add(requirement);
			} else {
				requirement.getPackage().getRequirements().remove(requirement);
				project.getRequirements().add(requirement);
			}
		} else if (element instanceof RpPackage) {
			(target != null ? target.getPackages() : project.getPackages()).add(element);
		} else if (element instanceof RpView) {
			(target != null ? target.getViews() : project.getViews()).add(element);
		} else if (element instanceof RpDocument) {
			(target != null ? target.getDocuments() : project.getDocuments()).add(element);
		}
	}

	private static RpPackage packageOf(RpNamedElement element) {
		if (element instanceof RpRequirement) {
			return ((RpRequirement) element).getPackage();
		}
		// For packages, views and documents the enclosing package is the container; any other
		// container gives null.
		return element.eContainer() instanceof RpPackage ? (RpPackage) element.eContainer() : null;
	}
}
