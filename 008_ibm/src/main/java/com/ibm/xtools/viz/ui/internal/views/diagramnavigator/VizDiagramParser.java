/*
 * Supplies display text for workspace files listed in the diagram navigator, through one shared
 * parser instance. Only getPrintString does real work: it adapts the element to an IFile and
 * returns either the project-relative path or the workbench label, depending on the
 * SHOW_PARENT_NAME flag. The other parser methods return null or false, so this parser offers no
 * edit string, parse command, validation result or completion processor, and treats no event as
 * affecting its text.
 */
package com.ibm.xtools.viz.ui.internal.views.diagramnavigator;

import com.ibm.xtools.common.core.internal.command.ICommand;
import com.ibm.xtools.common.core.internal.services.parser.IParser;
import com.ibm.xtools.common.core.internal.services.parser.ParserOptions;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.jface.text.contentassist.IContentAssistProcessor;
import org.eclipse.ui.model.WorkbenchLabelProvider;

public class VizDiagramParser implements IParser {
	/**
	 * A singleton
	 */
	protected static IParser _instance = null;

	/**
	 * Provides the display text for files
	 */
	private WorkbenchLabelProvider workbenchLabelProvider = new WorkbenchLabelProvider();
	
	/**
	 * Returns the shared parser instance
	 * 
	 * @return the singleton parser
	 */
	public static IParser getInstance() {
		// The instance is created on the first call; the private constructor keeps other code from
		// making more.
		if (_instance == null)
			_instance = new VizDiagramParser();
		return _instance;
	}
	
	/**
	 * Constructor
	 */
	private VizDiagramParser() {
	}

	/**
	 * @see com.ibm.xtools.common.core.internal.services.parser.IParser#getEditString(IAdaptable, int)
	 */
	public String getEditString(IAdaptable element, int flags) {
		return null;
	}

	/**
	 * @see com.ibm.xtools.common.core.internal.services.parser.IParser#getParseCommand(IAdaptable, String, int)
	 */
	public ICommand getParseCommand(IAdaptable adapter, String newString,
			int flags) {
		return null;
	}

	/**
	 * @see com.ibm.xtools.common.core.internal.services.parser.IParser#getPrintString(IAdaptable, int)
	 */
	public String getPrintString(IAdaptable adapter, int flags) {
		// Elements that do not adapt to IFile fall through to the null result at the end.
		IFile iFile = (IFile) adapter.getAdapter(IFile.class);
		if (iFile != null) {
			// With SHOW_PARENT_NAME set, the text is the path inside the project, such as
			// "folder/name.ext". Otherwise it is the text the workbench label provider gives for
			// the file.
			if (ParserOptions.isSet(flags, ParserOptions.SHOW_PARENT_NAME)) {
				return iFile.getProjectRelativePath().toString();
			} else {
				return workbenchLabelProvider.getText(iFile);
			
			}
		}
		
		return null;
	}

	/**
	 * @see com.ibm.xtools.common.core.internal.services.parser.IParser#isAffectingEvent(Object, int)
	 */
	public boolean isAffectingEvent(Object event, int flags) {
		return false;
	}


	/**
	 * @see com.ibm.xtools.common.core.internal.services.parser.IParser#isValidEditString(IAdaptable, String)
	 */
	public String isValidEditString(IAdaptable container, String isValidEditString) {
		return null;
	}

	
	/**
	 * @see com.ibm.xtools.common.core.internal.services.parser.IParser#getCompletionProcessor(IAdaptable)
	 */
	public IContentAssistProcessor getCompletionProcessor(
			IAdaptable element) {
		return null;
	}
}
