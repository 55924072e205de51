package com.ibm.xtools.common.core.internal.services.parser;

import com.ibm.xtools.common.core.internal.command.ICommand;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.jface.text.contentassist.IContentAssistProcessor;

/**
 * Turns an element into the strings shown and edited for it, and an edited
 * string back into a command that changes the element.
 */
public interface IParser {

	/**
	 * @param element adapts to the element
	 * @param flags the {@link ParserOptions} bits
	 * @return the string to edit
	 */
	public String getEditString(IAdaptable element, int flags);

	/**
	 * @param element adapts to the element
	 * @param newString the edited string
	 * @param flags the {@link ParserOptions} bits
	 * @return the command that sets the element from the string
	 */
	public ICommand getParseCommand(IAdaptable element, String newString, int flags);

	/**
	 * @param element adapts to the element
	 * @param flags the {@link ParserOptions} bits
	 * @return the string to show
	 */
	public String getPrintString(IAdaptable element, int flags);

	/**
	 * @param event a model change event
	 * @param flags the {@link ParserOptions} bits
	 * @return whether the event changes the strings
	 */
	public boolean isAffectingEvent(Object event, int flags);

	/**
	 * @param element adapts to the element
	 * @param editString an edited string
	 * @return <code>null</code> if the string is valid, else the error message
	 */
	public String isValidEditString(IAdaptable element, String editString);

	/**
	 * @param element adapts to the element
	 * @return the content assist of the edit string, or <code>null</code>
	 */
	public IContentAssistProcessor getCompletionProcessor(IAdaptable element);
}
