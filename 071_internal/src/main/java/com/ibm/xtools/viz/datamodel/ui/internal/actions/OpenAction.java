/*
 * Workbench action that opens the data element behind a selected diagram edit part in its editor.
 * Enablement and running both read the current selection, and isSelectionListener returning true
 * ties the action to selection changes. doRun relies on calculateEnabled having allowed only a
 * single selected element.
 */
package com.ibm.xtools.viz.datamodel.ui.internal.actions;

import com.ibm.xtools.presentation.internal.ui.actions.PresentationAction;
import com.ibm.xtools.viz.datamodel.internal.util.RBDFactory;
import com.ibm.xtools.viz.datamodel.ui.internal.DatamodelUIPlugin;
import com.ibm.xtools.viz.datamodel.ui.internal.l10n.DatamodelResourceManager;
import com.ibm.xtools.viz.datamodel.ui.internal.utils.RDBUtil;
import com.ibm.xtools.viz.datamodel.ui.internal.utils.Util;

import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.editparts.AbstractEditPart;
import org.eclipse.ui.IWorkbenchPage;

public class OpenAction extends PresentationAction {

	public OpenAction(IWorkbenchPage page) {
		super(page);
	}
	
	/**
	 * Label and tooltip come from the localized resource bundle; the id is the Key form from
	 * DataActionIds.
	 */
	public void init() {
		super.init();
		setText(DatamodelResourceManager.getInstance().getString("Open.Text")) ; //$NON-NLS
		setId(DataActionIds.DATA_ACTION_OPEN_KEY);
		setToolTipText(DatamodelResourceManager.getInstance().getString("Open.Tooltip")); //$NON-NLS
	}
	
	/**
	 * Returns null because the action works on the model element directly in doRun and builds no
	 * request for edit parts.
	 */
	protected Request createTargetRequest() {
		return null;
	}
	
	protected boolean calculateEnabled() {

		List selection = getSelectedObjects();

		// Exactly one selected object is required; zero or several disable the action.
		if (selection.size() != 1) {
			return false;
		}
        Object obj = selection.get(0);
        if (obj instanceof GraphicalEditPart) {
        	AbstractEditPart firstEl = (AbstractEditPart)obj;
        	Object dataElObj = Util.getDataElementFromEditPart(firstEl);
        	// Both conditions must hold: the element must be a supported type for this edit part
        	// and editable according to RBDFactory; the cast assumes the element is an EObject.
        	return DatamodelUIPlugin.isSupportedType(dataElObj, obj)
        			&& RBDFactory.isEditable((EObject)dataElObj);
        }
		return false;
	}
	
	protected void doRun(IProgressMonitor progressMonitor) {

		List selection = getSelectedObjects();
		Object obj = selection.get(0);
		// Reads only the first selected object, matching the single-selection rule in
		// calculateEnabled.
		if (obj instanceof AbstractEditPart) {
			EObject dataEle = (EObject) Util.getDataElementFromEditPart((AbstractEditPart)obj);
			// An edit part with no data element is ignored without opening anything.
			if (dataEle == null) return;
			
			RDBUtil.openInEditor(dataEle);
		}
	}
		
	protected boolean isSelectionListener() {
		return true;
	}
}
