package com.ibm.xtools.modeler.internal.ui.dialogs.collections.columns;

import java.util.Map;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.ui.views.properties.IPropertyDescriptor;
import org.eclipse.ui.views.properties.IPropertySource;

/**
 * The column of one property of the elements: the cell shows the element's value of the property
 * through the label provider of the property's descriptor. Two property columns are equal when
 * they show the property of the same id under the same name, so the columns that several elements
 * have in common can be kept.
 */
public class PropertyColumn
	extends CollectionColumn {

	private final String name;

	private final Object id;

	private final Map elementToPropertyMap;

	/**
	 * @param name
	 *            the header
	 * @param id
	 *            the id of the property in the elements' property sources
	 * @param elementToPropertyMap
	 *            the property source of each element
	 */
	public PropertyColumn(String name, Object id, Map elementToPropertyMap) {
		this.name = name;
		this.id = id;
		this.elementToPropertyMap = elementToPropertyMap;
	}

	public String getName() {
		return name;
	}

	public String getCellText(EObject element) {
		IPropertySource source = (IPropertySource) elementToPropertyMap.get(element);
		// An element with no property source in the map shows an empty cell.
		if (source == null) {
			return ""; //$NON-NLS-1$
		}
		Object value = source.getPropertyValue(id);
		IPropertyDescriptor[] descriptors = source.getPropertyDescriptors();
		for (int i = 0; i < descriptors.length; i++) {
			// The first descriptor with this id that has a label provider supplies the text; a
			// null text shows as empty.
			if (id.equals(descriptors[i].getId())) {
				ILabelProvider labels = descriptors[i].getLabelProvider();
				if (labels != null) {
					String text = labels.getText(value);
					return text == null ? "" : text; //$NON-NLS-1$
				}
			}
		}
		// With no such descriptor the raw value is shown, and null shows as empty.
		return value == null ? "" : value.toString(); //$NON-NLS-1$
	}

	public boolean equals(Object other) {
		if (!(other instanceof PropertyColumn)) {
			return false;
		}
		PropertyColumn column = (PropertyColumn) other;
		// The map of property sources takes no part, so columns built over different elements can
		// be equal; id and name must be non-null.
		return id.equals(column.id) && name.equals(column.name);
	}

	public int hashCode() {
		// This uses the same fields as equals, so equal columns hash alike.
		return id.hashCode() ^ name.hashCode();
	}
}
