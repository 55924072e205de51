package com.ibm.xtools.presentation.internal.ui.parts;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceImpl;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.jface.action.IStatusLineManager;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.PartInitException;

import com.ibm.xtools.emf.msl.internal.MRunnable;
import com.ibm.xtools.emf.msl.internal.OperationUtil;
import com.ibm.xtools.msl.core.internal.util.EObjectAdapter;
import com.ibm.xtools.notation.Diagram;
import com.ibm.xtools.presentation.internal.services.topic.ITopicProvider;
import com.ibm.xtools.presentation.internal.services.topic.TopicService;
import com.ibm.xtools.presentation.internal.services.view.ViewService;
import com.ibm.xtools.presentation.internal.view.IDiagramView;
import com.ibm.xtools.topic.TopicQuery;

/**
 * The editor of a topic diagram: a diagram made from a topic query, of the
 * kind that the query's topic provider names, and filled by the provider's
 * populate command. What the user keeps is the query, not the diagram: the
 * editor is dirty when its subclass says so (the {@link #dirty} flag), and
 * {@link #refreshEditor()} makes the diagram anew from the query.
 */
public abstract class AbstractTopicDiagramEditor
	extends DiagramEditorWithFlyOutPalette {

	/**
	 * The action bar contributor of topic diagram editors.
	 */
	public abstract static class AbstractTopicActionBarContributor
		extends DiagramActionBarContributor {
		// the subclass names the editor
	}

	/** Whether the query has changes that are not saved. */
	protected boolean dirty = false;

	/** The query the diagram shows. */
	private TopicQuery query;

	/** The diagram made from the query, or <code>null</code>. */
	private Diagram diagram;

	/** The name of the input, shown while the diagram is first filled. */
	private String initTaskName;

	/**
	 * @return the topic query of the diagram, or <code>null</code>
	 */
	public TopicQuery getQuery() {
		return query;
	}

	/**
	 * @param query the topic query the diagram shows
	 */
	public void setQuery(TopicQuery query) {
		this.query = query;
	}

	/**
	 * Takes the query of a topic diagram input (unless the subclass has
	 * already set one) and makes its diagram if the input has none.
	 */
	public void init(IEditorSite site, IEditorInput input)
			throws PartInitException {
		if (input instanceof ITopicDiagramEditorInput) {
			ITopicDiagramEditorInput topicInput = (ITopicDiagramEditorInput) input;
			if (getQuery() == null) {
				setQuery(topicInput.getTopicQuery());
			}
			diagram = topicInput.getDiagram();
			if (diagram == null && getQuery() != null) {
				diagram = createDiagram(getQuery());
				if (input instanceof TopicDiagramEditorInput) {
					((TopicDiagramEditorInput) input).setDiagram(diagram);
				}
			}
		}
		super.init(site, input);
		if (input != null) {
			setPartName(input.getName());
		}
	}

	/**
	 * The diagram that the editor made from the query, else the input's.
	 */
	public Diagram getDiagram() {
		return diagram != null ? diagram : super.getDiagram();
	}

	/**
	 * Widened so that actions reach the diagram's view.
	 */
	public IDiagramView getDiagramView() {
		return super.getDiagramView();
	}

	/**
	 * Makes the diagram that shows a query: of the kind its topic provider
	 * names, showing the element that the provider adapts to (the query
	 * itself by default).
	 * 
	 * @param topicQuery the query
	 * @return the diagram (in a resource of its own, outside the editing
	 *         domain, which Save as Diagram saves under its new name), or
	 *         <code>null</code> if no provider serves the query's topic
	 */
	protected Diagram createDiagram(final TopicQuery topicQuery) {
		ITopicProvider provider = TopicService.getInstance().getProvider(
			topicQuery);
		final String kind = provider == null ? null : provider.getDiagramKind();
		if (kind == null) {
			return null;
		}
		IAdaptable semantic = TopicService.getInstance()
			.getDiagramSemanticAdapter(topicQuery);
		final IAdaptable adapter = semantic != null ? semantic
			: new EObjectAdapter(topicQuery);
		return (Diagram) OperationUtil.runAsUnchecked(new MRunnable() {

			public Object run() {
				IDiagramView view = ViewService.getInstance()
					.createDiagramView(adapter, kind);
				if (view == null) {
					return null;
				}
				new XMIResourceImpl() {

					protected boolean useUUIDs() {
						return true;
					}
				}.getContents().add(view.getDiagram());
				return view.getDiagram();
			}
		});
	}

	/**
	 * Notes the input whose diagram is about to be made, to show its name
	 * on the status line while the diagram is first filled.
	 * 
	 * @param input the editor input
	 */
	protected void setInitMonitor(IEditorInput input) {
		initTaskName = input == null ? null : input.getName();
	}

	/**
	 * Shows the diagram and fills it from the query.
	 */
	protected void initializeGraphicalViewer() {
		super.initializeGraphicalViewer();
		populateDiagram();
	}

	/**
	 * Runs the topic provider's populate command on the diagram, then the
	 * arranging commands it adds; neither is kept for undo.
	 */
	protected void populateDiagram() {
		if (getQuery() == null || getDiagramEditPart() == null) {
			return;
		}
		IProgressMonitor monitor = getInitMonitor();
		monitor.beginTask(initTaskName == null ? "" : initTaskName, //$NON-NLS-1$
			IProgressMonitor.UNKNOWN);
		try {
			CompoundCommand arrangeCmd = new CompoundCommand();
			Command populateCmd = TopicService.getInstance().getPopulateCommand(
				getQuery(), getDiagramEditPart(), arrangeCmd);
			DiagramCommandStack stack = getDiagramEditDomain()
				.getDiagramCommandStack();
			if (populateCmd != null && populateCmd.canExecute()) {
				stack.execute(DiagramCommandStack.getICommand(populateCmd),
					monitor);
			}
			if (!arrangeCmd.isEmpty() && arrangeCmd.canExecute()) {
				stack.execute(DiagramCommandStack.getICommand(arrangeCmd),
					monitor);
			}
			stack.flush();
		} finally {
			monitor.done();
			initTaskName = null;
		}
	}

	private IProgressMonitor getInitMonitor() {
		IStatusLineManager statusLine = getEditorSite() == null ? null
			: getEditorSite().getActionBars().getStatusLineManager();
		IProgressMonitor monitor = statusLine == null ? null : statusLine
			.getProgressMonitor();
		return monitor != null ? monitor : new NullProgressMonitor();
	}

	/**
	 * Makes the diagram anew from the query and shows it.
	 */
	public void refreshEditor() {
		if (getQuery() == null) {
			return;
		}
		clearGraphicalViewerContents();
		diagram = createDiagram(getQuery());
		if (getEditorInput() instanceof TopicDiagramEditorInput) {
			((TopicDiagramEditorInput) getEditorInput()).setDiagram(diagram);
		}
		initializeGraphicalViewerContents();
		populateDiagram();
	}

	/**
	 * @return whether the diagram shows something that can be saved as a
	 *         diagram of its own
	 */
	public boolean canSaveAsDiagram() {
		Diagram d = getDiagram();
		return d != null && !d.getChildren().isEmpty();
	}

	/**
	 * Closes the editor without saving.
	 */
	public void closeTopicDiagramEditor() {
		closeEditor(false);
	}

	/**
	 * Tells the workbench that the dirty state may have changed.
	 */
	protected void updateDirtyFlag() {
		firePropertyChange(PROP_DIRTY);
	}

	/**
	 * Dirty when the query has unsaved changes.
	 */
	public boolean isDirty() {
		return dirty;
	}
}
