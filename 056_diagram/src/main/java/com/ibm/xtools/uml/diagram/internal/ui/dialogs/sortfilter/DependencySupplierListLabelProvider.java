package com.ibm.xtools.uml.diagram.internal.ui.dialogs.sortfilter;

import com.ibm.xtools.emf.msl.internal.EObjectUtil;
import com.ibm.xtools.emf.msl.internal.ProxyUtil;
import com.ibm.xtools.msl.core.internal.util.EObjectAdapter;
import com.ibm.xtools.presentation.internal.ui.dialogs.sortfilter.SortFilterElement;
import com.ibm.xtools.presentation.internal.ui.dialogs.sortfilter.SortFilterLabelProvider;
import com.ibm.xtools.uml.core.internal.providers.icon.UMLIconProvider;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.core.runtime.Assert;
import org.eclipse.swt.graphics.Image;
import org.eclipse.uml2.Dependency;
import org.eclipse.uml2.Element;

/**
 * Label provider for Dependency supplier sort & filter dialog
 * 
 */
public class DependencySupplierListLabelProvider
	extends SortFilterLabelProvider {

	/**
	 * Returns the text for the specified element column index.
	 * 
	 * @param element Object used to retrieve label text
	 * @param columnIndex Column index whose corresponding property value is retrieved as label text
	 * @return String - label text for element column
	 */
	public String getColumnText(Object element, int columnIndex) {
		// Every row handed in by the dialog is a SortFilterElement wrapper.
		Assert.isTrue(element instanceof SortFilterElement);
		Object data = ((SortFilterElement)element).getData();
		String res = "";//$NON-NLS-1$
		if (data instanceof Dependency) {
			Dependency dependency = (Dependency)data;
			// Only the first supplier is shown; a dependency with no suppliers makes get(0) throw.
			Element item = (Element)ProxyUtil.resolve((InternalEObject)dependency.getSuppliers()
				.get(0));
			switch (columnIndex) {
				// The list has only one column, the supplier name, so all other columns stay
				// empty.
				case 0 :
					res = EObjectUtil.getName(item);
					break;
				default :
					break;
			}
		}
		return res;
	}

	/**
	 * Returns the text for label provider.
	 * 
	 * @param element Object used to retrieve label text
	 * @return String - label text for element
	 */
	public String getText(Object element) {
		// Here the element is the Dependency itself, not a SortFilterElement wrapper.
		Dependency dependency = (Dependency)element;
		Element item = (Element)ProxyUtil.resolve((InternalEObject)dependency.getSuppliers().get(0));
		// An unnamed dependency shows just the supplier name; a named one shows, for example,
		// "uses(Account)".
		if (dependency.getName() == null) {
			return EObjectUtil.getName(item);
		} else {
			return new StringBuffer(String.valueOf(dependency.getName()))
				.append("(").append(EObjectUtil.getName(item)).append(")").toString(); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		}
	}

	/**
	 * Retrieves image for label provider.
	 * 
	 * @param element Object used to retrieve image
	 * @return Image for label provider
	 */
	public Image getImage(Object element) {
		// The icon comes from the dependency itself, not its supplier; 0 is passed as the icon
		// option flags.
		UMLIconProvider iconProvider = new UMLIconProvider();
		IAdaptable adapt = new EObjectAdapter((EObject)element);
		return iconProvider.getIcon(adapt, 0);
	}
}
