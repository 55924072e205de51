package com.ibm.xtools.modeler.internal.providers.label;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.swt.graphics.Image;
import org.eclipse.uml2.NamedElement;

import com.ibm.xtools.common.core.internal.services.parser.ParserService;
import com.ibm.xtools.common.ui.internal.viewers.CommonLabelProvider;
import com.ibm.xtools.msl.core.internal.util.EObjectAdapter;

/**
 * Labels the elements of models (in the model explorer and in the element
 * selection dialogs) with the icon and the print string that the icon and
 * parser services give them; a model element is handed to the services in an
 * {@link EObjectAdapter}.
 */
public class ModelLabelProvider
	extends CommonLabelProvider {

	/**
	 * @see org.eclipse.jface.viewers.ILabelProvider#getImage(java.lang.Object)
	 */
	public Image getImage(Object element) {
		// Model elements reach the icon service in an EObjectAdapter, the same wrapping getText
		// uses for the parser service.
		return super.getImage(adapt(element));
	}

	/**
	 * Answers the parser service's string; a named element that no parser
	 * prints gets its name.
	 * 
	 * @see org.eclipse.jface.viewers.ILabelProvider#getText(java.lang.Object)
	 */
	public String getText(Object element) {
		if (element instanceof EObject) {
			String text = ParserService.getInstance().getPrintString(
				new EObjectAdapter((EObject) element));
			// A null string means no parser prints the element; an unnamed NamedElement then shows
			// empty, and any other model element shows its toString.
			if (text != null) {
				return text;
			}
			if (element instanceof NamedElement) {
				String name = ((NamedElement) element).getName();
				return name == null ? "" : name; //$NON-NLS-1$
			}
			return String.valueOf(element);
		}
		// Elements that are not model objects keep the inherited label.
		return super.getText(element);
	}

	private static Object adapt(Object element) {
		return element instanceof EObject
			? new EObjectAdapter((EObject) element)
			: element;
	}
}
