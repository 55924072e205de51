package com.ibm.xtools.presentation.internal.services.editpart;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.EditPart;

import com.ibm.xtools.common.core.service.AbstractProvider;
import com.ibm.xtools.common.core.service.IOperation;
import com.ibm.xtools.emf.msl.internal.ProxyUtil;
import com.ibm.xtools.presentation.internal.view.ICompartmentView;
import com.ibm.xtools.presentation.internal.view.IConnectorView;
import com.ibm.xtools.presentation.internal.view.IDiagramView;
import com.ibm.xtools.presentation.internal.view.ILabelView;
import com.ibm.xtools.presentation.internal.view.IListCompartmentView;
import com.ibm.xtools.presentation.internal.view.IShapeCompartmentView;
import com.ibm.xtools.presentation.internal.view.IShapeView;
import com.ibm.xtools.presentation.internal.view.ITextCompartmentView;
import com.ibm.xtools.presentation.internal.view.IView;

/**
 * The base of the edit part providers: a subclass names the edit part class
 * of each kind of view; this provider makes the edit part by that class's
 * constructor that takes the view.
 */
public abstract class AbstractEditPartProvider
	extends AbstractProvider
	implements IEditPartProvider {

	/**
	 * @return the edit part class of a diagram, or <code>null</code>
	 */
	protected Class getDiagramEditPartClass(IDiagramView view) {
		return null;
	}

	/**
	 * @return the edit part class of a shape, or <code>null</code>
	 */
	protected Class getShapeEditPartClass(IShapeView view) {
		return null;
	}

	/**
	 * @return the edit part class of a connector, or <code>null</code>
	 */
	protected Class getConnectorEditPartClass(IConnectorView view) {
		return null;
	}

	/**
	 * @return the edit part class of a label, or <code>null</code>
	 */
	protected Class getLabelEditPartClass(ILabelView view) {
		return null;
	}

	/**
	 * @return the edit part class of a list compartment, or <code>null</code>
	 */
	protected Class getListCompartmentEditPartClass(IListCompartmentView view) {
		return null;
	}

	/**
	 * @return the edit part class of a shape compartment, or
	 *         <code>null</code>
	 */
	protected Class getShapeCompartmentEditPartClass(IShapeCompartmentView view) {
		return null;
	}

	/**
	 * @return the edit part class of a text compartment, or <code>null</code>
	 */
	protected Class getTextCompartmentEditPartClass(ITextCompartmentView view) {
		return null;
	}

	/**
	 * @return the edit part class of another compartment, or
	 *         <code>null</code>
	 */
	protected Class getCompartmentEditPartClass(ICompartmentView view) {
		return null;
	}

	/**
	 * @param view a view
	 * @return the edit part class of its kind, or <code>null</code>
	 */
	protected Class getEditPartClass(IView view) {
		// Order matters for a view of several kinds: diagrams and connectors come before shapes,
		// and specific compartment kinds come before the general ICompartmentView, which would
		// otherwise take them all.
		if (view instanceof IDiagramView) {
			return getDiagramEditPartClass((IDiagramView) view);
		}
		if (view instanceof IConnectorView) {
			return getConnectorEditPartClass((IConnectorView) view);
		}
		if (view instanceof IShapeView) {
			return getShapeEditPartClass((IShapeView) view);
		}
		if (view instanceof ILabelView) {
			return getLabelEditPartClass((ILabelView) view);
		}
		if (view instanceof IListCompartmentView) {
			return getListCompartmentEditPartClass((IListCompartmentView) view);
		}
		if (view instanceof IShapeCompartmentView) {
			return getShapeCompartmentEditPartClass((IShapeCompartmentView) view);
		}
		if (view instanceof ITextCompartmentView) {
			return getTextCompartmentEditPartClass((ITextCompartmentView) view);
		}
		if (view instanceof ICompartmentView) {
			return getCompartmentEditPartClass((ICompartmentView) view);
		}
		return null;
	}

	public boolean provides(IOperation operation) {
		// A view is provided only when a subclass names a class for it, so returning null leaves
		// the view to other providers.
		return operation instanceof CreateGraphicEditPartOperation
			&& getEditPartClass(((CreateGraphicEditPartOperation) operation)
				.getView()) != null;
	}

	public EditPart createGraphicEditPart(IView view) {
		Class editPartClass = getEditPartClass(view);
		if (editPartClass == null) {
			return null;
		}
		// Only public constructors are seen, and the first with one parameter the view is an
		// instance of is used. getConstructors returns them in no particular order, so with
		// several matches the choice is not fixed.
		Constructor[] constructors = editPartClass.getConstructors();
		for (int i = 0; i < constructors.length; i++) {
			Class[] types = constructors[i].getParameterTypes();
			if (types.length == 1 && types[0].isInstance(view)) {
				try {
					return (EditPart) constructors[i]
						.newInstance(new Object[] {view});
				} catch (InvocationTargetException e) {
					// The constructor's own runtime exception is rethrown as it is; a checked
					// exception or an error is wrapped, keeping only its text.
					Throwable cause = e.getTargetException();
					throw cause instanceof RuntimeException ? (RuntimeException) cause
						: new IllegalStateException(cause.toString());
				} catch (Exception e) {
					// Access and instantiation failures, such as an abstract class, become
					// unchecked.
					throw new IllegalStateException(e.toString());
				}
			}
		}
		// Reached when no public one-argument constructor accepts this view.
		throw new IllegalArgumentException(editPartClass.getName()
			+ " has no constructor for " + view); //$NON-NLS-1$
	}

	/**
	 * @param view a view
	 * @return the metaclass of the view's element (a proxy's as its resource
	 *         tells), or <code>null</code> if it has none
	 */
	protected EClass getReferencedElementEClass(IView view) {
		EObject element = view.getSemanticElement();
		return element == null ? null : ProxyUtil.getProxyClass(element);
	}
}
