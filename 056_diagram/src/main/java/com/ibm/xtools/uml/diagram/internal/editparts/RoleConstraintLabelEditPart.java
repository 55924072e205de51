/*
 * Places an association end's constraint label near the connection end it belongs to. A static
 * block registers snap-back offsets for the From and To constraint label types. The snap policy
 * and getSemanticType both derive the type from the view's annotation, the latter inside a read
 * operation. getKeyPoint turns that type into a ConnectionLocator position, swapping source and
 * target when the association ends match the connection ends.
 */
package com.ibm.xtools.uml.diagram.internal.editparts;

import com.ibm.xtools.emf.msl.internal.MRunnable;
import com.ibm.xtools.emf.msl.internal.OperationUtil;
import com.ibm.xtools.gef.internal.figure.surface.mapmode.MapMode;
import com.ibm.xtools.presentation.internal.editparts.IGraphicalEditPart;
import com.ibm.xtools.presentation.internal.editparts.LabelEditPart;
import com.ibm.xtools.presentation.internal.editpolicies.LabelSnapBackEditPolicy;
import com.ibm.xtools.presentation.internal.view.ILabelView;
import com.ibm.xtools.presentation.internal.view.IView;
import com.ibm.xtools.uml.diagram.internal.providers.CommonEditPartProvider;
import com.ibm.xtools.uml2.msl.internal.operations.AssociationOperations;

import org.eclipse.draw2d.ConnectionLocator;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.ConnectionEditPart;
import org.eclipse.uml2.Association;
import org.eclipse.uml2.Property;

/**
 * Role Constraint Label Edit Part Class
 */
public class RoleConstraintLabelEditPart
		extends UMLLabelEditPart {

	static {
		// Both label types snap back to the same offset, (0, 40) in device units, converted to
		// logical units by MapMode. The map is a static field of LabelEditPart, and these entries
		// are put in once when this class is initialised.
		LabelEditPart.snapBackMap.put("FromConstraintLabel", new Point(MapMode.DPtoLP(0), //$NON-NLS-1$
			MapMode.DPtoLP(40)));
		LabelEditPart.snapBackMap.put("ToConstraintLabel", new Point(MapMode.DPtoLP(0), //$NON-NLS-1$
			MapMode.DPtoLP(40)));
	}

	public RoleConstraintLabelEditPart(ILabelView view) {
		super(view);
	}

	/**
	 * Chooses the connection end the label is placed at.
	 */
	public int getKeyPoint() {
		// MIDDLE is returned for NameLabel and for any type other than the two constraint labels.
		int hint = ConnectionLocator.MIDDLE;
		String semanticHint = getSemanticType();
		// Static Constraint Labels
		if (semanticHint.equals("NameLabel")) { //$NON-NLS-1$
			return ConnectionLocator.MIDDLE;
		}
		EObject element = resolveSemanticElement();
		if (element instanceof Property) {
			Association association = ((Property) element).getAssociation();
			if (association != null) {
				Property end1 = AssociationOperations.getEnd1(association);
				Property end2 = AssociationOperations.getEnd2(association);
				IGraphicalEditPart sourceEP = (IGraphicalEditPart) ((ConnectionEditPart) getParent())
					.getSource();
				IGraphicalEditPart targetEP = (IGraphicalEditPart) ((ConnectionEditPart) getParent())
					.getTarget();
				// For example, a ToConstraintLabel whose end1 is typed by the source element gets
				// SOURCE; without a match it falls through to TARGET below. A non-Property
				// element, or a Property with no association, also falls through.
				if ((sourceEP != null && end1 != null
					&& end1.getType() == sourceEP.getView()
						.getSemanticElement())
					|| (targetEP != null && end2 != null
						&& end2.getType() == targetEP.getView()
							.getSemanticElement())) {
					// association ends match the connection ends: swap the sides
					if (semanticHint.equals("ToConstraintLabel")) { //$NON-NLS-1$
						hint = ConnectionLocator.SOURCE;
					} else if (semanticHint.equals("FromConstraintLabel")) { //$NON-NLS-1$
						hint = ConnectionLocator.TARGET;
					}
					return hint;
				}
			}
		}
		if (semanticHint.equals("ToConstraintLabel")) { //$NON-NLS-1$
			hint = ConnectionLocator.TARGET;
		} else if (semanticHint.equals("FromConstraintLabel")) { //$NON-NLS-1$
			hint = ConnectionLocator.SOURCE;
		}
		return hint;
	}

	protected void createDefaultEditPolicies() {
		super.createDefaultEditPolicies();
		installEditPolicy("Snap Feedback", //$NON-NLS-1$
			new LabelSnapBackEditPolicy() {

				protected String getSemanticType(
						IView view) {
					return CommonEditPartProvider.getAnnotationSemanticType(view);
				}
			});
	}

	protected String getSemanticType() {
		// The annotation lookup is run through OperationUtil.runAsRead, and its result is cast to
		// String.
		String semanticHint = (String) OperationUtil.runAsRead(new MRunnable() {

			public Object run() {
				return CommonEditPartProvider
					.getAnnotationSemanticType(getView());
			}
		});

		return semanticHint;
	}
}
