package com.ibm.xtools.modeler.internal.ui.dialogs.collections.columns;

import com.ibm.xtools.emf.msl.internal.EObjectUtil;
import com.ibm.xtools.modeler.internal.l10n.ResourceManager;

import org.eclipse.emf.ecore.EObject;

/**
 * The column of the context of each element: the qualified name of the element that owns it
 * (empty for a root).
 */
public class ContextColumn
	extends CollectionColumn {

	private static final String NAME = ResourceManager.getI18NString("CollectionColumn.Context"); //$NON-NLS-1$

	public String getName() {
		return NAME;
	}

	public String getCellText(EObject element) {
		EObject owner = element.eContainer();
		// A root has no container and shows an empty cell; otherwise the cell shows the owner's
		// qualified name, not the element's own.
		return owner == null ? "" : EObjectUtil.getQName(owner, true); //$NON-NLS-1$
	}
}
