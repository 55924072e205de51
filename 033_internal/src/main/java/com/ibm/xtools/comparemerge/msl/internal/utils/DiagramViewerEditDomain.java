/*
 * Edit domain for diagram viewers. It takes its preferences from the plugin's preference store and
 * supplies neither an action manager nor a diagram command stack; both getters return null.
 */
package com.ibm.xtools.comparemerge.msl.internal.utils;

import com.ibm.xtools.common.ui.internal.action.ActionManager;
import com.ibm.xtools.comparemerge.msl.internal.CompareMergeMSLPlugin;
import com.ibm.xtools.presentation.internal.ui.parts.DiagramCommandStack;
import com.ibm.xtools.presentation.internal.ui.parts.IDiagramEditDomain;

import org.eclipse.gef.EditDomain;
import org.eclipse.jface.preference.IPreferenceStore;

/**
 * Edit domain for diagram viewers, backed by the plugin's preference store
 */
public class DiagramViewerEditDomain
	extends EditDomain
	implements IDiagramEditDomain {

	/**
	 * @see com.ibm.xtools.common.ui.internal.action.IActionManagerProvider#getActionManager()
	 */
	public ActionManager getActionManager() {
		// NO OP
		return null;
	}

	/**
	 * @see org.eclipse.gef.EditDomain#getPreferenceStore()
	 */
	public IPreferenceStore getPreferenceStore() {
		// Each call returns the store of the plugin's default instance, not a store of the
		// domain's own.
		return CompareMergeMSLPlugin.getDefault().getPreferenceStore();
	}

	/**
	 * @see com.ibm.xtools.presentation.internal.ui.parts.IDiagramEditDomain#getDiagramCommandStack()
	 */
	public DiagramCommandStack getDiagramCommandStack() {
		// No diagram command stack is provided, so callers of this domain receive null.
		return null;
	}

}
