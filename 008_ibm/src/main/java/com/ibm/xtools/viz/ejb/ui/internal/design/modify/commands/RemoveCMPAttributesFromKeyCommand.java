/*
 * Takes a set of CMP attributes out of the key by running the standalone key actions on a
 * selection. doExecute gathers the model element of each element info into psmElements and then
 * delegates to redo(). doRedo runs the remove-from-key action on that list. doUndo runs the
 * add-to-key action on the same list to put the attributes back. Both actions are obtained through
 * getInstance.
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

public class RemoveCMPAttributesFromKeyCommand extends AbstractPSMElementCommand {
	
	/* Holds semantic elements */
	protected List psmElements = new ArrayList();
	
	/**
	 * @param psmElementInfos Information about the CMP attributes.
	 */
	public RemoveCMPAttributesFromKeyCommand(List psmElementInfos) {
		super(EJBResourceManager.getI18NString("Command.Remove_CMP_From_Key"), //$NON-NLS-1$ 
				psmElementInfos);
	}

	protected CommandResult doExecute(IProgressMonitor monitor) {
		Trace.trace(UMLEjbUIPlugin.getDefault(), UMLEjbUIDebugOptions.METHODS_ENTERING, 
				"RemoveCMPAttributesFromKeyCommand.doExecute - Entering"); //$NON-NLS-1$
		// Elements are added in the order of the infos, and this one list serves as the selection
		// for both undo and redo.
		for (Iterator iter = getPSMElementInfos().iterator(); iter.hasNext();) {
			PSMElementInfo info = (PSMElementInfo) iter.next();
			psmElements.add(info.getPsmElement());
		}
		
		redo();
		
		Trace.trace(UMLEjbUIPlugin.getDefault(), UMLEjbUIDebugOptions.METHODS_EXITING, 
		"RemoveCMPAttributesFromKeyCommand.doExecute - Exiting"); //$NON-NLS-1$
		
		return getCommandResult();
	}

	protected CommandResult doUndo() {
		AddFeatureToKeyAction action = AddFeatureToKeyAction.getInstance();
		// The selection is set just before run() so the action works on this command's attributes.
		action.selectionChanged(new StructuredSelection(psmElements));
		action.run();
		return newOKCommandResult();
	}

	protected CommandResult doRedo() {
		RemoveFeatureFromKeyAction action = RemoveFeatureFromKeyAction.getInstance();
		action.selectionChanged(new StructuredSelection(psmElements));
		action.run();
		return newOKCommandResult();
	}

	public Collection getAffectedObjects() {
		List objs = new ArrayList();
		
		objs.addAll(super.getAffectedObjects());
		// Only the first info's element is used to find the resource file, so the list must hold
		// at least one info.
		IFile file = 
			EJBUtil.getEResourceFile((EObject)((PSMElementInfo) getPSMElementInfos().get(0)).getPsmElement());
		
		if (file != null)
			objs.add(file);
		
		return objs.isEmpty() ?
				Collections.EMPTY_LIST :
				objs;
	}
	
	/**
	 * Reports undoable and redoable unconditionally, matching the paired add and remove actions.
	 */
	public boolean isRedoable(){
		return true;
	}
	
	public boolean isUndoable(){
		return true;
	}
}
