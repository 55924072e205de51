/*
 * Stands in for the outside J2EE tooling API (the data model of an action's operations, some of
 * them optional), which no registry serves: written from its callers.
 */
package com.ibm.wtp.common.operation.extension.ui;

import com.ibm.etools.ejb.EnterpriseBean;
import com.ibm.etools.ejb.operations.DeleteEnterpriseBeanDataModel;
import com.ibm.wtp.common.operation.ComposedOperation;
import com.ibm.wtp.common.operation.WTPOperation;
import com.ibm.wtp.common.operation.WTPOperationDataModel;
import com.ibm.wtp.emf.workbench.ProjectUtilities;
import com.ibm.wtp.emf.workbench.operation.EditModelOperationDataModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.jface.viewers.IStructuredSelection;

/**
 * The operations an action (by its id) runs on a selection, as a tree under
 * {@link #OPERATION_TREE}. The generic delete (<code>com.ibm.wtp.generic.Delete</code>) of
 * enterprise beans removes them from their descriptor; no other action has operations here.
 */
public class WTPOptionalOperationDataModel extends WTPOperationDataModel {

	/** The root ({@link IOperationNode}) of the operations. */
	public static final String OPERATION_TREE = "WTPOptionalOperationDataModel.OPERATION_TREE"; //$NON-NLS-1$

	public static final String SELECTION = "WTPOptionalOperationDataModel.SELECTION"; //$NON-NLS-1$

	public static final String ID = "WTPOptionalOperationDataModel.ID"; //$NON-NLS-1$

	/** The site of the part the action runs in. */
	public static final String IWORKBENCH_SITE = "IWORKBENCH_SITE"; //$NON-NLS-1$

	private static final String DELETE = "com.ibm.wtp.generic.Delete"; //$NON-NLS-1$

	protected void initValidBaseProperties() {
		super.initValidBaseProperties();
		addValidBaseProperty(OPERATION_TREE);
		addValidBaseProperty(SELECTION);
		addValidBaseProperty(ID);
		addValidBaseProperty(IWORKBENCH_SITE);
	}

	/** The model of the operations of the action on the selection. */
	public static WTPOptionalOperationDataModel createDataModel(String id, IStructuredSelection selection) {
		WTPOptionalOperationDataModel model = new WTPOptionalOperationDataModel();
		model.setProperty(ID, id);
		model.setProperty(SELECTION, selection);
		List children = new ArrayList();
		if (DELETE.equals(id)) {
			for (Iterator it = selection.iterator(); it.hasNext();) {
				Object element = it.next();
				if (element instanceof EnterpriseBean) {
					DeleteEnterpriseBeanDataModel delete = new DeleteEnterpriseBeanDataModel();
					delete.setProperty(EditModelOperationDataModel.PROJECT_NAME, ProjectUtilities.getProject(element).getName());
					delete.setProperty(DeleteEnterpriseBeanDataModel.BEANS_TO_BE_DELETED, java.util.Collections.singletonList(element));
					children.add(new Node("Delete " + ((EnterpriseBean) element).getName(), delete.getDefaultOperation(), false, null)); //$NON-NLS-1$
				}
			}
		}
		model.setProperty(OPERATION_TREE, new Node(id, null, false, (IOperationNode[]) children.toArray(new IOperationNode[children.size()])));
		return model;
	}

	/** The optional operations under the node, at any depth. */
	public static IOperationNode[] getOptionalChildren(IOperationNode node) {
		List optional = new ArrayList();
		collect(node, optional);
		return (IOperationNode[]) optional.toArray(new IOperationNode[optional.size()]);
	}

	private static void collect(IOperationNode node, List optional) {
		IOperationNode[] children = node.getChildren();
		for (int i = 0; i < children.length; i++) {
			if (children[i].isOptional())
				optional.add(children[i]);
			collect(children[i], optional);
		}
	}

	/** The operations of the tree that are not optional or are checked, in order. */
	public WTPOperation getDefaultOperation() {
		ComposedOperation composed = new ComposedOperation();
		add(composed, (IOperationNode) getProperty(OPERATION_TREE));
		return composed;
	}

	private static void add(ComposedOperation composed, IOperationNode node) {
		if (node == null || (node.isOptional() && !node.isChecked()))
			return;
		if (node.getOperation() != null)
			composed.addRunnable(node.getOperation());
		IOperationNode[] children = node.getChildren();
		for (int i = 0; i < children.length; i++)
			add(composed, children[i]);
	}

	/** A node of the tree. */
	static class Node implements IOperationNode {

		private final String description;

		private final WTPOperation operation;

		private final boolean optional;

		private final IOperationNode[] children;

		private boolean checked;

		Node(String description, WTPOperation operation, boolean optional, IOperationNode[] children) {
			this.description = description;
			this.operation = operation;
			this.optional = optional;
			this.children = children == null ? new IOperationNode[0] : children;
		}

		public IOperationNode[] getChildren() {
			return children;
		}

		public WTPOperation getOperation() {
			return operation;
		}

		public String getDescription() {
			return description;
		}

		public boolean isOptional() {
			return optional;
		}

		public boolean isChecked() {
			return checked;
		}

		public void setChecked(boolean checked) {
			this.checked = checked;
		}
	}
}
