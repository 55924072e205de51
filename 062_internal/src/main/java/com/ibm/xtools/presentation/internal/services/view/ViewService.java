package com.ibm.xtools.presentation.internal.services.view;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.ecore.EObject;

import com.ibm.xtools.common.core.internal.service.ExecutionStrategy;
import com.ibm.xtools.common.core.internal.service.Service;
import com.ibm.xtools.msl.core.internal.util.EObjectAdapter;
import com.ibm.xtools.notation.Diagram;
import com.ibm.xtools.notation.View;
import com.ibm.xtools.presentation.internal.providers.DefaultViewProvider;
import com.ibm.xtools.presentation.internal.view.AbstractView;
import com.ibm.xtools.presentation.internal.view.IConnectorView;
import com.ibm.xtools.presentation.internal.view.IContainerView;
import com.ibm.xtools.presentation.internal.view.IDiagramView;
import com.ibm.xtools.presentation.internal.view.INodeView;
import com.ibm.xtools.presentation.internal.view.IView;

/**
 * The view service: asks its providers (the <code>viewProviders</code>
 * extension point of the presentation plug-in) to make the views of
 * diagrams, nodes and connectors. When none of them does, the plain views of
 * {@link DefaultViewProvider} are made. New views must be made inside a write
 * of the editing domain.
 */
public class ViewService
	extends Service {

	/** The extension point of the providers. */
	public static final String EXTENSION_POINT_ID = "viewProviders"; //$NON-NLS-1$

	/**
	 * Made when the class is loaded, so every caller of getInstance gets this same service.
	 */
	private static final ViewService instance = new ViewService();

	/** Makes the views that no other provider makes. */
	private final IViewProvider defaultProvider = new DefaultViewProvider();

	/**
	 * Creates the service.
	 */
	protected ViewService() {
		super();
	}

	/**
	 * @return the shared instance
	 */
	public static ViewService getInstance() {
		return instance;
	}

	private IView createView(CreateViewOperation operation) {
		// The registered providers are asked first. The default provider is tried only when they
		// make no view and it provides for the operation; when neither does, null is returned.
		IView view = (IView) executeUnique(ExecutionStrategy.FIRST, operation);
		if (view == null && defaultProvider.provides(operation)) {
			view = defaultProvider.createView(operation);
		}
		return view;
	}

	/**
	 * Makes a new diagram (it is in no resource yet).
	 * 
	 * @param semanticAdapter adapts to the element the diagram shows, or
	 *            <code>null</code>
	 * @param diagramKind the diagram kind
	 * @return the diagram view
	 */
	public IDiagramView createDiagramView(IAdaptable semanticAdapter,
			String diagramKind) {
		return (IDiagramView) createView(new CreateDiagramViewOperation(
			semanticAdapter, diagramKind));
	}

	/**
	 * Makes a new node.
	 * 
	 * @param semanticAdapter adapts to the semantic element
	 * @param containerView the container
	 * @param semanticHint the node type ("" to go by the element)
	 * @param index its position among the children, -1 for the end
	 * @param persisted whether it is saved with the diagram
	 * @return the node view, or <code>null</code> if none is made for it
	 */
	public INodeView createNodeView(IAdaptable semanticAdapter,
			IContainerView containerView, String semanticHint, int index,
			boolean persisted) {
		return (INodeView) createView(new CreateNodeViewOperation(
			semanticAdapter, containerView, semanticHint, index, persisted));
	}

	/**
	 * Makes a new node that is saved with the diagram.
	 * 
	 * @see #createNodeView(IAdaptable, IContainerView, String, int, boolean)
	 */
	public INodeView createNodeView(IAdaptable semanticAdapter,
			IContainerView containerView, String semanticHint, int index) {
		return createNodeView(semanticAdapter, containerView, semanticHint,
			index, true);
	}

	/**
	 * Makes a new connector; its ends are set by the caller.
	 * 
	 * @param semanticAdapter adapts to the semantic element
	 * @param containerView the container (its diagram holds the connector)
	 * @param semanticHint the connector type ("" to go by the element)
	 * @param index unused (connectors are kept in no order)
	 * @param persisted whether it is saved with the diagram
	 * @return the connector view, or <code>null</code> if none is made for it
	 */
	public IConnectorView createConnectorView(IAdaptable semanticAdapter,
			IContainerView containerView, String semanticHint, int index,
			boolean persisted) {
		return (IConnectorView) createView(new CreateConnectorViewOperation(
			semanticAdapter, containerView, semanticHint, index, persisted));
	}

	/**
	 * @param notationView a notation view
	 * @return its view (the one made before, if any)
	 */
	public IView incarnateView(View notationView) {
		// A null notation view gives a null view.
		if (notationView == null) {
			return null;
		}
		// A view already made for this notation view is returned as is, so each notation view
		// keeps a single view.
		IView view = AbstractView.getView(notationView);
		if (view != null) {
			return view;
		}
		// The "element" feature is read with resolve set to false, so a proxy element is not
		// resolved here.
		EObject element = (EObject) notationView.eGet(notationView.eClass()
			.getEStructuralFeature("element"), false); //$NON-NLS-1$
		IAdaptable semanticAdapter = element == null ? null
			: new EObjectAdapter(element);
		// A diagram is given a diagram operation that carries the existing diagram and its type as
		// the kind, instead of making a new diagram.
		if (notationView instanceof Diagram) {
			return createView(new CreateDiagramViewOperation(semanticAdapter,
				notationView.getType(), (Diagram) notationView));
		}
		IContainerView container = null;
		// The container's view is incarnated first, up to the diagram, and must be an
		// IContainerView. A view whose container is not a View is made with a null container.
		if (notationView.eContainer() instanceof View) {
			container = (IContainerView) incarnateView((View) notationView
				.eContainer());
		}
		return createView(new CreateViewForKindOperation(semanticAdapter,
			container, notationView));
	}
}
