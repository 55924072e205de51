package com.ibm.xtools.uml.ui.internal.commands;

import com.ibm.xtools.common.core.internal.command.CommandResult;
import com.ibm.xtools.common.core.internal.util.Trace;
import com.ibm.xtools.common.ui.internal.viewers.CommonLabelProvider;
import com.ibm.xtools.msl.ui.internal.dialogs.SelectElementDialog;
import com.ibm.xtools.uml.core.internal.UmlCoreDebugOptions;
import com.ibm.xtools.uml.core.internal.UmlCorePlugin;
import com.ibm.xtools.uml.core.internal.commands.CreateRelationshipCommand;
import com.ibm.xtools.uml.core.internal.util.RelationshipUtil;
import com.ibm.xtools.uml.ui.internal.l10n.ResourceManager;

import java.util.List;

import org.eclipse.core.runtime.Assert;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Display;
import org.eclipse.uml2.CollaborationOccurrence;
import org.eclipse.uml2.Dependency;
import org.eclipse.uml2.DirectedRelationship;
import org.eclipse.uml2.Property;
import org.eclipse.uml2.Stereotype;
import org.eclipse.uml2.UML2Package;

/**
 * Creates a role binding on a CollaborationOccurrence.
 * 
 * This allows the user to choose the role in the occurrence's type to bind to
 */
public class CreateRoleBindingCommand
        extends CreateRelationshipCommand {

	
	/**
	 * The occurrence that owns the new binding; set only by the public constructor.
	 */
	private CollaborationOccurrence occurrenceEnd;
	/**
	 * Becomes the client of the binding; the role picked in the dialog becomes the supplier.
	 */
	private Property roleEnd;

	/**
	 * Create the command
	 * 
	 * @param label the label that appears in the result
	 * @param elementKind the kind of element being created. Only
	 *            UML2Package.eINSTANCE.getDependency() is supported
	 */
	protected CreateRoleBindingCommand(String label, EClass elementKind) {
		super(label, elementKind);
	}

	
	/**
	 * Create the command
	 * 
	 * @param label the label that appears in the result
	 * @param elementKind the kind of element being created. Only
	 *            UML2Package.eINSTANCE.getDependency() is supported
	 * @param occurrence the collaboration occurrence holding the role binding
	 * @param role the role that becomes the client of the binding
	 */
	public CreateRoleBindingCommand(String label, EClass elementKind, CollaborationOccurrence occurrence, Property role) {
		super(label, elementKind);
		this.occurrenceEnd = occurrence;
		this.roleEnd = role;
	}

	/**
	 * Returns the role the user picked, or null if the dialog was not confirmed with OK.
	 */
	public EObject selectExistingElement(final CollaborationOccurrence occurrence) {
		// Only a single property owned by the occurrence's type may be selected
		SelectElementDialog dialog = new SelectElementDialog(Display.getCurrent().getActiveShell(),
			new CommonLabelProvider()) {

			@Override
			protected boolean isValidSelection(List currentSelectedElements) {
				// Valid only with exactly one element, and it must be a property owned directly by
				// the occurrence's type; anything else keeps OK disabled.
				if (currentSelectedElements.size() == 1) {
					Object obj = currentSelectedElements.get(0);
					if (obj != null && obj instanceof Property)
						return ((Property) obj).eContainer() == occurrence.getType();
				}
				return false;
			}

			@Override
			protected boolean isDisplayableRuleRecursive(Object element) {
				// Every element is shown, so the user can browse to the type's properties;
				// validity is enforced only on selection.
				return true;
			}
		};

		String dialogTitle = ResourceManager.getI18NString("SelectRoleBindingSourceDialog.title"); //$NON-NLS-1$
		dialog.setDialogTitle(dialogTitle);
		if (dialog.open() != Window.OK)
			return null;

		// Index 0 is safe because the selection rule allows OK only with exactly one element.
		return (EObject) dialog.getSelectedElements().get(0);
	}

	@Override
	protected CommandResult doExecute(IProgressMonitor monitor) {
		Trace.trace(
			UmlCorePlugin.getDefault(),
			UmlCoreDebugOptions.METHODS_ENTERING,
			"CreateDependencyCommand.doExecute Entering"); //$NON-NLS-1$

		// Unlike the type prompts, cancelling here also marks the progress monitor as cancelled.
		Property roleToBindInOccurrence = (Property)selectExistingElement(occurrenceEnd);
		if (roleToBindInOccurrence == null) {
			monitor.setCanceled(true);
			return newCancelledCommandResult();
		}
		// The binding is created and owned by the occurrence before the client and supplier ends
		// are filled in.
		Dependency dependency = occurrenceEnd.createRoleBinding(getElementKind());
		dependency.getClients().add(roleEnd);
		dependency.getSuppliers().add(roleToBindInOccurrence);
		setStereotype(dependency);
		// Checked after the dependency already exists, so a failed assertion leaves it in the
		// model.
		Assert.isTrue(RelationshipUtil.isValidDirectedRelationship(
			getElementKind(),
			roleToBindInOccurrence,
			roleEnd));
		Trace.trace(
			UmlCorePlugin.getDefault(),
			UmlCoreDebugOptions.METHODS_EXITING,
			"CreateDependencyCommand.doExecute Exiting"); //$NON-NLS-1$
		return newOKCommandResult(dependency);
	}

	protected void setStereotype(DirectedRelationship relationship) {
		// Applies the named stereotype when it is applicable; otherwise the name is added as a
		// plain keyword.
		if (getStereoTypeName() != null) {
			Stereotype stereotype = relationship.getApplicableStereotype(getStereoTypeName());
			if (stereotype != null)
				relationship.apply(stereotype);
			else
				relationship.addKeyword(getStereoTypeName());
		}

	}

	/**
	 * Only Dependency is accepted, since role bindings are dependencies.
	 */
	protected boolean isSupportedElementKind(EClass anElementKind) {
		if (anElementKind == UML2Package.eINSTANCE.getDependency())
			return true;
		return false;
	}

}
