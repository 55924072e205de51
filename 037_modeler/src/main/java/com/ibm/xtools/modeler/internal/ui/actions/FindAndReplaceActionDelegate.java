/*
 * Opens find and replace on the current selection: each run creates a new
 * FindAndReplaceActionHelper and hands it the structured selection.
 */
package com.ibm.xtools.modeler.internal.ui.actions;

import com.ibm.xtools.msl.ui.internal.action.AbstractModelActionDelegate;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.ui.IObjectActionDelegate;

public class FindAndReplaceActionDelegate  extends AbstractModelActionDelegate implements IObjectActionDelegate 
{

	protected void doRun(IProgressMonitor progressMonitor) {
		FindAndReplaceActionHelper  faraH = new FindAndReplaceActionHelper( );
		faraH.doDialog(getStructuredSelection());
    }

}
