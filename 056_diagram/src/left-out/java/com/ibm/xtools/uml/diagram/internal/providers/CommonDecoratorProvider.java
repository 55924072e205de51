/*
 * Supplies decorators for diagram views to the decorator service. The service first asks provides,
 * which accepts only create-decorators operations whose target adapts either to a primary view
 * whose semantic element has the modeling object type, or to an owned-element connector view.
 * createDecorators then installs decorators on an accepted target, choosing them by which view
 * classes the target adapts to, so one target can receive several.
 */
package com.ibm.xtools.uml.diagram.internal.providers;

import com.ibm.xtools.common.core.service.AbstractProvider;
import com.ibm.xtools.common.core.service.IOperation;
import com.ibm.xtools.emf.msl.internal.EObjectUtil;
import com.ibm.xtools.emf.msl.internal.MObjectType;
import com.ibm.xtools.presentation.internal.view.IPrimaryView;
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
import org.eclipse.jface.util.Assert;

public class CommonDecoratorProvider extends AbstractProvider implements IDecoratorProvider
{

	/*
	 (non-Javadoc)
	 * @see com.ibm.xtools.common.core.service.AbstractProvider#provides(com.ibm.xtools.common.core.service.IOperation)
	 */
	public boolean provides(IOperation operation)
	{
		Assert.isNotNull(operation);
		if (!(operation instanceof CreateDecoratorsOperation))
		{
			return false;
		}
		IAdaptable dt = ((CreateDecoratorsOperation) operation).getDecoratorTarget();
		// A target that does not adapt to a primary view yields null here, fails both checks below
		// and is refused.
		IPrimaryView view = (IPrimaryView) dt.getAdapter(IPrimaryView.class);
		if (view != null)
		{
			EObject elem = view.getSemanticElement();
			if (elem != null && EObjectUtil.getType(elem).equals(MObjectType.MODELING))
			{
				return true;
			}
		}
		// This runs whatever the outcome above, so such a connector view is accepted even when its
		// semantic element is null or not of modeling type.
		if (view instanceof OwnedElementConnectorView)
		{
			return true;
		}
		return false;
	}

	/*
	 (non-Javadoc)
	 * @see com.ibm.xtools.presentation.services.decorator.IDecoratorProvider#createDecorators(com.ibm.xtools.presentation.services.decorator.IDecoratorTarget)
	 */
	public void createDecorators(IDecoratorTarget decoratorTarget)
	{
		// The two view checks are independent, so a target adapting to both connector view classes
		// gets both unresolved decorators; the first argument names each decorator on the target.
		if (decoratorTarget.getAdapter(OwnedElementConnectorView.class) != null)
		{
			decoratorTarget.installDecorator("UnresolvedView", //$NON-NLS-1$
				new UnresolvedOwnedElementDecorator(decoratorTarget));
		}
		if (decoratorTarget.getAdapter(UMLConnectorView.class) != null)
		{
			decoratorTarget.installDecorator("UnresolvedRelationshipEnds", //$NON-NLS-1$
				new UnresolvedRelationshipEndsDecorator(decoratorTarget));
		}
		//for all
		decoratorTarget.installDecorator("CrossModelReference", //$NON-NLS-1$
			new CrossModelReferenceDecorator(decoratorTarget));
	}

}
