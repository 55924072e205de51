/*
 * Decides which diagram shapes receive IDEF1X decorators and installs one decorator on each target
 * it accepts. The decorator service first asks provides, then calls createDecorators for the
 * accepted targets.
 */
package com.ibm.xtools.uml.diagrams.idef1x.internal.providers;

import com.ibm.xtools.common.core.service.AbstractProvider;
import com.ibm.xtools.common.core.service.IOperation;
import com.ibm.xtools.presentation.internal.view.IContainerView;
import com.ibm.xtools.presentation.internal.view.IDiagramView;
import com.ibm.xtools.presentation.internal.view.IShapeView;
import com.ibm.xtools.presentation.services.decorator.CreateDecoratorsOperation;
import com.ibm.xtools.presentation.services.decorator.IDecorator;
import com.ibm.xtools.presentation.services.decorator.IDecoratorProvider;
import com.ibm.xtools.presentation.services.decorator.IDecoratorTarget;
import com.ibm.xtools.uml.diagrams.idef1x.internal.tools.IDEF1XUtils;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.Assert;

public class IDEF1XDecoratorProvider
	extends AbstractProvider
	implements IDecoratorProvider
{

	/**
	 * Returns true if the decorator target is a shape view that is not placed
	 * directly on a non-IDEF1X diagram; false otherwise
	 */
	public boolean provides(IOperation operation)
	{
		Assert.isNotNull(operation);

		// Every other operation type is declined. A null operation fails the Assert above instead.
		if (!(operation instanceof CreateDecoratorsOperation))
		{
			return false;
		}
		IAdaptable decoratorTarget = ((CreateDecoratorsOperation) operation).getDecoratorTarget();

		// Try to get a shape view adapter first
		IShapeView shapeView = (IShapeView) decoratorTarget.getAdapter(IShapeView.class);
		if (shapeView == null)
			return false;

		IContainerView diagramView = shapeView.getContainerView();
		// Only a shape whose direct container is a non-IDEF1X diagram is rejected. A shape nested
		// in any other kind of container passes this check.
		if (diagramView instanceof IDiagramView && !IDEF1XUtils.isIDEF1XDiagram((IDiagramView) diagramView))
			return false;
					
		return decoratorTarget.getAdapter(IShapeView.class) != null;
	}

	public void createDecorators(IDecoratorTarget target)
	{
		// The installed decorator's activate, deactivate and refresh bodies are empty. It
		// registers under this key without drawing anything.
		target.installDecorator("CrossModelReference", //$NON-NLS-1$
			new IDecorator() {

				public void activate() {
				}

				public void deactivate() {
				}

				public void refresh() {
				}
		
			});

	}
}
