/*
 * Carries a move of a Java type to another package or enclosing type into the visualization model.
 * isUpdateNeeded matches VizRefs equal to the old type reference. update re-points each match at
 * the new container's reference, choosing the package slot or the containing-type slot by the kind
 * of newContainer. synchronize adds the cached UML classifier to the owned members of the UML
 * element adapted from newContainer.
 */
package com.ibm.xtools.viz.j2se.internal.refactoring.updates;

import com.ibm.xtools.viz.core.internal.IVizElement;
import com.ibm.xtools.viz.core.internal.cache.SemanticCache;
import com.ibm.xtools.viz.core.internal.cache.VizRefSemanticKey;
import com.ibm.xtools.viz.core.internal.services.UMLVisualizationService;
import com.ibm.xtools.viz.core.internal.update.IUpdate;
import com.ibm.xtools.viz.core.internal.vizref.VizRef;
import com.ibm.xtools.viz.j2se.internal.vizrefhandlers.SourceClassVizRefHandler;

import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IType;
import org.eclipse.core.runtime.Assert;
import org.eclipse.uml2.Classifier;
import org.eclipse.uml2.UML2Package;

public class TypeMoveUpdate
	implements IUpdate
{
	private VizRef			oldVr;

	private VizRef			newVr;

	private IJavaElement	newContainer;

	private VizRef			newContainerVr;

	public TypeMoveUpdate(VizRef oldVr, VizRef newVr, IJavaElement newContainer, VizRef newContainerVr) {
		this.oldVr = oldVr;
		this.newVr = newVr;
		this.newContainer = newContainer;
		this.newContainerVr = newContainerVr;
	}

	public boolean isUpdateNeeded(VizRef vr) {
		if (SourceClassVizRefHandler.getInstance().equal(vr, oldVr)) {
			return true;
		}
		return false;
	}

	/**
	 * Points the type VizRef at its new container (package or enclosing type)
	 * 
	 * @param vr
	 *            the VizRef of the UML element which needs updating
	 */
	public void update(VizRef vr) {
		// Only a package fragment or a type is accepted as the new container; any other kind of
		// element fails the assertion.
		if (newContainer instanceof IPackageFragment)
			SourceClassVizRefHandler.getInstance().setPackageVr(vr, newContainerVr);
		else
			if (newContainer instanceof IType)
				SourceClassVizRefHandler.getInstance().setContainerTypeVr(vr, newContainerVr);
			else
				Assert.isTrue(false);
	}

	/**
	 * Moves the type into its new Java Model container in the UML Project
	 */
	public void synchronize() {
		EObject el = SemanticCache.getCachedElement(new VizRefSemanticKey(newVr));

		// Nothing happens unless a Classifier is cached under newVr and it already has a
		// containing object, which is the container it is moved out of.
		if (!(el instanceof Classifier)) {
			return;
		}
		EObject container = el.eContainer();
		if (container == null) {
			return;
		}

		// The new container is adapted as a Classifier when it is a type and as a Package
		// otherwise, matching the two branches that pick the members list below.
		Object newUmlContainer = UMLVisualizationService.getInstance().adapt(newContainer,
			newContainer instanceof IType ? UML2Package.eINSTANCE.getClassifier() : UML2Package.eINSTANCE
				.getPackage());

		( (IVizElement)newUmlContainer).enableSynchronization(false);
		( (IVizElement)container).enableSynchronization(false);
		// Synchronization stays off on both the new and the current container for the whole move,
		// and the finally block switches it back on even if the add or the assertion throws.
		try {
			List list = null;
			if (newUmlContainer instanceof org.eclipse.uml2.Package)
				list = ( (org.eclipse.uml2.Package)newUmlContainer).getOwnedMembers();
			else
				if (newUmlContainer instanceof Classifier)
					list = ( (Classifier)newUmlContainer).getOwnedMembers();
				else
					Assert.isTrue(false);

			list.add(el);
		} finally {
			( (IVizElement)newUmlContainer).enableSynchronization(true);
			( (IVizElement)container).enableSynchronization(true);
		}
	}
}
