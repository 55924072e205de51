package com.ibm.xtools.uml.diagrams.sequence.internal.editpolicies;

import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.requests.ChangeBoundsRequest;

import com.ibm.xtools.presentation.internal.commands.EtoolsProxyCommand;
import com.ibm.xtools.presentation.internal.properties.Properties;
import com.ibm.xtools.uml.diagrams.sequence.internal.commands.SetFragmentBoundsCommand;
import com.ibm.xtools.uml.diagrams.sequence.internal.editparts.FragmentHelper;
import com.ibm.xtools.uml.diagrams.sequence.internal.editparts.RectangularFragment;

/**
 * The layout of a fragment container (an interaction compartment or an
 * operand). A rectangular fragment keeps as its vertical position its
 * distance to the fragment above it: moving it changes that distance by the
 * move, and moving or widening it onto other lifelines offers to cover them.
 * Lifelines move and resize as in any sequence diagram layout.
 */
public class FragmentContainerLayoutEditPolicy
	extends SequenceDiagramLayoutEditPolicy {

	protected Command createChangeConstraintCommand(
			ChangeBoundsRequest request, EditPart child, Object constraint) {
		// Other children, and constraints that are not rectangles, follow the superclass layout.
		if (!(child instanceof RectangularFragment)
			|| !(constraint instanceof Rectangle))
			return super.createChangeConstraintCommand(request, child,
				constraint);
		RectangularFragment fragment = (RectangularFragment) child;
		Rectangle oldBounds = fragment.getFigure().getBounds().getCopy();
		Rectangle bounds = ((Rectangle) constraint).getCopy();
		// The stored y is the distance to the fragment above, so the move is added to it: delta
		// 30, moved from y 100 to 120, gives 50.
		int delta = fragment.getDeltaDistance() + bounds.y - oldBounds.y;
		// Clamped at 0, so a fragment dragged above its previous fragment ends level with it,
		// never above.
		bounds.y = delta < 0 ? 0 : delta;
		SetFragmentBoundsCommand command = new SetFragmentBoundsCommand(
			FragmentHelper.MOVE_COMMAND_LABEL, fragment.getView(),
			Properties.ID_POSITIONY, bounds);
		command.setRectangularFragment(fragment);
		command.setOldBounds(oldBounds);
		return new EtoolsProxyCommand(command);
	}
}
