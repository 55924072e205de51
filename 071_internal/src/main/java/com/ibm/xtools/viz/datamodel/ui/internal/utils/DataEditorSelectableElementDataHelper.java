/*
 * Builds, once per class load, a small tree of selectable elements for the data editor: a table
 * root whose only child is a foreign-key element, each with an icon and a localized label. The
 * elements are kept in static fields, so every call after the first returns the same root
 * instance.
 */
package com.ibm.xtools.viz.datamodel.ui.internal.utils;

import com.ibm.xtools.common.ui.internal.dialogs.SelectableElement;
import com.ibm.xtools.umlnotation.UMLDiagramKind;
import com.ibm.xtools.viz.datamodel.ui.internal.l10n.DatamodelResourceManager;
import com.ibm.xtools.viz.datamodel.ui.internal.providers.DataElementTypeInfo;

import org.eclipse.jface.resource.ImageDescriptor;

public class DataEditorSelectableElementDataHelper {

	public static final String DATA_TABLE_ID = "SelectableElement.Table"; //$NON-NLS-1$
	public static final String DATA_FR_KEY_ID = "SelectableElementProvider.ForeighKey"; //$NON-NLS-1$

	private static SelectableElement tableSREElement;
	private static SelectableElement relationElement;
	private static SelectableElement tableElement;

	protected DataEditorSelectableElementDataHelper() {
	}

	public static SelectableElement getTableInitialInput(UMLDiagramKind diagramKind) {
		// The root is built lazily, so later calls skip this block, and the diagramKind argument
		// has no effect on the result.
		if (tableSREElement == null) {
			// Must run before the root is built, because the relation element it creates is added
			// as the root's child just below.
			initElement();
			ImageDescriptor icon = getImageDescriptor("RDBTable32x16.gif"); //$NON-NLS-1$
			tableSREElement = new SelectableElement(DATA_TABLE_ID, DatamodelResourceManager
				.getInstance().getString("SelectableElementDataHelper.Table"), icon, null); //$NON-NLS-1$
			tableSREElement.addChild(relationElement);
		}

		return tableSREElement;
	}
	
	private static ImageDescriptor getImageDescriptor(String imageFileName) {
		ImageDescriptor icon = null;
		// Any failure while loading the image gives a null icon instead of an exception, so the
		// element is still created, just without an icon.
		try {
			icon = DatamodelResourceManager.getInstance().createImageDescriptor(imageFileName);
		} catch (Exception e) {
			// no icon available; the element is shown without one
		}
		return icon;
	}

	private static void initElement() {
		// Each element is created only while its field is still null, so repeated calls leave
		// existing instances untouched.
		if (tableElement == null) {
			ImageDescriptor icon = getImageDescriptor("RDBTable32x16.gif"); //$NON-NLS-1$
			tableElement = new SelectableElement(DATA_TABLE_ID, DatamodelResourceManager
				.getInstance().getString("SelectableElementDataHelper.Table"), icon, //$NON-NLS-1$
				DataElementTypeInfo.TABLE);
		}
		if (relationElement == null) {
			ImageDescriptor icon = getImageDescriptor("foreignkey_obj32x16.gif"); //$NON-NLS-1$
			relationElement = new SelectableElement(DATA_FR_KEY_ID, DatamodelResourceManager
				.getInstance().getString("SelectableElementDataHelper.ForeignKeyTable"), //$NON-NLS-1$
				icon, DataElementTypeInfo.FR_KEY);
		}

	}

}
