/*
 * Decides which diagram targets get decorators and installs them. provides accepts only
 * decorator-creation operations whose target adapts to a primary view with a modeling-type
 * semantic element, or to an owned element connector view. createDecorators adds an
 * unresolved-owned-element decorator to owned element connector targets and an
 * unresolved-relationship-ends decorator to UML connectors with a modeling semantic element and a
 * graphical edit part. It adds a cross-model reference decorator to every target.
 */
package com.ibm.xtools.uml.diagram.internal.providers;

import com.ibm.xtools.common.core.service.AbstractProvider;
import com.ibm.xtools.common.core.service.IOperation;
import com.ibm.xtools.emf.msl.internal.EObjectUtil;
import com.ibm.xtools.emf.msl.internal.MObjectType;
import com.ibm.xtools.presentation.internal.editparts.IGraphicalEditPart;
import com.ibm.xtools.presentation.internal.view.IPrimaryView;
import com.ibm.xtools.presentation.internal.view.IView;
import com.ibm.xtools.presentation.services.decorator.CreateDecoratorsOperation;
import com.ibm.xtools.presentation.services.decorator.IDecoratorProvider;
import com.ibm.xtools.presentation.services.decorator.IDecoratorTarget;
import com.ibm.xtools.uml.diagram.internal.decorators.CrossModelReferenceDecorator;
import com.ibm.xtools.uml.diagram.internal.decorators.UnresolvedOwnedElementDecorator;
import com.ibm.xtools.uml.diagram.internal.decorators.UnresolvedRelationshipEndsDecorator;
import com.ibm.xtools.uml.diagram.internal.views.OwnedElementConnectorView;
import com.ibm.xtools.uml.diagram.internal.views.UMLConnectorView;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.core.runtime.Assert;

public class CommonDecoratorProvider
		extends AbstractProvider
		implements IDecoratorProvider {

	public boolean provides(IOperation operation) {
		Assert.isNotNull(operation);

		// Other operation kinds are rejected here, so the cast on the next line cannot fail.
		if (!(operation instanceof CreateDecoratorsOperation))
			return false;

		IAdaptable decoratorTarget = ((CreateDecoratorsOperation) operation).getDecoratorTarget();
		// The adapter is null when the target is not a primary view, and then only the owned
		// element connector check below can accept it.
		IPrimaryView view = (IPrimaryView) decoratorTarget.getAdapter(IPrimaryView.class);
		if (view != null) {
			EObject semantic = view.getSemanticElement();
			if (null != semantic) {
				MObjectType metaType = EObjectUtil.getType(semantic);
				// A semantic element of any other meta type falls through rather than returning
				// true.
				if (metaType.equals(MObjectType.MODELING))
					return true;
			}
		}

		// otherwise, check if it's the Owned Element Connector View,
		// which has no modeling semantic element of its own
		if (view instanceof OwnedElementConnectorView)
			return true;

		return false;
	}

	public void createDecorators(IDecoratorTarget decoratorTarget) {
		if (decoratorTarget.getAdapter(OwnedElementConnectorView.class) != null)
			decoratorTarget.installDecorator(
				"UnresolvedView", //$NON-NLS-1$
				new UnresolvedOwnedElementDecorator(decoratorTarget));

		IView view = (IView) decoratorTarget.getAdapter(UMLConnectorView.class);

		if (null != view) {
			IGraphicalEditPart gep = (IGraphicalEditPart) decoratorTarget.getAdapter(IGraphicalEditPart.class);
			EObject semantic = view.getSemanticElement();
			if (null != semantic) {
				MObjectType metaType = EObjectUtil.getType(semantic);
				// The decorator is installed only when both hold, so a connector with no graphical
				// edit part gets no decorator here.
				if (metaType.equals(MObjectType.MODELING) && null != gep)
					decoratorTarget.installDecorator(
						"UnresolvedRelationshipEnds", //$NON-NLS-1$
						new UnresolvedRelationshipEndsDecorator(
							decoratorTarget));
			}
		}
		// This runs whatever the branches above decided, so every target gets this decorator.
		decoratorTarget.installDecorator(
			"CrossModelReference", //$NON-NLS-1$
			new CrossModelReferenceDecorator(decoratorTarget));
	}
}
