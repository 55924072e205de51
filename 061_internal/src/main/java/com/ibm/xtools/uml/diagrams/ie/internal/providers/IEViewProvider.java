package com.ibm.xtools.uml.diagrams.ie.internal.providers;

import com.ibm.xtools.emf.msl.internal.ProxyUtil;
import com.ibm.xtools.presentation.internal.services.view.AbstractViewProvider;
import com.ibm.xtools.presentation.internal.services.view.CreateChildViewOperation;
import com.ibm.xtools.presentation.internal.services.view.CreateConnectorViewOperation;
import com.ibm.xtools.presentation.internal.services.view.CreateNodeViewOperation;
import com.ibm.xtools.presentation.internal.services.view.CreateViewForKindOperation;
import com.ibm.xtools.presentation.internal.view.IContainerView;
import com.ibm.xtools.uml.diagram.internal.views.UMLShapeCompartmentView;
import com.ibm.xtools.uml.diagrams.idef1x.internal.views.KeysListCompartmentView;
import com.ibm.xtools.uml.diagrams.ie.internal.IeConstants;
import com.ibm.xtools.uml.diagrams.ie.internal.IeParserHint;
import com.ibm.xtools.uml.diagrams.ie.internal.tools.IEUtils;
import com.ibm.xtools.uml.diagrams.ie.internal.views.IERelationshipView;
import com.ibm.xtools.uml.diagrams.ie.internal.views.IETableView;

import java.util.HashMap;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.uml2.Association;

/**
 * Chooses the view classes for IE diagrams: a table (a class with the Table
 * stereotype) gets its name, its one keys list and a hidden compartment that
 * refreshes its relationships; an association with a relationship stereotype
 * gets a rectilinear connector. Its provides methods only accept operations
 * on diagrams kept in <code>.iex</code> files.
 */
public class IEViewProvider extends AbstractViewProvider {

	private HashMap nodeMap = new HashMap();

	public IEViewProvider() {
		nodeMap.put("Keys", KeysListCompartmentView.class); //$NON-NLS-1$
		nodeMap.put(IeParserHint.REFRESHCONNECTORS_COMPARTMENT, UMLShapeCompartmentView.class);
	}

	protected Class getNodeViewClass(IAdaptable semanticAdapter,
			IContainerView containerView, String semanticHint) {
		if (semanticHint != null && semanticHint.length() > 0)
			return (Class) nodeMap.get(semanticHint);
		// an empty hint: the view goes by the element's stereotype
		EObject element = ProxyUtil.resolve(getSemanticElement(semanticAdapter));
		if (element instanceof org.eclipse.uml2.Class
			&& IEUtils.IsAppliedStereotype(element, IeConstants.TABLE))
			return IETableView.class;
		return null;
	}

	protected Class getConnectorViewClass(IAdaptable semanticAdapter,
			IContainerView containerView, String semanticHint) {
		EObject element = ProxyUtil.resolve(getSemanticElement(semanticAdapter));
		if (element instanceof Association
			&& (IEUtils.IsAppliedStereotype(element, IeConstants.IDENTIFYING_REL)
				|| IEUtils.IsAppliedStereotype(element, IeConstants.NON_IDENTIFYING_REL)))
			return IERelationshipView.class;
		return null;
	}

	protected boolean provides(CreateNodeViewOperation operation) {
		return isOnIEDiagram(operation) && super.provides(operation);
	}

	protected boolean provides(CreateConnectorViewOperation operation) {
		return isOnIEDiagram(operation) && super.provides(operation);
	}

	protected boolean provides(CreateViewForKindOperation operation) {
		return isOnIEDiagram(operation) && super.provides(operation);
	}

	private static boolean isOnIEDiagram(CreateChildViewOperation operation) {
		IContainerView container = operation.getContainerView();
		return container != null && IEUtils.isIEDiagram(container.getDiagramView());
	}
}
