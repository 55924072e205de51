package com.ibm.xtools.uml.diagrams.structure.internal.views;

import com.ibm.xtools.emf.msl.internal.ProxyUtil;
import com.ibm.xtools.msl.core.internal.util.EObjectAdapter;
import com.ibm.xtools.presentation.internal.properties.Properties;
import com.ibm.xtools.presentation.internal.view.AbstractView;
import com.ibm.xtools.presentation.internal.view.IContainerView;
import com.ibm.xtools.presentation.internal.view.INodeView;
import com.ibm.xtools.uml.diagram.internal.views.UMLConnectorView;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.uml2.Connector;

/**
 * Connector view with a name label and a multiplicity label for each end; both multiplicity labels
 * start hidden.
 */
public class ConnectorView extends UMLConnectorView {
	public ConnectorView(Object element) {
		super(element);
	}

	/**
	 * @param elementAdapter The element for this view.
	 * @param containerView The container for this view.
	 * @param semanticHint The view's semantic hint.
	 * @param index The index of this view and child within its container.
	 * @param persisted True if the view created is to be persisted.
	 */
	public ConnectorView(IAdaptable elementAdapter,
			IContainerView containerView, String semanticHint, int index,
			boolean persisted) {
		super(elementAdapter, containerView, semanticHint, index, persisted);
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.xtools.uml.diagram.internal.views.UMLConnectorView#decorateView(com.ibm.xtools.presentation.internal.view.IContainerView, org.eclipse.core.runtime.IAdaptable, java.lang.String, int, boolean)
	 */
	protected void decorateView(IContainerView containerView, IAdaptable elementAdapter, String semHint, int index, boolean persisted) {
		super.decorateView(containerView, elementAdapter, semHint, index, persisted);
		AbstractView.getViewService().createNodeView(elementAdapter, this, "NameLabel", -1); //$NON-NLS-1$
		
		// The adapter must yield a Connector, or the cast fails.
		Connector connector = (Connector) elementAdapter.getAdapter(EObject.class);
		
		// The connector must have at least two ends; index 0 is taken as the "from" end and index
		// 1 as the "to" end. Ends are resolved so that proxies are not used as label elements.
		EObject endFrom = ProxyUtil.resolve((InternalEObject)connector.getEnds().get(0));
		EObject endTo = ProxyUtil.resolve((InternalEObject)connector.getEnds().get(1));
		
		IAdaptable adapterTo = new EObjectAdapter(endTo);
		IAdaptable adapterFrom = new EObjectAdapter(endFrom);
		// Each multiplicity label is built on its end element, not on the connector, so it shows
		// that end's multiplicity.
		INodeView multToLabel = AbstractView.getViewService().createNodeView(adapterTo, this, "ToMultiplicityLabel", -1); //$NON-NLS-1$
		INodeView multFromLabel = AbstractView.getViewService().createNodeView(adapterFrom, this, "FromMultiplicityLabel", -1); //$NON-NLS-1$
		
		
		// Neither result is checked for null, unlike the attribute compartment in
		// CollaborationView.
		multFromLabel.setPropertyValue(Properties.ID_ISVISIBLE, Boolean.FALSE);
		multToLabel.setPropertyValue(Properties.ID_ISVISIBLE, Boolean.FALSE);
	}
}
