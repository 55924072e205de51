/*
 * Turns a set of selected CMP attributes into key fields of their entity bean by driving the EJB
 * tooling's add-to-key and remove-from-key actions. doExecute copies each PSM element out of the
 * element infos into psmElements, then calls redo(). doRedo and doUndo pass that same list to the
 * actions as a selection, so doExecute must run before either of them. getAffectedObjects reports
 * the resource file of the first element together with the base class's affected objects.
 */
package com.ibm.xtools.viz.ejb.ui.internal.design.modify.commands;

import com.ibm.etools.ejb.ui.actions.standalone.AddFeatureToKeyAction;
import com.ibm.etools.ejb.ui.actions.standalone.RemoveFeatureFromKeyAction;
import com.ibm.xtools.common.core.internal.command.CommandResult;
import com.ibm.xtools.common.core.internal.util.Trace;
import com.ibm.xtools.viz.ejb.internal.util.EJBUtil;
import com.ibm.xtools.viz.ejb.ui.internal.UMLEjbUIDebugOptions;
import com.ibm.xtools.viz.ejb.ui.internal.UMLEjbUIPlugin;
import com.ibm.xtools.viz.ejb.ui.internal.l10n.EJBResourceManager;
import com.ibm.xtools.viz.ui.internal.commands.AbstractPSMElementCommand;
import com.ibm.xtools.viz.ui.internal.util.PSMElementInfo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.viewers.StructuredSelection;

/**
 * The Class AddCMPAttributesToKeyCommand.
 */
public class AddCMPAttributesToKeyCommand
		extends AbstractPSMElementCommand {

	/** The psm elements. */
	protected List psmElements = new ArrayList();

	/**
	 * Instantiates a new adds the cmp attributes to key command.
	 * 
	 * @param psmElementInfoList
	 *            the psm element info list
	 */
	public AddCMPAttributesToKeyCommand(List psmElementInfoList) {
		super(EJBResourceManager.getI18NString("Command.Add_CMP_To_Key"), //$NON-NLS-1$
			psmElementInfoList);
	}

	protected CommandResult doExecute(IProgressMonitor monitor) {
		Trace
			.trace(
				UMLEjbUIPlugin.getDefault(),
				UMLEjbUIDebugOptions.METHODS_ENTERING,
				"AddCMPAttributesToKeyCommand.doExecute - Entering"); //$NON-NLS-1$

		// Collects the raw model elements in the order of the infos; the actions below only ever
		// see this list, never the infos themselves.
		for (Iterator it = getPSMElementInfos().iterator(); it.hasNext();) {
			PSMElementInfo psmElementInfo = (PSMElementInfo) it.next();
			psmElements.add(psmElementInfo.getPsmElement());
		}
		redo();

		Trace.trace(
			UMLEjbUIPlugin.getDefault(),
			UMLEjbUIDebugOptions.METHODS_EXITING,
			"AddCMPAttributesToKeyCommand.doExecute - Exiting"); //$NON-NLS-1$
		return getCommandResult();
	}

	protected CommandResult doUndo() {
		// Using EJB Actions
		RemoveFeatureFromKeyAction removeFeaturesAction = RemoveFeatureFromKeyAction
			.getInstance();
		// The action instance comes from getInstance(), so the selection is set right before run()
		// to point it at the same psmElements list that doRedo adds to the key.
		removeFeaturesAction.selectionChanged(new StructuredSelection(
			psmElements));
		removeFeaturesAction.run();
		return newOKCommandResult();
	}

	protected CommandResult doRedo() {
		// Using EJB Actions
		AddFeatureToKeyAction addFeaturesAction = AddFeatureToKeyAction
			.getInstance();
		addFeaturesAction.selectionChanged(new StructuredSelection(psmElements));
		addFeaturesAction.run();
		return newOKCommandResult();
	}

	/**
	 * Gets the affected objects.
	 * 
	 * @return the affected files
	 */
	public Collection getAffectedObjects() {
		List results = new ArrayList();
		results.addAll(super.getAffectedObjects());

		// Use the first PSM Element Info
		PSMElementInfo psmElementInfo = (PSMElementInfo) getPSMElementInfos()
			.get(0);
		// Only the first info is consulted, so the info list must not be empty or get(0) throws
		// IndexOutOfBoundsException; resource files of any other elements are not added.
		IFile eResourceFile = EJBUtil.getEResourceFile((EObject) psmElementInfo
			.getPsmElement());
		if (eResourceFile != null) {
			results.add(eResourceFile);
		}

		// A null resource file combined with an empty base list yields the shared immutable empty
		// list instead of the new ArrayList.
		return results.isEmpty() ? Collections.EMPTY_LIST : results;
	}

	public boolean isRedoable() {
		return true;
	}

	public boolean isUndoable() {
		return true;
	}

}
