package com.ibm.xtools.modeler.ui.views.internal.inheritanceexplorer.rewrite;

import com.ibm.xtools.common.core.internal.services.explorer.IViewerElement;
import com.ibm.xtools.common.core.internal.services.icon.IconService;
import com.ibm.xtools.emf.msl.internal.EObjectUtil;
import com.ibm.xtools.msl.core.internal.util.EObjectAdapter;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

/**
 * Labels the inheritance explorer's nodes by the model elements they hold:
 * the element's name (or qualified name) and its icon.
 */
public class DelegatingIELabelProvider
	extends LabelProvider {

	/**
	 * The shared instance.
	 */
	private static DelegatingIELabelProvider singleton = new DelegatingIELabelProvider();

	/**
	 * Whether qualified names are shown.
	 */
	private boolean showQualifiedNames = false;

	/**
	 * @return the shared instance
	 */
	public static DelegatingIELabelProvider getSingleton() {
		// Every viewer using this instance shares showQualifiedNames, so toggling it changes the
		// labels in all of them.
		return singleton;
	}

	/**
	 * @param show whether qualified names are shown
	 */
	public void setShowQualifiedNames(boolean show) {
		showQualifiedNames = show;
	}

	/**
	 * @see org.eclipse.jface.viewers.ILabelProvider#getText(java.lang.Object)
	 */
	public String getText(Object element) {
		EObject eObject = getEObject(element);
		if (eObject == null) {
			// Nodes without a model element fall back to LabelProvider's text: toString, or empty
			// for null.
			return super.getText(element);
		}
		return showQualifiedNames ? EObjectUtil.getQName(eObject, true)
			: EObjectUtil.getName(eObject);
	}

	/**
	 * @see org.eclipse.jface.viewers.ILabelProvider#getImage(java.lang.Object)
	 */
	public Image getImage(Object element) {
		EObject eObject = getEObject(element);
		if (eObject == null) {
			return null;
		}
		// The element is wrapped in an adapter for the icon service. Non-model nodes get no image.
		return IconService.getInstance().getIcon(new EObjectAdapter(eObject));
	}

	/**
	 * @param element a node or a model element
	 * @return the model element, or <code>null</code>
	 */
	private EObject getEObject(Object element) {
		// A node is unwrapped to its element, and a bare EObject is taken as is. Anything else
		// gives null.
		Object result = element instanceof IViewerElement ? ((IViewerElement) element)
			.getElement()
			: element;
		return result instanceof EObject ? (EObject) result : null;
	}
}
