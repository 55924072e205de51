package com.ibm.xtools.modeler.ui.views.internal.diagramnavigator;

import com.ibm.xtools.common.core.internal.services.explorer.BaseViewerElement;
import com.ibm.xtools.common.core.internal.services.explorer.IDiagramViewerElement;
import com.ibm.xtools.notation.Diagram;

/**
 * A viewer element for a diagram of a model.
 * <P>
 * NOTE: This class is not intended to be used by clients.
 */
public class ModelDesignDiagramViewerElement
	extends BaseViewerElement
	implements IDiagramViewerElement {

	/**
	 * @param diagram
	 *            the diagram
	 */
	public ModelDesignDiagramViewerElement(Diagram diagram) {
		super(diagram);
	}

	/**
	 * @return the diagram
	 */
	public Diagram getDiagram() {
		// The cast holds because the only constructor wraps a Diagram.
		return (Diagram) getElement();
	}
}
