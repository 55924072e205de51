package com.ibm.xtools.viz.ejb.ui.internal.providers;

import com.ibm.xtools.emf.msl.internal.EObjectUtil;
import com.ibm.xtools.emf.msl.internal.ProxyUtil;
import com.ibm.xtools.presentation.internal.services.view.AbstractViewProvider;
import com.ibm.xtools.presentation.internal.view.IContainerView;
import com.ibm.xtools.viz.core.internal.IVizElement;
import com.ibm.xtools.viz.core.internal.util.VizObjectType;
import com.ibm.xtools.viz.ejb.internal.design.adapters.WebServiceVizAdapter;
import com.ibm.xtools.viz.ejb.internal.util.EJBUtil;
import com.ibm.xtools.viz.ejb.ui.internal.views.EJBAssociationView;
import com.ibm.xtools.viz.ejb.ui.internal.views.EJBComponentView;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.uml2.UML2Package;

/**
 * The IViewProvider for EJB visualizations. 
 */
public class EJBViewProvider
		extends AbstractViewProvider {

	/**
	 * Maps the proxy class of a semantic element to its view class; only components have nodes and
	 * only associations have connectors.
	 */
	private Map nodeMap = null;

	HashMap connectorMap = null;

	public EJBViewProvider() {
		super();
		nodeMap = new HashMap();
		nodeMap.put(UML2Package.eINSTANCE.getComponent(), EJBComponentView.class);
		connectorMap = new HashMap();
		connectorMap.put(UML2Package.eINSTANCE.getAssociation(), EJBAssociationView.class);
	}

	protected Class getNodeViewClass(IAdaptable semanticAdapter, IContainerView view, String semanticHint) {
		if (semanticAdapter == null)
			return null;

		EObject eObject = (EObject) semanticAdapter.getAdapter(EObject.class);
		// an element read from a saved diagram is a proxy until it is resolved
		if (eObject != null)
			eObject = ProxyUtil.resolve(eObject);
		// Custom views are given only with no semantic hint, and only for visualization elements
		// that refer to enterprise beans or web services; an empty hint is required, and a null
		// hint throws.
		if (eObject != null && semanticHint.length() == 0 && EObjectUtil.getType(eObject).equals(
				VizObjectType.VISUALIZATION) && eObject instanceof IVizElement && (EJBUtil
				.isEnterpriseBeanVizRef(((IVizElement) eObject).getVizRef()) || WebServiceVizAdapter
				.getInstance().canSupport(((IVizElement) eObject).getVizRef()))) {
			// Returns null when the proxy class has no entry, so the default view provider is
			// used.
			return (Class) nodeMap.get(ProxyUtil.getProxyClass((InternalEObject) eObject));
		}
		return null;
	}

	protected Class getConnectorViewClass(IAdaptable semanticAdapter, IContainerView view, String semanticHint) {
		if (semanticAdapter == null)
			return null;

		EObject eObject = (EObject) semanticAdapter.getAdapter(EObject.class);
		// an element read from a saved diagram is a proxy until it is resolved
		if (eObject != null)
			eObject = ProxyUtil.resolve(eObject);
		// Connectors are limited to visualizations whose handler id marks them as common
		// relationships.
		if (eObject != null && semanticHint.length() == 0 && EObjectUtil.getType(eObject).equals(
				VizObjectType.VISUALIZATION) && eObject instanceof IVizElement && ((IVizElement) eObject)
				.getVizRef().getHandlerId().equals("ejbCommonRelationship")) { //$NON-NLS-1$
			return (Class) connectorMap.get(ProxyUtil.getProxyClass((InternalEObject) eObject));
		}
		return null;
	}
}
