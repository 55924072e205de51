/*
 * Traces the UML elements in the current selection and shows the relationships it finds in the
 * model report view. setup collects the selected items that adapt to org.eclipse.uml2.Element and
 * asks for options through TraceToDialog before deferring to super.setup. doRun then reads the
 * dialog's settings bit mask and runs two TraceToElementsCommand instances: one gets bits 2 and 4
 * plus the chosen Java projects, the other gets bit 1. It merges their results and shows them. The
 * elements and traceToDialog fields carry state from setup to doRun, so setup must run first.
 */
package com.ibm.xtools.traceability.internal.actions;

import com.ibm.xtools.common.core.internal.command.CommandResult;
import com.ibm.xtools.common.ui.internal.action.IRepeatableAction.WorkIndicatorType;
import com.ibm.xtools.msl.ui.internal.action.AbstractModelActionDelegate;
import com.ibm.xtools.traceability.internal.TraceabilityHelper;
import com.ibm.xtools.traceability.internal.commands.TraceRelationshipSet;
import com.ibm.xtools.traceability.internal.commands.TraceToElementsCommand;
import com.ibm.xtools.traceability.internal.commands.TraceToJavaClassesCommand;
import com.ibm.xtools.traceability.internal.dialogs.TraceToDialog;
import com.ibm.xtools.traceability.internal.l10n.TraceResourceManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IObjectActionDelegate;
import org.eclipse.ui.IWorkbenchWindowActionDelegate;
import org.eclipse.ui.PlatformUI;
import org.eclipse.uml2.Element;

/**
 * Action that traces the selected model elements and shows the result
 * in the model report view
 */

public class ModelQueryAaction
	extends AbstractModelActionDelegate
	implements IObjectActionDelegate, IWorkbenchWindowActionDelegate
{

	TraceToDialog traceToDialog;
	List elements;

	/**
	 * Static, so the Element class is looked up by name once and reused by every instance.
	 */
	static Class elementClassCache;

	public boolean setup()
	{
		elements = new ArrayList();
		Iterator i = getStructuredSelection().iterator();
		while (i.hasNext())
		{
			IAdaptable adaptable = (IAdaptable) i.next();
			Class elementClass = elementClassCache;
			if (elementClass == null)
			{
				try
				{
					elementClass = Class.forName("org.eclipse.uml2.Element"); //$NON-NLS-1$
				}
				catch (ClassNotFoundException e)
				{
					// A missing UML class becomes an Error rather than a checked exception.
					throw new NoClassDefFoundError(e.getMessage());
				}
				elementClassCache = elementClass;
			}
			EObject element = (EObject) adaptable.getAdapter(elementClass);
			// Items with no Element adapter, or whose adapter is not an Element, are skipped.
			if (element == null || !(element instanceof Element))
				continue;
			elements.add(element);
		}

		traceToDialog =
			new TraceToDialog(
				Display.getCurrent().getActiveShell() != null ? Display
					.getCurrent()
					.getActiveShell() : PlatformUI
					.getWorkbench()
					.getActiveWorkbenchWindow()
					.getShell(),
				elements,
				TraceToJavaClassesCommand.isEnabled());
		// With an empty selection the dialog is built but never opened, and setup still goes on to
		// super.setup.
		if (!elements.isEmpty() && traceToDialog.open() != Window.OK)
			return false;

		return super.setup();
	}

	protected void doRun(IProgressMonitor progressMonitor)
	{
		int settings = traceToDialog.getSettings();
		// A zero mask runs no commands and shows an empty relationship set.
		if (settings == 0)
		{
			TraceabilityHelper.showInModelReportView(
				new TraceRelationshipSet(),
				TraceResourceManager.getI18NString(
					"TraceToDialog.TraceToDialog")); //$NON-NLS-1$
			return;
		}

		// The two masks split the settings. For example, 7 gives 6 here and 1 for the second
		// command, and 5 gives 4 and 1.
		TraceToElementsCommand traceToImplCmd =
			new TraceToElementsCommand(
				TraceResourceManager.getI18NString(
					"TraceToDialog.TraceToDialog"), //$NON-NLS-1$
				elements,
				settings & 6,
				traceToDialog.getJavaProjects());

		TraceToElementsCommand traceToReqCmd =
			new TraceToElementsCommand(
				TraceResourceManager.getI18NString(
					"TraceToDialog.TraceToDialog"), //$NON-NLS-1$
				elements,
				settings & 1);

		// A failed status only opens an error dialog; the run goes on and still collects
		// relationships.
		CommandResult traceToImplResult = getCommandManager().execute(traceToImplCmd, progressMonitor);
		if (!traceToImplResult.getStatus().isOK())
			openErrorDialog(traceToImplResult.getStatus());

		TraceRelationshipSet relationships = traceToImplCmd.getRelationships();

		CommandResult traceToReqResult = getCommandManager().execute(traceToReqCmd, progressMonitor);
		if (!traceToReqResult.getStatus().isOK())
			openErrorDialog(traceToReqResult.getStatus());

		// The second command's relationships are merged into the first command's set, which is
		// then shown.
		relationships.addAll(traceToReqCmd.getRelationships());

		TraceabilityHelper.showInModelReportView(
			relationships,
			TraceResourceManager.getI18NString(
				"TraceToDialog.TraceToDialog")); //$NON-NLS-1$
		TraceToJavaClassesCommand.clearRelationships();
	}

	public WorkIndicatorType getWorkIndicatorType()
	{
		return WorkIndicatorType.CANCELABLE_PROGRESS_MONITOR;
	}

}
