/*
 * Lets model elements in the explorer be edited in place: it checks whether an element can be
 * edited, supplies its current text, validates and applies new text, and offers content assist.
 * Each model read (editability, edit string, icon lookup, validation) runs inside
 * OperationUtil.runAsRead. Results come back through one-element arrays because the anonymous
 * Runnables cannot assign to local variables. An abandoned read is rethrown as an Error.
 * getEditString and setEditString both fill ParserOptions through setStereotypeOptions, so the
 * text shown and the text parsed use the same stereotype style. A new string is applied by running
 * a ParseTextCommand, labelled with the localized rename string, through CommandManager.
 */
package com.ibm.xtools.modeler.ui.views.internal.explorer;

import com.ibm.xtools.common.core.internal.command.CommandManager;
import com.ibm.xtools.common.core.internal.command.ICommand;
import com.ibm.xtools.common.core.internal.services.icon.IconOptions;
import com.ibm.xtools.common.core.internal.services.icon.IconService;
import com.ibm.xtools.common.core.internal.services.parser.IParser;
import com.ibm.xtools.common.core.internal.services.parser.ParserOptions;
import com.ibm.xtools.common.core.internal.services.parser.ParserService;
import com.ibm.xtools.common.core.internal.util.IEditStringProvider;
import com.ibm.xtools.emf.msl.exceptions.MSLActionAbandonedException;
import com.ibm.xtools.emf.msl.internal.OperationUtil;
import com.ibm.xtools.modeler.internal.ModelerPlugin;
import com.ibm.xtools.modeler.internal.commands.ParseTextCommand;
import com.ibm.xtools.modeler.internal.l10n.ResourceManager;
import com.ibm.xtools.modeler.internal.ui.preferences.ModelExplorerStereotypeStyle;
import com.ibm.xtools.msl.ui.internal.preferences.ValidationLiveProblemsDestination;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.text.contentassist.IContentAssistProcessor;
import org.eclipse.swt.graphics.Image;

public class ModelElementEditStringProvider implements IEditStringProvider
{

	private static final String RENAME = ResourceManager
			.getI18NString("ModelElementEditStringProvider.command.rename.label");//$NON-NLS-1$

	public boolean canEdit(Object element)
	{
		// The element must be an IAdaptable; any other object makes this cast throw
		// ClassCastException.
		final IAdaptable adaptable = (IAdaptable)element;
		final boolean[] canEdit = new boolean[1];
		try
		{
			OperationUtil.runAsRead(new Runnable() {
				public void run()
				{
					canEdit[0] = ParserService.getInstance().canEdit(adaptable);
				}});
		}
		catch (MSLActionAbandonedException e)
		{
			throw new Error(e);
		}
		return canEdit[0];
	}

	public String getEditString(Object element)
	{
		final IAdaptable adaptable = (IAdaptable)element;
		final String[] editString = new String[1];
		try
		{
			OperationUtil.runAsRead(new Runnable() {
				public void run()
				{
					ParserOptions options = new ParserOptions();
					//follow the user's stereotype style preference
					setStereotypeOptions(adaptable, options);
					editString[0] = ParserService.getInstance().getEditString(adaptable, options.intValue());
				}});
		}
		catch (MSLActionAbandonedException e)
		{
			throw new Error(e);
		}
		return editString[0];
	}

	/**
	 * With the text preference, the text style is set directly. Otherwise the element's stereotype
	 * icon is looked up and the text style is set only when no icon comes back. For example, under
	 * the decoration preference an element with no stereotype image gets a null icon and so falls
	 * back to text. Under any other preference the icon options stay empty, but the lookup still
	 * runs.
	 */
	private void setStereotypeOptions(IAdaptable adaptable, ParserOptions options)
	{
		//if it's text style, set it
		if (ModelExplorerStereotypeStyle.getPreferenceSetting() == ModelExplorerStereotypeStyle.TEXT)
		{
			options.set(ParserOptions.STEREOTYPE_STYLE_TEXT);
		}
		else
		{
			//if it's decoration style, tell it to get a stereotype decoration
			IconOptions iconOptions = new IconOptions();
			if (ModelExplorerStereotypeStyle.getPreferenceSetting() == ModelExplorerStereotypeStyle.DECORATION)
			{
				// Asking for the element's stereotype image with no default image means a null
				// result shows the element truly has no stereotype image.
				iconOptions.set(IconOptions.GET_STEREOTYPE_IMAGE_FOR_ELEMENT);
				iconOptions.set(IconOptions.NO_DEFAULT_STEREOTYPE_IMAGE);
			}
			final Image[] image = new Image[1];
			final IAdaptable adaptable2 = adaptable;
			try
			{
				OperationUtil.runAsRead(new Runnable()
				{
					public void run()
					{
						image[0] = IconService.getInstance().getIcon(adaptable2, iconOptions.intValue());
					}
				});
			}
			catch (MSLActionAbandonedException e)
			{
				throw new Error(e);
			}

			//if the icon is null, it means there wasn't any icon decoration for this ME
			//so, fallback to text
			if (image[0] == null)
				options.set(ParserOptions.STEREOTYPE_STYLE_TEXT);
		} 
	}

	public IStatus setEditString(Object element, final String newString)
	{
		// The parser is fetched once and used for validation; the command below does its own
		// parsing.
		IParser parser = ParserService.getInstance().getParser((IAdaptable)element);
		
		final String[] errorMessage = new String[1];
		final IParser parser2 = parser;
		//validate that the edit string makes sense
		try
		{
			OperationUtil.runAsRead(new Runnable() {
				public void run()
				{
				    errorMessage[0] = parser2.isValidEditString((IAdaptable)element, newString);
				}
			});
		}
		catch (MSLActionAbandonedException e)
		{
			throw new Error(e);
		}
		// A non-null message means the string was rejected, so an ERROR status with code 6 is
		// returned and no command runs.
		if (errorMessage[0] != null)
		    return new Status(IStatus.ERROR, ModelerPlugin.getPluginId(), 6, errorMessage[0], null);

	    ParserOptions options = new ParserOptions();
		//follow the user's stereotype style preference
		setStereotypeOptions((IAdaptable)element, options);

		ICommand command = new ParseTextCommand(RENAME,
				(IAdaptable)element, newString, options);
		
		// The command runs through the shared command manager, and its result status becomes this
		// method's result unless the check below replaces it.
		IStatus result = CommandManager.getDefault().execute(command).getStatus();
		
		//a validation problem is not reported as a failure when live problems are shown in a dialog
		if (result.getCode() == 7
				&& ValidationLiveProblemsDestination.getPreferenceSetting() == ValidationLiveProblemsDestination.DIALOG)
		{
			result = Status.OK_STATUS;
		}
		return result;
	}

	public IContentAssistProcessor getCompletionProcessor(Object element)
	{
		// The parser service may find no parser for the element; content assist is then
		// unavailable and null is returned.
		IParser parser = ParserService.getInstance().getParser((IAdaptable)element);
		if (parser != null)
		{
			return parser.getCompletionProcessor((IAdaptable)element);
		}
		return null;
	}
	
}
