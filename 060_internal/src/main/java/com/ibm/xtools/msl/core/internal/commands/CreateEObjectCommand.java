package com.ibm.xtools.msl.core.internal.commands;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;

import com.ibm.xtools.common.core.internal.command.CommandResult;
import com.ibm.xtools.emf.msl.internal.EObjectUtil;
import com.ibm.xtools.msl.core.internal.command.AbstractModelCommand;

/**
 * Creates an element of a metaclass in a containment reference of a
 * container; the result is the new element.
 */
public class CreateEObjectCommand
	extends AbstractModelCommand {

	private final EObject container;

	private final EReference reference;

	private final EClass eClass;

	/**
	 * @param label the label of the command
	 * @param container the container of the new element
	 * @param reference the containment reference that holds it
	 * @param eClass its metaclass
	 */
	public CreateEObjectCommand(String label, EObject container, EReference reference, EClass eClass) {
		// The container is the element the command affects.
		super(label, container);
		this.container = container;
		this.reference = reference;
		this.eClass = eClass;
	}

	protected CommandResult doExecute(IProgressMonitor progressMonitor) {
		// A null container creates nothing. EObjectUtil.create may also give null. Both cases end
		// in the error result, never in an OK result holding null.
		EObject created = container == null ? null : EObjectUtil.create(container, reference, eClass);
		if (created == null) {
			return newErrorCommandResult("The container cannot hold the element"); //$NON-NLS-1$
		}
		return newOKCommandResult(created);
	}
}
