package com.ibm.xtools.presentation.internal.editparts;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.gef.editparts.AbstractTreeEditPart;

import com.ibm.xtools.presentation.internal.view.IView;

/**
 * The edit part of a view in a tree viewer (e.g. an outline): labelled with
 * the name of the view's element, or its type.
 */
public class TreeEditPart
	extends AbstractTreeEditPart {

	/**
	 * Creates the edit part of a view.
	 * 
	 * @param view the view
	 */
	public TreeEditPart(IView view) {
		super(view);
	}

	/**
	 * @return the name of the view's element, or the view's semantic type
	 */
	protected String getText() {
		// Models that are not views get the default text.
		if (!(getModel() instanceof IView))
			return super.getText();
		IView view = (IView) getModel();
		EObject element = view.resolveSemanticElement();
		// The name is looked up by the feature name "name", so any element class with such a
		// feature is labelled by it.
		EStructuralFeature name = element == null ? null : element.eClass()
			.getEStructuralFeature("name"); //$NON-NLS-1$
		Object value = name == null ? null : element.eGet(name);
		// A missing, non-String or empty name falls back to the semantic type, then to the empty
		// string.
		if (value instanceof String && ((String) value).length() > 0)
			return (String) value;
		String type = view.getSemanticType();
		return type == null ? "" : type; //$NON-NLS-1$
	}
}
