/*
 * Renames an EJB reference held as the command's model element and writes the change back through
 * an edit model opened for write. doExecute records the current name before delegating to redo(),
 * so undo can restore it later. doUndo and doRedo both go through setName, one with the old name
 * and one with the new. getAffectedObjects adds the element's resource file to the base set, and
 * the command reports itself as both undoable and redoable.
 */
package com.ibm.xtools.viz.ejb.ui.internal.design.modify.commands;

import com.ibm.etools.ejb.ejbproject.EJBEditModel;
import com.ibm.etools.j2ee.common.EjbRef;
import com.ibm.wtp.emf.workbench.ProjectUtilities;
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
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;

public class ChangeEjbRefNameCommand extends AbstractPSMElementCommand {
	/**
	 * Target name given at construction; every redo applies it again.
	 */
	protected String newEjbRefName = null;
	/**
	 * Stays null until doExecute runs, so undo depends on execute having captured it first.
	 */
	protected String oldEjbRefName = null;
	
	/**
	 * @param psmElementInfo Information about the EJB reference.
	 * @param newName New name for the EJB reference.
	 */
	public ChangeEjbRefNameCommand(PSMElementInfo psmElementInfo, String newName) {
		super (EJBResourceManager.getI18NString("Command.Change_EjbRef_Name"), //$NON-NLS-1$
				psmElementInfo);
		newEjbRefName = newName;
	}

	protected CommandResult doExecute(IProgressMonitor monitor) {
		Trace.trace(UMLEjbUIPlugin.getDefault(), UMLEjbUIDebugOptions.METHODS_ENTERING, 
				"ChangeEjbRefNameCommand.doExecute - Entering"); //$NON-NLS-1$
		// The current name must be read before the first rename, or undo would restore the new
		// name instead of the old one.
		oldEjbRefName = ((EjbRef) getPSMElementInfo().getPsmElement()).getName();
		redo();
		Trace.trace(UMLEjbUIPlugin.getDefault(), UMLEjbUIDebugOptions.METHODS_EXITING, 
				"ChangeEjbRefNameCommand.doExecute - Exiting"); //$NON-NLS-1$
		return getCommandResult();
	}

	protected CommandResult doUndo() {
		setName(oldEjbRefName);
		return newOKCommandResult();
	}

	protected CommandResult doRedo() {
		setName(newEjbRefName);
		return newOKCommandResult();
	}

	/**
	 * Sets the reference's name and saves the descriptor.
	 * 
	 * @param name the name
	 */
	private void setName(String name) {
		EjbRef ejbRef = (EjbRef) getPSMElementInfo().getPsmElement();
		EJBEditModel ejbEditModel = EJBUtil.getEJBEditModelForWrite(
			ProjectUtilities.getProject(ejbRef), this);
		// The finally block saves and releases the edit model even if setting the name throws, so
		// this command does not keep holding write access.
		try {
			ejbRef.setName(name);
		} finally {
			ejbEditModel.saveIfNecessary(this);
			ejbEditModel.releaseAccess(this);
		}
	}

	public Collection getAffectedObjects() {
		List objs = new ArrayList();
		
		objs.addAll(super.getAffectedObjects());
		IFile file = 
			EJBUtil.getEResourceFile((EObject) getPSMElementInfo().getPsmElement());
		
		if (file != null)
			objs.add(file);
		
		// When neither the base class nor the file lookup adds anything, the shared empty list is
		// returned instead of the new one.
		return objs.isEmpty() ?
				Collections.EMPTY_LIST :
				objs;
	}
	
	public boolean isRedoable(){
		return true;
	}
	
	public boolean isUndoable(){
		return true;
	}
}
