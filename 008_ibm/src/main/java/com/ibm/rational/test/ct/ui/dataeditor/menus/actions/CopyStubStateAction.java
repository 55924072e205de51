package com.ibm.rational.test.ct.ui.dataeditor.menus.actions;

import com.ibm.rational.test.ct.infrastructure.ui.CommonPluginImages;
import com.ibm.rational.test.ct.infrastructure.ui.datatable.widgets.DataViewer;
import com.ibm.rational.test.ct.ui.dataeditor.DataPlugin;
import com.ibm.rational.test.ct.ui.dataeditor.core.Controller;
import com.ibm.rational.test.ct.ui.dataeditor.views.TDTView;

import java.util.LinkedList;

import org.eclipse.jface.action.Action;

/**
 * Copies an entire stub state column into the view's clipboard. The status message shows the
 * column index, not a name.
 */
public class CopyStubStateAction extends Action
{

	TDTView view;
	
	public CopyStubStateAction(TDTView fView)
	{
		super(DataPlugin.getString("ACTION_COPY_STUB_STATE")); //$NON-NLS-1$
		view = fView;
		setImageDescriptor(CommonPluginImages.createImageDescriptor(DataPlugin.getDefault(),
				  "icons/obj16/copy_edit_obj.gif")); //$NON-NLS-1$
		setActionDefinitionId("com.ibm.rational.test.ct.ui.dataeditor.menus.actions.CopyStubStateAction"); //$NON-NLS-1$
	}
	
	public void run()
	{
		// get the stub state column index from the Viewer
		DataViewer fViewer = view.getViewer();
		// Same header mapping as the equivalence class actions: data column = header/2 - 1, so
		// header 6 gives column 2.
		int column = (fViewer.getHeader().getSelectedHeaderColumn()/2 ) - 1; // skip the first column
		String currentStubState = null;
		// get the body objects for this StubState = "entireSS"
		LinkedList entireSS = Controller.copyStubState(column);
		// write the stub state body objects in memory for later pasting
		view.setClipboardStubStateDataBodies(entireSS);
		// set confirmation message in status bar
		if (entireSS!=null)
			view.setStatusBarText(2, DataPlugin.getString("ACTION_COPY_STUB_STATE_CONFIRM_MSG", String.valueOf(column))); //$NON-NLS-1$
		
	}

}
