/*
 * Shows the workspace as a tree of only the containers the transformation's GUI accepts, and keeps
 * the one picked in `selected`. The tab data is that container's full path. `setTabData` may run
 * before or after `createContents`: a selection made before the viewer exists is applied when it
 * is built. `populateContext` resolves the path again and, when it names an existing container,
 * stores it as the target container of the run.
 */
package com.ibm.xtools.transform.ui;

import com.ibm.xtools.transform.core.ITransformContext;
import com.ibm.xtools.transform.core.ITransformationDescriptor;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.model.BaseWorkbenchContentProvider;
import org.eclipse.ui.model.WorkbenchLabelProvider;

/**
 * The default target tab: the workspace containers the transformation's
 * user interface offers; the tab data is the full path of the chosen one.
 */
class TargetContainerTab
	extends AbstractTransformConfigTab {

	/**
	 * Decides which containers appear and whether a new one can be created for the current
	 * selection.
	 */
	private final AbstractTransformGUI gui;

	private TreeViewer viewer;

	private Button createButton;

	private IContainer selected;

	TargetContainerTab(ITransformationDescriptor descriptor, AbstractTransformGUI gui) {
		super(descriptor, "com.ibm.xtools.transform.ui.TargetContainerTab", "Target"); //$NON-NLS-1$ //$NON-NLS-2$
		this.gui = gui;
		setMessage("Select the target container of the transformation"); //$NON-NLS-1$
	}

	public Control createContents(Composite parent) {
		Composite tab = new Composite(parent, SWT.NONE);
		tab.setLayout(new GridLayout());
		viewer = new TreeViewer(tab, SWT.SINGLE | SWT.BORDER | SWT.H_SCROLL | SWT.V_SCROLL);
		viewer.getTree().setLayoutData(new GridData(GridData.FILL_BOTH));
		viewer.setContentProvider(new BaseWorkbenchContentProvider());
		viewer.setLabelProvider(new WorkbenchLabelProvider());
		viewer.addFilter(new ViewerFilter() {

			// Files and other non-containers never appear; a container the GUI rejects is hidden
			// together with everything under it.
			public boolean select(Viewer v, Object parentElement, Object element) {
				return element instanceof IContainer
					&& gui.showInTargetContainerTree(getTransformationDescriptor(), element);
			}
		});
		viewer.setInput(ResourcesPlugin.getWorkspace().getRoot());
		viewer.addSelectionChangedListener(new ISelectionChangedListener() {

			public void selectionChanged(SelectionChangedEvent event) {
				Object element = ((IStructuredSelection) event.getSelection()).getFirstElement();
				// An empty selection yields null, which clears the target. The cast holds because
				// the filter shows only containers.
				selected = (IContainer) element;
				// `createButton` is assigned below, but before any selection can be made, since
				// the restoring `setSelection` comes after it.
				createButton.setEnabled(gui.canCreateTargetContainer(selected));
				setDirty();
			}
		});
		createButton = new Button(tab, SWT.PUSH);
		createButton.setText("Create..."); //$NON-NLS-1$
		// Asks the GUI with no selection, matching the state before anything is picked.
		createButton.setEnabled(gui.canCreateTargetContainer(null));
		createButton.addSelectionListener(new SelectionAdapter() {

			public void widgetSelected(SelectionEvent e) {
				// The new container is made under the current selection, which may be null. The
				// tree is refreshed first so the new container can be found and selected.
				Object created = gui.createTargetContainer(selected);
				viewer.refresh();
				if (created != null) {
					viewer.setSelection(new StructuredSelection(created), true);
				}
			}
		});
		// Applies data set by an earlier `setTabData`.
		if (selected != null) {
			viewer.setSelection(new StructuredSelection(selected), true);
		}
		return tab;
	}

	public String getTabData() {
		// For example, "/proj/src"; with nothing picked, the entry is removed from the
		// preferences.
		return selected == null ? null : selected.getFullPath().toString();
	}

	public void setTabData(String data) {
		selected = toContainer(data);
		// Before `createContents`, only `selected` is set; the viewer picks it up there.
		if (viewer != null && selected != null) {
			viewer.setSelection(new StructuredSelection(selected), true);
		}
	}

	public void populateContext(ITransformContext context, String data) {
		IContainer container = toContainer(data);
		// A path that no longer resolves leaves the target property unset.
		if (container != null) {
			context.setPropertyValue("CONTEXT_TARGET_CONTAINER", container); //$NON-NLS-1$
		}
	}

	private static IContainer toContainer(String path) {
		// Null or empty data means no target.
		if (path == null || path.length() == 0) {
			return null;
		}
		IResource resource = ResourcesPlugin.getWorkspace().getRoot().findMember(new Path(path));
		// A missing member gives null; a path naming a file, such as "/proj/A.java", also gives
		// null.
		return resource instanceof IContainer ? (IContainer) resource : null;
	}
}
