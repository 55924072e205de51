package com.ibm.xtools.uml.diagrams.ie.internal.providers;

import com.ibm.xtools.presentation.internal.services.editpart.AbstractEditPartProvider;
import com.ibm.xtools.presentation.internal.view.IConnectorView;
import com.ibm.xtools.presentation.internal.view.IContainerView;
import com.ibm.xtools.presentation.internal.view.IDiagramView;
import com.ibm.xtools.presentation.internal.view.IListCompartmentView;
import com.ibm.xtools.presentation.internal.view.IShapeCompartmentView;
import com.ibm.xtools.presentation.internal.view.IShapeView;
import com.ibm.xtools.presentation.internal.view.ITextCompartmentView;
import com.ibm.xtools.presentation.internal.view.IView;
import com.ibm.xtools.uml.diagrams.ie.internal.IeConstants;
import com.ibm.xtools.uml.diagrams.ie.internal.IeParserHint;
import com.ibm.xtools.uml.diagrams.ie.internal.editparts.IEDiagramEditPart;
import com.ibm.xtools.uml.diagrams.ie.internal.editparts.IEEntityNameCompartmentEditPart;
import com.ibm.xtools.uml.diagrams.ie.internal.editparts.IEKeysListCompartmentEditPart;
import com.ibm.xtools.uml.diagrams.ie.internal.editparts.IEKeysListCompartmentItemEditPart;
import com.ibm.xtools.uml.diagrams.ie.internal.editparts.IERelationshipEditPart;
import com.ibm.xtools.uml.diagrams.ie.internal.editparts.IETableEditPart;
import com.ibm.xtools.uml.diagrams.ie.internal.editparts.RefreshIEConnectorsCompartmentEditPart;
import com.ibm.xtools.uml.diagrams.ie.internal.tools.IEUtils;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.uml2.Association;

/**
 * Gives the IE edit parts to the views of diagrams kept in <code>.iex</code>
 * files: the diagram, each table (a class with the Table stereotype) with its
 * name, its keys list and the columns in it and its hidden refresh
 * compartment, and each association with a relationship stereotype.
 */
public class IEEditPartProvider extends AbstractEditPartProvider {

	protected Class getDiagramEditPartClass(IDiagramView diagramView) {
		return IEUtils.isIEDiagram(diagramView) ? IEDiagramEditPart.class : null;
	}

	protected Class getShapeEditPartClass(IShapeView view) {
		return isTableOnIEDiagram(view) ? IETableEditPart.class : null;
	}

	protected Class getConnectorEditPartClass(IConnectorView view) {
		if (!IEUtils.isIEDiagram(view.getDiagramView()))
			return null;
		EObject element = view.resolveSemanticElement();
		if (element instanceof Association
			&& (IEUtils.IsAppliedStereotype(element, IeConstants.IDENTIFYING_REL)
				|| IEUtils.IsAppliedStereotype(element, IeConstants.NON_IDENTIFYING_REL)))
			return IERelationshipEditPart.class;
		return null;
	}

	protected Class getListCompartmentEditPartClass(IListCompartmentView view) {
		if ("Keys".equals(view.getSemanticType()) && isTableOnIEDiagram(view)) //$NON-NLS-1$
			return IEKeysListCompartmentEditPart.class;
		return null;
	}

	protected Class getShapeCompartmentEditPartClass(IShapeCompartmentView view) {
		if (IeParserHint.REFRESHCONNECTORS_COMPARTMENT.equals(view.getSemanticType())
			&& isTableOnIEDiagram(view))
			return RefreshIEConnectorsCompartmentEditPart.class;
		return null;
	}

	protected Class getTextCompartmentEditPartClass(ITextCompartmentView view) {
		if ("Name".equals(view.getSemanticType()) && isTableOnIEDiagram(view)) //$NON-NLS-1$
			return IEEntityNameCompartmentEditPart.class;
		// a column in the keys list of a table
		IContainerView list = view.getContainerView();
		if (list instanceof IListCompartmentView && "Keys".equals(list.getSemanticType()) //$NON-NLS-1$
			&& isTableOnIEDiagram(list))
			return IEKeysListCompartmentItemEditPart.class;
		return null;
	}

	/**
	 * @return whether the view shows a table on an IE diagram
	 */
	private static boolean isTableOnIEDiagram(IView view) {
		return IEUtils.isIEDiagram(view.getDiagramView())
			&& IEUtils.IsAppliedStereotype(view.resolveSemanticElement(), IeConstants.TABLE);
	}
}
