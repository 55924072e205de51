package com.ibm.xtools.modeler.ui.views.internal.inheritanceexplorer.rewrite;

import com.ibm.xtools.common.core.internal.services.explorer.IViewerElement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.IToolBarManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.SashForm;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.ISelectionListener;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.part.ViewPart;
import org.eclipse.uml2.Classifier;

/**
 * The Inheritance Explorer view: the generalization hierarchy of a classifier
 * (the whole hierarchy, its supertypes or its subtypes) in a tree, and the
 * members of the classifier selected in the tree in a table.
 */
public class InheritanceExplorer
	extends ViewPart
	implements IInheritanceExplorer {

	/**
	 * The builder of the hierarchy shown.
	 */
	private final IInheritanceHierarchyBuilder hierarchy = new InheritanceHierarchyBuilder();

	/**
	 * The tree and the members table.
	 */
	private SashForm sashForm;

	/**
	 * The hierarchy's tree.
	 */
	private TreeViewer hierarchyViewer;

	/**
	 * The members of the classifier selected in the tree.
	 */
	private MembersViewer membersViewer;

	/**
	 * The tree shown: 0 the hierarchy, 1 the supertypes, 2 the subtypes.
	 */
	private int viewerType = 0;

	/**
	 * Whether the trees show only the classifiers holding the selected members.
	 */
	private boolean showSelectedMembers = false;

	/**
	 * Follows the selection of the other workbench parts while linked.
	 */
	private final ISelectionListener partSelectionListener = new ISelectionListener() {

		public void selectionChanged(IWorkbenchPart part, ISelection selection) {
			// The view's own selections are ignored, as are anything but a single Classifier and
			// the current input. This avoids rebuilding the same hierarchy.
			if (part != InheritanceExplorer.this
				&& selection instanceof IStructuredSelection) {
				List elements = InheritanceExplorerUtil
					.getIElements((IStructuredSelection) selection);
				if (elements.size() == 1
					&& elements.get(0) instanceof Classifier
					&& elements.get(0) != hierarchy.getInput()) {
					setInput((EObject) elements.get(0));
				}
			}
		}
	};

	/**
	 * @see org.eclipse.ui.IWorkbenchPart#createPartControl(org.eclipse.swt.widgets.Composite)
	 */
	public void createPartControl(Composite parent) {
		sashForm = new SashForm(parent, SWT.VERTICAL);
		// SINGLE keeps exactly one classifier feeding the members table.
		hierarchyViewer = new TreeViewer(sashForm, SWT.SINGLE);
		hierarchyViewer.setLabelProvider(DelegatingIELabelProvider
			.getSingleton());
		// The provider is chosen from viewerType before any input is set. The tree's input stays
		// unset until setInput runs.
		hierarchyViewer.setContentProvider(createContentProvider());
		membersViewer = new MembersViewer(sashForm, hierarchy);

		hierarchyViewer
			.addSelectionChangedListener(new ISelectionChangedListener() {

				public void selectionChanged(SelectionChangedEvent event) {
					Object node = ((IStructuredSelection) event.getSelection())
						.getFirstElement();
					// An empty selection or a non-node sets the members table's input to null,
					// which clears it.
					membersViewer
						.setInput(node instanceof IEViewerElement ? ((IEViewerElement) node)
							.getElement()
							: null);
				}
			});
		membersViewer
			.addSelectionChangedListener(new ISelectionChangedListener() {

				public void selectionChanged(SelectionChangedEvent event) {
					// Member selections refilter the tree only while the filter is on.
					if (showSelectedMembers) {
						filterBySelectedMembers();
					}
				}
			});
		getSite().setSelectionProvider(hierarchyViewer);
		contributeActions();
	}

	/**
	 * Puts the view's actions on its tool bar and menu.
	 */
	private void contributeActions() {
		IToolBarManager toolBar = getViewSite().getActionBars()
			.getToolBarManager();
		// Actions 0 to 2 match the viewerType values, and the current type starts checked.
		for (int i = 0; i < 3; i++) {
			ViewTypeAction action = new ViewTypeAction(i, this);
			action.setChecked(i == viewerType);
			toolBar.add(action);
		}
		toolBar.add(new Separator());
		toolBar.add(new ShowQualifiedNamesAction(this));
		toolBar.add(new ShowAllInheritedMembersAction(membersViewer));
		toolBar.add(new ShowSelectedMembersInHierarchyAction(this));
		toolBar.add(new LinkWithOtherWorkbenchPartsAction(this));

		IMenuManager menu = getViewSite().getActionBars().getMenuManager();
		for (int i = 0; i < 3; i++) {
			OrientationTypeAction action = new OrientationTypeAction(i, this);
			// Orientation 0 starts checked, matching the vertical SashForm built in
			// createPartControl.
			action.setChecked(i == 0);
			menu.add(action);
		}
	}

	/**
	 * @return the content provider of the tree shown
	 */
	private HierarchyViewerContentProvider createContentProvider() {
		switch (viewerType) {
			case 1:
				return new SuperTypeViewerContentProvider(hierarchy, this);
			case 2:
				return new SubTypeViewerContentProvider(hierarchy, this);
			default:
				return new MainViewerContentProvider(hierarchy, this);
		}
	}

	/**
	 * Shows the hierarchy again, expanded and with the input selected.
	 */
	private void refreshHierarchy() {
		if (hierarchyViewer == null || hierarchyViewer.getControl().isDisposed()) {
			return;
		}
		HierarchyViewerContentProvider provider = (HierarchyViewerContentProvider) hierarchyViewer
			.getContentProvider();
		hierarchyViewer.setInput(hierarchy.getInput());
		// A provider that answers 0 gets 2 levels: the top nodes and their children.
		hierarchyViewer.expandToLevel(provider.getAutoExpandLevel() == 0 ? 2
			: provider.getAutoExpandLevel());
		if (hierarchy.getInput() != null) {
			IViewerElement[] inputs = hierarchy
				.getCorrespondingViewerElementsFor(Collections
					.singletonList(hierarchy.getInput()));
			// the input has a node in each tree: select the one shown
			for (int i = 0; i < inputs.length
				&& hierarchyViewer.getSelection().isEmpty(); i++) {
				// Selecting a node missing from the shown tree leaves the selection empty, so the
				// loop moves on to the next node.
				hierarchyViewer.setSelection(
					new StructuredSelection(inputs[i]), true);
			}
		}
	}

	/**
	 * Marks the classifiers that hold none of the selected members and shows
	 * the rest.
	 */
	private void filterBySelectedMembers() {
		// The selection is copied because FilterOutHierarchy takes an ArrayList.
		ArrayList selected = new ArrayList(((IStructuredSelection) membersViewer
			.getSelection()).toList());
		hierarchy.FilterOutHierarchy(selected);
		hierarchyViewer.refresh();
	}

	/**
	 * @see com.ibm.xtools.modeler.ui.views.internal.inheritanceexplorer.rewrite.IInheritanceExplorer#setInput(org.eclipse.emf.ecore.EObject)
	 */
	public void setInput(EObject input) {
		// The builder is rebuilt first, because refreshHierarchy reads its input and nodes.
		hierarchy.setInput(input);
		refreshHierarchy();
		// When the controls do not exist or are disposed, only the builder takes the new input.
		if (membersViewer != null && !membersViewer.getControl().isDisposed()) {
			membersViewer.setInput(input);
		}
	}

	/**
	 * @see com.ibm.xtools.modeler.ui.views.internal.inheritanceexplorer.rewrite.IInheritanceExplorer#setViewerType(int)
	 */
	public void setViewerType(int viewType) {
		viewerType = viewType;
		// The provider is replaced before the refresh so refreshHierarchy reads the new provider's
		// expand level.
		hierarchyViewer.setContentProvider(createContentProvider());
		refreshHierarchy();
	}

	/**
	 * @see com.ibm.xtools.modeler.ui.views.internal.inheritanceexplorer.rewrite.IInheritanceExplorer#setOrientation(int)
	 */
	public void setOrientation(int orientation) {
		// Orientation 2 maximizes the tree and hides the table. Other values clear the maximized
		// control first so the table comes back.
		if (orientation == 2) {
			sashForm.setMaximizedControl(hierarchyViewer.getControl());
		} else {
			sashForm.setMaximizedControl(null);
			sashForm.setOrientation(orientation == 1 ? SWT.HORIZONTAL
				: SWT.VERTICAL);
		}
	}

	/**
	 * @see com.ibm.xtools.modeler.ui.views.internal.inheritanceexplorer.rewrite.IInheritanceExplorer#showQualifiedNameToggled(boolean)
	 */
	public void showQualifiedNameToggled(boolean show) {
		DelegatingIELabelProvider.getSingleton().setShowQualifiedNames(show);
		// Refreshing with true updates the labels as well, so the new names show in both viewers.
		hierarchyViewer.refresh(true);
		membersViewer.refresh(true);
	}

	/**
	 * @see com.ibm.xtools.modeler.ui.views.internal.inheritanceexplorer.rewrite.IInheritanceExplorer#showSelectedMembersInHierarchy(boolean)
	 */
	public void showSelectedMembersInHierarchy(boolean show) {
		showSelectedMembers = show;
		if (show) {
			filterBySelectedMembers();
		} else {
			// a new build clears the marks
			hierarchy.setInput(hierarchy.getInput());
			refreshHierarchy();
		}
	}

	/**
	 * @see com.ibm.xtools.modeler.ui.views.internal.inheritanceexplorer.rewrite.IInheritanceExplorer#linkWithOtherParts(boolean)
	 */
	public void linkWithOtherParts(boolean link) {
		if (link) {
			// Post selections arrive once the selection has settled, not on every change.
			getSite().getPage().addPostSelectionListener(partSelectionListener);
		} else {
			getSite().getPage().removePostSelectionListener(
				partSelectionListener);
		}
	}

	/**
	 * @see org.eclipse.ui.IWorkbenchPart#setFocus()
	 */
	public void setFocus() {
		hierarchyViewer.getControl().setFocus();
	}

	/**
	 * @see org.eclipse.ui.IWorkbenchPart#dispose()
	 */
	public void dispose() {
		// The listener is removed whether or not linking was on. Removing a listener that was
		// never added has no effect.
		getSite().getPage().removePostSelectionListener(partSelectionListener);
		hierarchy.dispose();
		super.dispose();
	}
}
