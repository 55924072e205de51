package com.ibm.r2a.internal.jdt;

import com.ibm.r2a.internal.jdt.utils.ASTUtils;
import com.ibm.r2a.internal.util.ArrayUtils;
import com.ibm.r2a.internal.util.collection.OrderedHashMap;
import com.ibm.r2a.internal.util.graph.IAutoEdgeGraph;
import com.ibm.r2a.internal.util.graph.IEdgeType;
import com.ibm.r2a.internal.util.graph.IGraph;
import com.ibm.r2a.internal.util.graph.INodeType;
import com.ibm.r2a.internal.util.graph.eclipse.ILevelManager;
import com.ibm.r2a.internal.util.graph.eclipse.impl.AbstractGraphManager;
import com.ibm.r2a.internal.util.graph.impl.BeanType;
import com.ibm.r2a.internal.util.graph.impl.EdgeType;
import com.ibm.r2a.internal.util.graph.impl.MutableGraph;
import com.ibm.r2a.internal.util.graph.impl.ObjectReferenceEdge;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.ASTVisitor;
import org.eclipse.jdt.core.dom.CompilationUnit;
import org.eclipse.jdt.internal.core.SourceType;

public final class JavaGraphManager extends AbstractGraphManager {

	public static final String COMPONENT_LEVEL = "components";
	public static final String PACKAGE_LEVEL = "packages";

	/**
	 * The number of nodes to place into newly instantiated dependency graphs.
	 * A creation parameter for graph instances.
	 */
	private int iNodeCount = 1000;

	/**
	 * A lazily instantiated array of graph objects used to represent
	 * Java relationships between component elements.
	 */
	private IAutoEdgeGraph[] classGraphs;
	
	private IAutoEdgeGraph[] packageGraphs;
	
	private IAutoEdgeGraph[] crossLevelGraphs;
		
	/**
	 * A cache of compilation unit objects to support graph construction.
	 */
	private OrderedHashMap htCuCache;

	/**
	 * A cache of compilation unit timestamps used to support graph construction.
	 */
	private Map htCuTimestamps;

	/**
	 * The maximum number of compilation unit ASTs to cache.
	 */
	private int iCacheMax = 5;

	
	/**
	 * Builds a compilation unit retrieval cache.
	 */
	public JavaGraphManager() {
	
		htCuCache = new OrderedHashMap(iCacheMax);
		htCuTimestamps = new HashMap(iCacheMax);
	}
	
	/**
	 * Builds a graph with AST elements as nodes and containment relationships
	 * as edges.
	 * @param file
	 * @return IGraph
	 * @throws Exception
	 */
	public IGraph getGraph(IFile file) throws Exception {
		// Only files with the "java" extension are parsed; any other file raises an error.
		if (! file.getFileExtension().equals("java"))
			throw new Exception(R2AJdtPlugin.getDefault().getString(getClass(), "NOT_JAVA_SOURCE_FILE_ERROR_", new Object[] { file.getName() }));

		// Create a CompilationUnit from the file specified.
		CompilationUnit ast = ASTUtils.parse(JavaCore.createCompilationUnitFrom(file), true);
		// A null result from parsing is returned as a null graph rather than an error.
		if (ast == null)
			return null;
		
		// Traverse the AST building the graph while doing so.
		final MutableGraph graph = new MutableGraph(1000);
		final INodeType TYPE = new BeanType(ASTNode.class);
		final IEdgeType REL_TYPE = new EdgeType(ObjectReferenceEdge.class, TYPE, TYPE, "contained by", "contains", MutableGraph.class);
		ast.accept(new ASTVisitor() {
			// Every node except the root gets one edge to its parent, so the graph mirrors the AST
			// containment tree.
			public void preVisit(ASTNode node) {
				ASTNode parent = node.getParent();
				if (parent != null)
					graph.createEdge(node, parent, REL_TYPE);
			}
		});

		return graph;
	}	
	
	/**
	 * Answer with the compilation unit AST for the source represented by the given type.
	 * Maintains a small cache that discards its oldest entry when full. 
	 * @param type
	 * @return CompilationUnit
	 */
	CompilationUnit getCompilationUnit(IType type) {
	
		// Answer with a cached copy if up to date.
		CompilationUnit ast = getUptoDateCompilationUnit(type);	
		// Only a missing or stale entry is parsed again.
		if (ast == null) {
		
			// Parse the desired compilation unit.
			ast = ASTUtils.parse(type.getCompilationUnit(), true);
		
			// Add to cache.
			htCuCache.put(type, ast);
			// The resource's local timestamp is stored with the AST so a later edit to the file
			// makes the cached entry stale.
			htCuTimestamps.put(type, new Long(type.getResource().getLocalTimeStamp()));
			// The oldest entry is dropped once the size reaches the maximum, including right after
			// an insert, so with a maximum of 5 at most 4 ASTs stay cached.
			if (htCuCache.size() >= iCacheMax) {
				Object key = htCuCache.key(0);
				htCuCache.remove(key);
				htCuTimestamps.remove(key);
			}
		}
			
		// The returned AST is also the cached copy, so callers share it.
		return ast;
	}

	/**
	 * @see IGraphManager#maxLevel()
	 */
	protected int maxLevel() {
		// Level 0 holds components and level 1 holds packages.
		return 2;
	}
	
	/**
	 * @see IGraphManager#levelName(int)
	 */
	protected String levelName(int level) {
		// Any level other than 0 is treated as the package level.
		return level == 0? COMPONENT_LEVEL : PACKAGE_LEVEL;
	}

	/**
	 * @see IGraphManager#nodeType(int)
	 */
	protected INodeType nodeType(int level) {
		return level == 0? ClassNodeType.INSTANCE : PackageNodeType.INSTANCE;
	}

	/**
	 * @see IGraphManager#graphs(int)
	 */
	protected IAutoEdgeGraph[] graphs(int level) {

		// The class graphs are checked as the marker for all three groups, since init creates
		// every group together.
		if (classGraphs == null)
			init();
		return level == 0? classGraphs : packageGraphs;
	}

	/**
	 * @see IGraphManager#graphs(int, int)
	 */
	protected IAutoEdgeGraph[] graphs(int fromLevel, int toLevel) {

		if (crossLevelGraphs == null)
			init();
		// Both level arguments are ignored and the single cross-level graph set is always
		// returned.
		return crossLevelGraphs;
	}
	
	/**
	 * Builds the collection of graphs that describe class level dependencies.
	 */	
	private void createClassGraphs() {
		
		classGraphs = new IAutoEdgeGraph[9];
		classGraphs[0] = new AccessesGraph(this, iNodeCount);
		classGraphs[1] = new CallsGraph(this, iNodeCount);
		classGraphs[2] = new ContainsGraph(this, iNodeCount);
		classGraphs[3] = new ExtendsGraph(this, iNodeCount);
		classGraphs[4] = new ImplementsGraph(this, iNodeCount);
		classGraphs[5] = new InstantiatesGraph(this, iNodeCount);
		classGraphs[6] = new ReferencesGraph(this, iNodeCount);
		classGraphs[7] = new ThrowsGraph(this, iNodeCount);
		classGraphs[8] = new UsesGraph(this, iNodeCount);
	}

	/**
	 * Builds the collection of graphs that describe package level dependencies.
	 */
	private void createPackageGraphs() {
		
		packageGraphs = new IAutoEdgeGraph[2];
		packageGraphs[0] = new PackageContainsPackageGraph(this, iNodeCount);
		packageGraphs[1] = new PackageUsesGraph(this, iNodeCount);
	}

	/**
	 * Builds the collection of graphs that describe cross level dependencies.
	 */
	private void createCrossLevelGraphs() {

		crossLevelGraphs = new IAutoEdgeGraph[1];
		crossLevelGraphs[0] = new PackageContainsTypeGraph(this, iNodeCount);	
	}
	
	/**
	 * Creates the class, package and cross level graphs.
	 */
	private void init() {
		
		createClassGraphs();
		createPackageGraphs();
		createCrossLevelGraphs();
	}
	
	/**
	 * Retrive a compilation unit AST from the cache if it exists, and is up to date. 
	 * @param type
	 * @return CompilationUnit
	 */
	private CompilationUnit getUptoDateCompilationUnit(IType type) {
		
		CompilationUnit ast = (CompilationUnit) htCuCache.get(type);	
		if (ast != null) {
			Long timestamp = (Long) htCuTimestamps.get(type);
			// A cached AST is discarded when the file's timestamp differs from the one recorded at
			// parse time.
			if (type.getResource().getLocalTimeStamp() != timestamp.longValue())
				ast = null;
		}

		return ast;
	}

	protected ILevelManager levelManager(int level) {

		return level == 0? new ICClassLevelManager() : (ILevelManager) new ICPackageLevelManager();
	}
	
	private static class ICClassLevelManager extends ICLevelManager {

		public Object getParent(Object object) {
			// Only source types have a package parent; any other object has no parent.
			return object instanceof SourceType? (Object) ((SourceType) object).getPackageFragment() : null;
		}
	}
	
	private static class ICPackageLevelManager extends ICLevelManager {

		public Object getParent(Object object) {
			return object instanceof IPackageFragment? (Object) JavaCoreUtils.getParentPackage((IPackageFragment)object) : null;
		}	
	}

	private static abstract class ICLevelManager implements ILevelManager {

		public void addLevelNode(Object element) {
			lChildren.add(element);
		}
		public Object[] getLevelNodes() {
			return ArrayUtils.toTypedArray(lChildren, Object.class);
		}
		public Object[] getParentNodes() {

			List lParents = new ArrayList(100);
			// Parents are computed once and cached until clear is called, so nodes added
			// afterwards do not change the result until the next clear.
			if (arParents == null) {
				int size = lChildren.size();
				for (int i = 0; i < size; i++) {
					Object parent = getParent(lChildren.get(i));
					// Null parents are skipped and duplicates removed, keeping the first-seen
					// order.
					if (parent != null && !lParents.contains(parent))
						lParents.add(parent);
				}
				arParents = ArrayUtils.toTypedArray(lParents, Object.class);
			}
			return arParents;
		}
		public void clear() {
			lChildren.clear();
			arParents = null;
		}
		public boolean isUpdated() {
			// The manager counts as updated once any level node has been added since the last
			// clear.
			return lChildren.size() > 0;
		}
		private List lChildren = new ArrayList();
		private Object[] arParents;
	}

}
