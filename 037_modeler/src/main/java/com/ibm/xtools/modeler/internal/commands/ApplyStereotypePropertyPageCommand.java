package com.ibm.xtools.modeler.internal.commands;

import com.ibm.xtools.common.core.internal.command.CommandResult;
import com.ibm.xtools.common.core.internal.util.Trace;
import com.ibm.xtools.modeler.internal.ModelerDebugOptions;
import com.ibm.xtools.modeler.internal.ModelerPlugin;
import com.ibm.xtools.modeler.internal.providers.properties.UMLPropertySourceFactory;

import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Assert;
import org.eclipse.uml2.Element;

public class ApplyStereotypePropertyPageCommand
		extends ModelerModelCommand {

	/**
	 * Element that we want to apply stereotypes to
	 */
	private final Element element;
	
	/**
	 * Stereotypes to apply.
	 */
	private final List appliedStereotypes;

	/**
	 * Stereotypes to unapply.
	 */
	private final List unappliedStereotypes;
	
	/**
	 * Constructor
	 * 
	 * @param name -
	 *            label for the command
	 * @param element
	 *            appied or unapplied stereotypes belong to this element
	 * @param newAppliedStereotypes
	 *            a list of new stereotypes to apply (may be empty but not null)
	 * @param newUnappliedStereotypes
	 *            a list of new stereotypes to unapply (may be empty but not
	 *            null)
	 */
	public ApplyStereotypePropertyPageCommand(String name, Element element,
			List newAppliedStereotypes, List newUnappliedStereotypes) {
		super(name, element);
		// Only the applied list is asserted non-null, even though the documentation says the
		// unapplied list must also be non-null.
		Assert.isNotNull(newAppliedStereotypes);

		this.element = element;
		this.appliedStereotypes = newAppliedStereotypes;
		this.unappliedStereotypes = newUnappliedStereotypes;
	}

	/**
	 * @see com.ibm.xtools.common.core.internal.command.AbstractCommand#doExecute(org.eclipse.core.runtime.IProgressMonitor)
	 */
	protected CommandResult doExecute(IProgressMonitor progressMonitor) {
		Trace.trace(
			ModelerPlugin.getInstance(),
			ModelerDebugOptions.METHODS_ENTERING,
			"ApplyStereotypePropertyPageCommand.doExecute Entering"); //$NON-NLS-1$
		
		// The work is handed to a nested command under the UNDO_PROPERTY label, which runs inside
		// this command's execution.
		new StereotypePropertyModelModificationCommand(
				UMLPropertySourceFactory.UNDO_PROPERTY,
				element,
				getAppliedStereotypes(),
				getUnappliedStereotypes()).execute(progressMonitor);

		Trace
				.trace(
						ModelerPlugin.getInstance(),
						ModelerDebugOptions.METHODS_EXITING,
						"ApplyStereotypePropertyPageCommand.doExecute Exiting"); //$NON-NLS-1$

		// Success is reported no matter what the nested command returned.
		return newOKCommandResult();
	}
	
	private List getAppliedStereotypes(){
		return appliedStereotypes ;
	}	
	
	private List getUnappliedStereotypes(){
		return unappliedStereotypes;
	}
}
