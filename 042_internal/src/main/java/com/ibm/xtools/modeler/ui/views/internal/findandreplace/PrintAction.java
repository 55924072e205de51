package com.ibm.xtools.modeler.ui.views.internal.findandreplace;

import com.ibm.xtools.notation.Diagram;
import com.ibm.xtools.presentation.internal.printing.DiagramPrinter;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.action.Action;
import org.eclipse.core.runtime.Assert;
import org.eclipse.swt.printing.Printer;
import org.eclipse.swt.widgets.Display;

/**
 * Prints a diagram.
 */
class PrintAction
		extends Action
{
	/**
	 * The diagram to be printed
	 */
	Diagram diagram;

	/**
	 * Constructor
	 * 
	 * @param id
	 *            id of the action
	 * @param theDiagram
	 *            the diagram to be printed
	 */
	protected PrintAction(String id, Diagram theDiagram)
	{
		super();
		this.setId(id);
		Assert.isNotNull(theDiagram);
		diagram = theDiagram;

	}

	public void run()
	{
		// A default Printer targets the system default printer, and no print dialog is shown.
		Printer printer = new Printer();
		List diagrams = new ArrayList();
		diagrams.add(diagram);
		// DiagramPrinter takes a list, so the single diagram is wrapped in one. The screen DPI is
		// passed along.
		DiagramPrinter dgrmPrinter = new DiagramPrinter(printer, Display.getDefault().getDPI(),
				diagrams, 100);

		// print diagram
		dgrmPrinter.run();

		// The Printer holds native resources, so it is disposed once printing returns.
		printer.dispose();

	}

}
