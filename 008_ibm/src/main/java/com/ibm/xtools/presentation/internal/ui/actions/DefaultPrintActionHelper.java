package com.ibm.xtools.presentation.internal.ui.actions;

import org.eclipse.gef.print.PrintGraphicalViewerOperation;
import org.eclipse.swt.printing.PrintDialog;
import org.eclipse.swt.printing.Printer;
import org.eclipse.swt.printing.PrinterData;
import org.eclipse.ui.IWorkbenchPart;

import com.ibm.xtools.common.ui.internal.actions.IPrintActionHelper;
import com.ibm.xtools.presentation.internal.ui.parts.IDiagramGraphicalViewer;
import com.ibm.xtools.presentation.internal.ui.parts.IDiagramWorkbenchPart;

/**
 * Prints the diagram of a diagram part on a printer the user picks, fitted
 * to the page as the printer's settings say.
 */
public class DefaultPrintActionHelper
	implements IPrintActionHelper {

	/**
	 * Prints the diagram of a part.
	 */
	public void doPrint(IWorkbenchPart workbenchPart) {
		// Forwards to the static form, so callers without a helper instance print the same way.
		doRun(workbenchPart);
	}

	/**
	 * Asks for a printer and prints the part's diagram on it, as a job named
	 * after the part; does nothing for a part without a diagram or if the
	 * user cancels.
	 * 
	 * @param workbenchPart the part
	 */
	public static void doRun(IWorkbenchPart workbenchPart) {
		// A null part gives a null job name, and the next method returns before using it.
		doRun(workbenchPart, workbenchPart == null ? null : workbenchPart
			.getTitle());
	}

	/**
	 * Asks for a printer and prints the part's diagram on it.
	 * 
	 * @param workbenchPart the part
	 * @param jobName the name of the print job
	 */
	public static void doRun(IWorkbenchPart workbenchPart, String jobName) {
		if (!(workbenchPart instanceof IDiagramWorkbenchPart))
			return;
		IDiagramGraphicalViewer viewer = ((IDiagramWorkbenchPart) workbenchPart)
			.getDiagramGraphicalViewer();
		// The dialog needs the control's shell, so a viewer that has no control yet is skipped.
		if (viewer == null || viewer.getControl() == null)
			return;
		PrintDialog dialog = new PrintDialog(viewer.getControl().getShell());
		// open() returns null when the user cancels, and nothing is printed then.
		PrinterData data = dialog.open();
		if (data == null)
			return;
		// The Printer holds a system resource. The finally block frees it even when printing
		// throws.
		Printer printer = new Printer(data);
		try {
			new PrintGraphicalViewerOperation(printer, viewer)
				.run(jobName == null ? "" : jobName); //$NON-NLS-1$
		} finally {
			printer.dispose();
		}
	}
}
