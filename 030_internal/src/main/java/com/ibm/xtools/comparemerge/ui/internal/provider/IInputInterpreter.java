package com.ibm.xtools.comparemerge.ui.internal.provider;

import com.ibm.xtools.comparemerge.ui.internal.controller.IContentViewerInput;
import com.ibm.xtools.comparemerge.ui.internal.utils.IContentDescriptor;
import com.ibm.xtools.comparemerge.ui.internal.utils.IViewerData;
import com.ibm.xtools.comparemerge.ui.internal.utils.ViewModeDescriptor;

import java.util.List;

import org.eclipse.jface.viewers.ISelection;

/**
 * Maps what the structure viewer selects to what a content viewer pane shows: which view modes
 * apply, which context (input) each viewer gets, and which content it reveals.
 */
public interface IInputInterpreter {

	/**
	 * @return <code>true</code> if the interpreter can show the given input
	 */
	boolean canSupportInput(IContentViewerInput input);

	/**
	 * @return the view modes ({@link ViewModeDescriptor}) that show the given input
	 */
	List getCurrentViewModes(IContentViewerInput input);

	/**
	 * @return the view modes ({@link ViewModeDescriptor}) offered while browsing
	 */
	List getBrowseViewModes(IContentViewerInput input);

	/**
	 * Sets the input of the viewer for the given structure input.
	 * 
	 * @param persistence <code>true</code> to set the input even if it did not change
	 * @return <code>true</code> if the context was set
	 */
	boolean setContext(IContentViewerInput input, IViewerData viewerData, boolean persistence);

	/**
	 * Selects in the viewer the content the given input is about.
	 * 
	 * @return the content revealed, or <code>null</code>
	 */
	IContentDescriptor revealContent(IContentViewerInput input, IViewerData viewerData);

	/**
	 * Sets the context of a viewer when browsing starts.
	 * 
	 * @return <code>true</code> if the context was set
	 */
	boolean setInitialBrowseContext(IContentViewerInput input, IViewerData viewerData);

	/**
	 * @return <code>true</code> if a selection in the source view mode can be browsed into the
	 *         target view mode
	 */
	boolean canBrowseContext(ViewModeDescriptor sourceViewMode, ViewModeDescriptor targetViewMode,
			ISelection selection);

	/**
	 * Sets the context of a viewer from a selection made while browsing.
	 * 
	 * @return <code>true</code> if the context was set
	 */
	boolean setBrowseContext(ISelection selection, IViewerData viewerData);
}
