/*
 * Stands in for the outside J2EE tooling's validate-edit listeners of edit models,
 * which no registry serves: written from its callers.
 */
package com.ibm.etools.emf.workbench.ui.listeners;

import com.ibm.wtp.emf.workbench.WorkbenchResourceHelper;
import com.ibm.wtp.emf.workbench.edit.EditModel;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.ui.IWorkbenchPart;

/**
 * The validate-edit listener of an edit model whose objects may come from annotated sources: it
 * asks for the edit model's files, and for the file of the object about to change, to be made
 * writable, with the part's shell as the team provider's UI context.
 */
public class AnnotationsValidateEditListener implements IValidateEditListener {

	private final IWorkbenchPart part;

	private final EditModel editModel;

	/**
	 * @param part the part the edits are made in (may be null)
	 * @param editModel the edit model edited
	 */
	public AnnotationsValidateEditListener(IWorkbenchPart part, EditModel editModel) {
		this.part = part;
		this.editModel = editModel;
	}

	public IStatus validateState() {
		return validateState(null);
	}

	/**
	 * @param object the object about to change, or null
	 * @return OK when the edit model's files and the object's file may be changed; the team
	 *         provider's refusal otherwise
	 */
	public IStatus validateState(EObject object) {
		List files = new ArrayList();
		if (editModel != null)
			addReadOnlyFile(files, editModel.getPrimaryResource());
		if (object != null)
			addReadOnlyFile(files, object.eResource());
		if (files.isEmpty())
			return Status.OK_STATUS;
		Object context = part != null && part.getSite() != null ? part.getSite().getShell() : null;
		return ResourcesPlugin.getWorkspace().validateEdit((IFile[]) files.toArray(new IFile[files.size()]), context);
	}

	private void addReadOnlyFile(List files, Resource resource) {
		IFile file = resource == null ? null : WorkbenchResourceHelper.getFile(resource);
		if (file != null && file.exists() && file.isReadOnly() && !files.contains(file))
			files.add(file);
	}
}
