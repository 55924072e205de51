package com.ibm.xtools.comparemerge.msl.internal.provider;

import com.ibm.xtools.comparemerge.msl.internal.utils.DiagramDecorationEditPolicy;
import com.ibm.xtools.comparemerge.msl.internal.utils.IDiagramContentDescriptor;
import com.ibm.xtools.comparemerge.msl.internal.viewers.CustomGraphicalViewer;
import com.ibm.xtools.comparemerge.ui.internal.panes.IContentViewerPane;
import com.ibm.xtools.comparemerge.ui.internal.provider.DefaultHighlighterProvider;
import com.ibm.xtools.comparemerge.ui.internal.utils.IContentDescriptor;

import java.util.EventObject;
import java.util.Iterator;
import java.util.List;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.editparts.LayerManager;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;

/**
 * Implementation of highlighting for diagram content 
 */
public class DiagramHighlightProvider
	extends DefaultHighlighterProvider {
	
	private final CustomGraphicalViewer graphicalViewer;

	/**
	 * Constructor
	 * @param viewer {@link CustomGraphicalViewer}
	 * @param pane The parent pane that content viewers are placed in
	 */
	public DiagramHighlightProvider(CustomGraphicalViewer viewer, IContentViewerPane pane) {
		super(viewer.getControl(), pane);
		graphicalViewer = viewer;
		// Disposing the viewer's control clears highlighting, so decoration policies are
		// deactivated before the edit parts go away.
		graphicalViewer.getControl()
			.addDisposeListener(new DisposeListener() {
				public void widgetDisposed(DisposeEvent e) {
					clear(e);
				}
			});
	}

	/**
	 * @return {@link CustomGraphicalViewer}
	 */
	protected final CustomGraphicalViewer getGraphicalViewer() {
		return graphicalViewer;
	}
	
	/**
	 * Deactivates the highlighting of the specified editPart
	 * @param editPart {@link EditPart}
	 */
	protected final void deactivateHighlighting(
			EditPart editPart) {
		if (editPart == null)
			return;
		// clear the current presentation
		if (editPart.isActive())
			editPart.deactivate();
		// Only our own decoration policy is deactivated; a policy of another type under the same
		// key is left untouched.
		EditPolicy policy = editPart
			.getEditPolicy(DiagramDecorationEditPolicy.COMPARE_MERGE_DECORATION_POLICY);
		
		if (policy instanceof DiagramDecorationEditPolicy) {
			policy.deactivate();
		}
	}

	/**
	 * Clears the highlighting of the previous descriptor and accepts only
	 * diagram content descriptors as new highlighting information
	 */
	public void setHighlightingInfo(IContentDescriptor descriptor) {
		// process old information
		if (getDescriptor() != null) {
			// Highlighting of the previous descriptor is removed before the new one is accepted,
			// even when the new one is rejected.
			List editParts = getDescriptor().getContent();
			if (editParts != null && !editParts.isEmpty()) {
				Iterator iter = editParts.iterator();
				while (iter.hasNext())
					deactivateHighlighting((EditPart)iter.next());
			}		
		}
		// A descriptor that is not a diagram descriptor is ignored, so the old descriptor stays
		// current though its highlighting is already gone.
		if (descriptor instanceof IDiagramContentDescriptor)
			super.setHighlightingInfo(descriptor);
	}
	
	/**
	 * Installs the decoration edit policy where needed and refreshes the
	 * decorations of the described edit parts
	 */
	public void highlight(EventObject causingEvent) {
		if (getDescriptor() != null) {
			List editParts = getDescriptor().getContent();
			if (editParts != null && !editParts.isEmpty()) {
				Iterator iter = editParts.iterator();
				while (iter.hasNext()) {
					EditPart editPart = (EditPart)iter.next();
					EditPolicy policy = editPart
						.getEditPolicy(DiagramDecorationEditPolicy.COMPARE_MERGE_DECORATION_POLICY);
					// The policy is installed lazily on first highlight and reused afterwards; the
					// root is cast to LayerManager, so a root of another type fails here.
					if (!(policy instanceof DiagramDecorationEditPolicy)) {
						policy = new DiagramDecorationEditPolicy((LayerManager)editPart
							.getRoot());
						editPart.installEditPolicy(
							DiagramDecorationEditPolicy.COMPARE_MERGE_DECORATION_POLICY, policy);
					}
					((DiagramDecorationEditPolicy)policy).refresh();
				}
			}
			// Listeners are only notified when a descriptor exists, even if its content is empty.
			notifyHighlight(causingEvent);
		}
	}
	
	/**
	 * Removes the highlighting of the described edit parts and drops the
	 * current descriptor
	 */
	public void clear(EventObject causingEvent) {
		if (getDescriptor() != null) {
			List editParts = getDescriptor().getContent();
			if (editParts != null && !editParts.isEmpty()) {
				Iterator iter = editParts.iterator();
				while (iter.hasNext())
					deactivateHighlighting((EditPart)iter.next());
			}
			// Goes to the superclass directly, since this class's override ignores null and would
			// keep the old descriptor.
			super.setHighlightingInfo(null);
		}
		// Notified even when there was nothing to clear.
		notifyClear(causingEvent);
	}
}
