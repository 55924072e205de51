package com.ibm.xtools.presentation.internal.ui.parts;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.gef.ContextMenuProvider;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartFactory;
import org.eclipse.gef.GraphicalViewer;
import org.eclipse.gef.KeyHandler;
import org.eclipse.gef.KeyStroke;
import org.eclipse.gef.ui.actions.DirectEditAction;
import org.eclipse.gef.ui.actions.GEFActionConstants;
import org.eclipse.gef.ui.parts.GraphicalEditor;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.PartInitException;

import com.ibm.xtools.common.ui.internal.services.contributionitem.ContributionItemService;
import com.ibm.xtools.notation.Diagram;
import com.ibm.xtools.presentation.internal.PresentationPlugin;
import com.ibm.xtools.presentation.internal.editparts.DiagramEditPart;
import com.ibm.xtools.presentation.internal.editparts.DiagramRootEditPart;
import com.ibm.xtools.presentation.internal.services.editpart.EditPartService;
import com.ibm.xtools.presentation.internal.services.view.ViewService;
import com.ibm.xtools.presentation.internal.ui.actions.SortFilterAction;
import com.ibm.xtools.presentation.internal.view.IDiagramView;
import com.ibm.xtools.presentation.internal.view.IView;

/**
 * The editor of a diagram: a graphical viewer whose contents are the edit
 * part of the input's diagram, with the edit parts the edit part service
 * makes. The viewer shows logical units (HiMetric) scaled to pixels.
 */
public abstract class DiagramEditor
	extends GraphicalEditor
	implements IDiagramWorkbenchPart {

	/**
	 * Creates an editor with a diagram edit domain.
	 */
	public DiagramEditor() {
		// Made here so the domain and its command stack exist before init.
		setEditDomain(new DiagramEditDomain(this));
	}

	/**
	 * Sets the site and input, and lets subclasses set up the edit domain.
	 */
	public void init(IEditorSite site, IEditorInput input)
			throws PartInitException {
		setSite(site);
		setInput(input);
		// Runs before the listener is added, so the listener goes on the stack as the subclass
		// left it.
		configureDiagramEditDomain();
		// The editor hears every change of the stack, and with it of the shared history, to update
		// its dirty state.
		getCommandStack().addCommandStackListener(this);
		getSite().getWorkbenchWindow().getSelectionService()
			.addSelectionListener(this);
		// Must come before the viewer is created: configureGraphicalViewer looks up the direct
		// edit action in the registry.
		initializeActionRegistry();
	}

	/**
	 * Sets up the edit domain; nothing more by default.
	 */
	protected void configureDiagramEditDomain() {
		// the domain made in the constructor serves
	}

	/**
	 * @see IDiagramWorkbenchPart#getDiagramEditDomain()
	 */
	public IDiagramEditDomain getDiagramEditDomain() {
		return (IDiagramEditDomain) getEditDomain();
	}

	/**
	 * @return the diagram of the input, or <code>null</code>
	 */
	public Diagram getDiagram() {
		IEditorInput input = getEditorInput();
		// An IDiagramEditorInput is asked directly; any other input is asked through its adapter,
		// which may give null.
		if (input instanceof IDiagramEditorInput)
			return ((IDiagramEditorInput) input).getDiagram();
		return input == null ? null : (Diagram) input
			.getAdapter(Diagram.class);
	}

	/**
	 * @return the view of the diagram, or <code>null</code>
	 */
	protected IDiagramView getDiagramView() {
		Diagram diagram = getDiagram();
		if (diagram == null)
			return null;
		// Asked of the view service on each call; any view that is not a diagram view gives null.
		IView view = ViewService.getInstance().incarnateView(diagram);
		return view instanceof IDiagramView ? (IDiagramView) view : null;
	}

	/**
	 * @see IDiagramWorkbenchPart#getDiagramEditPart()
	 */
	public DiagramEditPart getDiagramEditPart() {
		GraphicalViewer viewer = getGraphicalViewer();
		if (viewer == null)
			return null;
		EditPart contents = viewer.getContents();
		// Null until the diagram's view is set as contents, or if the contents are of another
		// kind.
		return contents instanceof DiagramEditPart ? (DiagramEditPart) contents
			: null;
	}

	/**
	 * @see IDiagramWorkbenchPart#getDiagramGraphicalViewer()
	 */
	public IDiagramGraphicalViewer getDiagramGraphicalViewer() {
		return (IDiagramGraphicalViewer) getGraphicalViewer();
	}

	/**
	 * @return the preferences of the diagrams
	 */
	protected IPreferenceStore getPreferenceStore() {
		return PresentationPlugin.getInstance().getPreferenceStore();
	}

	/**
	 * Creates the diagram viewer.
	 */
	protected void createGraphicalViewer(Composite parent) {
		// The control must exist before the viewer is set and configured.
		DiagramGraphicalViewer viewer = new DiagramGraphicalViewer();
		viewer.createControl(parent);
		setGraphicalViewer(viewer);
		configureGraphicalViewer();
		// A subclass's configureGraphicalViewer may set its own menu; the default is made only
		// when none was.
		if (viewer.getContextMenu() == null)
			createContextMenu(viewer);
		hookGraphicalViewer();
		// Last, so the contents are set after the root and the edit part factory are in place.
		initializeGraphicalViewer();
	}

	/**
	 * Gives the viewer a context menu, registered with the site, whose
	 * standard groups the contribution item service fills for the
	 * selection each time it is shown, with Sort and Filter on a shape that
	 * has list compartments.
	 * 
	 * @param viewer the diagram viewer
	 */
	protected void createContextMenu(GraphicalViewer viewer) {
		ContextMenuProvider provider = new ContextMenuProvider(viewer) {

			public void buildContextMenu(IMenuManager menu) {
				// The groups must be added first; appending to a missing group throws
				// IllegalArgumentException.
				GEFActionConstants.addStandardActionGroups(menu);
				ContributionItemService.getInstance().contributeToPopupMenu(
					menu, DiagramEditor.this);
				// A new action for each showing, initialised and refreshed so it is enabled only
				// for the current selection.
				SortFilterAction sortFilter = new SortFilterAction(getSite()
					.getPage());
				sortFilter.init();
				sortFilter.refresh();
				if (sortFilter.isEnabled())
					menu.appendToGroup(GEFActionConstants.GROUP_VIEW, sortFilter);
			}
		};
		viewer.setContextMenu(provider);
		// Registered with the site so others can contribute to the menu.
		getSite().registerContextMenu(provider, viewer);
	}

	/**
	 * The root scales logical units to pixels; the edit parts come from the
	 * edit part service; F2 edits the selected shape's text in place.
	 */
	protected void configureGraphicalViewer() {
		super.configureGraphicalViewer();
		GraphicalViewer viewer = getGraphicalViewer();
		// The root must be set before any contents, since it scales logical units to pixels.
		viewer.setRootEditPart(new DiagramRootEditPart());
		viewer.setEditPartFactory(new EditPartFactory() {

			public EditPart createEditPart(EditPart context, Object model) {
				return EditPartService.getInstance().createEditPart(context,
					model);
			}
		});
		KeyHandler keys = new KeyHandler();
		// Gives a null action if createActions has not registered direct edit by now.
		keys.put(KeyStroke.getPressed(SWT.F2, 0), getActionRegistry()
			.getAction(GEFActionConstants.DIRECT_EDIT));
		viewer.setKeyHandler(keys);
	}

	/**
	 * Adds the direct edit action, which runs on the selection.
	 */
	protected void createActions() {
		super.createActions();
		// The cast picks the constructor that takes a workbench part; this editor is also an
		// editor part, so the call would otherwise be ambiguous.
		IAction action = new DirectEditAction((IWorkbenchPart) this);
		getActionRegistry().registerAction(action);
		// Listed as a selection action so its enablement follows the selection.
		getSelectionActions().add(action.getId());
	}

	/**
	 * Shows the diagram.
	 */
	protected void initializeGraphicalViewer() {
		initializeGraphicalViewerContents();
		initializeGraphicalViewerDND();
	}

	/**
	 * Takes the diagram out of the viewer.
	 */
	protected void clearGraphicalViewerContents() {
		// Safe before the viewer or its root exists.
		if (getGraphicalViewer() != null
			&& getGraphicalViewer().getRootEditPart() != null)
			getGraphicalViewer().getRootEditPart().setContents(null);
	}

	/**
	 * Puts the input's diagram in the viewer.
	 */
	protected void initializeGraphicalViewerContents() {
		IDiagramView view = getDiagramView();
		// Nothing is shown when the input has no diagram view.
		if (view != null && getGraphicalViewer() != null)
			getGraphicalViewer().setContents(view);
	}

	/**
	 * Closes the editor (later, on the display thread).
	 * 
	 * @param save whether to save changes first
	 */
	public void closeEditor(final boolean save) {
		// Deferred to the display thread, so it can be called from any thread and the close
		// happens after the current event.
		getSite().getShell().getDisplay().asyncExec(new Runnable() {

			public void run() {
				getSite().getPage().closeEditor(DiagramEditor.this, save);
			}
		});
	}

	/**
	 * Hooks drag and drop onto the viewer; nothing by default.
	 */
	protected void initializeGraphicalViewerDND() {
		// no drag and drop by default
	}

	/**
	 * Marks the command stack saved; subclasses save the diagram.
	 */
	public void doSave(IProgressMonitor progressMonitor) {
		// Only makes the stack clean; subclasses write the diagram.
		getCommandStack().markSaveLocation();
	}

	/**
	 * Dirty when the command stack has changes since the save point.
	 */
	public boolean isDirty() {
		// Not dirty while there is no command stack.
		return getCommandStack() != null && getCommandStack().isDirty();
	}

	/**
	 * Adapts to the diagram, its view and its edit part too.
	 */
	public Object getAdapter(Class type) {
		if (type == Diagram.class)
			return getDiagram();
		if (type == IDiagramWorkbenchPart.class)
			return this;
		if (type == DiagramEditPart.class)
			return getDiagramEditPart();
		return super.getAdapter(type);
	}
}
