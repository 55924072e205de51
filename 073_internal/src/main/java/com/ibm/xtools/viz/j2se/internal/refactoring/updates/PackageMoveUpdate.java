/*
 * Carries a package move to another package fragment root into the visualization model.
 * isUpdateNeeded matches VizRefs equal to the old package reference, update re-points each match
 * at the new root's reference, and synchronize adds the cached package element to the UML model
 * adapted from the project that owns the new root.
 */
package com.ibm.xtools.viz.j2se.internal.refactoring.updates;

import com.ibm.xtools.viz.core.internal.IVizElement;
import com.ibm.xtools.viz.core.internal.cache.SemanticCache;
import com.ibm.xtools.viz.core.internal.cache.VizRefSemanticKey;
import com.ibm.xtools.viz.core.internal.services.UMLVisualizationService;
import com.ibm.xtools.viz.core.internal.update.IUpdate;
import com.ibm.xtools.viz.core.internal.vizref.VizRef;
import com.ibm.xtools.viz.j2se.internal.vizrefhandlers.PackageVizRefHandler;

import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.uml2.Model;
import org.eclipse.uml2.UML2Package;

public class PackageMoveUpdate
	implements IUpdate
{
	VizRef					oldVr;

	VizRef					newVr;

	VizRef					newRootVr;

	IPackageFragmentRoot	newRoot;

	public PackageMoveUpdate(VizRef oldVr, VizRef newVr, VizRef newRootVr, IPackageFragmentRoot newRoot) {
		this.oldVr = oldVr;
		this.newVr = newVr;
		this.newRootVr = newRootVr;
		this.newRoot = newRoot;
	}

	public boolean isUpdateNeeded(VizRef vr) {
		if (PackageVizRefHandler.getInstance().equal(vr, oldVr)) {
			return true;
		}
		return false;
	}

	/**
	 * Points the package VizRef at the new package fragment root
	 * 
	 * @param vr
	 *            the VizRef of the UML element which needs updating
	 */
	public void update(VizRef vr) {
		PackageVizRefHandler.getInstance().setRootVr(vr, newRootVr);
	}

	/**
	 * Moves the package into the Java Model in the UML Project
	 */
	public void synchronize() {
		// The target model is adapted from the project owning newRoot; if the visualization
		// service yields no model, or nothing is cached under newVr, synchronize returns without
		// changing anything.
		Model model = (Model)UMLVisualizationService.getInstance().adapt(
			newRoot.getJavaProject().getProject(), UML2Package.eINSTANCE.getModel());

		if (model == null) {
			return;
		}
		EObject el = SemanticCache.getCachedElement(new VizRefSemanticKey(newVr));

		if (el == null) {
			return;
		}
		((IVizElement)model).enableSynchronization(false);
		// Synchronization is switched off only while the owned-members list is fetched and is
		// switched back on before the add, so the add itself runs with synchronization enabled.
		List members = model.getOwnedMembers();
		((IVizElement)model).enableSynchronization(true);
		members.add(el);
	}
}
