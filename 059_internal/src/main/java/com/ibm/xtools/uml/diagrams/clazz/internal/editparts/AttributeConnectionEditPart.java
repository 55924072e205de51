/*
 * Connector edit part for an attribute shown as a link to its type. An aggregation change redraws
 * the end decorations. If the attribute's type changes to anything other than the current target
 * view's element, the connector removes itself through its own delete command. All other events go
 * to the superclass.
 */
package com.ibm.xtools.uml.diagrams.clazz.internal.editparts;

import com.ibm.xtools.presentation.internal.listener.NotificationEvent;
import com.ibm.xtools.presentation.internal.view.IConnectorView;
import com.ibm.xtools.presentation.internal.view.IView;

import org.eclipse.gef.commands.Command;
import org.eclipse.gef.requests.GroupRequest;
import org.eclipse.uml2.AggregationKind;
import org.eclipse.uml2.Property;
import org.eclipse.uml2.UML2Package;

public class AttributeConnectionEditPart
	extends AssociationConnectionEditPart {

	public AttributeConnectionEditPart(IConnectorView view) {
		super(view);
	}

	protected void handleNotificationEvent(NotificationEvent event) {
		if (UML2Package.eINSTANCE.getProperty_Aggregation() == event
			.getFeature()) {
			setNavigablilityArrows();
		} else if (event.getFeature() == UML2Package.eINSTANCE
			.getTypedElement_Type()
			&& event.getNewValue() != ((IView) getTarget().getModel())
				.getSemanticElement()) {
			// Since the attribute has a connector to the type in the compartment and in the graph
			//    we have to respond to the semantic to remove the presentation.
			GroupRequest request = new GroupRequest();
			// The request goes through getCommand, so the installed edit policies supply the
			// command; if there is none, or it cannot execute, the connector stays.
			request.setType("delete"); //$NON-NLS-1$
			request.setEditParts(this);
			Command cmd = getCommand(request);
			if (cmd != null && cmd.canExecute()) {
				cmd.execute();
			}
		} else {
			super.handleNotificationEvent(event);
		}
	}

	protected void setNavigablilityArrows() {
		// The cast requires a Property; a null element leaves the decorations as they are.
		Property attribute = (Property) getView().resolveSemanticElement();
		if (attribute != null) {
			AggregationKind aggregationKind = attribute.getAggregation();
			if (aggregationKind == AggregationKind.COMPOSITE_LITERAL) {
				// The source end gets a diamond matching the aggregation, while the target end
				// always gets an open arrow; these calls pass no locator.
				conn.setSourceDecoration(createSolidDiamondDecoration());
			} else if (aggregationKind == AggregationKind.SHARED_LITERAL) {
				conn.setSourceDecoration(createOpenDiamondDecoration());
			} else {
				conn.setSourceDecoration(null);
			}
			conn.setTargetDecoration(createOpenArrowDecoration());
		}
	}
}
