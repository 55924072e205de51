/*
 * Creates an interaction fragment, such as a stop node, at a clicked point inside an interaction
 * compartment or operand, tied to one lifeline. createTargetRequest stores a hinted element
 * request in a field. getCommand later refills that request's semantic hints with the lifeline's
 * semantic element and an insertion index, then asks the target edit part for the command. A
 * lifeline target is lifted to its parent, and setTargetEditPart redirects a diagram target to the
 * interaction's compartment, so commands come only from a compartment or operand.
 */
package com.ibm.xtools.uml.diagrams.sequence.internal.tools;

import com.ibm.xtools.msl.core.internal.util.IElementType;
import com.ibm.xtools.presentation.internal.editparts.IGraphicalEditPart;
import com.ibm.xtools.presentation.internal.figures.LayoutHelper;
import com.ibm.xtools.presentation.internal.requests.CreateViewAndElementRequest;
import com.ibm.xtools.presentation.internal.services.semantic.requests.CreateElementRequest;
import com.ibm.xtools.presentation.internal.tools.CreationTool;
import com.ibm.xtools.presentation.internal.view.INodeView;
import com.ibm.xtools.uml.core.internal.util.InteractionUtil;
import com.ibm.xtools.uml.core.internal.util.UMLType;
import com.ibm.xtools.uml.diagram.interaction.internal.util.CreateHintedElementRequest;
import com.ibm.xtools.uml.diagrams.sequence.internal.editparts.FragmentHelper;
import com.ibm.xtools.uml.diagrams.sequence.internal.editparts.InteractionCompartmentEditPart;
import com.ibm.xtools.uml.diagrams.sequence.internal.editparts.InteractionEditPart;
import com.ibm.xtools.uml.diagrams.sequence.internal.editparts.InteractionOperandEditPart;
import com.ibm.xtools.uml.diagrams.sequence.internal.editparts.LifelineEditPart;
import com.ibm.xtools.uml.diagrams.sequence.internal.editparts.SequenceDiagramEditPart;

import java.util.List;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.UnexecutableCommand;
import org.eclipse.uml2.InteractionFragment;
import org.eclipse.uml2.Lifeline;

/**
 * Handles creation of a UML Interaction Fragment.
 */
public class FragmentCreationTool extends CreationTool {

	/**
	 * Replaced on each createTargetRequest call and read by getCommand, which rewrites its hints;
	 * null until the first target request is built.
	 */
	private CreateHintedElementRequest createHintedElementRequest;

	public FragmentCreationTool() {
	}

	/**
	 * Create a new CreationTool targeted on the requested semantic element type
	 * 
	 * @param elementType
	 *            the semantic element type of the element this tool will create
	 */
	public FragmentCreationTool(IElementType elementType) {
		super(elementType);
	}

	/**
	 * @see org.eclipse.gef.tools.TargetingTool#createTargetRequest()
	 */
	protected Request createTargetRequest() {
		// Kept in the field before being wrapped, so getCommand can edit its hints without
		// unwrapping the view-and-element descriptor.
		createHintedElementRequest = new CreateHintedElementRequest(
			getElementType());
		CreateElementRequest.ElementDescriptor elementDescriptor = new CreateElementRequest.ElementDescriptor(
			createHintedElementRequest);
		return new CreateViewAndElementRequest(
			new CreateViewAndElementRequest.ViewAndElementDescriptor(
				elementDescriptor, INodeView.class));
	}

	/**
	 * gets interaction operand from the targetEditPart and creates the fragment
	 * on the Operand getting the value of index from the location is the when
	 * the created fragment will be inserted.
	 */
	protected Command getCommand() {
		// Clicking on a lifeline creates the fragment in its enclosing container; this goes
		// through the overridden setTargetEditPart.
		if (getTargetEditPart() instanceof LifelineEditPart) {
			setTargetEditPart(getTargetEditPart().getParent());
		}
		if (!(getTargetRequest() instanceof CreateViewAndElementRequest)
			|| !(getTargetEditPart() instanceof InteractionCompartmentEditPart || getTargetEditPart() instanceof InteractionOperandEditPart)) {
			// Return an unexecutable command
			return UnexecutableCommand.INSTANCE;
		}
		// The cast below assumes the compartment or operand view resolves to an
		// InteractionFragment; it is used only for the stop node check.
		final Object o = ((IGraphicalEditPart) getTargetEditPart()).getView()
			.resolveSemanticElement();
		InteractionFragment interactionFragment = (InteractionFragment) o;
		CreateViewAndElementRequest request = (CreateViewAndElementRequest) getTargetRequest();
		// A nonzero width means the user dragged out a size, so a sized creation is refused; a
		// null size or zero width goes on.
		if ((request.getSize() != null) && (request.getSize().width != 0)) {
			// Return an unexecutable command
			return UnexecutableCommand.INSTANCE;
		} else {
			LifelineEditPart lifelineEP = FragmentHelper
				.getUnderLyingLifeline(
					(IGraphicalEditPart) getTargetEditPart(), getLocation());
			// With no lifeline under the cursor and an undefined location, the first selected edit
			// part is used if it is a lifeline; no later selections are checked.
			if ((lifelineEP == null)
				&& getCreateRequest().getLocation().equals(
					LayoutHelper.UNDEFINED.getLocation())) {
				final List selectedEditParts = getCurrentViewer()
					.getSelectedEditParts();
				if (!selectedEditParts.isEmpty()) {
					IGraphicalEditPart firstSelectedEditPart = (IGraphicalEditPart) selectedEditParts
						.get(0);
					if (firstSelectedEditPart instanceof LifelineEditPart) {
						lifelineEP = (LifelineEditPart) firstSelectedEditPart;
					}
				}
			}
			if (lifelineEP == null) {
				return UnexecutableCommand.INSTANCE;
			} else {
				// Null if createTargetRequest has not run yet; no command is possible without the
				// request to carry the hints.
				if (getCreateHintedElementRequest() == null) {
					return UnexecutableCommand.INSTANCE;
				} else {
					// clear any previously set hints
					getCreateHintedElementRequest().getSemanticHints().clear();
					// Hints go in a fixed order, lifeline semantic element first and the index
					// second; the clear above keeps repeated getCommand calls during mouse moves
					// from piling up hints.
					getCreateHintedElementRequest().getSemanticHints().add(
						lifelineEP.getView().resolveSemanticElement());
					// sets the index hint on the request
					int index = FragmentHelper.getIndex(
						(IGraphicalEditPart) getTargetEditPart(),
						getCreateRequest().getLocation());
					// A stop node is allowed only where it would be the last fragment covering
					// that lifeline in the container at the computed index; otherwise the target
					// is cleared and nothing is created.
					if (getElementType() == UMLType.STOP_NODE
						&& !InteractionUtil
							.isLastCoveredFragmentInContainer(
								interactionFragment,
								(Lifeline) lifelineEP.getView()
									.resolveSemanticElement(), index)) {
						// Passing null skips the diagram redirect in setTargetEditPart and reaches
						// the base class as null.
						setTargetEditPart(null);
						// Return an unexecutable command
						return UnexecutableCommand.INSTANCE;
					}
					getCreateHintedElementRequest().getSemanticHints().add(
						new Integer(index));
					if (getTargetEditPart() != null) {
						return getTargetEditPart().getCommand(
							getTargetRequest());
					} else {
						return null;
					}
				}
			}
		}
	}

	/**
	 * Returns the CreateHintedElementRequest.
	 * 
	 * @return create hinted element request or null.
	 */
	protected CreateHintedElementRequest getCreateHintedElementRequest() {
		return createHintedElementRequest;
	}

	/**
	 * @param editPart
	 * @see org.eclipse.gef.tools.AbstractTool#setTargetEditPart(org.eclipse.gef.EditPart)
	 */
	protected void setTargetEditPart(EditPart editPart) {
		// A diagram target is swapped for the compartment of the interaction that is its first
		// child. Other children are not checked, and any other edit part passes through unchanged.
		if (editPart instanceof SequenceDiagramEditPart) {
			SequenceDiagramEditPart diagramEditPart = (SequenceDiagramEditPart) editPart;
			if (diagramEditPart.getChildren().size() > 0
				&& diagramEditPart.getChildren().get(0) instanceof InteractionEditPart) {
				InteractionEditPart interactionEditPart = (InteractionEditPart) diagramEditPart
					.getChildren().get(0);
				if (interactionEditPart.getShapeCompartmentEditPart() instanceof InteractionCompartmentEditPart) {
					editPart = interactionEditPart
						.getShapeCompartmentEditPart();
				}
			}
		}
		super.setTargetEditPart(editPart);
	}
}
