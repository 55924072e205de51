package com.ibm.xtools.modeler.ui.views.internal.diagramnavigator;

import com.ibm.xtools.common.core.internal.services.explorer.BaseViewerElement;
import com.ibm.xtools.common.ui.internal.views.categorizednavigator.IFlatLayoutMember;

import org.eclipse.emf.ecore.EObject;

/**
 * A viewer element for a model element that holds diagrams (a package of
 * the model); the wrapped element is the model element.
 * <P>
 * NOTE: This class is not intended to be used by clients.
 */
public class ModelDiagramContainerViewerElement
	extends BaseViewerElement
	implements IFlatLayoutMember {

	/**
	 * @param container
	 *            the model element holding diagrams
	 */
	public ModelDiagramContainerViewerElement(EObject container) {
		// The container itself is wrapped, not its diagrams, so getElement answers the EObject
		// given here.
		super(container);
	}
}
