package com.ibm.xtools.presentation.internal.services.view;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

import com.ibm.xtools.common.core.internal.util.Trace;
import com.ibm.xtools.common.core.service.AbstractProvider;
import com.ibm.xtools.common.core.service.IOperation;
import com.ibm.xtools.emf.msl.internal.ProxyUtil;
import com.ibm.xtools.notation.Diagram;
import com.ibm.xtools.presentation.internal.PresentationDebugOptions;
import com.ibm.xtools.presentation.internal.PresentationPlugin;
import com.ibm.xtools.presentation.internal.view.IContainerView;
import com.ibm.xtools.presentation.internal.view.IView;

/**
 * The base of the view providers: a subclass names the view class of a
 * diagram kind, of a node or of a connector type; this provider then makes
 * the view by that class's constructor:
 * <ul>
 * <li>a new diagram: <code>(IAdaptable semanticAdapter, String diagramKind)</code>,</li>
 * <li>a new node or connector: <code>(IAdaptable semanticAdapter,
 * IContainerView containerView, String semanticHint, int index, boolean persisted)</code>,</li>
 * <li>the view of an existing notation view: <code>(Object element)</code>.</li>
 * </ul>
 * New views must be made inside a write of the editing domain.
 */
public abstract class AbstractViewProvider
	extends AbstractProvider
	implements IViewProvider {

	/**
	 * getDeclaredConstructor matches these types exactly, so a view class must declare these very
	 * parameter types. The int and boolean must be primitives, not Integer or Boolean.
	 */
	private static final Class[] NEW_DIAGRAM = new Class[] {IAdaptable.class,
		String.class};

	private static final Class[] NEW_CHILD = new Class[] {IAdaptable.class,
		IContainerView.class, String.class, int.class, boolean.class};

	/**
	 * Object rather than a notation type, so one constructor shape serves both wrapped diagrams
	 * and wrapped nodes and edges.
	 */
	private static final Class[] EXISTING = new Class[] {Object.class};

	/**
	 * @param semanticAdapter adapts to the element the diagram shows
	 * @param diagramKind the diagram kind
	 * @return the diagram view class, or <code>null</code>
	 */
	protected Class getDiagramViewClass(IAdaptable semanticAdapter,
			String diagramKind) {
		// The defaults return null, so a subclass overrides only the kinds it makes. A null class
		// means this provider does not provide.
		return null;
	}

	/**
	 * @param semanticAdapter adapts to the semantic element
	 * @param containerView the container
	 * @param semanticHint the node type ("" to go by the element)
	 * @return the node view class, or <code>null</code>
	 */
	protected Class getNodeViewClass(IAdaptable semanticAdapter,
			IContainerView containerView, String semanticHint) {
		return null;
	}

	/**
	 * @param semanticAdapter adapts to the semantic element
	 * @param containerView the container
	 * @param semanticHint the connector type ("" to go by the element)
	 * @return the connector view class, or <code>null</code>
	 */
	protected Class getConnectorViewClass(IAdaptable semanticAdapter,
			IContainerView containerView, String semanticHint) {
		return null;
	}

	/**
	 * @param semanticAdapter adapts to a semantic element, or
	 *            <code>null</code>
	 * @return the element's class (a proxy's as its resource tells), or <code>null</code>
	 */
	protected EClass getSemanticEClass(IAdaptable semanticAdapter) {
		EObject element = getSemanticElement(semanticAdapter);
		// A null adapter, or one that yields no element, gives null.
		return element == null ? null : ProxyUtil.getProxyClass(element);
	}

	/**
	 * @param semanticAdapter adapts to a semantic element, or
	 *            <code>null</code>
	 * @return the element, or <code>null</code>
	 */
	protected EObject getSemanticElement(IAdaptable semanticAdapter) {
		// getAdapter may itself return null, and the result is then null.
		return semanticAdapter == null ? null
			: (EObject) semanticAdapter.getAdapter(EObject.class);
	}

	/**
	 * @return the view class that an operation calls for, or
	 *         <code>null</code>
	 */
	protected Class getViewClass(CreateViewOperation operation) {
		// Diagram operations are tested first. Every other operation is taken as a child
		// operation, so a kind outside these classes throws ClassCastException.
		if (operation instanceof CreateDiagramViewOperation) {
			CreateDiagramViewOperation op = (CreateDiagramViewOperation) operation;
			return getDiagramViewClass(op.getSemanticAdapter(), op
				.getDiagramKind());
		}
		CreateChildViewOperation op = (CreateChildViewOperation) operation;
		// A wrapped notation edge goes to the connector class, and a wrapped node goes to the node
		// class.
		boolean connector = operation instanceof CreateConnectorViewOperation
			|| (operation instanceof CreateViewForKindOperation && ((CreateViewForKindOperation) operation)
				.isConnector());
		return connector ? getConnectorViewClass(op.getSemanticAdapter(), op
			.getContainerView(), op.getSemanticHint()) : getNodeViewClass(op
			.getSemanticAdapter(), op.getContainerView(), op.getSemanticHint());
	}

	/**
	 * Only the four known operation kinds can be provided. Any other operation gives false.
	 */
	public boolean provides(IOperation operation) {
		if (operation instanceof CreateDiagramViewOperation) {
			return provides((CreateDiagramViewOperation) operation);
		}
		if (operation instanceof CreateNodeViewOperation) {
			return provides((CreateNodeViewOperation) operation);
		}
		if (operation instanceof CreateConnectorViewOperation) {
			return provides((CreateConnectorViewOperation) operation);
		}
		if (operation instanceof CreateViewForKindOperation) {
			return provides((CreateViewForKindOperation) operation);
		}
		return false;
	}

	/**
	 * @return whether this provider makes the diagram view
	 */
	protected boolean provides(CreateDiagramViewOperation operation) {
		// Uses the same class lookup as createView, so provides and createView agree on every
		// operation.
		return getViewClass(operation) != null;
	}

	/**
	 * @return whether this provider makes the node view
	 */
	protected boolean provides(CreateNodeViewOperation operation) {
		return getViewClass(operation) != null;
	}

	/**
	 * @return whether this provider makes the connector view
	 */
	protected boolean provides(CreateConnectorViewOperation operation) {
		return getViewClass(operation) != null;
	}

	/**
	 * @return whether this provider makes the view of the notation view
	 */
	protected boolean provides(CreateViewForKindOperation operation) {
		return getViewClass(operation) != null;
	}

	public IView createView(CreateViewOperation operation) {
		Class viewClass = getViewClass(operation);
		// No view class means this provider makes nothing. Null is returned as IViewProvider
		// allows.
		if (viewClass == null) {
			return null;
		}
		if (operation instanceof CreateDiagramViewOperation) {
			CreateDiagramViewOperation op = (CreateDiagramViewOperation) operation;
			// An existing diagram is wrapped by the one-argument constructor, and the adapter and
			// kind are not passed to it. They still chose the class.
			Diagram diagram = op.getDiagram();
			return diagram != null ? newView(viewClass, EXISTING,
				new Object[] {diagram}) : newView(viewClass, NEW_DIAGRAM,
				new Object[] {op.getSemanticAdapter(), op.getDiagramKind()});
		}
		// Tested before the child case. This operation is also a child operation, but it wraps an
		// existing view rather than making a new one.
		if (operation instanceof CreateViewForKindOperation) {
			return newView(viewClass, EXISTING,
				new Object[] {((CreateViewForKindOperation) operation)
					.getNotationView()});
		}
		CreateChildViewOperation op = (CreateChildViewOperation) operation;
		// The index and flag are boxed for reflection. newInstance unboxes them to the primitive
		// int and boolean parameters.
		return newView(viewClass, NEW_CHILD, new Object[] {
			op.getSemanticAdapter(), op.getContainerView(),
			op.getSemanticHint(), new Integer(op.getIndex()),
			Boolean.valueOf(op.isPersisted())});
	}

	/**
	 * Calls a constructor of a view class.
	 * 
	 * @return the view
	 * @throws IllegalArgumentException if the class has no such constructor
	 */
	private static IView newView(Class viewClass, Class[] types, Object[] args) {
		try {
			Constructor constructor = viewClass.getDeclaredConstructor(types);
			// Lets a protected, package or private view constructor be called from this class.
			constructor.setAccessible(true);
			return (IView) constructor.newInstance(args);
		} catch (InvocationTargetException e) {
			// Unwraps the constructor's own failure, so callers see its runtime exception or error
			// rather than the reflection wrapper.
			Throwable cause = e.getTargetException();
			if (cause instanceof RuntimeException) {
				throw (RuntimeException) cause;
			}
			if (cause instanceof Error) {
				throw (Error) cause;
			}
			// A checked exception from the constructor is rethrown unchecked, and only its text is
			// kept.
			throw new IllegalStateException(cause.toString());
		} catch (NoSuchMethodException e) {
			// The class lacks the exact signature this case needs.
			throw new IllegalArgumentException(viewClass.getName()
				+ " has no view constructor"); //$NON-NLS-1$
		} catch (Exception e) {
			// Other failures, such as an abstract class, bad arguments or a class that is not an
			// IView, are traced and then rethrown as IllegalStateException.
			Trace.catching(PresentationPlugin.getInstance(),
				PresentationDebugOptions.EXCEPTIONS_CATCHING,
				AbstractViewProvider.class, "newView", e); //$NON-NLS-1$
			throw new IllegalStateException(e.toString());
		}
	}
}
