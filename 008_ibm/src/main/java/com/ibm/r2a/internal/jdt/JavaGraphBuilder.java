/*
 * Keeps a manager's complete dependency graph in step with the Java elements found in a set of
 * workspace resources. Both public methods gather fresh nodes through the newNodes overloads.
 * These walk projects, folders and files and keep only elements accepted by ROOT_FILTER, and the
 * result is diffed against the graph's current nodes with a timestamp filter. refreshGraph applies
 * that diff in a fixed order: removals, additions, re-insertion of updated nodes, then a
 * dependency rebuild sorted by level. The static UNIQUE_FILTER inside ROOT_FILTER remembers the
 * package names seen so far, so it must be reset before each collection.
 */
package com.ibm.r2a.internal.jdt;

import com.ibm.r2a.internal.util.ArrayUtils;
import com.ibm.r2a.internal.util.collection.DiffUtils;
import com.ibm.r2a.internal.util.collection.IteratorUtils;
import com.ibm.r2a.internal.util.filter.AbstractFilter;
import com.ibm.r2a.internal.util.filter.impl.AbstractFilterImpl;
import com.ibm.r2a.internal.util.filter.impl.AndFilter;
import com.ibm.r2a.internal.util.filter.impl.NotFilter;
import com.ibm.r2a.internal.util.filter.impl.OrFilter;
import com.ibm.r2a.internal.util.graph.IMergedAutoEdgeGraph;
import com.ibm.r2a.internal.util.graph.eclipse.IGraphManager;
import com.ibm.r2a.internal.util.graph.eclipse.ILevel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.internal.core.JavaModelManager;

/**
 * A utility class for computing an updated graph.
 */
public class JavaGraphBuilder {

	/**
	 * Answer true if any Java graph components have changed since the given timestamp.
	 * @param manager
	 * @param resources
	 * @param lTimestamp
	 * @param monitor
	 * @throws JavaModelException 
	 * @throws CoreException 
	 */
	public static boolean graphChanged(IGraphManager manager, IResource[] resources, long lTimestamp, IProgressMonitor monitor) throws JavaModelException, CoreException {

		Set oldNodes = IteratorUtils.toSet(manager.getCompleteGraph().nodes());
		// The UpdatedResourceFilter handed to setDiff is satisfied only by elements whose resource
		// has a local timestamp later than lTimestamp, so lTimestamp is the cutoff for what counts
		// as newly touched.
		DiffUtils.Diff diff = DiffUtils.setDiff(newNodes(resources, monitor), oldNodes, new UpdatedResourceFilter(lTimestamp), monitor);
		if (diff.hasChanges())
			return true;
		return false;
	}

	/**
	 * Refreshes the dependency graph after look for Java graph components updated after the given timestamp.
	 * @param manager
	 * @param resources
	 * @param lTimestamp
	 * @param monitor
	 * @throws JavaModelException 
	 * @throws CoreException 
	 */
	public static void refreshGraph(IGraphManager manager, IResource[] resources, long lTimestamp, IProgressMonitor monitor) throws JavaModelException, CoreException {

		monitor.subTask(R2AJdtPlugin.getDefault().getString(JavaGraphBuilder.class, "REFRESH_GRAPH_START_MESSAGE"));

		Set oldNodes = IteratorUtils.toSet(manager.getCompleteGraph().nodes());
		DiffUtils.Diff diff = DiffUtils.setDiff(newNodes(resources, monitor), oldNodes, new UpdatedResourceFilter(lTimestamp), monitor);
		// Nothing is changed when the diff holds no changes, so an untouched workspace costs only
		// the collection and the diff.
		if (diff.hasChanges()) {
			IMergedAutoEdgeGraph graph = manager.getCompleteGraph();
			// Removals run before additions, and updated nodes are re-inserted before
			// rebuildDependencies, so edges are recomputed only once every current node is in the
			// graph.
			removeNodes(diff, graph, monitor);
			addNodes(diff, graph, monitor);
			updateNodes(diff, graph, monitor);
			rebuildDependencies(diff, manager, graph, monitor);
		}
		
		monitor.subTask(R2AJdtPlugin.getDefault().getString(JavaGraphBuilder.class, "REFRESH_GRAPH_END_MESSAGE"));
	}

	/**
	 * 
	 * @param diff
	 */
	private static void removeNodes(DiffUtils.Diff diff, IMergedAutoEdgeGraph graph, IProgressMonitor monitor) {

		Object[] objects = diff.getRemoved();
		// This loop and those in the next three methods check the monitor before each element, so
		// a cancel stops partway and leaves the remaining elements as they were.
		for (int i = 0; ! monitor.isCanceled() && i < objects.length; i++) {
			graph.removeNode(objects[i]);
		}
	}
		
	/**
	 * 
	 * @param diff
	 */
	private static void addNodes(DiffUtils.Diff diff, IMergedAutoEdgeGraph graph, IProgressMonitor monitor) {

		Object[] objects = diff.getAdded();
		for (int i = 0; ! monitor.isCanceled() && i < objects.length; i++) {
			// IType elements become class nodes; every other element, packages included, gets
			// PackageNodeType.
			graph.addNode(objects[i], objects[i] instanceof IType? ClassNodeType.INSTANCE : PackageNodeType.INSTANCE);
		}
	}
	
	/**
	 * 
	 * @param diff
	 */
	private static void updateNodes(DiffUtils.Diff diff, IMergedAutoEdgeGraph graph, IProgressMonitor monitor) {

		Object[] objects = diff.getUpdated();
		for (int i = 0; ! monitor.isCanceled() && i < objects.length; i++) {
			// An updated node is removed and added back with the same type rule as addNodes, and
			// its edges are then recomputed in rebuildDependencies.
			graph.removeNode(objects[i]);
			graph.addNode(objects[i], objects[i] instanceof IType? ClassNodeType.INSTANCE : PackageNodeType.INSTANCE);
		}
	}
	
	/**
	 * 
	 * @param diff
	 * @param manager
	 * @param graph
	 * @param monitor
	 */
	private static void rebuildDependencies(DiffUtils.Diff diff, IGraphManager manager, IMergedAutoEdgeGraph graph, IProgressMonitor monitor) {
		
		// Added and updated nodes always have their edges rebuilt; unchanged nodes are rebuilt
		// only when something was added, since an existing node may now depend on a new one. With
		// 2 added, 1 updated and 5 unchanged, 8 nodes are rebuilt; with 0 added, only the 1
		// updated node is.
		Object[] objects = ArrayUtils.append(diff.getAdded(), diff.getUpdated(), Object.class);
		if (diff.getUnchanged().length > 0 && diff.getAdded().length > 0)
			objects = ArrayUtils.append(objects, diff.getUnchanged(), Object.class);	

		final ILevel[] levels = manager.levels();

		// Sorting by level index rebuilds level 0 nodes before level 1 nodes, and so on; nodes
		// found in no level get -1 and come first.
		Arrays.sort(objects, new Comparator() {
			public int compare(Object object1, Object object2) {
				return getLevelIndex(levels, object1) - getLevelIndex(levels, object2);
			}
		});

		for (int i = 0; ! monitor.isCanceled() && i < objects.length; i++) {
			// Each node is guarded on its own, so an exception is logged and the remaining nodes
			// are still processed.
			try {
				graph.rebuildDependencies(objects[i]);
			}
			catch(Exception e) {
				R2AJdtPlugin.getDefault().error(e);
			}
		}
		
		// Levels are refreshed only after all dependencies are rebuilt, and only when the manager
		// reports that they need it.
		if (manager.needsLevelsUpdate()) {
			try {
				manager.updateLevels();
			}
			catch(Exception e) {
				R2AJdtPlugin.getDefault().error(e);
			}
		}
	}

	/**
	 * Answer the complete set of nodes for all graphs.
	 */
	private static Set newNodes(IProgressMonitor monitor) throws JavaModelException, CoreException {

		Set newNodes = new HashSet(1000);
		IProject[] projects = ResourcesPlugin.getWorkspace().getRoot().getProjects();
		// Clearing the remembered package names first stops names seen in an earlier collection
		// from rejecting packages now.
		UNIQUE_FILTER.reset();
		for (int i = 0; ! monitor.isCanceled() && i < projects.length; i++) {
			// Only open projects that JavaCoreUtils treats as graph projects contribute elements.
			if (projects[i].isOpen() && JavaCoreUtils.isGraphProject(projects[i]))
				JavaCoreUtils.getElements(newNodes, JavaCoreUtils.getJavaProject(projects[i]), ROOT_FILTER, TRAVERSAL_FILTER);
		}

		return newNodes;
	}

	/**
	 * Answer the set of nodes found in the given resources.
	 */
	private static Set newNodes(IResource[] resources, IProgressMonitor monitor) throws JavaModelException, CoreException {

		Set newNodes = new HashSet(1000);
		// The filter is cleared once per call, not once per resource, so a package name accepted
		// under one resource is rejected under any later resource in the same call.
		UNIQUE_FILTER.reset();
		for (int i = 0; ! monitor.isCanceled() && i < resources.length; i++)
			newNodes(resources[i], newNodes, monitor);

		return newNodes;
	}
	
	/**
	 * @param resource
	 * @param elements
	 * @param monitor
	 * @throws JavaModelException 
	 * @throws CoreException 
	 */
	private static void newNodes(IResource resource, Set elements, IProgressMonitor monitor) throws JavaModelException, CoreException {
		
		// A project is collected whole through getElements with both filters; files and folders
		// are first mapped to Java elements of their project with JavaModelManager.create.
		if (resource instanceof IProject) {
			if (((IProject) resource).isOpen() && JavaCoreUtils.isGraphProject((IProject) resource))
				JavaCoreUtils.getElements(elements, JavaCoreUtils.getJavaProject((IProject) resource), ROOT_FILTER, TRAVERSAL_FILTER);
		}
		else
		if (resource instanceof IFile)
			processFile(JavaModelManager.create(resource, JavaCoreUtils.getJavaProject(resource.getProject())), elements);
		else
		if (resource instanceof IContainer) {

			// A folder is offered as a package fragment itself, and then each of its member
			// resources is recursed into.
			processPackage(JavaModelManager.create(resource, JavaCoreUtils.getJavaProject(resource.getProject())), elements);

			IResource[] members = ((IContainer) resource).members();
			for (int j = 0; j < members.length; j++)
				newNodes(members[j], elements, monitor);
		}
	}
	
	/**
	 * @param element
	 * @param elements
	 */
	private static void processPackage(IJavaElement element, Set elements) {

		if (element instanceof IPackageFragment && ROOT_FILTER.satisfies(element))
			elements.add(element);
	}
	
	/**
	 * @param element
	 * @param elements
	 */
	private static void processFile(IJavaElement element, Set elements) {

		if (element instanceof ICompilationUnit) {

			try {
				// getAllTypes also yields nested types, so nested types and their children are
				// tested against ROOT_FILTER just as top-level ones are.
				IType[] types = ((ICompilationUnit) element).getAllTypes();
				for (int i = 0, l = types.length; i < l; i++) {
					if (ROOT_FILTER.satisfies(types[i]))
						elements.add(types[i]);
					IJavaElement[] subs = types[i].getChildren();
					for (int j = 0, jl = subs.length; j < jl; j++) {
						if (ROOT_FILTER.satisfies(subs[j]))
							elements.add(subs[j]);
					}
				}
			}
			catch(JavaModelException jme) {
				// A Java model failure is logged, and the elements already added from this unit
				// stay in the set.
				R2AJdtPlugin.getDefault().error(jme);
			}

		}
		else {
			// Elements that are not compilation units are tested against ROOT_FILTER directly.
			if (ROOT_FILTER.satisfies(element))
				elements.add(element);
		}
	}

	/**
	 * 
	 * @param levels
	 * @param object
	 * @return
	 */
	private static int getLevelIndex(ILevel[] levels, Object object) {

		// Scans the levels in order and returns the index of the first one whose graph contains
		// the object, or -1 if none does.
		int index = -1;
		for (int i = 0; i < levels.length; i++) {
			if (levels[i].getLevelGraph().containsNode(object)) {
				index = i;
				break;
			}
		}
		
		return index;
	}
		
	/**
	 * Passes every object that is not a package fragment. A package fragment passes only the first
	 * time its element name is seen since the last reset, so the same package name in two source
	 * folders yields one node, from whichever folder is met first.
	 */
	public static final class UniquePackageFragment extends AbstractFilterImpl {

		public void reset() {
			packages.clear();
		}
		public boolean satisfies(Object object) {

			if (! (object instanceof IPackageFragment))
				return true;
	
			if (! packages.contains(((IPackageFragment) object).getElementName())) {
				packages.add(((IPackageFragment) object).getElementName());
				return true;
			}
	
			return false;
		}
		/**
		 * Names are kept in a list, so each check is a linear search.
		 */
		private List packages  = new ArrayList(10);
	}
	private static final UniquePackageFragment UNIQUE_FILTER = new UniquePackageFragment();

	private static class UpdatedResourceFilter extends AbstractFilterImpl {
		
		private long lTimestamp;
		
		public UpdatedResourceFilter(long lTimestamp) {
			this.lTimestamp = lTimestamp;
		}
		/**
		 * @see Filter#satisfies(Object)
		 */
		public boolean satisfies(Object object) {
			
			// Objects must be Java elements or the cast fails; an element with no underlying
			// resource never counts as updated.
			IResource resource = ((IJavaElement) object).getResource();
			return resource != null && resource.getLocalTimeStamp() > lTimestamp;
		}
	}

	/**
	 * Accepts non-anonymous Java components, or package fragments that are unique by name, are not
	 * CVS elements and are not named "bin".
	 */
	private static final AbstractFilter ROOT_FILTER =
		new OrFilter(
			new AndFilter(
				JavaCoreUtils.JAVA_COMPONENT_FILTER,
				new NotFilter(JavaCoreUtils.ANONYMOUS_FILTER)
				),
			new AndFilter(
				JavaCoreUtils.PACKAGE_FILTER,
				new AndFilter(
					UNIQUE_FILTER,
					new AndFilter(
						new NotFilter(JavaCoreUtils.CVS_FILTER),
						new NotFilter(
							new JavaCoreUtils.JavaElementNameFilter("bin")
						)
					)
				)
			)
		);

	/**
	 * Passed to getElements alongside ROOT_FILTER; it is satisfied by Java components, CVS
	 * elements and binary package fragment roots.
	 */
	private static final AbstractFilter TRAVERSAL_FILTER =
		new OrFilter(
			JavaCoreUtils.JAVA_COMPONENT_FILTER,
			new OrFilter(
				JavaCoreUtils.CVS_FILTER,
				JavaCoreUtils.BINARY_PACKAGE_FRAGMENT_ROOT_FILTER
			)
		);

}
