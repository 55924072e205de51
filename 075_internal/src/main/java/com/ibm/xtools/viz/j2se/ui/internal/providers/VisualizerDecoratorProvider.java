package com.ibm.xtools.viz.j2se.ui.internal.providers;

import com.ibm.xtools.common.core.service.AbstractProvider;
import com.ibm.xtools.common.core.service.IOperation;
import com.ibm.xtools.presentation.services.decorator.CreateDecoratorsOperation;
import com.ibm.xtools.presentation.services.decorator.IDecoratorProvider;
import com.ibm.xtools.presentation.services.decorator.IDecoratorTarget;
import com.ibm.xtools.viz.core.internal.IVizElement;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.Assert;

/**
 * Provides the cross model reference decorator for targets that adapt to an
 * IVizElement with a viz reference.
 */
public class VisualizerDecoratorProvider
	extends AbstractProvider
	implements IDecoratorProvider {

	/**
	 * @see com.ibm.xtools.common.core.service.AbstractProvider#provides(IOperation
	 *      operation)
	 */
	public boolean provides(IOperation operation) {
		// A null operation fails the assertion instead of being answered with false.
		Assert.isNotNull(operation);

		if (!(operation instanceof CreateDecoratorsOperation))
			return false;

		IAdaptable decoratorTarget = ((CreateDecoratorsOperation) operation).getDecoratorTarget();
		// A target that does not adapt to IVizElement is skipped. Only targets whose viz element
		// has a viz reference get the decorator.
		IVizElement vizElement = (IVizElement) decoratorTarget.getAdapter(
			IVizElement.class);
		if(vizElement == null)
			return false;

		if (vizElement.getVizRef() != null)
			return true;

		return false;
	}

	/**
	 * This method installs the cross model reference decorator on the target.
	 */
	public void createDecorators(IDecoratorTarget decoratorTarget) {
		// The target keeps this decorator under the key "CrossModelReference".
		decoratorTarget.installDecorator("CrossModelReference", new CrossModelReferenceDecorator(decoratorTarget)); //$NON-NLS-1$
	}

}
