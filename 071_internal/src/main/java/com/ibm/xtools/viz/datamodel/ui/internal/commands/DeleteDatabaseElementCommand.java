package com.ibm.xtools.viz.datamodel.ui.internal.commands;

import com.ibm.wtp.emf.workbench.WorkbenchResourceHelper;
import com.ibm.xtools.common.core.internal.command.CommandResult;
import com.ibm.xtools.viz.datamodel.ui.internal.commands.CreateDataElementCommand.DataElementInfo;
import com.ibm.xtools.viz.datamodel.ui.internal.l10n.DatamodelResourceManager;
import com.ibm.xtools.viz.ui.internal.commands.AbstractPSMElementCommand;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;

/**
 * Undoable removal of a data element (database, schema, table, view, column,
 * key or routine) from the element containing it; undo puts it back at the
 * same place.
 */
public class DeleteDatabaseElementCommand extends AbstractPSMElementCommand {

	private EObject container = null;

	private EReference feature = null;

	private int index = -1;

	public DeleteDatabaseElementCommand(DataElementInfo elementInfo) {
		super(DatamodelResourceManager.getInstance().getString("Command.Delete"), elementInfo); //$NON-NLS-1$
	}

	private EObject getElement() {
		Object obj = getPSMElementInfo().getPsmElement();
		return obj instanceof EObject ? (EObject) obj : null;
	}

	protected CommandResult doExecute(IProgressMonitor monitor) {
		EObject element = getElement();
		if (element == null)
			return newCancelledCommandResult();
		container = element.eContainer();
		feature = element.eContainmentFeature();
		return doRedo();
	}

	protected CommandResult doRedo() {
		EObject element = getElement();
		if (element == null || container == null || feature == null) {
			// a root of its document: remove it from the document
			if (element != null && element.eResource() != null) {
				index = element.eResource().getContents().indexOf(element);
				element.eResource().getContents().remove(element);
			}
			return newOKCommandResult();
		}
		if (feature.isMany()) {
			EList list = (EList) container.eGet(feature);
			index = list.indexOf(element);
			list.remove(element);
		} else {
			container.eSet(feature, null);
		}
		return newOKCommandResult();
	}

	protected CommandResult doUndo() {
		EObject element = getElement();
		if (element == null)
			return newOKCommandResult();
		if (container != null && feature != null) {
			if (feature.isMany()) {
				EList list = (EList) container.eGet(feature);
				list.add(Math.min(Math.max(index, 0), list.size()), element);
			} else {
				container.eSet(feature, element);
			}
		}
		return newOKCommandResult();
	}

	/**
	 * @return the document holding the element's container
	 */
	public Collection getAffectedObjects() {
		List affectedObjects = new ArrayList(super.getAffectedObjects());
		EObject owner = container != null ? container : getElement();
		IFile file = owner == null ? null : WorkbenchResourceHelper.getFile(owner
			.eResource());
		if (file != null)
			affectedObjects.add(file);
		return affectedObjects;
	}

	public boolean isUndoable() {
		return container != null;
	}

	public boolean isRedoable() {
		return true;
	}
}
