package com.ibm.xtools.uml.diagrams.ie.internal.tools;

import com.ibm.xtools.presentation.internal.view.IDiagramView;
import com.ibm.xtools.uml.diagrams.idef1x.internal.tools.IDEF1XUtils;
import com.ibm.xtools.uml.diagrams.ie.internal.IeConstants;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;

/**
 * Static helpers of the IE diagrams.
 */
public class IEUtils {

	/**
	 * Tells whether a stereotype of the data model visualization profile is
	 * applied to an element.
	 * 
	 * @param element the element
	 * @param stereotypeName the short name of the stereotype
	 * @return whether the element is a UML element with the stereotype
	 *         applied (as the IDEF1X diagrams tell it)
	 */
	public static boolean IsAppliedStereotype(EObject element, String stereotypeName) {
		return IDEF1XUtils.IsAppliedStereotype(element, stereotypeName);
	}

	/**
	 * Tells whether a diagram is an IE diagram, by the extension of its file
	 * (of its name when it is in no file).
	 * 
	 * @param diagramView the diagram
	 * @return whether the diagram's file ends in <code>.iex</code>
	 */
	public static boolean isIEDiagram(IDiagramView diagramView) {
		if (diagramView == null)
			return false;
		Resource resource = diagramView.getDiagram().eResource();
		String name = resource == null || resource.getURI() == null ? diagramView.getDiagram().getName() : resource.getURI().lastSegment();
		return name != null
			&& name.toLowerCase().endsWith("." + IeConstants.IE_DIAGRAM_EXTENSION); //$NON-NLS-1$
	}
}
