package com.ibm.xtools.modeler.internal.ui.dialogs.collections.columns;

import com.ibm.xtools.emf.msl.internal.MetaModelUtil;
import com.ibm.xtools.modeler.internal.l10n.ResourceManager;

import org.eclipse.emf.ecore.EObject;

/**
 * The column of the kind of each element: the display name of its metaclass.
 */
public class KindIDColumn
	extends CollectionColumn {

	private static final String NAME = ResourceManager.getI18NString("CollectionColumn.Kind"); //$NON-NLS-1$

	public String getName() {
		return NAME;
	}

	public String getCellText(EObject element) {
		// All elements of one metaclass show the same kind.
		return MetaModelUtil.getDisplayName(element.eClass());
	}
}
