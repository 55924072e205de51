/*
 * Shows an association qualifier as a bordered, opaque box placed at one end of its parent
 * connection. refreshBounds picks the end from the label's semantic type and flips it when the
 * qualifier's association ends line up with the connection's source or target. It passes the
 * result to a QualifierLocator as the parent's layout constraint. The drag and component edit
 * policies are removed after the inherited ones are installed. Requests to change the visible
 * property are neither understood nor turned into commands.
 */
package com.ibm.xtools.uml.diagram.internal.editparts;

import com.ibm.xtools.gef.internal.figures.ConstrainedToolbarLayout;
import com.ibm.xtools.presentation.internal.editparts.IGraphicalEditPart;
import com.ibm.xtools.presentation.internal.properties.Properties;
import com.ibm.xtools.presentation.internal.requests.ChangePropertyValueRequest;
import com.ibm.xtools.presentation.internal.view.ILabelView;
import com.ibm.xtools.uml.diagram.internal.draw2d.QualifierLocator;
import com.ibm.xtools.uml2.msl.internal.operations.AssociationOperations;

import org.eclipse.draw2d.Border;
import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.LineBorder;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.ConnectionEditPart;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.editparts.AbstractConnectionEditPart;
import org.eclipse.gef.editparts.AbstractGraphicalEditPart;
import org.eclipse.uml2.Association;
import org.eclipse.uml2.Property;

/**
 * Qualifier Label Class.
 */
public class QualifierLabelEditPart
		extends UMLLabelEditPart {

	public QualifierLabelEditPart(ILabelView view) {
		super(view);
	}

	protected void createDefaultEditPolicies() {
		super.createDefaultEditPolicies();
		removeEditPolicy(EditPolicy.PRIMARY_DRAG_ROLE);
		removeEditPolicy(EditPolicy.COMPONENT_ROLE);
	}

	public IFigure createFigure() {
		// The toolbar layout stacks the qualifier's contents inside a line border, and opacity
		// makes the figure paint its background.
		IFigure figure = new Figure();

		Border border = new LineBorder();
		figure.setBorder(border);
		figure.setLayoutManager(new ConstrainedToolbarLayout());
		figure.setOpaque(true);
		return figure;
	}

	/**
	 * Places the qualifier at one end of the parent connection.
	 */
	public void refreshBounds() {
		String semanticType = getSemanticType();
		// The "from" qualifier starts on one end of the connection, any
		// other qualifier on the other end; the ends are swapped below
		// when the association ends match the connection ends.
		int hint = (semanticType.equals("FromQualifierLabel")) //$NON-NLS-1$
				? 1
				: 0;

		EObject element = resolveSemanticElement();
		if (element instanceof Property) {
			Association association = ((Property) element).getAssociation();
			if (association != null) {
				Property end1 = AssociationOperations.getEnd1(association);
				Property end2 = AssociationOperations.getEnd2(association);
				// The parent is assumed to be a connection edit part whose ends are graphical edit
				// parts. Either end may be null and is then skipped in the test below.
				IGraphicalEditPart sourceEP = (IGraphicalEditPart) ((ConnectionEditPart) getParent())
					.getSource();
				IGraphicalEditPart targetEP = (IGraphicalEditPart) ((ConnectionEditPart) getParent())
					.getTarget();
				// Either match is enough: end1 typed by the source's semantic element, or end2
				// typed by the target's. For example, a FromQualifierLabel starts with hint 1 and
				// becomes 0 if end1's type is the source element. A non-Property element, or a
				// Property with no association, keeps the hint chosen from the type.
				if ((sourceEP != null && end1 != null
					&& end1.getType() == sourceEP.getView()
						.getSemanticElement())
					|| (targetEP != null && end2 != null
						&& end2.getType() == targetEP.getView()
							.getSemanticElement())) {
					hint = (hint == 1)
							? 0
							: 1;
				}
			}
		}
		((AbstractGraphicalEditPart) getParent()).setLayoutConstraint(this, getFigure(),
			new QualifierLocator((AbstractConnectionEditPart) getParent(), hint));
	}

	public boolean understandsRequest(
			org.eclipse.gef.Request request) {
		// Returning false here, and null from getCommand, keeps visibility-change requests from
		// being handled by this label; every other request goes to the superclass.
		if (request instanceof ChangePropertyValueRequest
				&& ((ChangePropertyValueRequest) request).getPropertyID().equals(
					Properties.ID_ISVISIBLE)) {
			return false;
		}

		return super.understandsRequest(request);
	}

	public Command getCommand(
			Request request) {
		if (request instanceof ChangePropertyValueRequest
				&& ((ChangePropertyValueRequest) request).getPropertyID().equals(
					Properties.ID_ISVISIBLE)) {
			return null;
		}
		return super.getCommand(request);
	}
}
