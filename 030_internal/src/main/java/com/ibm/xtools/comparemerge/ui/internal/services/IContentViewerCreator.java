package com.ibm.xtools.comparemerge.ui.internal.services;

import com.ibm.xtools.comparemerge.ui.internal.panes.IContentViewerPane;
import com.ibm.xtools.comparemerge.ui.internal.provider.IInputInterpreter;
import com.ibm.xtools.comparemerge.ui.internal.utils.ViewModeDescriptor;

import org.eclipse.swt.widgets.Composite;

/**
 * Creates the content viewers of a kind of model and the interpreter that maps the structure
 * viewer's selection to their content.
 */
public interface IContentViewerCreator {

	/**
	 * @param parent the parent composite
	 * @param contentViewerPane the pane that will hold the viewer
	 * @param viewMode the view mode to show
	 * @return the content viewer, or <code>null</code> if the mode is not supported
	 */
	IContentViewer createContentViewer(Composite parent, IContentViewerPane contentViewerPane,
			ViewModeDescriptor viewMode);

	/**
	 * @param contentViewerPane the pane the interpreter serves
	 * @return the input interpreter of the pane
	 */
	IInputInterpreter createInputInterpreter(IContentViewerPane contentViewerPane);
}
