/*
 * Carries a move of a package fragment root to another project into the visualization model.
 * isUpdateNeeded matches VizRefs equal to the old root reference, and update re-points each match
 * at the new project's reference. synchronize then moves the packages that lie under the moved
 * root from the old project's UML model into the new project's model.
 */
package com.ibm.xtools.viz.j2se.internal.refactoring.updates;

import com.ibm.xtools.viz.core.internal.IVizElement;
import com.ibm.xtools.viz.core.internal.services.UMLVisualizationService;
import com.ibm.xtools.viz.core.internal.update.IUpdate;
import com.ibm.xtools.viz.core.internal.vizref.VizRef;
import com.ibm.xtools.viz.j2se.internal.vizrefhandlers.PackageRootVizRefHandler;
import com.ibm.xtools.viz.j2se.internal.vizrefhandlers.PackageVizRefHandler;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.uml2.Model;
import org.eclipse.uml2.UML2Package;

public class PackageRootMoveUpdate
	implements IUpdate
{
	VizRef			oldVr;

	VizRef			newVr;

	VizRef			newProjectVr;

	IProject		oldProject;
	
	IProject		newProject;

	public PackageRootMoveUpdate(VizRef oldVr, VizRef newVr, VizRef newProjectVr, IProject oldProject, IProject newProject) {
		this.oldVr = oldVr;
		this.newVr = newVr;
		this.newProjectVr = newProjectVr;
		this.oldProject = oldProject;
		this.newProject = newProject;
	}

	public boolean isUpdateNeeded(VizRef vr) {
		if (PackageRootVizRefHandler.getInstance().equal(vr, oldVr)) {
			return true;
		}
		return false;
	}

	/**
	 * Points the package root VizRef at the new project
	 * 
	 * @param vr
	 *            the VizRef of the UML element which needs updating
	 */
	public void update(VizRef vr) {
		PackageRootVizRefHandler.getInstance().setProjectVr(vr, newProjectVr);
	}

	/**
	 * Moves the packages of the moved root from the old project's model into
	 * the new project's model
	 */
	public void synchronize() {
		// Both the source model of the old project and the target model of the new project must
		// resolve; if either is null, nothing moves.
		Model sourceModel = (Model)UMLVisualizationService.getInstance().adapt(oldProject, UML2Package.eINSTANCE.getModel());
		
		if (sourceModel == null) {
			return;
		}
		
		Model targetModel = (Model)UMLVisualizationService.getInstance().adapt(newProject, UML2Package.eINSTANCE.getModel());
		if (targetModel == null) {
			return;
		}
		
		( (IVizElement) sourceModel).enableSynchronization(false);
		// Each members list is fetched with synchronization switched off for its own model and
		// switched back on straight afterwards.
		List sourceModelMembers = sourceModel.getOwnedMembers();
		( (IVizElement) sourceModel).enableSynchronization(true);
		
		( (IVizElement) targetModel).enableSynchronization(false);
		List targetModelMembers = targetModel.getOwnedMembers();
		( (IVizElement) targetModel).enableSynchronization(true);

		// Matching packages are collected first and added with a single addAll after the loop, so
		// neither model changes while sourceModelMembers is still being iterated.
		List packagesToMove = new ArrayList(4);
		for (Iterator it = sourceModelMembers.iterator(); it.hasNext();) {
			Object element = it.next();
			
			if (!(element instanceof IVizElement)) {
				continue;
			}
			
			VizRef vr = ( (IVizElement) element).getVizRef();
			
			if (vr == null) {
				continue;
			}
			
			// A member is moved only if it is an IVizElement with a non-null VizRef that
			// isContainedByRoot places under newVr. For example, if the source model holds three
			// packages and two of them sit under the moved root, only those two are added to the
			// target.
			if (PackageVizRefHandler.isContainedByRoot(vr, newVr)) {
				packagesToMove.add(element);
			}
		}
		
		targetModelMembers.addAll(packagesToMove);
	}
}
