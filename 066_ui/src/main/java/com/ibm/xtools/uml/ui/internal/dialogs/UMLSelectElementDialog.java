package com.ibm.xtools.uml.ui.internal.dialogs;

import com.ibm.xtools.common.core.internal.services.icon.IconOptions;
import com.ibm.xtools.common.core.internal.services.icon.IconService;
import com.ibm.xtools.common.core.internal.services.parser.ParserService;
import com.ibm.xtools.msl.core.internal.util.IElementType;
import com.ibm.xtools.msl.ui.internal.dialogs.SelectElementDialog;
import com.ibm.xtools.uml.core.internal.util.IUMLType;

import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.viewers.DecoratingLabelProvider;
import org.eclipse.jface.viewers.IBaseLabelProvider;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;
import org.eclipse.uml2.Element;

/**
 * A dialog used to prompt a selection of an element (within an
 * optionally defined scope) such that the element matches a set of criteria
 * defined in a list
 * 
 */
public class UMLSelectElementDialog
	extends SelectElementDialog {

	/**
	 * A decorating label provider that shows the stereotype image of an
	 * element and its parser print string.
	 */
	public static class StereotypedCommonLabelProvider
		extends DecoratingLabelProvider {

		public StereotypedCommonLabelProvider() {
			super(createLabelProvider(), PlatformUI.getWorkbench()
				.getDecoratorManager().getLabelDecorator());
		}

		private static ILabelProvider createLabelProvider() {
			return new LabelProvider() {

				public Image getImage(Object element) {
					if (!(element instanceof IAdaptable)) {
						return null;
					}
					return IconService.getInstance().getIcon((IAdaptable) element,
						IconOptions.GET_STEREOTYPE_IMAGE_FOR_ELEMENT.intValue());
				}

				public String getText(Object element) {
					if (!(element instanceof IAdaptable)) {
						return "";//$NON-NLS-1$
					}

					return ParserService.getInstance().getPrintString((IAdaptable) element);
				}
			};
		}

	}

	private List filterCriteria;

	EObject filterRoot = null;

	/**
	 * Initializes the element dialog for presenting a selection list.
	 * 
	 * @param parentShell
	 *            the parent shell for the dialog
	 * @param labelProvider
	 *            the label provider to supply label text and images
	 * @param filterCriteria
	 *            A {@link List} of objects that should define valid pick
	 *            list items (either {@link EClass}es or
	 *            {@link IElementType}s).
	 */
	public UMLSelectElementDialog(Shell parentShell, IBaseLabelProvider labelProvider,
			List filterCriteria) {
		super(parentShell, labelProvider);
		setFilterCriteria(filterCriteria);
		setIsMultiSelectable(false);
	}

	/**
	 * @param parentShell
	 * @param filterCriteria
	 */
	public UMLSelectElementDialog(Shell parentShell, List filterCriteria) {
		this(parentShell, new StereotypedCommonLabelProvider(), filterCriteria);
	}

	protected boolean isValidSelection(List currentSelectedElements) {

		// Only the first element is checked, because the constructor turns off multi-selection. An
		// empty list would throw.
		Object element = currentSelectedElements.get(0);
		if ((element == null) || !(element instanceof EObject)) {
			return false;
		}
		// make sure element is a direct child of the filter root (if it is defined)
		if ((getFilterRoot() != null) && !getFilterRoot().eContents().contains(element)) {
			return false;
		}

		Iterator iter = filterCriteria.iterator();
		while (iter.hasNext()) {
			Object criteria = iter.next();
			if (criteria instanceof IElementType) {
				if (((IElementType) criteria).getEClass().equals(((EObject) element).eClass())) {
					// A type whose stereotype name is non-blank is skipped when the element
					// does not have that stereotype applied. The loop then goes on to the remaining
					// criteria instead of accepting the element.
					if (criteria instanceof IUMLType) {
						String sString = ((IUMLType) criteria).getStereotypeName();
						if ((sString != null) && (sString.trim().length() > 0)
							&& (element instanceof Element)
							&& (((Element) element).getAppliedStereotype(sString) == null))
							continue;
					}
					return true;
				}
			} else if (criteria instanceof EClass) {
				// An EClass matches only the element's exact class and not its subclasses, because
				// equals is used.
				if (criteria.equals(((EObject) element).eClass())) {
					return true;
				}
			}
		}
		// Null or empty criteria would throw, and an element that matches no criterion is
		// rejected.
		return false;
	}

	protected EObject getFilterRoot() {
		return filterRoot;
	}

	/**
	 * Sets the filterRoot (the location within the model tree where these model
	 * elements must be located). The initial selection will be set to this
	 * elment. Any attempts to select an element outside of this element's
	 * children will fail.
	 * 
	 * @param filterRoot
	 *            The filter root.
	 */
	public void setFilterRoot(org.eclipse.emf.ecore.EObject filterRoot) {
		this.filterRoot = filterRoot;
		// Setting a root also moves the initial selection to it. Passing null turns off the
		// containment check.
		setInitialSelectedElement(getFilterRoot());
	}

	protected List getFilterCriteria() {
		return filterCriteria;
	}

	public void setFilterCriteria(List filterCriteria) {
		this.filterCriteria = filterCriteria;
	}
}
