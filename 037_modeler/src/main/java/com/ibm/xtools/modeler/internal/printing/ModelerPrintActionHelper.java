package com.ibm.xtools.modeler.internal.printing;

import com.ibm.xtools.common.ui.internal.actions.IPrintActionHelper;
import com.ibm.xtools.presentation.internal.ui.actions.DefaultPrintActionHelper;

import org.eclipse.ui.IWorkbenchPart;

/**
 * Prints the diagram of a modeling diagram editor on a printer the user
 * picks, as a print job named after the editor.
 */
public class ModelerPrintActionHelper
	implements IPrintActionHelper {

	/**
	 * Prints the diagram of the part; a part without a diagram prints nothing.
	 * 
	 * @see com.ibm.xtools.common.ui.internal.actions.IPrintActionHelper#doPrint(org.eclipse.ui.IWorkbenchPart)
	 */
	public void doPrint(IWorkbenchPart workbenchPart) {
		// Everything is done by the default helper; changes to printing belong there.
		DefaultPrintActionHelper.doRun(workbenchPart);
	}
}
