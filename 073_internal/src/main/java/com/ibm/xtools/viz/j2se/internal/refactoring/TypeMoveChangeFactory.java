/*
 * Builds the refactoring change for moving a type into a package or into another type. It resolves
 * the type's current container from its ref and retargets a second ref to the destination. It then
 * pairs a TypeMoveUpdate with its reverse, wrapped in a VizModelUpdateChange with no workspace
 * paths.
 */
package com.ibm.xtools.viz.j2se.internal.refactoring;

import com.ibm.xtools.viz.core.internal.update.IUpdate;
import com.ibm.xtools.viz.core.internal.vizref.VizRef;
import com.ibm.xtools.viz.core.internal.vizref.VizRefManager;
import com.ibm.xtools.viz.j2se.internal.adapters.ClassAdapter;
import com.ibm.xtools.viz.j2se.internal.refactoring.updates.TypeMoveUpdate;
import com.ibm.xtools.viz.j2se.internal.vizrefhandlers.PackageVizRefHandler;
import com.ibm.xtools.viz.j2se.internal.vizrefhandlers.SourceClassVizRefHandler;
import com.ibm.xtools.viz.ui.bootstrap.internal.refactoring.IChangeFactory;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IType;
import org.eclipse.ltk.core.refactoring.Change;

/**
 * Creates a <code>Change</code> object for a Type Move action on an IType
 */
public class TypeMoveChangeFactory
	implements IChangeFactory
{

	public Change createChange(Object changingObject, Object changeData, IProgressMonitor pm)
	{
		IType type = (IType) changingObject;

		VizRef newVr = ClassAdapter.createVizRef(type);
		VizRef oldVr = ClassAdapter.createVizRef(type);
		
		// The undo update moves the type back to this container, found by resolving the container
		// ref of the unchanged oldVr.
		VizRef oldContainerVr = SourceClassVizRefHandler.getInstance().getContainerVr(oldVr);
		IJavaElement oldContainer = (IJavaElement) VizRefManager.resolveToPSMElement(oldContainerVr);

		IJavaElement newContainer = null;
		VizRef newContainerVr = null;
		// A package target sets newVr's package ref and a type target sets its enclosing type ref;
		// for any other changeData both stay null and newVr is left as built.
		if (changeData instanceof IPackageFragment)
		{
			newContainer = (IPackageFragment) changeData;
			newContainerVr = PackageVizRefHandler.getInstance().createVizRef(newContainer);
			SourceClassVizRefHandler.getInstance().setPackageVr(newVr, newContainerVr);
		}
		else if(changeData instanceof IType)
		{
			newContainer = (IType) changeData;
			newContainerVr = SourceClassVizRefHandler.getInstance().createVizRef(newContainer);
			SourceClassVizRefHandler.getInstance().setContainerTypeVr(newVr, newContainerVr);
		}
		
		IUpdate[] updates =
			new IUpdate[] { new TypeMoveUpdate(oldVr, newVr, newContainer, newContainerVr) };
		IUpdate[] undoUpdates =
		    new IUpdate[] { 
			new TypeMoveUpdate(newVr, oldVr, oldContainer, oldContainerVr) };

		VizModelUpdateChange compositeChange = new VizModelUpdateChange(updates, undoUpdates);

		// Null when init finds no model to update.
		if (!compositeChange.init(pm))
		    return null;
		return compositeChange;
	}
}
