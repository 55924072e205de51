/*
 * Handles an Interaction dropped on a lifeline. The constructor uses the drop location to find the
 * container edit part under the lifeline's compartment, and isExecutable accepts only an
 * interaction compartment or an operand. On execution the user picks either an attribute or an
 * interaction occurrence. The attribute choice types the lifeline through the inherited
 * typed-element drop. The occurrence choice sends a create request with hints for the lifeline,
 * fragment index and interaction to the container, then revalidates the figures and lays out the
 * views.
 */
package com.ibm.xtools.uml.diagrams.sequence.internal.commands;

import com.ibm.xtools.common.core.internal.command.CommandResult;
import com.ibm.xtools.msl.core.internal.command.CompositeModelCommand;
import com.ibm.xtools.msl.ui.internal.commands.CreateOrSelectElementCommand;
import com.ibm.xtools.presentation.internal.commands.DeferredLayoutCommand;
import com.ibm.xtools.presentation.internal.commands.XtoolsProxyCommand;
import com.ibm.xtools.presentation.internal.editparts.IGraphicalEditPart;
import com.ibm.xtools.presentation.internal.requests.CreateViewAndElementRequest;
import com.ibm.xtools.presentation.internal.requests.CreateViewAndElementRequest.ViewAndElementDescriptor;
import com.ibm.xtools.presentation.internal.requests.DropObjectsRequest;
import com.ibm.xtools.presentation.internal.services.semantic.requests.CreateElementRequest.ElementDescriptor;
import com.ibm.xtools.presentation.internal.view.INodeView;
import com.ibm.xtools.uml.core.internal.util.UMLType;
import com.ibm.xtools.uml.diagram.interaction.internal.commands.TypedElementDropOnLifelineCommand;
import com.ibm.xtools.uml.diagram.interaction.internal.util.CreateHintedElementRequest;
import com.ibm.xtools.uml.diagrams.sequence.internal.editparts.CombinedFragmentEditPart;
import com.ibm.xtools.uml.diagrams.sequence.internal.editparts.FragmentHelper;
import com.ibm.xtools.uml.diagrams.sequence.internal.editparts.InteractionCompartmentEditPart;
import com.ibm.xtools.uml.diagrams.sequence.internal.editparts.InteractionOperandEditPart;
import com.ibm.xtools.uml.diagrams.sequence.internal.editparts.LifelineEditPart;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.swt.widgets.Display;
import org.eclipse.uml2.Interaction;
import org.eclipse.uml2.Lifeline;
import org.eclipse.uml2.Type;

public class DropInteractionOnLifelineCommand
		extends TypedElementDropOnLifelineCommand {
	private Interaction interaction = null;

	private DropObjectsRequest dropElementsRequest = null;

	private LifelineEditPart lifelineEditPart = null;
	
	/**
	 * Container found at the drop location. It is set once in the constructor and used both by
	 * isExecutable and by the occurrence path.
	 */
	private IGraphicalEditPart target = null;

	/**
	 * @param label
	 * @param interaction
	 * @param lifelineEditPart
	 * @param request
	 */
	public DropInteractionOnLifelineCommand(String label,
			Interaction interaction, LifelineEditPart lifelineEditPart,
			DropObjectsRequest request) {
		// The type passed up is null; the Interaction becomes the type only if the user later
		// picks the attribute option.
		super(
				label,
				(Lifeline) lifelineEditPart.getView()
						.resolveSemanticElement(), (Type) null);
		dropElementsRequest = request;
		this.interaction = interaction;
		this.lifelineEditPart = lifelineEditPart;
		
		// Update the target reference.
		target = FragmentHelper.getContainer((InteractionCompartmentEditPart)lifelineEditPart
			.getParent(), dropElementsRequest.getLocation());
		
	}

	protected CommandResult doExecute(IProgressMonitor progressMonitor) {

		// Prompt user for the type of object to create.
		List createTypes = new ArrayList();
		createTypes.add(UMLType.INTERACTION_OCCURRENCE);
		createTypes.add(UMLType.ATTRIBUTE);
		List content = new ArrayList();
		content.addAll(createTypes);
		// Uses the active shell of the current display, so this must run on the UI thread, where
		// Display.getCurrent is not null; the chooser runs with a null monitor.
		CreateOrSelectElementCommand getElementCmd = new CreateOrSelectElementCommand(
			Display.getCurrent().getActiveShell(), content);
		getElementCmd.execute(null);

		Object menuSelection = null;
		// A cancelled or failed choice leaves menuSelection null, which falls through to the
		// cancelled result at the end.
		if (getElementCmd.getCommandResult().getStatus().isOK()) {
			menuSelection = getElementCmd.getCommandResult().getReturnValue();
		}

		// The choice is compared by identity with the same UMLType constants that were offered in
		// the list.
		if (menuSelection == UMLType.ATTRIBUTE) {
			// Attribute path: the dropped Interaction becomes the type, and the lifeline is set
			// again from the edit part before the inherited drop runs.
			setType(interaction);
			set_lifeline((Lifeline) lifelineEditPart.getView()
					.resolveSemanticElement());
			return super.doExecute(progressMonitor);
		} else if (menuSelection == UMLType.INTERACTION_OCCURRENCE) {
			CreateHintedElementRequest createHintedElementRequest = new CreateHintedElementRequest(
					UMLType.INTERACTION_OCCURRENCE);
			// The hints are cleared so the list holds exactly three entries in a fixed order: the
			// lifeline, the Integer fragment index, then the interaction.
			createHintedElementRequest.getSemanticHints().clear();
			createHintedElementRequest.getSemanticHints().add(
					lifelineEditPart.getView().resolveSemanticElement());
			
			// Get the index at the drop location within the target.
			int index = FragmentHelper.getIndex(target, dropElementsRequest
				.getLocation());
			createHintedElementRequest.getSemanticHints().add(
				new Integer(index));
			createHintedElementRequest.getSemanticHints().add(interaction);

			ElementDescriptor elementDescriptor = new ElementDescriptor(
					createHintedElementRequest);
			ViewAndElementDescriptor viewAndElementDescriptor = new ViewAndElementDescriptor(
					elementDescriptor, INodeView.class);
			CreateViewAndElementRequest createViewAndElementRequest = new CreateViewAndElementRequest(
				viewAndElementDescriptor);
			createViewAndElementRequest.setLocation(dropElementsRequest
				.getLocation());
			// A size of -1 by -1 gives the new view no explicit size.
			createViewAndElementRequest.setSize(new Dimension(-1, -1));
			CompositeModelCommand cmd = new CompositeModelCommand(
				"Create Interaction Reference"); //$NON-NLS-1$
		
			// The target edit part's GEF command is wrapped so it can run as part of the composite
			// model command, and it is executed immediately.
			cmd.compose(new XtoolsProxyCommand(target.getCommand(createViewAndElementRequest)));
			cmd.execute(progressMonitor);
			// Apply a deferred layout command to ensure that the newly created
			// interaction reference behaves like a "floating" element (not a
			// proxy).
			// Need to revalidate if operands are the container context.
			if(target instanceof InteractionOperandEditPart){
				CombinedFragmentEditPart combinedFragmentEditPart = (CombinedFragmentEditPart) ((IGraphicalEditPart)target.getParent());
				((IGraphicalEditPart) combinedFragmentEditPart).getFigure().revalidate();
			}
			// Layout is applied to the view of the target's parent, with the lifeline's
			// interaction compartment passed as the container.
			DeferredLayoutCommand deferredLayoutCommand = new DeferredLayoutCommand(Collections
				.singletonList(((IGraphicalEditPart) target.getParent()).getView()),
				(InteractionCompartmentEditPart)lifelineEditPart.getParent());
			deferredLayoutCommand.execute(progressMonitor);
			// Returns the composite command's result; the layout command's result is not reported.
			return cmd.getCommandResult();
		} else {
			return newCancelledCommandResult();
		}
	}
	
	/**
	 * The command is executable if the container is supported for the given
	 * drop request.
	 */
	public boolean isExecutable() {
		// A drop location that resolves to any other container, or to null, makes the command not
		// executable.
		boolean result = false;
		if ((target instanceof InteractionCompartmentEditPart)
			|| (target instanceof InteractionOperandEditPart)) {
				result = true;
		}
		return result;
	}

}
