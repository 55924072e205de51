package com.ibm.xtools.common.core.internal.util;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.text.contentassist.IContentAssistProcessor;

/**
 * Provides string information for elements that is familiar enough
 * that any editor-like controls can use it.
 * Each implementation can control whether or not only part of the name
 * should be displayed in an editable control such as a combo box.  
 */

public interface IEditStringProvider
{	
	/**
	 * Callers are expected to check this before calling getEditString or setEditString for the
	 * element.
	 */
	public boolean canEdit(Object element);
	
	public String getEditString(Object element);
	
	/**
	 * The returned status reports whether the edited text was accepted.
	 */
	public IStatus setEditString(Object element, String editString);
	
	/**
	 * May supply content assist for the element's edit control.
	 */
	public IContentAssistProcessor getCompletionProcessor(Object element);
	
}
