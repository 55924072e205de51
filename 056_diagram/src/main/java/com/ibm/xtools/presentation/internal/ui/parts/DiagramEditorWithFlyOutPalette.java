package com.ibm.xtools.presentation.internal.ui.parts;

import org.eclipse.gef.palette.PaletteRoot;
import org.eclipse.gef.ui.palette.FlyoutPaletteComposite;
import org.eclipse.gef.ui.palette.PaletteViewerProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;

import com.ibm.xtools.presentation.internal.services.palette.PaletteService;
import com.ibm.xtools.presentation.internal.view.IDiagramView;

/**
 * A diagram editor with a palette that flies out from its side; the
 * palette providers fill it from the editor's palette content.
 */
public abstract class DiagramEditorWithFlyOutPalette
	extends DiagramEditor {

	/** The composite holding the viewer and the palette. */
	private FlyoutPaletteComposite splitter;

	/**
	 * Creates the palette beside the viewer.
	 */
	public void createPartControl(Composite parent) {
		// The composite must exist before the viewer, whose control is created inside it.
		splitter = new FlyoutPaletteComposite(parent, SWT.NONE, getSite()
			.getPage(), new PaletteViewerProvider(getEditDomain()),
			new StoreFlyoutPreferences());
		super.createPartControl(splitter);
		// Only after super.createPartControl does the viewer's control exist.
		splitter.setGraphicalControl(getGraphicalViewer().getControl());
		// The palette is built after the viewer, from the input's diagram view, which may be null.
		getEditDomain().setPaletteRoot(getPaletteRoot());
	}

	/**
	 * Returns the palette: what the palette providers contribute for the
	 * default palette content.
	 * 
	 * @return the palette
	 */
	protected PaletteRoot getPaletteRoot() {
		return PaletteService.createPalette(this,
			getDefaultPaletteContent(getDiagramView()), null);
	}

	/**
	 * @param diagView the diagram's view
	 * @return what the palette providers build the palette for; the
	 *         diagram view by default
	 */
	protected Object getDefaultPaletteContent(IDiagramView diagView) {
		return diagView;
	}

	/**
	 * Drops from the palette onto the viewer.
	 */
	protected void initializeGraphicalViewer() {
		super.initializeGraphicalViewer();
		// Lets palette entries be dragged onto the viewer; this runs inside
		// super.createPartControl, after the composite is made.
		if (splitter != null)
			splitter.hookDropTargetListener(getGraphicalViewer());
	}

	/**
	 * Keeps where the palette docks, whether it is open and its width in
	 * the diagram preferences.
	 */
	private class StoreFlyoutPreferences
		implements FlyoutPaletteComposite.FlyoutPreferences {

		private static final String DOCK = "Palette.dockLocation"; //$NON-NLS-1$

		private static final String STATE = "Palette.state"; //$NON-NLS-1$

		private static final String WIDTH = "Palette.width"; //$NON-NLS-1$

		public int getDockLocation() {
			// The store's getInt gives 0 for a key never stored. The keys live in the plug-in's
			// store, so every diagram editor shares one palette layout.
			return getPreferenceStore().getInt(DOCK);
		}

		public int getPaletteState() {
			return getPreferenceStore().getInt(STATE);
		}

		public int getPaletteWidth() {
			return getPreferenceStore().getInt(WIDTH);
		}

		public void setDockLocation(int location) {
			getPreferenceStore().setValue(DOCK, location);
		}

		public void setPaletteState(int state) {
			getPreferenceStore().setValue(STATE, state);
		}

		public void setPaletteWidth(int width) {
			getPreferenceStore().setValue(WIDTH, width);
		}
	}
}
