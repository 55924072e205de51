package com.ibm.xtools.notation.impl;

import com.ibm.xtools.notation.Diagram;
import com.ibm.xtools.notation.NotationPackage;
import com.ibm.xtools.notation.Style;
import com.ibm.xtools.notation.View;

import java.util.Iterator;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.impl.EModelElementImpl;

/**
 * The implementation of the 'View' class.
 */
public abstract class ViewImpl extends EModelElementImpl implements View {

	protected ViewImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return NotationPackage.eINSTANCE.getView();
	}

	/**
	 * The annotations are the one field (feature 0, from EModelElement); every other feature is kept
	 * in the dynamic settings that EMF manages for the class.
	 */
	protected int eStaticFeatureCount() {
		return 1;
	}

	public boolean isVisible() {
		return ((Boolean) eGet(NotationPackage.eINSTANCE.getView_Visible(), true)).booleanValue();
	}

	public void setVisible(boolean value) {
		eSet(NotationPackage.eINSTANCE.getView_Visible(), (value ? Boolean.TRUE : Boolean.FALSE));
	}

	/**
	 * The type is the interned string, as the providers compare types by reference; a type read from a file is
	 * a different instance from the constant it was written from.
	 */
	public String getType() {
		String type = (String) eGet(NotationPackage.eINSTANCE.getView_Type(), true);
		return type == null ? null : type.intern();
	}

	public void setType(String value) {
		eSet(NotationPackage.eINSTANCE.getView_Type(), value);
	}

	public EObject getElement() {
		// Resolves a proxy element first; basicGetElement leaves it unresolved.
		return (EObject) eGet(NotationPackage.eINSTANCE.getView_Element(), true);
	}

	public void setElement(EObject value) {
		eSet(NotationPackage.eINSTANCE.getView_Element(), value);
	}

	public EList getChildren() {
		// These are the live EMF lists of the features, so adding or removing in them changes the
		// view.
		return (EList) eGet(NotationPackage.eINSTANCE.getView_Children(), true);
	}

	public EList getStyles() {
		return (EList) eGet(NotationPackage.eINSTANCE.getView_Styles(), true);
	}

	public EList getSourceEdges() {
		return (EList) eGet(NotationPackage.eINSTANCE.getView_SourceEdges(), true);
	}

	public EList getTargetEdges() {
		return (EList) eGet(NotationPackage.eINSTANCE.getView_TargetEdges(), true);
	}

	/**
	 * The element shown, without resolving a proxy.
	 */
	public EObject basicGetElement() {
		return (EObject) eGet(NotationPackage.eINSTANCE.getView_Element(), false);
	}

	public Diagram getDiagram() {
		// The walk starts at this view, so a Diagram answers itself; a view in no diagram gives
		// null.
		for (EObject o = this; o != null; o = o.eContainer()) {
			if (o instanceof Diagram) {
				return (Diagram) o;
			}
		}
		return null;
	}

	public Style getStyle(EClass eClass) {
		// The first style in list order that is an instance of the class wins, so a style of a
		// subclass matches too; none gives null.
		for (Iterator i = getStyles().iterator(); i.hasNext();) {
			Style style = (Style) i.next();
			if (eClass.isInstance(style)) {
				return style;
			}
		}
		return null;
	}
}
