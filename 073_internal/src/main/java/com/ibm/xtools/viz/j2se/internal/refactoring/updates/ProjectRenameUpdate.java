/*
 * Carries a project rename into the visualization model. isUpdateNeeded matches VizRefs that
 * ProjectAdapter judges equal to the old reference, update writes the new project name into each
 * match, and synchronize renames the UML Model cached under the new reference.
 */
package com.ibm.xtools.viz.j2se.internal.refactoring.updates;

import com.ibm.xtools.viz.core.internal.cache.SemanticCache;
import com.ibm.xtools.viz.core.internal.cache.VizRefSemanticKey;
import com.ibm.xtools.viz.core.internal.update.IUpdate;
import com.ibm.xtools.viz.core.internal.vizref.VizRef;
import com.ibm.xtools.viz.j2se.internal.adapters.ProjectAdapter;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.uml2.Model;

public class ProjectRenameUpdate
	implements IUpdate
{
	private VizRef	oldVr;

	private VizRef	newVr;

	private String	newName;

	public ProjectRenameUpdate(VizRef oldVr, VizRef newVr, String newName) {
		this.oldVr = oldVr;
		this.newVr = newVr;
		this.newName = newName;
	}

	public boolean isUpdateNeeded(VizRef vr) {
		// Here ProjectAdapter does both the matching and the name writing that VizRef handlers do
		// in the other updates.
		if (ProjectAdapter.getInstance().equal(vr, oldVr)) {
			return true;
		}
		return false;
	}

	/**
	 * Sets the new project name on the given VizRef
	 * 
	 * @param vr
	 *            The UML Vizref to be updated
	 */
	public void update(VizRef vr) {
		ProjectAdapter.getInstance().setProjectName(newName, vr);
	}

	public void synchronize() {
		EObject el = SemanticCache.getCachedElement(new VizRefSemanticKey(newVr));
		
		// A missing cached element stops synchronize; any element found under newVr is cast to
		// Model and renamed.
		if (el == null)
			return;

		((Model)el).setName(newName);
	}
}
