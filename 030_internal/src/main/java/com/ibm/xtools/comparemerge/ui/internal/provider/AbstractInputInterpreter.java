package com.ibm.xtools.comparemerge.ui.internal.provider;

import com.ibm.xtools.comparemerge.ui.internal.panes.IContentViewerPane;

/**
 * Base of the input interpreters: an interpreter serves one content viewer pane.
 */
public abstract class AbstractInputInterpreter
	implements IInputInterpreter {

	/**
	 * The pane is fixed when the interpreter is made; subclasses read it through
	 * getContentViewerPane and cannot replace it.
	 */
	private final IContentViewerPane _contentViewerPane;

	/**
	 * @param contentViewerPane the pane this interpreter serves
	 */
	protected AbstractInputInterpreter(IContentViewerPane contentViewerPane) {
		_contentViewerPane = contentViewerPane;
	}

	/**
	 * @return the pane this interpreter serves
	 */
	protected IContentViewerPane getContentViewerPane() {
		return _contentViewerPane;
	}
}
