/*
 * Creates a collaboration occurrence in a context classifier and asks the user for its
 * collaboration when none was given. doExecute fills collaborationType either by letting the user
 * select an existing collaboration or by creating one, of a kind from createTypeInfos, in the
 * package that contains the context. It then creates the occurrence, types it, and gives it a
 * unique name if it has none. The chosen collaboration stays in the field, so later executions
 * skip the prompt.
 */
package com.ibm.xtools.uml.ui.internal.commands;

import com.ibm.xtools.common.core.internal.command.AbstractCommand;
import com.ibm.xtools.common.core.internal.command.CommandResult;
import com.ibm.xtools.common.core.internal.util.Trace;
import com.ibm.xtools.msl.core.internal.util.EObjectContainmentUtil;
import com.ibm.xtools.msl.core.internal.util.IElementType;
import com.ibm.xtools.msl.ui.internal.commands.CreateOrSelectElementCommand;
import com.ibm.xtools.uml.core.internal.util.UMLElementNameUtil;
import com.ibm.xtools.uml.core.internal.util.UMLElementUtil;
import com.ibm.xtools.uml.core.internal.util.UMLType;
import com.ibm.xtools.uml.ui.internal.UmlUIDebugOptions;
import com.ibm.xtools.uml.ui.internal.UmlUIPlugin;
import com.ibm.xtools.uml.ui.internal.dialogs.UMLSelectElementDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.swt.widgets.Display;
import org.eclipse.uml2.Classifier;
import org.eclipse.uml2.Collaboration;
import org.eclipse.uml2.CollaborationOccurrence;
import org.eclipse.uml2.Type;
import org.eclipse.uml2.UML2Package;

public class CreateCollaborationOccurrenceCommand
		extends com.ibm.xtools.uml.core.internal.commands.CreateCollaborationOccurrenceCommand {

	/**
	 * Creatable kinds shown in the prompt menu; the constructor starts it with collaboration only,
	 * and subclasses can replace it through setCreateTypeInfos before executing.
	 */
	private List createTypeInfos;

	private Collaboration collaborationType = null;

	public CreateCollaborationOccurrenceCommand(String commandLabel, Classifier elementContext,
			Collaboration collaboration) {
		super(commandLabel, elementContext);
		
		this.createTypeInfos = new ArrayList(); 
		this.createTypeInfos.add(UMLType.COLLABORATION);
		
		this.collaborationType = collaboration; 
	}

	public CommandResult doExecute(IProgressMonitor progressMonitor) {
		Trace
			.trace(UmlUIPlugin.getDefault(), UmlUIDebugOptions.METHODS_ENTERING,
				"CreateInstanceCommand.doExecute Entering"); //$NON-NLS-1$
		//If there is no collaboration ask for one
		if (collaborationType == null) {
			// The menu lists an "unspecified" entry, then the creatable kinds, then "select
			// existing", which opens a dialog limited to Collaboration.
			List content = new ArrayList();
			content.add(CreateOrSelectElementCommand.UNSPECIFIED);
			content.addAll(getCreateTypeInfos());
			content.add(CreateOrSelectElementCommand.SELECT_EXISTING);

			CreateOrSelectElementCommand getElementCmd = new CreateOrSelectElementCommand(
				Display.getCurrent().getActiveShell(), content);

			getElementCmd.setSelectElementDialog(new UMLSelectElementDialog(Display.getCurrent()
				.getActiveShell(), Collections.singletonList(UML2Package.eINSTANCE
				.getCollaboration())));
			
			getElementCmd.execute(progressMonitor);

			// A missing or failed prompt result becomes an error status with the cancelled
			// message, and no occurrence is created.
			if ((getElementCmd.getCommandResult() == null)
					|| !(getElementCmd.getCommandResult().getStatus().isOK())) {
				Trace
					.trace(UmlUIPlugin.getDefault(), UmlUIDebugOptions.METHODS_EXITING,
						"CreateStructuralFeatureCommand.doExecute Exiting"); //$NON-NLS-1$
				return new CommandResult(new Status(IStatus.ERROR, getPluginId(), 6,
					AbstractCommand.CANCELLED_MESSAGE, null), null);
			}
			Object getElementResult = getElementCmd.getCommandResult().getReturnValue();
			// The select dialog offers only collaborations, so a selected Type is cast to
			// Collaboration, while an element type means create a new one. Any other result, such
			// as the unspecified entry, leaves the occurrence untyped.
			if (getElementResult instanceof Type) {
				collaborationType = (Collaboration) getElementResult;
			} else if (getElementResult instanceof IElementType) {
				Collaboration collaboration = (Collaboration) createClassifier(((IElementType) getElementResult).getEClass());
				// createClassifier returns null when no suitable package contains the context; the
				// occurrence is then still created, just without a type.
				if (collaboration != null) {
					collaborationType = collaboration;
				}
			}
		}

		// The context must be a Classifier; getElementKind supplies the EClass of the occurrence
		// created in it.
		CollaborationOccurrence collaborationOccurrence = ((Classifier) getElementContext())
			.createOccurrence(getElementKind()); 
			
		if (collaborationType != null) {
			collaborationOccurrence.setType(collaborationType);
		}
		
		// An empty name is replaced by one that is unique among the classifier's existing
		// occurrences.
		if (collaborationOccurrence.getName().length() == 0) {
			collaborationOccurrence.setName(UMLElementNameUtil.getUniqueName(
				((Classifier) getElementContext()).getOccurrences(),
				collaborationOccurrence));
		}

		Trace
			.trace(UmlUIPlugin.getDefault(), UmlUIDebugOptions.METHODS_EXITING,
				"CreateStructuralFeatureCommand.doExecute Exiting"); //$NON-NLS-1$

		return newOKCommandResult(collaborationOccurrence);
	}

	protected EObject createClassifier(final EClass kind) {
		EObject result = null;
		EObject parent = UMLElementUtil.getContainingPackageOrSubsystem(getElementContext());
		// The containing package or subsystem must be of Package kind to own the new
		// collaboration; otherwise null is returned.
		if ((parent != null)
			&& EObjectContainmentUtil.isAnySubtypeOfKind(parent, UML2Package.eINSTANCE.getPackage())) {
			result = ((org.eclipse.uml2.Package) parent).createOwnedMember(kind);
		}
		return result;
	}

	protected List getCreateTypeInfos() {
		return createTypeInfos;
	}

	protected void setCreateTypeInfos(List createTypeInfos) {
		this.createTypeInfos = createTypeInfos;
	}
}
