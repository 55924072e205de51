/*
 * Adds a creation action for Java packages shown in a diagram. The operation set is the selected
 * edit parts. getCommand accepts exactly one part whose view resolves to a viz element backed by a
 * JDT package fragment, and hands the request to the diagram edit part. doRun resolves the same
 * chain, records the package's handle identifier under DEFAULT_PACKAGE_ID, then runs the inherited
 * creation.
 */
package com.ibm.xtools.viz.j2se.ui.internal.actions;

import com.ibm.xtools.msl.core.internal.util.IElementType;
import com.ibm.xtools.presentation.internal.editparts.IGraphicalEditPart;
import com.ibm.xtools.presentation.internal.view.IView;
import com.ibm.xtools.uml.diagram.internal.ui.actions.CreateViewAndElementAction;
import com.ibm.xtools.viz.core.internal.IVizElement;
import com.ibm.xtools.viz.core.internal.vizref.VizRefManager;
import com.ibm.xtools.viz.j2se.ui.internal.IPreferenceConstants;
import com.ibm.xtools.viz.j2se.ui.internal.UMLJDTUIPlugin;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.gef.commands.UnexecutableCommand;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.ui.IWorkbenchPage;

/**
 * Creates a view and application element for the selected java package. When run, the handle identifier of the package is
 * stored as the default package id in the preference store.
 * 
 * 
 */
public class CreateViewAndElementForPackageAction extends CreateViewAndElementAction {

	/**
	 * Class constructor.
	 */
	public CreateViewAndElementForPackageAction(IWorkbenchPage workbenchPage, IElementType element_type, String view_id,
			String label) {
		super(workbenchPage, element_type, null, view_id, label);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.xtools.uml.diagram.internal.ui.actions.CreateViewAndElementAction#createOperationSet()
	 */
	protected List createOperationSet() {
		List selection = getSelectedObjects();
		if (selection.isEmpty()) {
			return Collections.EMPTY_LIST;
		}
		// Only the first selected object is type-checked; every later one is cast to EditPart in
		// the loop below.
		if (!(selection.get(0) instanceof IGraphicalEditPart)) {
			return Collections.EMPTY_LIST;
		}
		List targetedEPs = new ArrayList();
		Iterator selectedEPs = selection.iterator();
		while (selectedEPs.hasNext()) {
			EditPart selectedEP = (EditPart) selectedEPs.next();
			targetedEPs.add(selectedEP);
		}

		if (targetedEPs.isEmpty()) {
			return Collections.EMPTY_LIST;
		}
		return targetedEPs;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.xtools.uml.diagram.internal.ui.actions.CreateViewAndElementAction#getCommand(org.eclipse.gef.Request)
	 */
	protected Command getCommand(Request request) {
		List operationSet = getOperationSet();
		// A selection of zero or several parts yields null rather than a command.
		if (operationSet.size() != 1) {
			return null;
		}
		EditPart packagePart = (EditPart) operationSet.get(0);
		EObject context = ((IView) packagePart.getModel()).resolveSemanticElement();
		if (context == null) {
			return null;
		}

		// Here we check if the current selection is a package
		if (!(context instanceof IVizElement)) {
			return null;
		}
		// Resolving the VizRef gives the JDT element behind the diagram element; anything other
		// than a package fragment, such as a type, stops here.
		Object psmElement = VizRefManager.resolveToPSMElement(((IVizElement) context).getVizRef());
		if (!(psmElement instanceof IPackageFragment)) {
			return null;
		}
		IPackageFragment packageFragment = (IPackageFragment) psmElement;
		try {
			IResource resource = packageFragment.getUnderlyingResource();
			// A package fragment with no underlying resource, as inside a JAR, yields null. If the
			// lookup throws instead, the exception is swallowed and the command is still built.
			if (resource == null) {
				return null;
			}
		} catch (Exception e) {
			// the resource could not be determined; go on with the command
		}
		CompoundCommand command = new CompoundCommand(getText());
		// The request goes to the diagram edit part, not the selected package part. If it offers
		// nothing, the compound stays empty and UnexecutableCommand is returned instead of null.
		Command curCommand = getDiagramEditPart().getCommand(request);
		if (curCommand != null) {
			command.add(curCommand);
		}

		return command.isEmpty() ? UnexecutableCommand.INSTANCE : command;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * Stores the selected package as the default package before running.
	 */
	protected void doRun(IProgressMonitor progressMonitor) {
		List operationSet = getOperationSet();
		EditPart packagePart = (EditPart) operationSet.get(0);
		EObject context = ((IView) packagePart.getModel()).resolveSemanticElement();
		// Every cast here is unchecked, so this expects the single-package selection that
		// getCommand has already accepted.
		IPackageFragment packageFragment = (IPackageFragment)VizRefManager.resolveToPSMElement(((IVizElement)context).getVizRef());
		// The preference is written before super.doRun, so it is already set while the inherited
		// creation runs.
		UMLJDTUIPlugin.getDefault().getPreferenceStore().setValue(IPreferenceConstants.DEFAULT_PACKAGE_ID,
				packageFragment.getHandleIdentifier());
		super.doRun(progressMonitor);
	}

}
