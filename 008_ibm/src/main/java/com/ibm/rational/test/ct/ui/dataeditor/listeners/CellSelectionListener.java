/*
 * Reacts to a cell selection in the test data table by refreshing the view's next/previous error
 * actions and, when the selected row is a tree node, syncing the script editor and filling the
 * status bar. The status text depends on the cell's value type: datapool values show their link
 * status, and most other value kinds show a marker message found through the view's markers for
 * the data behind that cell. A cell styled as a syntax error always shows the error prefix in the
 * status bar; otherwise the editor state check runs instead.
 */
package com.ibm.rational.test.ct.ui.dataeditor.listeners;

import com.ibm.rational.test.ct.core.model.data.NXTData;
import com.ibm.rational.test.ct.core.model.data.NXTDatapoolValue;
import com.ibm.rational.test.ct.core.model.data.NXTRangeCheckValue;
import com.ibm.rational.test.ct.core.model.data.NXTRangeGenerateValue;
import com.ibm.rational.test.ct.core.model.data.NXTSetValue;
import com.ibm.rational.test.ct.core.model.data.NXTSingleValue;
import com.ibm.rational.test.ct.core.model.data.NXTTestInvocationValue;
import com.ibm.rational.test.ct.core.model.data.NXTTimerValue;
import com.ibm.rational.test.ct.core.model.data.NXTTypeValue;
import com.ibm.rational.test.ct.core.model.data.NXTValue;
import com.ibm.rational.test.ct.infrastructure.ui.datatable.slaves.selection.ICellSelectionListener;
import com.ibm.rational.test.ct.infrastructure.ui.datatable.slaves.selection.ModelDataSelection;
import com.ibm.rational.test.ct.infrastructure.ui.datatable.slaves.styles.ICellStyle;
import com.ibm.rational.test.ct.ui.dataeditor.DataPlugin;
import com.ibm.rational.test.ct.ui.dataeditor.core.AbstractTreeNode;
import com.ibm.rational.test.ct.ui.dataeditor.core.Controller;
import com.ibm.rational.test.ct.ui.dataeditor.core.ITreeNodeItem;
import com.ibm.rational.test.ct.ui.dataeditor.tdt.AbstractTDTNode;
import com.ibm.rational.test.ct.ui.dataeditor.values.DatapoolValue;
import com.ibm.rational.test.ct.ui.dataeditor.values.NXTEmptyValue;
import com.ibm.rational.test.ct.ui.dataeditor.views.TDTView;
import com.ibm.rational.test.ct.ui.java.editor.selection.EditorTableSynchronizer;

import java.util.Iterator;
import java.util.LinkedList;

import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;

public class CellSelectionListener implements ICellSelectionListener {

	/**
	 * May be null, in which case handleCellSelection does nothing at all.
	 */
	private TDTView view=null;

	public CellSelectionListener (TDTView view) {
		this.view = view;
	}

	/*
	 * (non-Javadoc)
	 * @see com.ibm.rational.test.ct.infrastructure.ui.datatable.slaves.selection.ICellSelectionListener#handleCellSelection(com.ibm.rational.test.ct.infrastructure.ui.datatable.slaves.selection.ModelDataSelection)
	 */
	public void handleCellSelection (ModelDataSelection selection) {
		// Set error actions status
		if (view != null) {
			// Done for every selection, not only node rows, so the actions follow whether the view
			// can find an error in each direction.
			view.setNextErrorActionStatus (view.getNextError() != null);
			view.setPreviousErrorActionStatus (view.getPreviousError() != null);

			// Only tree node rows drive the editor sync and the status bar; other model data stops
			// here.
			if (selection.getModelData() instanceof AbstractTDTNode) {
				// Select the script line in the editor
				EditorTableSynchronizer.getInstance().synchronizeEditor(
						view.getEditor(), selection);
				// Handle status bar to display
				handleModelDataStatusToDisplay (selection);
			}
		}
	}

	/**
	 * Display the error message of the cell in the status bar
	 * @param selection
	 */
	private void handleModelDataStatusToDisplay (ModelDataSelection selection) {
		// Stays empty for empty and test invocation values, and for any value type not listed
		// below.
		String  message = "";
		int marker = 0;
		boolean warning = false;

		Object data = selection.getModelData();
		int column = selection.getColumn();

		if (data != null && data instanceof AbstractTDTNode) {
			AbstractTreeNode node = (AbstractTreeNode)data;
			ITreeNodeItem item = node.getColumnItem(column);

			if (item != null) {
				NXTValue value = item.getNXTValue();
				// Columns come in pairs per data index, so 2 and 3 map to marker 0, and 4 and 5
				// map to marker 1. An even column sets warning, so column 4 gives marker 1 and
				// takes the first matching message, while column 5 takes the last.
				marker = column / 2 - 1;
				warning = ((column % 2) == 0);

				if (value instanceof NXTDatapoolValue) {
					message = DatapoolValue.datapoolLinkStatusText((NXTDatapoolValue)value);
				} else if (value instanceof NXTEmptyValue
						|| value instanceof NXTTestInvocationValue) {
					// No message
				} else if (value instanceof NXTRangeCheckValue) {
					message = getMarkerText (node, marker, warning);
				} else if (value instanceof NXTRangeGenerateValue) {
					message = getMarkerText (node, marker, warning);
				} else if (value instanceof NXTSetValue) {
					message = getMarkerText (node, marker, warning);
				} else if (value instanceof NXTSingleValue) {
					message = getMarkerText (node, marker, warning);
				} else if (value instanceof NXTTimerValue) {
					message = getMarkerText (node, marker, warning);
				} else if (value instanceof NXTTypeValue) {
					message = getMarkerText (node, marker, warning);
				}

				 // Always display the syntax error if there is one
				 if (item.getNewStyle().getKind() == ICellStyle.Kind.TDT_SYNTAX_ERROR) {
					 // The error prefix is shown even when message is empty.
					 view.getViewer().setStatusBarText(1, DataPlugin.getString("TDT_SYNTAX_ERROR_MSG") + message);
				 } else {
					 // Set editor state to perform error actions status
					 Controller.checkEditorState (view, view.getEditor(), false);
				 }
			}
		}
	}

	/**
	 * Get the marker message to display in the status bar
	 * @param node AbstractTreeNode
	 * @param marker Marker index
	 * @param warning If true, the message of the first existing marker is returned,
	 *                otherwise the message of the last one
	 * @return String
	 */
	private String getMarkerText (AbstractTreeNode node, int marker, boolean warning) {
		// Returns an empty string when the view, the data or its marker list is null, or when no
		// marker qualifies.
		String result="";

		NXTData data = node.getNXTData(marker);
		if (view != null && data != null) {
			LinkedList markers = view.getMarkers(data);
			if (markers != null) {
				try {
					Iterator it = markers.iterator();
					IMarker nextMarker;
					// The count comes from the list size while the elements come from the
					// iterator, so both walk the same list in step.
					for (int i=0 ; i < markers.size(); i++) {
						nextMarker = (IMarker)it.next();
						IResource res;
						// Skips markers that their resource can no longer find by id, which leaves
						// out ones already deleted.
						if ((res=nextMarker.getResource()) != null && res.findMarker(nextMarker.getId()) != null) {
							if (warning) {
								// In warning mode the first qualifying marker wins at once;
								// otherwise each later match overwrites result.
								return "" + nextMarker.getAttribute(IMarker.MESSAGE);
							}
							result = "" + nextMarker.getAttribute(IMarker.MESSAGE);
						}
					}
				} catch (CoreException e) {
				}
			}
		}
		// A CoreException ends the walk early and returns whatever message was kept so far.
		return result;
	}

}
