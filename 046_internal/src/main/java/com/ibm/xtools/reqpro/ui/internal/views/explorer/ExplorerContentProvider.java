package com.ibm.xtools.reqpro.ui.internal.views.explorer;

import com.ibm.xtools.reqpro.dataaccess.internal.api.util.NamedElementUtil;
import com.ibm.xtools.reqpro.dataaccess.model.internal.api.RpNamedElement;
import com.ibm.xtools.reqpro.dataaccess.model.internal.api.RpPackage;
import com.ibm.xtools.reqpro.dataaccess.model.internal.api.RpProject;
import com.ibm.xtools.reqpro.dataaccess.model.internal.api.RpRequirement;
import com.ibm.xtools.reqpro.ui.internal.project.ProjectModel;
import com.ibm.xtools.reqpro.ui.internal.project.ProjectProxy;
import com.ibm.xtools.reqpro.ui.internal.views.AbstractContentProvider;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.StructuredViewer;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.Viewer;

/**
 * Provides views into the ReqPRO instance for the Explorer. If showingPackages is turned off, the ReqPro nature is
 * lost but a view similar of the one presented by the ReqPro client is seen:
 * 
 * <li>Projects (Root)
 * <li>Views
 * <li>Documents
 * <li>Requirements (Hierarchy based)
 * 
 * <p>
 * Otherwise, this view shows the ReqPro master data:
 * <li>Projects (Root)
 * <li>Packages (Hierarchy based)
 * <li>Views
 * <li>Documents
 * <li>Requirements
 * 
 */
public class ExplorerContentProvider extends AbstractContentProvider
		implements ITreeContentProvider {

	/**
	 * TreeViewer for this provider.
	 */
	private TreeViewer treeViewer = null;

	/**
	 * Flag indicating whether packages should be shown in the tree.
	 */
	private boolean showingPackages = false;

	/**
	 * Constructor
	 * <p>
	 * 
	 * @param viewer
	 *            The viewer for this content provider.
	 */
	public ExplorerContentProvider(TreeViewer viewer) {
		treeViewer = viewer;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.viewers.ITreeContentProvider#getChildren(java.lang.Object)
	 */
	public Object[] getChildren(Object parentElement) {
		// Elements of any other type, such as views and documents, get null, which hasChildren
		// matches by returning false.
		Object[] children = (Object[]) null;
		if (parentElement instanceof ProjectProxy) {
			children = getProjectChildren((ProjectProxy) parentElement);
		} else if (parentElement instanceof RpPackage) {
			children = getPackageChildren((RpPackage) parentElement);
		} else if (parentElement instanceof RpRequirement) {
			children = getRequirementChildren((RpRequirement) parentElement);
		}
		return children;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.viewers.ITreeContentProvider#getParent(java.lang.Object)
	 */
	public Object getParent(Object element) {
		if (element instanceof RpNamedElement) {
			if (element instanceof RpProject) {
				// The project is a tree root, so it has no parent.
				return null;
			}
			RpNamedElement container = (RpNamedElement) ((RpNamedElement) element)
					.eContainer();
			// If the parent element is the project, return the proxy
			// for the project since the selected element is earlier in the
			// containment list
			if (container instanceof RpProject) {
				// The tree shows ProjectProxy objects at the root, not RpProject, so the parent
				// must be the proxy for expand and reveal to find it.
				return ProjectModel.getInstance().getProxy((RpProject) container);
			} else if (container instanceof RpPackage) {
				// If the parent element is a package, check whether we
				// are grouping by packages in the tree
				if (showingPackages) {
					return container;
				} else {
					// With packages hidden, everything below a package is shown directly under the
					// project, so the parent skips up to the project's proxy.
					RpProject project = NamedElementUtil.getProject(container);
					return ProjectModel.getInstance().getProxy(project);
				}
			}
			return container;
		}

		return null;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.viewers.ITreeContentProvider#hasChildren(java.lang.Object)
	 */
	public boolean hasChildren(Object element) {
		if (element instanceof ProjectProxy) {
			return hasProjectChildren((ProjectProxy) element);
		} else if (element instanceof RpPackage) {
			return hasPackageChildren((RpPackage) element);
		} else if (element instanceof RpRequirement) {
			return hasRequirementChildren((RpRequirement) element);
		}
		return false;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.viewers.IStructuredContentProvider#getElements(java.lang.Object)
	 */
	public Object[] getElements(Object inputElement) {
		if (inputElement instanceof ProjectModel) {
			return ProjectModel.getInstance().getProjects();
		}
		// Any input other than the ProjectModel yields no root elements.
		return null;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.viewers.IContentProvider#inputChanged(org.eclipse.jface.viewers.Viewer, java.lang.Object, java.lang.Object)
	 */
	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
		// Not implemented (required by interface)
	}

	/**
	 * Get the members of an open project. If the project is closed, null is returned.
	 * <p>
	 * 
	 * @param projectProxy
	 *            The ProjectProxy for which to return children
	 * @return Array of child objects
	 */
	private Object[] getProjectChildren(ProjectProxy projectProxy) {
		// A closed project has no children; hasProjectChildren returns false for the same case so
		// no expand arrow is drawn.
		if (!projectProxy.isOpen()) {
			return (Object[]) null;
		}
		RpProject project = projectProxy.getProject();
		List children = new ArrayList();
		// The order added here is the order shown: packages, views, documents, then requirements.
		if (showingPackages) {
			children.addAll(project.getPackages());
			children.addAll(project.getViews());
			children.addAll(project.getDocuments());
			children.addAll(project.getRequirements());
		} else {
			// Without packages, the project-wide reference lists and the top-level requirements
			// replace the per-package contents.
			children.addAll(project.getRefViews());
			children.addAll(project.getRefDocs());
			children.addAll(getTopLevelRequirements(project));
		}
		return children.toArray();
	}

	/**
	 * Get children of a package.
	 * <p>
	 * 
	 * @param pkg
	 *            The RpPackage for which to return children
	 * @return Array of child objects
	 */
	private Object[] getPackageChildren(RpPackage pkg) {
		List children = new ArrayList();
		children.addAll(pkg.getPackages());
		children.addAll(pkg.getViews());
		children.addAll(pkg.getDocuments());
		children.addAll(pkg.getRequirements());
		return children.toArray();
	}

	/**
	 * Get children of a requirement.
	 * <p>
	 * 
	 * @param requirement
	 *            The RpRequirement for which to return children
	 * @return Array of child objects
	 */
	private Object[] getRequirementChildren(RpRequirement requirement) {
		return requirement.getRequirements().toArray();
	}

	/**
	 * Test children of an open project (Project must be closed to return false).
	 * <p>
	 * 
	 * @param projectProxy
	 *            The <code>ProjectProxy</code>
	 * @return true if the project has children
	 */
	private boolean hasProjectChildren(ProjectProxy projectProxy) {
		if (!projectProxy.isOpen()) {
			return false;
		}
		RpProject project = projectProxy.getProject();
		// These checks must match getProjectChildren for each mode, or the tree shows an expand
		// arrow on a node with no children, or none on one that has some.
		if (showingPackages) {
			if (project.getPackages().size() > 0) {
				return true;
			}
			if (project.getRequirements().size() > 0) {
				return true;
			}
			if (project.getViews().size() > 0) {
				return true;
			}
			if (project.getDocuments().size() > 0) {
				return true;
			}
		} else {
			if (getTopLevelRequirements(project).size() > 0) {
				return true;
			}
			if (project.getRefViews().size() > 0) {
				return true;
			}
			if (project.getRefDocs().size() > 0) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Test children of a package.
	 * <p>
	 * 
	 * @param pkg
	 *            The <code>RpPackage</code>
	 * @return true if the package has children
	 */
	private boolean hasPackageChildren(RpPackage pkg) {
		if (pkg.getPackages().size() > 0) {
			return true;
		}
		if (pkg.getRequirements().size() > 0) {
			return true;
		}
		if (pkg.getViews().size() > 0) {
			return true;
		}
		if (pkg.getDocuments().size() > 0) {
			return true;
		}
		return false;
	}

	/**
	 * Test children of a requirement.
	 * <p>
	 * 
	 * @param requirement
	 *            The <code>RpRequirement</code>
	 * @return true if the requirement has children
	 */
	private boolean hasRequirementChildren(RpRequirement requirement) {
		if (requirement.getRequirements().size() > 0) {
			return true;
		}
		return false;
	}

	/**
	 * Set whether packages should be shown in the tree.
	 * 
	 * @param showPackages
	 *            true to show packages in tree
	 */
	public void setShowingPackages(boolean showPackages) {
		showingPackages = showPackages;
	}
	
	/**
	 * Gets the requirements with no parent from the requirement map.
	 * <p>
	 * 
	 * @param project a <code>RpProject</code>
	 * @return A <code>List</code> of mapped requirements with no parent.
	 */
	private List getTopLevelRequirements(RpProject project) {
		ArrayList topLevelRequirements = new ArrayList();
		// Every requirement in the map is scanned, so the cost grows with the project size, and
		// this runs on each getChildren and hasChildren for a project.
		Collection requirements = project.getRequirementMap().values();
		Iterator i = requirements.iterator();
		while (i.hasNext()) {
			RpRequirement requirement = (RpRequirement) i.next();
			// Requirements with a parent are left out here; they appear beneath that parent
			// through getRequirementChildren.
			if (requirement.getParent() == null) {
				topLevelRequirements.add(requirement);
			}
		}
		return topLevelRequirements;
	}

	/**
	 * Gets the StructuredViewer connected with this content provider.
	 * <p>
	 * 
	 * @return StructuredView to associate with this content provider
	 */
	public StructuredViewer getViewer() {
		return treeViewer;
	}
}
