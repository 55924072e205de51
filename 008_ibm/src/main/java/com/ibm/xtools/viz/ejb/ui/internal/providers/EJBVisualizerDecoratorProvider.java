/*
 * Chooses which diagram elements get the cross model reference decorator. provides accepts only a
 * CreateDecoratorsOperation whose target adapts to an IVizElement that was made by
 * UMLEJBVisualizationProvider and whose viz ref names an enterprise bean. createDecorators then
 * installs one EJBCrossModelReferenceDecorator on that target.
 */
package com.ibm.xtools.viz.ejb.ui.internal.providers;

import com.ibm.xtools.common.core.service.AbstractProvider;
import com.ibm.xtools.common.core.service.IOperation;
import com.ibm.xtools.presentation.services.decorator.CreateDecoratorsOperation;
import com.ibm.xtools.presentation.services.decorator.IDecoratorProvider;
import com.ibm.xtools.presentation.services.decorator.IDecoratorTarget;
import com.ibm.xtools.viz.core.internal.IVizElement;
import com.ibm.xtools.viz.ejb.internal.providers.UMLEJBVisualizationProvider;
import com.ibm.xtools.viz.ejb.internal.util.EJBUtil;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.Assert;

/**
 * Installs the cross model reference decorator on enterprise bean visualizations.
 */
public class EJBVisualizerDecoratorProvider
		extends AbstractProvider
		implements IDecoratorProvider {

	public boolean provides(IOperation operation) {
		// A null operation fails this assertion instead of returning false.
		Assert.isNotNull(operation);
		if (!(operation instanceof CreateDecoratorsOperation)) {
			return false;
		}

		CreateDecoratorsOperation opr = (CreateDecoratorsOperation) operation;
		// The decorator target is cast to IAdaptable, so a target that does not implement it
		// throws ClassCastException.
		IVizElement vizElement = (IVizElement) ((IAdaptable) opr.getDecoratorTarget()).getAdapter(IVizElement.class);
		if (vizElement == null) {
			return false;
		}

		//add enterprise bean decorator
		if (vizElement.getVizAdapter() instanceof UMLEJBVisualizationProvider && EJBUtil
				.isEnterpriseBeanVizRef(vizElement.getVizRef())) {
			return true;
		}

		return false;
	}

	public void createDecorators(IDecoratorTarget decoratorTarget) {
		// The decorator is installed under the key "CrossModelReference".
		decoratorTarget.installDecorator("CrossModelReference", new EJBCrossModelReferenceDecorator(decoratorTarget)); //$NON-NLS-1$
	}
}
