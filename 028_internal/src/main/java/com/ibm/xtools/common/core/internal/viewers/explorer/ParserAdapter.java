package com.ibm.xtools.common.core.internal.viewers.explorer;

import com.ibm.xtools.common.core.internal.command.ICommand;
import com.ibm.xtools.common.core.internal.services.parser.IParser;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.jface.text.contentassist.IContentAssistProcessor;
import org.eclipse.jface.viewers.ILabelProvider;

/**
 * Provides a default implementation of parser class based on the label provider adapter.
 * Only the getPrintString() method is supported, all other methods will return default values that
 * indicate no support or no change.
 * 
 */
public class ParserAdapter
		implements IParser {

	/**
	 * Only getText() of this provider is used; its image side is ignored.
	 */
	private ILabelProvider labelProvider;

	/**
	 * Constructor accepting a label provider, whose getText() result will be used by this parser
	 * class.
	 */
	public ParserAdapter(ILabelProvider labelProvider) {

		this.labelProvider = labelProvider;
	}

	/**
	 * This parser class does not really distinguish between edit and print strings, so this method
	 * is just identical to the getPrintString() method.
	 * @see com.ibm.xtools.common.core.internal.services.parser.IParser#getEditString(org.eclipse.core.runtime.IAdaptable,
	 *      int)
	 */
	public String getEditString(IAdaptable element, int flags) {
		// Edit and print strings are the same, so an inline edit starts from the displayed label.
		return getPrintString(element, flags);
	}

	/**
	 * This method provides the same functionality given by the corresponding IParser method.
	 * @see com.ibm.xtools.common.core.internal.services.parser.IParser#getPrintString(org.eclipse.core.runtime.IAdaptable,
	 *      int)
	 */
	public String getPrintString(IAdaptable elementAdapter, int flags) {
		// The flags are ignored; the label provider's text is returned as is.
		return labelProvider.getText(elementAdapter);
	}

	/**
	 * @see com.ibm.xtools.common.core.internal.services.parser.IParser#getParseCommand(org.eclipse.core.runtime.IAdaptable,
	 *      java.lang.String, int)
	 */
	public ICommand getParseCommand(IAdaptable element, String newString,
			int flags) {
		// No command is produced, so edits through this parser never change the element.
		return null;
	}

	/**
	 * This parser class does not support various types of parsing. Therefore, all parsing methods in 
	 * this class will return a value that indicates that no changes are necessary.
	 * @see com.ibm.xtools.common.core.internal.services.parser.IParser#isAffectingEvent(java.lang.Object, int)
	 */
	public boolean isAffectingEvent(Object event, int flags) {
		// No event is treated as affecting the label, so nothing is refreshed on account of this
		// parser.
		return false;
	}

	/**
	 * There is no distinction between edit and print strings for this parser class, so there will
	 * never be a need to check if a entry of a string was correct or not.
	 * @see com.ibm.xtools.common.core.internal.services.parser.IParser#isValidEditString(org.eclipse.core.runtime.IAdaptable,
	 *      java.lang.String)
	 */
	public String isValidEditString(IAdaptable element, String editString) {
		// A null result means the edit string is accepted as valid.
		return null;
	}

	/**
	 * This parser class does not provide any separate edit or print string support, so no
	 * completion processor is needed.
	 * @see com.ibm.xtools.common.core.internal.services.parser.IParser#getCompletionProcessor(org.eclipse.core.runtime.IAdaptable)
	 */
	public IContentAssistProcessor getCompletionProcessor(IAdaptable element) {
		// A null processor means no content assist is offered while editing.
		return null;
	}
}
