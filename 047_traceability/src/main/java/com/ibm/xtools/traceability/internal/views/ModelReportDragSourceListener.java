/*
 * Acts as the single drag source listener for model reports. A drag is allowed only when the
 * context selection is a non-empty structured selection made up entirely of EObjects. dragSetData
 * then converts the selected elements into the form the requested transfer type needs. The element
 * reads run inside OperationUtil.runAsRead, and the converted value is passed out through a
 * one-element array because the anonymous Runnable cannot assign to a local variable.
 */
package com.ibm.xtools.traceability.internal.views;

import com.ibm.xtools.common.ui.internal.dnd.CustomDataTransfer;
import com.ibm.xtools.common.ui.internal.dnd.drag.AbstractDragSourceListener;
import com.ibm.xtools.emf.msl.exceptions.MSLActionAbandonedException;
import com.ibm.xtools.emf.msl.internal.OperationUtil;
import com.ibm.xtools.modeler.internal.utils.SemanticRulesUtil;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.dnd.DragSourceEvent;
import org.eclipse.swt.dnd.FileTransfer;
import org.eclipse.swt.dnd.RTFTransfer;
import org.eclipse.swt.dnd.TextTransfer;
import org.eclipse.swt.dnd.TransferData;

/**
 * Drag source listener for Model Reports.
 *
 */
public final class ModelReportDragSourceListener extends
        AbstractDragSourceListener {

	static private ModelReportDragSourceListener instance;
	
	static {
		// The transfer id string is passed unchanged to the superclass, and the instance is
		// created when the class is initialized.
		instance = new ModelReportDragSourceListener(new String[]{"selectionTransfer"}); //$NON-NLS-1$
	}
	
    /**
     * Return the singleton instance of this listener.
     * 
     * @return the singleton instance of this listener
     */
    public static ModelReportDragSourceListener getInstance() {
        return instance;
    }
	
	/**
	 * Private constructor; the singleton is created once.
	 * @param transferIds
	 */
	private ModelReportDragSourceListener(String[] transferIds){
		super(transferIds);		
	}
	
	/**
	* @see com.ibm.xtools.common.ui.internal.dnd.drag.AbstractDragSourceListener#isDraggable()
	*/
	protected boolean isDraggable() {
		
		ISelection selection = getContext().getSelection();
		if (!(selection instanceof IStructuredSelection)){
			return false;
		}
		
		Object[] selections = ((IStructuredSelection) selection).toArray();
		// An empty selection is not draggable, and a single non-EObject item rejects the whole
		// selection.
		if ((selections == null) || (selections.length == 0)){
			return false;
		}
		for (int i = 0; i < selections.length; i++){
			if (!(selections[i] instanceof EObject)){
				return false;
			}
		}
		
		return true;
	}

	/**
	 * @see org.eclipse.swt.dnd.DragSourceListener#dragFinished(org.eclipse.swt.dnd.DragSourceEvent)
	 */
	public void dragFinished(DragSourceEvent event) {

		super.dragFinished(event);
	}
	
	/**
	 * @see org.eclipse.swt.dnd.DragSourceListener#dragSetData(org.eclipse.swt.dnd.DragSourceEvent)
	 */
	public void dragSetData(final DragSourceEvent event) {		
		Object[] array = new Object[1];
		final Object[] result = array;
		IStructuredSelection ss =   (IStructuredSelection) getContext().getSelection();
		final EObject[] elements = SemanticRulesUtil.getSelectedElements(ss);
		// With no selected elements nothing is computed, so event.data is set to null.
		if (null != elements && elements.length > 0) {
			final TransferData dataType = event.dataType;
            try {
				OperationUtil.runAsRead(new Runnable(){
					public void run() {
						// The checks run in order: the custom transfer gets serialized elements,
						// text or RTF gets element descriptions, and file transfer gets storage
						// unit paths. Any other type leaves result[0] null.
						if(CustomDataTransfer.getInstance().isSupportedType(dataType)){
							result[0] = SemanticRulesUtil.serializeElements(elements, "Model Explorer", null);  //$NON-NLS-1$
						} else if(TextTransfer.getInstance().isSupportedType(dataType) || RTFTransfer.getInstance().isSupportedType(dataType)){
							result[0] = SemanticRulesUtil.getDescriptionForElements(elements);
						} else if(FileTransfer.getInstance().isSupportedType(dataType)){
							result[0] = SemanticRulesUtil.getStorageUnitPathsForElements(elements);
						}
					}});
			} catch (MSLActionAbandonedException e) {
				// If the read is abandoned, the stack trace is printed and event.data stays null.
				e.printStackTrace();
				}
		}
		//give the dropped data to the drop event
		event.data = result[0];
	}
	

	
}
