package com.ibm.xtools.msl.core.internal.commands;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;

import com.ibm.xtools.common.core.internal.command.CommandResult;
import com.ibm.xtools.emf.msl.internal.EObjectUtil;
import com.ibm.xtools.msl.core.internal.command.AbstractModelCommand;

/**
 * Destroys elements: each is taken out of its container, with its contents,
 * and the references to them are cleared.
 */
public class DestroyEObjectCommand
	extends AbstractModelCommand {

	private final List elements;

	/**
	 * @param label the label of the command
	 * @param elements the elements to destroy
	 */
	public DestroyEObjectCommand(String label, List elements) {
		// The first element, or null for an empty list, is passed as the command's object.
		super(label, elements.isEmpty() ? null : (EObject) elements.get(0));
		// Copied so later changes to the caller's list do not change what is destroyed.
		this.elements = new ArrayList(elements);
	}

	public Collection getAffectedObjects() {
		// Elements in one file yield that file once, in first-seen order.
		Collection files = new LinkedHashSet();
		for (Iterator i = elements.iterator(); i.hasNext();) {
			files.addAll(getWorkspaceFilesFor((EObject) i.next()));
		}
		return new ArrayList(files);
	}

	protected CommandResult doExecute(IProgressMonitor progressMonitor) {
		for (Iterator i = elements.iterator(); i.hasNext();) {
			EObject eObject = (EObject) i.next();
			// Elements already detached are skipped, such as contents of an element destroyed
			// earlier in the list.
			if (eObject.eContainer() != null || eObject.eResource() != null) {
				EObjectUtil.destroy(eObject);
			}
		}
		return newOKCommandResult();
	}
}
