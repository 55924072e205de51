package com.ibm.rational.test.ct.ui.dataeditor.menus.actions;

import com.ibm.rational.test.ct.core.model.behavior.NXTEquivalenceClass;
import com.ibm.rational.test.ct.core.model.behavior.NXTTestCaseBehavior;
import com.ibm.rational.test.ct.infrastructure.ui.CommonPluginImages;
import com.ibm.rational.test.ct.infrastructure.ui.datatable.widgets.DataViewer;
import com.ibm.rational.test.ct.ui.dataeditor.DataPlugin;
import com.ibm.rational.test.ct.ui.dataeditor.core.Controller;
import com.ibm.rational.test.ct.ui.dataeditor.views.TDTView;

import java.util.LinkedList;

import org.eclipse.jface.action.Action;

/**
 * Copies an entire equivalence class column into the view's clipboard and names the class in the
 * status bar.
 */
public class CopyEquivalenceClassAction extends Action 
{
	TDTView view;
	
	public CopyEquivalenceClassAction(TDTView fView)
	{
		super(DataPlugin.getString("ACTION_COPY_EQUIVALENCE_CLASS")); //$NON-NLS-1$
		view = fView;
		setImageDescriptor(CommonPluginImages.createImageDescriptor(DataPlugin.getDefault(),
				   "icons/obj16/copy_edit_obj.gif")); //$NON-NLS-1$
		setActionDefinitionId("com.ibm.rational.test.ct.ui.dataeditor.menus.actions.CopyEquivalenceClassAction"); //$NON-NLS-1$
	}
	
	public void run()
	{
		// get the equivalence class column index from the Viewer
		DataViewer fViewer = view.getViewer();
		// Header columns count two per data column after a leading column. For example, header
		// column 4 gives 4/2-1 = 1, the second equivalence class. Header 0 or 1 gives -1, and odd
		// headers round down.
		int column = (fViewer.getHeader().getSelectedHeaderColumn()/2 ) - 1; // skip the first column
		String currentEquivalenceClass = null;
		// get the body objects for this EqivalenceClass = "entireEC"
		LinkedList entireEC = Controller.copyEquivalenceClass(column);
		// write the equivalence class body objects in memory for later pasting
		view.setClipboardEquivalenceClassDataBodies(entireEC);
		if (entireEC != null)
		{
			// set confirmation message in status bar
			Object input;
			NXTEquivalenceClass equivalenceClass;

			input = fViewer.getInput();
			// The status message is only shown when the viewer input is a test case behavior. The
			// list lookup uses the same derived index, so it must stay in range for that list.
			if (input != null && input instanceof NXTTestCaseBehavior)
			{
				equivalenceClass = (NXTEquivalenceClass) ((NXTTestCaseBehavior)input).getEquivalenceClasses().get(column);
				if (equivalenceClass != null)
				{
					currentEquivalenceClass = equivalenceClass.getName();
					view.setStatusBarText(2, DataPlugin.getString("ACTION_COPY_EQUIVALENCE_CLASS_CONFIRM_MSG",currentEquivalenceClass)); //$NON-NLS-1$
				}
			}
		}			
	}
	
}
