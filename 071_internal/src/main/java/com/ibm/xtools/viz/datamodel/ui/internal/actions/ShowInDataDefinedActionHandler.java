/*
 * Action that reveals the data element behind a selected diagram edit part in one of two database
 * tree views. calculateEnabled accepts a selection if any of its edit parts holds a supported
 * element. doRun then works on the first selected object only, and unwraps a key reference to its
 * first member. Editable elements are shown in the DBAResourceNavigator view and all others in the
 * DBAExplorer view; each view is opened by its id, focused and given the element as its selection.
 */
package com.ibm.xtools.viz.datamodel.ui.internal.actions;

import com.ibm.etools.rdbschema.RDBReferenceByKey;
import com.ibm.etools.rsc.extensions.ui.view.DBAResourceNavigator;
import com.ibm.etools.rsc.ui.view.DBAExplorer;
import com.ibm.xtools.presentation.internal.ui.actions.PresentationAction;
import com.ibm.xtools.viz.datamodel.internal.util.RBDFactory;
import com.ibm.xtools.viz.datamodel.ui.internal.DatamodelUIPlugin;
import com.ibm.xtools.viz.datamodel.ui.internal.l10n.DatamodelResourceManager;
import com.ibm.xtools.viz.datamodel.ui.internal.utils.Util;

import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.Request;
import org.eclipse.gef.editparts.AbstractEditPart;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.PartInitException;

public class ShowInDataDefinedActionHandler extends PresentationAction {
	
	public ShowInDataDefinedActionHandler(IWorkbenchPart part) {
		super(part);
	}

	@Override
	protected Request createTargetRequest() {
		// No request is built; the work happens directly in doRun against the views.
		return null;
	}
	
	protected boolean isSelectionListener() {
		return true;
	}

	@Override
	public void init() {
		super.init();
		setText(DatamodelResourceManager.getInstance().getString("ShowInDataDefinationMenu.Text"));//$NON-NLS
		setToolTipText(DatamodelResourceManager.getInstance().getString("ShowInDataDefinationMenu.Tooltip"));//$NON-NLS
		setId(DataActionIds.ACTIONMENU_SHOWNIN_DATA_DEFINATION_KEY); 
		setImageDescriptor(DatamodelResourceManager.getInstance().getImageDescriptor("RDBDatabase.gif"));//$NON-NLS
	}

	protected void doRun(IProgressMonitor progressMonitor) {
		try {
			// Uses only the first selected object and casts it to AbstractEditPart, even though
			// calculateEnabled may have enabled the action because of a later element.
			Object elem = Util.getDataElementFromEditPart((AbstractEditPart)getSelectedObjects().get(0));
			// A reference by key is replaced by the first of its members, so the view reveals that
			// member instead of the key itself; a null member list leaves the key in place.
			if (elem instanceof RDBReferenceByKey){
				EList objs = ((RDBReferenceByKey)elem).getMembers();
				if(objs != null)
					elem = objs.get(0);
			}
			// Choice of view: elements that RBDFactory reports as editable go to the resource
			// navigator, and null or non-editable elements fall to the explorer branch.
			if (elem != null && RBDFactory.isEditable((EObject)elem)){
				DBAResourceNavigator resourceNavigator = (DBAResourceNavigator)getWorkbenchPage().showView("com.ibm.etools.rsc.ui.view.DBAResourceNavigator");//$NON-NLS
				resourceNavigator.setFocus();
				resourceNavigator.selectReveal(new StructuredSelection(elem));
			} else {
				DBAExplorer dbExplorer = (DBAExplorer)getWorkbenchPage().showView("com.ibm.etools.rsc.ui.view.DBAExplorer");//$NON-NLS
				dbExplorer.setFocus();
				dbExplorer.selectReveal(new StructuredSelection(elem));
				
			}
		} catch (PartInitException e) {
			// A view that fails to open is only printed, and the action then ends without
			// revealing anything.
			e.printStackTrace();
		}
	}

	@Override
	protected boolean calculateEnabled() {
		List selection = getSelectedObjects();
		int objCnt = selection.size();
		boolean enabled = false;
		// An empty selection disables the action at once.
		if (objCnt == 0) { return false; }
		// enabled as soon as one selected edit part holds a supported element
		for (int i = 0; i < objCnt && !enabled; i++) {
			if (selection.get(i) instanceof AbstractEditPart){
				Object dataElObj = Util.getDataElementFromEditPart((AbstractEditPart)selection.get(i));
				if (DatamodelUIPlugin.isSupportedType(dataElObj, selection.get(i))){
					enabled = true;
				}
			} else {
				// A non-edit-part entry sets false, but the loop stops as soon as enabled becomes
				// true, so it can't undo an earlier match: for [edit part with supported element,
				// plain object] the result is true.
				enabled = false;
			}
		}
		return enabled;
	}

}
