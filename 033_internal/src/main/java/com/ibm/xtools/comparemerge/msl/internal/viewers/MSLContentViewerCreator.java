/*
 * Extends the EMF content viewer creator with two view modes. createCustomContentViewer compares
 * the requested view mode with the diagram and property descriptors from MSLInputInterpreter and
 * builds the matching viewer, falling back to the superclass otherwise. createInputInterpreter
 * supplies the MSLInputInterpreter for the pane.
 */
package com.ibm.xtools.comparemerge.msl.internal.viewers;

import com.ibm.xtools.comparemerge.core.internal.utils.MergeSessionInfo;
import com.ibm.xtools.comparemerge.emf.model.internal.viewers.EMFContentViewerCreator;
import com.ibm.xtools.comparemerge.msl.internal.provider.DiagramHighlightProvider;
import com.ibm.xtools.comparemerge.msl.internal.provider.MSLPropertySourceProvider;
import com.ibm.xtools.comparemerge.msl.internal.utils.DiagramContentViewer;
import com.ibm.xtools.comparemerge.ui.internal.panes.IContentViewerPane;
import com.ibm.xtools.comparemerge.ui.internal.provider.IInputInterpreter;
import com.ibm.xtools.comparemerge.ui.internal.services.IContentViewer;
import com.ibm.xtools.comparemerge.ui.internal.utils.DefaultViewerData;
import com.ibm.xtools.comparemerge.ui.internal.utils.ViewModeDescriptor;

import org.eclipse.swt.widgets.Composite;

public class MSLContentViewerCreator
		extends EMFContentViewerCreator {

	/**
	 * Wraps a new DiagramViewer in DefaultViewerData and a DiagramContentViewer, and gives it a
	 * highlight provider built on the inner graphical viewer and the pane.
	 */
	public final IContentViewer createDiagramViewer(Composite parent,
			IContentViewerPane contentViewerPane, MergeSessionInfo sessionInfo,
			ViewModeDescriptor viewMode) {

		final DiagramViewer diagramViewer = new DiagramViewer(parent);

		final DefaultViewerData viewerData = new DefaultViewerData(diagramViewer, viewMode);

		final DiagramHighlightProvider highlighterProvider = new DiagramHighlightProvider(diagramViewer.getGraphicalViewer(), contentViewerPane);

		DiagramContentViewer contentViewer = new DiagramContentViewer(viewerData,
				contentViewerPane);
		contentViewer.setHighlighterProvider(highlighterProvider);

		return contentViewer;

	}

	protected IContentViewer createCustomContentViewer(Composite parent,
			IContentViewerPane contentViewerPane, ViewModeDescriptor viewMode) {

		IContentViewer viewer = null;

		// The session info is read from the pane's controller before the mode is checked, so it is
		// fetched even when the superclass builds the viewer.
		MergeSessionInfo sessionInfo = contentViewerPane.getCompareMergeController().getSessionInfo();

		if (MSLInputInterpreter.MSL_DIAGRAM_DESC.equals(viewMode)) {
			viewer = createDiagramViewer(parent, contentViewerPane, sessionInfo, viewMode);
		} else if (MSLInputInterpreter.MSL_PROPERTY_DESC.equals(viewMode)) {
			// Each property viewer gets its own newly built composed adapter factory.
			viewer = createPropertyViewer(parent, contentViewerPane, sessionInfo, viewMode,
				new MSLPropertySourceProvider(new MSLAdapterFactoryCreator().createAdapterFactory(sessionInfo)));
		} else {
			viewer = super.createCustomContentViewer(parent, contentViewerPane, viewMode);
		}

		return viewer;
	}

	public IInputInterpreter createInputInterpreter(
			IContentViewerPane contentViewerPane) {

		// Each call makes a new interpreter bound to the given pane.
		return new MSLInputInterpreter(contentViewerPane);
	}
}
