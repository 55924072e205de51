package com.ibm.xtools.comparemerge.msl.internal.actions;

import com.ibm.xtools.comparemerge.msl.internal.l10n.ResourceManager;
import com.ibm.xtools.comparemerge.msl.internal.viewers.CustomDiagramRootEditPart;
import com.ibm.xtools.comparemerge.msl.internal.viewers.DiagramViewer;
import com.ibm.xtools.comparemerge.ui.internal.actions.ContentViewerAction;
import com.ibm.xtools.comparemerge.ui.internal.panes.IContentViewerPane;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.action.IToolBarManager;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.core.runtime.Assert;
import org.eclipse.ui.PlatformUI;

/**
 * "Show/hide shared" command action handler
 * 
 */
public class ShowHideAction extends ContentViewerAction {

    /** Command image */
    private static final ImageDescriptor REGULAR_IMAGE = ResourceManager.getInstance()
        .getImageDescriptor("show_hide.gif"); //$NON-NLS-1$

    /** The DiagramViewer this action operates on. */
    private final DiagramViewer diagramViewer;

    /** The root edit part that shows or hides the secondary diagram. */
    private final CustomDiagramRootEditPart rootEditPart;

    /** The text to enable showhide. */
    private final String enableShowHide;

    /** The text for disable showhide. */
    private final String disableShowHide;

    /**
     * Create an action to show or hide the secondary diagram.
     * @param contentViewerPane
     *            The ContentViewerPane with which we operate
     * @param diagramViewer
     *            The DiagramViewer with which we operate
     * @param labelArgument
     *            The argument inserted into the action text
     */
    public ShowHideAction(IContentViewerPane contentViewerPane,
        DiagramViewer diagramViewer, String labelArgument) {
        super(contentViewerPane);
        Assert.isNotNull(diagramViewer);
        Assert.isNotNull(labelArgument);

        this.diagramViewer = diagramViewer;
        
        // The cast assumes the viewer was built with a CustomDiagramRootEditPart; any other root
        // edit part raises ClassCastException here.
        rootEditPart = (CustomDiagramRootEditPart)getDiagramViewer().getGraphicalViewer()
                .getRootEditPart();
            
        Assert.isNotNull(rootEditPart);

        enableShowHide = ResourceManager.getInstance().formatMessage(
            "ShowHideAction.enableShowHide", //$NON-NLS-1$
            new Object[] {labelArgument});
        
        disableShowHide = ResourceManager.getInstance().formatMessage(
            "ShowHideAction.disableShowHide", //$NON-NLS-1$
            new Object[] {labelArgument});

        // Icon and tool tip
        setText(enableShowHide);
        setToolTipText(enableShowHide);
        setImageDescriptor(REGULAR_IMAGE);

        setId(ShowHideAction.class.getName());
        PlatformUI.getWorkbench().getHelpSystem().setHelp(this,
            "com.ibm.xtools.comparemerge.infopop.chome"); //$NON-NLS-1$

        // Starts unchecked to match the "enable" text set above; doRun relies on the checked state
        // having already been toggled by the framework before it runs.
        setChecked(false);
    }

    /**
     * {@inheritDoc}
     */
    protected void doRun(IProgressMonitor monitor) throws CoreException {

        // Checked means the secondary diagram is shown, so the label switches to the disabling
        // text, and the reverse when unchecked.
        if (isChecked()) {
            getRootEditPart().showHideSecondaryDiagram(true);
            setText(disableShowHide);
            setToolTipText(disableShowHide);
        }
        else {
            getRootEditPart().showHideSecondaryDiagram(false);
            setText(enableShowHide);
            setToolTipText(enableShowHide);
        }

        refresh();

    }

    /**
     * Update the action state.
     * @see com.ibm.xtools.comparemerge.ui.internal.actions.ContentViewerAction#refresh()
     */
    public void refresh() {
        // Always enabled; refresh only pushes the new text and tool tip to the toolbar, which the
        // pane may not have, in which case nothing is updated.
        setEnabled(true);
        IToolBarManager toolBarManager = getContentViewerPane().getToolbarManager();

        // Update toolbar
        if (toolBarManager != null) {
            toolBarManager.update(true);
        }
    }

    /**
     * Getter for the diagram viewer to operate on
     * @return The diagram viewer to operate on.
     */
    private DiagramViewer getDiagramViewer() {
        return diagramViewer;
    }

    /**
     * Getter for the root edit part of the diagram viewer
     * @return The root edit part of the diagram viewer
     */
    private CustomDiagramRootEditPart getRootEditPart() {
        return rootEditPart;
    }

}
