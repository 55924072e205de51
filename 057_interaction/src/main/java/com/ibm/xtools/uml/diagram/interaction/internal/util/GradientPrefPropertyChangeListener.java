package com.ibm.xtools.uml.diagram.interaction.internal.util;

import com.ibm.xtools.uml.diagram.interaction.internal.editparts.IGradientedEditPart;

import org.eclipse.core.runtime.Assert;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.jface.util.PropertyChangeEvent;

/**
 * GradientPrefPropertyChangeListener used to refresh Gradient Shapes gradients when the
 * global show gradient preference changes
 */
public class GradientPrefPropertyChangeListener implements IPropertyChangeListener {

	/** The gradientedEditPart this change listener is listening for. */
	public IGradientedEditPart gradientedEditPart = null;

	/**
	 * Constructor
	 */
	public GradientPrefPropertyChangeListener(IGradientedEditPart grapdientedEditPart) {
		// A null edit part fails here and not later on the first preference change.
		Assert.isNotNull(grapdientedEditPart);
		gradientedEditPart = grapdientedEditPart;
	}

	/*
	 * @see org.eclipse.jface.util.IPropertyChangeListener#propertyChange(org.eclipse.jface.util.PropertyChangeEvent)
	 */
	public void propertyChange(PropertyChangeEvent event) {
	
		// Only the global gradient setting triggers a refresh; all other property changes are
		// ignored.
		if (event.getProperty().equals("Global.showGradient")) { //$NON-NLS-1$
			gradientedEditPart.refreshGradient();
		}
	}
}
