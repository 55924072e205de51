package com.ibm.r2a.internal.util.ui.viewerfilter;

import com.ibm.r2a.internal.util.R2AGraphPlugin;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.viewers.StructuredViewer;
import org.eclipse.jface.window.Window;

/**
 * The action associated with {@link BasicViewerFilter}. The text and tooltip used for labelling this
 * action come from the plugin's resources.
 */
public class BasicViewerFilterAction extends Action {

	private BasicViewerFilter filter;
	private StructuredViewer viewer;
	
	/**
	 * Path resolved through the plugin's image registry, relative to the plugin.
	 */
	private static final String FILTER_IMAGE = "clcl16/filter.gif"; //$NON-NLS-1$

	/**
	 * Create a <code>BasicViewerFilterAction</code>.
	 * @param data The filter whose toggle filters are edited by this action.
	 * @param viewer The viewer refreshed after the filters have been changed.
	 * @see Action
	 */
	public BasicViewerFilterAction(BasicViewerFilter data, StructuredViewer viewer) {
		super();
		this.filter = data;
		this.viewer = viewer;
		// Text and tooltip are looked up by this class plus a key, so the resource keys are scoped
		// to BasicViewerFilterAction.
		setText(R2AGraphPlugin.getDefault().getString(com.ibm.r2a.internal.util.ui.viewerfilter.BasicViewerFilterAction.class, "TEXT")); //$NON-NLS-1$
		setToolTipText(R2AGraphPlugin.getDefault().getString(com.ibm.r2a.internal.util.ui.viewerfilter.BasicViewerFilterAction.class, "TOOLTIP_TEXT")); //$NON-NLS-1$
		setImageDescriptor(R2AGraphPlugin.getDefault().getImageDescriptor(FILTER_IMAGE));
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.action.Action#run()
	 */
	public void run() {
		BasicViewerFilterDialog dialog = new BasicViewerFilterDialog(this.filter);
		dialog.create();

		// On Cancel the filters were not changed, so the viewer is not refreshed.
		if (dialog.open() == Window.OK) {
			/* Causes all filters to be reapplied to the inputs of this viewer. */
			viewer.refresh();
		}
	}
}
