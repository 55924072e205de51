package com.ibm.xtools.common.core.internal.viewers.explorer;

import com.ibm.xtools.common.core.internal.CommonCoreDebugOptions;
import com.ibm.xtools.common.core.internal.CommonCorePlugin;
import com.ibm.xtools.common.core.internal.services.explorer.IClassAttributeCategoryDescriptor;
import com.ibm.xtools.common.core.internal.services.explorer.IElementAttributeDescriptor;
import com.ibm.xtools.common.core.internal.services.explorer.ViewPartInstanceId;
import com.ibm.xtools.common.core.internal.services.explorer.ViewerElementAttributeService;
import com.ibm.xtools.common.core.internal.util.Log;
import com.ibm.xtools.common.core.internal.util.ScreenPaintBusyIndicator;
import com.ibm.xtools.common.core.internal.util.Trace;

import java.lang.reflect.InvocationTargetException;
import java.util.Arrays;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.viewers.AbstractTreeViewer;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.StructuredViewer;
import org.eclipse.ui.PlatformUI;
import com.ibm.xtools.common.core.internal.CommonCoreStatusCodes;

/**
 * Helper class that reduces complexity in the ViewerFilterAdapter and the
 * ViewerSorterAdapter.
 */
class ViewerElementAttributeServiceAdapterHelper {
	private ViewerElementAttributeService service;
	private StructuredViewer structuredViewer;
	private ViewPartInstanceId viewPartInstanceId;

	/**
	 * Constructor.
	 * 
	 * @param viewPartId
	 *            The id of the ViewPart in question
	 * @param structuredViewer
	 *            The StructuredViewer in question
	 * @param service
	 *            The service whose service execution context we are interested
	 *            in
	 */
	ViewerElementAttributeServiceAdapterHelper(String viewPartId,
			StructuredViewer structuredViewer,
			ViewerElementAttributeService service) {
		setStructuredViewer(structuredViewer);
		setService(service);
		viewPartInstanceId = new ViewPartInstanceId(viewPartId,
				structuredViewer, null);
	}

	/**
	 * Returns the element attribute service.
	 * 
	 * @return The element attribute service
	 */
	private ViewerElementAttributeService getService() {
		return service;
	}

	/**
	 * Sets the service used to retrieve attributes
	 * 
	 * @param service
	 *            The service used to retrieve attributes
	 */
	private void setService(ViewerElementAttributeService service) {
		this.service = service;
	}

	/**
	 * @return Returns the structuredViewer.
	 */
	private StructuredViewer getStructuredViewer() {
		return structuredViewer;
	}

	/**
	 * @param structuredViewer
	 *            The structuredViewer to set.
	 */
	private void setStructuredViewer(StructuredViewer structuredViewer) {
		this.structuredViewer = structuredViewer;
	}

	/**
	 * Returns true if the viewer associated with the ViewerFilterAdapter is
	 * disposed. False otherwise.
	 * 
	 * @return true if the viewer associated with the ViewerFilterAdapter is
	 *         disposed. False otherwise
	 */
	private boolean isViewerDisposed() {
		if (getStructuredViewer() == null
				|| getStructuredViewer().getControl() == null
				|| getStructuredViewer().getControl().isDisposed()) {
			return true;
		}
		return false;
	}

	/**
	 * Refresh Viewer
	 */
	void refreshViewer() {	
		// A disposed or missing viewer makes the whole refresh a no-op, so no SWT call is made on
		// a dead control.
		if (!isViewerDisposed()) {
			// Redraw is turned off before the refresh and turned back on only after expansion and
			// selection are restored, so the user never sees the collapsed intermediate tree.
			getStructuredViewer().getControl().setRedraw(false);
			// Selection and expanded elements are captured before the refresh because the refresh
			// may collapse the tree and clear the selection.
			ISelection selection = getStructuredViewer().getSelection();
			Object[] expandedElements = null;
			// Only tree viewers have expansion state; for other viewers expandedElements stays
			// null and the restore step is skipped.
			if (getStructuredViewer() instanceof AbstractTreeViewer) {
				expandedElements = ((AbstractTreeViewer) getStructuredViewer())
						.getVisibleExpandedElements();
			}
			// If the refresh throws, redraw is never re-enabled, because there is no finally block
			// around it.
			doTreeRefresh();
			if (expandedElements != null) {
				((AbstractTreeViewer) getStructuredViewer())
						.setExpandedElements(expandedElements);
			}
			getStructuredViewer().setSelection(selection);
			getStructuredViewer().getControl().setRedraw(true);
		}
	}

	private void doTreeRefresh() {
		// Checked again here because doTreeRefresh can be reached without going through
		// refreshViewer's guard.
		if (!isViewerDisposed()) {
			// Viewers that accept a progress monitor are refreshed under the workbench busy cursor
			// so the refresh can report progress; all other viewers use a plain busy indicator.
			if (getStructuredViewer() instanceof IStructuredViewerWithProgress) {
				try {
					PlatformUI
							.getWorkbench()
							.getProgressService()
							.busyCursorWhile(new IRunnableWithProgress() {
								public void run(IProgressMonitor monitor)
										throws InvocationTargetException,
										InterruptedException {
									((IStructuredViewerWithProgress) getStructuredViewer())
											.refresh(monitor);
								}
							});
				} catch (InterruptedException ie) {
					Trace.catching(CommonCorePlugin.getDefault(),
							CommonCoreDebugOptions.EXCEPTIONS_CATCHING,
							getClass(), "doTreeRefresh", ie); //$NON-NLS-1$
					Log.info(CommonCorePlugin.getDefault(), CommonCoreStatusCodes.OK, ie
							.getLocalizedMessage(), ie);
				} catch (InvocationTargetException ite) {
					Trace.catching(CommonCorePlugin.getDefault(),
							CommonCoreDebugOptions.EXCEPTIONS_CATCHING,
							getClass(), "doTreeRefresh", ite); //$NON-NLS-1$
					Log.info(CommonCorePlugin.getDefault(), CommonCoreStatusCodes.OK, ite
							.getLocalizedMessage(), ite);
				}

			} else {
				ScreenPaintBusyIndicator.showWhileScreenPaint(
						getStructuredViewer().getControl().getDisplay(),
						new Runnable() {
							public void run() {
								getStructuredViewer().refresh();
							}
						});
			}
		}
	}

	/**
	 * Returns the element attribute descriptor array
	 * 
	 * @return The element attribute descriptor array
	 */
	IElementAttributeDescriptor[] getElementAttributeDescriptors() {
		// The descriptors are looked up per view part instance, so two viewers in the same part
		// are kept apart by the viewer held in the id.
		return getService().getElementAttributeDescriptors(
				getViewPartInstanceId());
	}

	/**
	 * Returns the class category descriptors associated with the
	 * ViewerFilterAdapter
	 * 
	 * @return The class category descriptors associated with the
	 *         ViewerFilterAdapter
	 */
	IClassAttributeCategoryDescriptor[] getClassAttributeCategoryDescriptors() {
		return getService().getClassAttributeCategoryDescriptors();
	}

	/**
	 * Returns the viewpartinstance id associated with the ViewerFilterAdapter.
	 * 
	 * @return The viewpartinstance id associated with the ViewerFilterAdapter.
	 */
	ViewPartInstanceId getViewPartInstanceId() {
		return viewPartInstanceId;
	}

	/**
	 * Gets the default attribute ids
	 * 
	 * @return The default attribute ids
	 */
	String[] getDefaultAttributeIds() {
		// The default ids come back sorted, which matches the sorted form that
		// setFilterCriterionIds compares against.
		return getAttributeIds(getService().getDefaultElementAttributeDescriptors(
				getViewPartInstanceId()));
	}

	/**
	 * Gets the attribute ids of the supplied IElementAttributeDescriptor
	 * array.
	 * 
	 * @param attributeDescriptors
	 *            The IElementAttributeDescriptor array
	 * @return The ids of the attribute ids of the supplied
	 *         IElementAttributeDescriptor array, sorted.
	 */
	String[] getAttributeIds(IElementAttributeDescriptor[] attributeDescriptors) {
		// The ids are sorted so that two sets of ids can be compared with Arrays.equals no matter
		// what order they came in. An empty descriptor array gives an empty id array, and a null
		// array throws.
		String[] ids = new String[attributeDescriptors.length];
		for (int i = 0; i < attributeDescriptors.length; i++) {
			ids[i] = attributeDescriptors[i].getId();
		}
		Arrays.sort(ids);
		return ids;
	}
	
	public void dispose() {
		// This releases whatever the service holds for this view part instance, so the helper
		// should not be used after disposal.
		getService().dispose(getViewPartInstanceId());
	}
}
