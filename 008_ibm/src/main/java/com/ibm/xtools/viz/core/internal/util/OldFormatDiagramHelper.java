/*
 * Decides whether a diagram carrying the UMLV1_MARKER annotation should be converted, and records
 * the choice on the diagram so it is not asked again. okToConvert checks per-diagram annotations
 * first, then the preference store, and finally asks the user in a yes/no dialog whose toggle can
 * save the answer. The marking helpers edit annotations inside an OperationUtil run and then reset
 * the resource's modified flag.
 */
package com.ibm.xtools.viz.core.internal.util;

import com.ibm.xtools.emf.msl.internal.MRunnable;
import com.ibm.xtools.emf.msl.internal.OperationUtil;
import com.ibm.xtools.viz.core.internal.l10n.VizCoreResourceManager;

import java.text.MessageFormat;

import org.eclipse.emf.ecore.EAnnotation;
import org.eclipse.emf.ecore.EModelElement;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialogWithToggle;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.swt.widgets.Display;

public class OldFormatDiagramHelper
{
	public static final String LEAVE = "IOldFormatDiagramPreferences.LEAVE"; //$NON-NLS-1$

	public static final String CONVERT = "IOldFormatDiagramPreferences.CONVERT"; //$NON-NLS-1$

	/**
	 * Must be set through setStore first. While it is null, okToConvert returns false and marks
	 * nothing.
	 */
	private static IPreferenceStore store;

	public static void setStore(IPreferenceStore s)
	{
		store = s;
	}

	public static IPreferenceStore getStore()
	{
		return store;
	}

	public static boolean isOldFormatDiagram(EModelElement diagram)
	{
		if (diagram.getEAnnotation(UMLV1Names.UMLV1_MARKER) != null)
			return true;
		return false;
	}

	public static boolean okToConvert(EModelElement diagram)
	{
		return okToConvert(diagram, VizCoreResourceManager
			.getI18NString("OldFormatDiagram.Convert")); //$NON-NLS-1$

	}

	public static boolean okToUpdate(EModelElement diagram, String fileName)
	{
		MessageFormat format = new MessageFormat(VizCoreResourceManager
			.getI18NString("OldFormatDiagram.Update")); //$NON-NLS-1$
		// The localized pattern is formatted with the file name as its only argument.
		return okToConvert(diagram, format.format(new String[] { fileName }));
	}

	public static boolean okToConvert(EModelElement diagram, String message)
	{
		// A convert annotation wins over a leave annotation if a diagram has both.
		if (diagram.getEAnnotation(UMLV1Names.UMLV1_CONVERT_TO_CURRENT) != null)
			return true;

		if (diagram.getEAnnotation(UMLV1Names.UMLV1_LEAVE_OLD_FORMAT) != null)
			return false;

		if (getStore() == null)
			return false;

		// LEAVE is checked before CONVERT, so if both preferences are true the diagram is left.
		if (getStore().getBoolean(LEAVE))
		{
			markToLeave(diagram);
			return false;
		}

		if (getStore().getBoolean(CONVERT))
		{
			markToConvert(diagram);
			return true;
		}

		MessageDialogWithToggle dialog = MessageDialogWithToggle
			.openYesNoQuestion(Display.getDefault().getActiveShell(),
				VizCoreResourceManager.getI18NString("OldFormatDiagram.Title"), //$NON-NLS-1$
				message,
				VizCoreResourceManager
					.getI18NString("OldFormatDiagram.RememberThisDecision"), //$NON-NLS-1$
				false, null, null);

		// Starts false, so any answer other than YES_ID marks the diagram to be left.
		boolean convert = false;

		if (dialog.getReturnCode() != 1) /* not cancelled */
		{
			if (dialog.getReturnCode() == IDialogConstants.YES_ID) /* convert */
			{
				convert = true;
			}

			// With the toggle on, the two preferences are stored as opposites, so later calls skip
			// the dialog for every diagram.
			if (dialog.getToggleState())
			{
				getStore().setValue(CONVERT, convert);
				getStore().setValue(LEAVE, !convert);
			}
		}

		if (convert)
		{
			markToConvert(diagram);
			return true;
		}

		markToLeave(diagram);
		return false;
	}

	private static void markToLeave(final EModelElement diagram)
	{
		MRunnable runnable = new MRunnable()
		{
			public Object run()
			{
				EAnnotation annotation = EcoreFactory.eINSTANCE
					.createEAnnotation();
				annotation.setSource(UMLV1Names.UMLV1_LEAVE_OLD_FORMAT);
				diagram.getEAnnotations().add(annotation);
				// Resetting the modified flag keeps this bookkeeping edit from counting as a
				// change to the resource.
				diagram.eResource().setModified(false);

				return null;
			}
		};
		int options = 15;
		OperationUtil.runWithOptions(runnable, options);
	}

	private static void markToConvert(final EModelElement diagram)
	{
		MRunnable runnable = new MRunnable()
		{
			public Object run()
			{
				// Conversion is recorded by removing the import marker, after which
				// isOldFormatDiagram reports false. No convert annotation is added.
				diagram.getEAnnotations().remove(
					diagram.getEAnnotation(UMLV1Names.UMLV1_MARKER));
				diagram.eResource().setModified(false);
				return null;
			}
		};
		int options = 15;
		OperationUtil.runWithOptions(runnable, options);
	}

	public static void removeUmlv1Marker(EModelElement diagram)
	{
		markToConvert(diagram);
	}
}
