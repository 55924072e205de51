package com.ibm.xtools.presentation.internal.ui.parts;

import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.ContextMenuProvider;
import org.eclipse.gef.EditPartViewer;
import org.eclipse.gef.GraphicalViewer;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.ui.actions.ActionRegistry;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.PartInitException;

import com.ibm.xtools.common.ui.internal.dialogs.SelectableElement;
import com.ibm.xtools.emf.msl.internal.MFilter;
import com.ibm.xtools.emf.msl.internal.MListener;
import com.ibm.xtools.topic.TopicQuery;

/**
 * The editor of a browse diagram: a topic diagram that shows the context
 * elements of a browse query with the elements related to them, by the
 * relationship kinds picked in a tree (its root comes with the input). The
 * subclass makes the command that fills the diagram; the diagram is never
 * saved. The editor closes when the context element is deleted.
 */
public abstract class BrowseDiagramEditor
	extends AbstractTopicDiagramEditor {

	/** The root of the relationship kinds. */
	private SelectableElement rootSelectableElement;

	/** Closes the editor when the context element is deleted. */
	private MListener deletionListener;

	/**
	 * Takes the root of the relationship kinds from a browse input.
	 */
	public void init(IEditorSite site, IEditorInput input)
			throws PartInitException {
		// A non-browse input leaves the root as it was. The root is set before the base init runs,
		// so anything that init calls already sees it.
		if (input instanceof BrowseDiagramEditorInput) {
			setRootSelectableElement(((BrowseDiagramEditorInput) input)
				.getRoot());
		}
		super.init(site, input);
	}

	/**
	 * @return the root of the relationship kinds, or <code>null</code>
	 */
	public SelectableElement getRootSelectableElement() {
		return rootSelectableElement;
	}

	/**
	 * Sets the root of the relationship kinds.
	 * 
	 * @param root the new root
	 * @return whether it differs from the one before (another id, or other
	 *         relationship kinds below it)
	 */
	public boolean setRootSelectableElement(SelectableElement root) {
		// Compared before the field is overwritten. The answer tells callers whether to rebuild
		// the diagram or only add to it.
		boolean different = !sameTree(rootSelectableElement, root);
		rootSelectableElement = root;
		return different;
	}

	/**
	 * Structural equality: both null, or equal ids (null equals null) with children that match
	 * pairwise in the same order. The same kinds in another order count as different.
	 */
	private static boolean sameTree(SelectableElement a, SelectableElement b) {
		if (a == b) {
			return true;
		}
		if (a == null || b == null || !sameId(a.getId(), b.getId())) {
			return false;
		}
		// getChildren is expected to return an array, possibly empty, never null.
		SelectableElement[] aChildren = a.getChildren();
		SelectableElement[] bChildren = b.getChildren();
		if (aChildren.length != bChildren.length) {
			return false;
		}
		for (int i = 0; i < aChildren.length; i++) {
			if (!sameTree(aChildren[i], bChildren[i])) {
				return false;
			}
		}
		return true;
	}

	private static boolean sameId(String a, String b) {
		return a == null ? b == null : a.equals(b);
	}

	/**
	 * Shows what the query asks for. A new editor has shown it as it opened
	 * (its input holds the query). In an open editor whose root of
	 * relationship kinds is unchanged the shapes shown are kept and the
	 * related elements added; otherwise the diagram is made anew first.
	 * 
	 * @param newEditor whether the editor has just been opened
	 * @param differentRoot whether the root of the relationship kinds has
	 *            changed
	 */
	public void updateEditorFromNewQuery(boolean newEditor,
			boolean differentRoot) {
		if (!isValidQuery(getQuery())) {
			return;
		}
		// Here a new editor does nothing. An open one is rebuilt when the root changed; otherwise
		// it keeps its shapes and gets the related elements added.
		if (!newEditor && differentRoot) {
			refreshEditor();
		} else if (!newEditor) {
			populateDiagram();
		}
	}

	/**
	 * Fills the diagram with the subclass's refresh command (kept off the
	 * undo history); nothing while the query is not valid.
	 */
	protected void populateDiagram() {
		if (getDiagramEditPart() == null || !isValidQuery(getQuery())
			|| getRootSelectableElement() == null) {
			return;
		}
		Command cmd = getRefreshCommand(getRootSelectableElement());
		// A null or non-executable command leaves the diagram as it is.
		if (cmd != null && cmd.canExecute()) {
			DiagramCommandStack stack = getDiagramEditDomain()
				.getDiagramCommandStack();
			stack.execute(DiagramCommandStack.getICommand(cmd), null);
			// Flushing right after the fill keeps the generated content out of the undo history,
			// so the user cannot undo the diagram back to empty.
			stack.flush();
		}
	}

	/**
	 * Hooks the subclass's context menu to the viewer.
	 */
	protected void configureGraphicalViewer() {
		super.configureGraphicalViewer();
		GraphicalViewer viewer = getGraphicalViewer();
		ContextMenuProvider provider = getContextMenuProvider(viewer,
			getActionRegistry(), this);
		if (provider != null) {
			viewer.setContextMenu(provider);
			// Registering with the site lets other plug-ins contribute to this menu.
			getSite().registerContextMenu(provider, viewer);
		}
	}

	/**
	 * Starts watching for the deletion of the context element.
	 */
	protected void initializeGraphicalViewer() {
		super.initializeGraphicalViewer();
		// Only removal events pass the filter. REMOVE carries one old value and REMOVE_MANY
		// carries a collection.
		deletionListener = new MListener(new MFilter.Or(new MFilter.EventType(
			Notification.REMOVE), new MFilter.EventType(Notification.REMOVE_MANY))) {

			public void onEvent(List events) {
				handleRemovals(events);
			}
		};
		deletionListener.startListening();
	}

	/**
	 * Closes the editor if elements of the filtered class were removed and
	 * the context element is among them (it is gone from its model).
	 */
	void handleRemovals(List events) {
		EClass eClass = getEClassToFilterDeletedElements();
		boolean removed = false;
		// Scanning stops at the first matching removal, because one is enough to check the
		// context.
		for (Iterator i = events.iterator(); i.hasNext() && !removed;) {
			Object event = i.next();
			if (!(event instanceof Notification)) {
				continue;
			}
			Object old = ((Notification) event).getOldValue();
			// Wrapping a single old value lets both event kinds share one loop.
			Collection olds = old instanceof Collection ? (Collection) old
				: Collections.singletonList(old);
			for (Iterator j = olds.iterator(); j.hasNext();) {
				// With no filtering class every removal counts, even one whose old value is null.
				if (eClass == null || eClass.isInstance(j.next())) {
					removed = true;
					break;
				}
			}
		}
		if (!removed || getQuery() == null) {
			return;
		}
		EObject context = getContextElementFromQuery(getQuery());
		// A context element without a resource has been detached from its model, so the diagram
		// has nothing left to show.
		if (context == null || context.eResource() == null) {
			closeEditor(false);
		}
	}

	/**
	 * Stops watching for deletions.
	 */
	public void dispose() {
		if (deletionListener != null) {
			deletionListener.stopListening();
			// Cleared so that a second dispose does not stop the listener again.
			deletionListener = null;
		}
		super.dispose();
	}

	/**
	 * A browse diagram is never saved.
	 */
	public boolean isSaveAsAllowed() {
		return false;
	}

	/**
	 * @param popupRoot the root of the relationship kinds
	 * @return the command that fills the diagram with what the query asks
	 *         for, or <code>null</code>
	 */
	protected abstract Command getRefreshCommand(SelectableElement popupRoot);

	/**
	 * @param viewer the diagram viewer
	 * @param actionRegistry the editor's actions
	 * @param editorPart this editor
	 * @return the context menu of the diagram, or <code>null</code>
	 */
	public abstract ContextMenuProvider getContextMenuProvider(
			EditPartViewer viewer, ActionRegistry actionRegistry,
			IEditorPart editorPart);

	/**
	 * @param query a browse query
	 * @return its (first) context element, or <code>null</code> if it is
	 *         gone
	 */
	protected abstract EObject getContextElementFromQuery(TopicQuery query);

	/**
	 * @param query a browse query
	 * @return whether it can fill the diagram
	 */
	protected abstract boolean isValidQuery(TopicQuery query);

	/**
	 * @return the class of the removed elements that may be the context
	 *         element, or <code>null</code> for any
	 */
	protected abstract EClass getEClassToFilterDeletedElements();
}
