package com.ibm.xtools.uml.core.internal.commands;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;

import com.ibm.xtools.common.core.internal.command.CommandResult;
import com.ibm.xtools.emf.msl.internal.EObjectUtil;

/**
 * Deletes links: the instance specifications of associations, with the
 * references to them.
 */
public class DeleteLinkCommand
	extends UmlModelCommand {

	private final List links;

	/**
	 * @param label the label
	 * @param links the instance specifications to delete
	 */
	public DeleteLinkCommand(String label, List links) {
		// The first link, if there is one, is the element the command affects; an empty list
		// passes null.
		super(label, links.isEmpty() ? null : (EObject) links.get(0));
		// Copied, so later changes to the caller's list do not change what is deleted.
		this.links = new ArrayList(links);
	}

	protected CommandResult doExecute(IProgressMonitor progressMonitor) {
		for (Iterator i = links.iterator(); i.hasNext();) {
			EObject link = (EObject) i.next();
			// A link with neither a container nor a resource is skipped rather than destroyed.
			if (link.eContainer() != null || link.eResource() != null) {
				EObjectUtil.destroy(link);
			}
		}
		return newOKCommandResult();
	}
}
