/*
 * Stands in for the outside relational data tooling API (its workbench plug-ins and widgets),
 * which no registry serves: written from its callers.
 */
package com.ibm.etools.rsc.extensions.ui.view;

import com.ibm.etools.rdbschema.RDBAbstractTable;
import com.ibm.etools.rdbschema.RDBDatabase;
import com.ibm.etools.rdbschema.RDBSchema;
import com.ibm.etools.rsc.core.ui.util.RSCCoreUIUtil;
import java.util.List;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.part.ISetSelectionTarget;
import org.eclipse.ui.part.ViewPart;

/**
 * The view of the workspace's database documents: their databases, schemas, tables and columns.
 */
public class DBAResourceNavigator extends ViewPart implements ISetSelectionTarget {

	private TreeViewer viewer;

	/** @return the tree of the view, or <code>null</code> before the view is made */
	public TreeViewer getResourceViewer() {
		return viewer;
	}

	public void createPartControl(Composite parent) {
		viewer = new TreeViewer(parent, SWT.MULTI | SWT.H_SCROLL | SWT.V_SCROLL);
		viewer.setContentProvider(new ITreeContentProvider() {
			public Object[] getElements(Object input) {
				return ((List) input).toArray();
			}

			public Object[] getChildren(Object element) {
				if (element instanceof RDBDatabase)
					return ((RDBDatabase) element).getSchemata().toArray();
				if (element instanceof RDBSchema)
					return ((RDBSchema) element).getTables().toArray();
				if (element instanceof RDBAbstractTable)
					return ((RDBAbstractTable) element).getColumns().toArray();
				return new Object[0];
			}

			public Object getParent(Object element) {
				if (element instanceof RDBSchema)
					return ((RDBSchema) element).getDatabase();
				if (element instanceof RDBAbstractTable)
					return ((RDBAbstractTable) element).getSchema();
				return null;
			}

			public boolean hasChildren(Object element) {
				return getChildren(element).length > 0;
			}

			public void dispose() {
			}

			public void inputChanged(Viewer changed, Object oldInput, Object newInput) {
			}
		});
		viewer.setLabelProvider(new LabelProvider() {
			public String getText(Object element) {
				EStructuralFeature name = element instanceof EObject ? ((EObject) element).eClass().getEStructuralFeature("name") : null; //$NON-NLS-1$
				return name != null ? String.valueOf(((EObject) element).eGet(name)) : super.getText(element);
			}
		});
		viewer.setInput(RSCCoreUIUtil.loadWorkspaceDatabases());
		getSite().setSelectionProvider(viewer);
	}

	public void setFocus() {
		viewer.getControl().setFocus();
	}

	public void selectReveal(ISelection selection) {
		viewer.setSelection(selection, true);
	}
}
