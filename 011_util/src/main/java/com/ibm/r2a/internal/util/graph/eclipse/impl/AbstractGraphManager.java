package com.ibm.r2a.internal.util.graph.eclipse.impl;

import com.ibm.r2a.internal.util.ArrayUtils;
import com.ibm.r2a.internal.util.ExceptionContainer;
import com.ibm.r2a.internal.util.graph.IAutoEdgeGraph;
import com.ibm.r2a.internal.util.graph.IMergedAutoEdgeGraph;
import com.ibm.r2a.internal.util.graph.INodeType;
import com.ibm.r2a.internal.util.graph.eclipse.IGraphManager;
import com.ibm.r2a.internal.util.graph.eclipse.ILevel;
import com.ibm.r2a.internal.util.graph.eclipse.ILevelLink;
import com.ibm.r2a.internal.util.graph.eclipse.ILevelListener;
import com.ibm.r2a.internal.util.graph.eclipse.ILevelManager;
import com.ibm.r2a.internal.util.graph.impl.MergedAutoEdgeGraph;

import java.util.LinkedList;
import java.util.List;

/**
 * A {@link AbstractGraphManager AbstractGraphManager} generic implementation of a {@link IGraphManager IGraphManager}
 * for a set of concrete {@link IGraph IGraph}s. Clients should override the provided
 * methods that define the logical sections of the code, while leaving the actual setup
 * code common in this implementation.
 * Clients can use {@link ILevel ILevel}s and {@link ILevelLink ILevelLink}s to
 * perform more customized views of this graph manager.
 *  
 */
public abstract class AbstractGraphManager implements IGraphManager {
 
	/** The complete {@link IMergedAutoEdgeGraph IMergedAutoEdgeGraph}. */
	private CompleteGraph completeGraph;

	/** The array of {@link ILevel ILevel} objects. */
	private Level[] levels;
	
	/** The array of {@link ILevelLink ILevelLink} objects. */
	private LevelLink[] links;

	/**
	 * Sets up the {@link ILevel ILevel}s and {@link ILevelLink ILevelLink}s for the graph manager and places the
	 * managed {@link IAutoEdgeGraph IAutoEdgeGraph}s into the compact level type.
	 */
	protected AbstractGraphManager() {
		// The order matters: levels must exist before links, which index them, and listeners need
		// both; completeGraph must exist first because the setup adds every graph to it. The
		// abstract methods run here, before any subclass fields are set.
		completeGraph = new CompleteGraph(this);
		setupLevels();
		setupLevelLinks();
		setupLevelListeners();
	}

	/**
	 * Returns the complete merged graph of all nodes in this graph.
	 * @return the complete merged graph
	 */
	public final IMergedAutoEdgeGraph getCompleteGraph() {
		return completeGraph;
	}
	
	/**
	 * Returns the {@link ILevel ILevel} objects.
	 * @return {@link ILevel ILevel}s
	 */
	public final ILevel[] levels() {
		return levels;
	}

	/**
	 * Returns a single level identified by the provided <code>name</code>, or <code>null</code>
	 * @param name the name of the level to return
	 * @return {@link ILevel ILevel}
	 */
	public final ILevel getLevel(String name) {
		ILevel found = null;
		ILevel[] levels = levels();
		for (int i = 0; i < levels.length; i++) {
			// A level name must not be null; the first level with a matching name wins.
			if(levels[i].getName().equals(name)){
				found = levels[i];
				break;
			}
		}
		return found;
	}
	
	/**
	 * Returns the {@link ILevelLink ILevelLink} objects.  Links represent graphs with hierarchical
	 * relationships among source and destination nodes
	 * @return the {@link ILevelLink ILevelLink}s
	 */	
	public final ILevelLink[] levelLinks() {
		return links;
	}
	
	/**
	 * Returns a single {@link ILevelLink ILevelLink} identified by its from and to {@link ILevel ILevel}s.
	 * @param fromLevel the from level
	 * @param toLevel the to level
	 * @return {@link ILevelLink ILevelLink}
	 */	
	public ILevelLink getLevelLink(ILevel fromLevel, ILevel toLevel) {
		LevelLink found = null;
		for (int i = 0; i < links.length; i++) {
			// Only adjacent level pairs have links, so any other pair yields null.
			if(links[i].fromLevel().equals(fromLevel) && links[i].toLevel().equals(toLevel)){
				found = links[i];
				break;
			}
		}
		return found;
	}
	
	/**
	 * Rebuilds the level graphs based on the {@link ILevelListener ILevelListener}s and
	 * their private {@link ILevelManager ILevelManager}s which may have cached changes
	 * requiring an update of the respective {@link IMergedGraph IMergedGraph}s.  
	 * @throws Exception if an exception occurred while rebuilding the dependencies
	 */
	public void updateLevels() throws Exception {
		// Every listener runs even if earlier ones fail; all failures are collected and thrown
		// together at the end.
		ExceptionContainer errors = new ExceptionContainer();
		for (int i = 0; i < levels.length; i++) {
			ILevelListener[] listeners = levels[i].getLevelListeners();
			for (int j = 0; j < listeners.length; j++) {
				try{
					listeners[j].levelFinishedChanges();
				} catch(Exception e){
					errors.add(e);
				}
			}
		}
		if(errors.getExceptionCount()>0){
			throw errors;
		}
	}
	
	/**
	 * Returns <code>true</code> if the levels in this graph manager require updating.
	 * @return <code>boolean</code>
	 */
	public boolean needsLevelsUpdate() {
		// Link managers are checked before level managers; the first manager that reports an
		// update ends the search.
		for (int i = 0; i < links.length; i++) {
			if(links[i].getLevelManager().isUpdated()){
				return true;
			}
		}
		for (int i = 0; i < levels.length; i++) {
			if(levels[i].getLevelManager().isUpdated()){
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Returns the maximum number of levels for this graph manager.
	 * @return the maximum number of levels for this graph manager
	 */
	protected abstract int maxLevel();

	/**
	 * Return the name of the level at the <code>n<sup>th</sup></code>
	 * position.
	 * @param n the level index
	 * @return the name of the level at the <code>n<sup>th</sup></code>
	 */
	protected abstract String levelName(int n);

	/**
	 * Returns the {@link ILevelManager ILevelManager} associated with the
	 * level at the <code>n<sup>th</sup></code> position.
	 * @param n the index of the level
	 * @return the {@link ILevelManager ILevelManager} associated with the level
	 */
	protected abstract ILevelManager levelManager(int n);

	/**
	 * Returns the top-level node type for the graph at the <code>n<sup>th</sup></code>
	 * position.
	 * @param n the graph index
	 * @return the top-level node type
	 */
	protected abstract INodeType nodeType(int n);
	
	/**
	 * Returns an array of {@link IAutoEdgeGraph IAutoEdgeGraph}s at
	 * the <code>n<sup>th</sup></code> level.
	 * @param n the level index
	 * @return an array of {@link IAutoEdgeGraph IAutoEdgeGraph}s at the level
	 */
	protected abstract IAutoEdgeGraph[] graphs(int n);
	
	/**
	 * Return's an array of {@link IAutoEdgeGraph IAutoEdgeGraph}s that illustrate the individual
	 * components of the composite {@link IMergedAutoEdgeGraph IMergedAutoEdgeGraph} between two
	 * specified levels, where the from {@link ILevel ILevel} occurs at
	 * the <code>n<sup>th</sup></code> position and the specified level
	 * at the <code>m<sup>th</sup></code> position, while the index
	 * <code>n < m</code>.
	 * @param n the index of the from {@link ILevel ILevel}
	 * @param m the index of the to {@link ILevel ILevel}
	 * @return an array of {@link IAutoEdgeGraph IAutoEdgeGraph}s that illustrate the individual components
	 */
	protected abstract IAutoEdgeGraph[] graphs(int n, int m);

	/**
	 * Setup the levels for this graph manager.
	 */
	private void setupLevels() {
		// Setup Levels (with Graphs)
		levels = new Level[maxLevel()];
		// A level graph is added both to its own merged level graph and to the complete graph, so
		// it lives in two merged graphs.
		for (int i = 0; i < levels.length; i++) {
			IAutoEdgeGraph[] levelgraphs = graphs(i);
			levels[i] = new Level(levelName(i), nodeType(i), levelgraphs, levelManager(i));
			for (int j = 0; j < levelgraphs.length; j++) {
				levels[i].levelGraph().addGraph(levelgraphs[j]);
				completeGraph.addGraph(levelgraphs[j]);
			}
		}		
	}

	/**
	 * Setup the {@link ILevelLink ILevelLink}s for this graph manager.
	 */
	private void setupLevelLinks() {
		// Setup Links (with Graphs) between adjacent levels
		links = new LevelLink[levels.length==0?0:levels.length-1];
		for (int i = 0; i < levels.length; i++) {
			if(i<levels.length-1){
				Level fromLevel = levels[i];
				Level toLevel = levels[i+1];
				IAutoEdgeGraph[] graphs = graphs(i,i+1);
				// The link shares its from level's index for its manager, so levelManager(i) is
				// asked twice for the same i.
				links[i] = new LevelLink(fromLevel, toLevel, graphs, levelManager(i)); 
				for (int j = 0; j < graphs.length; j++) {
					links[i].linkGraph().addGraph(graphs[j]);
					completeGraph.addGraph(graphs[j]);
				}
			}
		}		

	}
	
	/** 
	 * Setup the {@link ILevelListener ILevelListener}s for each
	 * {@link ILevel ILevel}s and {@link ILevelLink ILevelLink}s.
	 */
	private void setupLevelListeners() {
		for (int i = 0; i < levels.length; i++) {
			// The level's own listener is registered before the link, so on each update the level
			// graph is rebuilt before the link graph.
			levels[i].addLevelListener(this.new ICLeveListener(levels[i]));
			if(i<levels.length-1){
				// has a link
				levels[i].addLevelListener(links[i]);
			}
		}
	}	

	/** The {@link ILevelListener ILevelListener} for {@link ILevel ILevel}s. */
	private class ICLeveListener implements ILevelListener {
	
		/** The level for this {@link ILevelListener ILevelListener}. */
		private ILevel level;
		
		/**
		 * Creates a new {@link ILevelListener ILevelListener}.
		 * @param level the {@link ILevel ILevel}
		 */
		public ICLeveListener(ILevel level){
			this.level = level;
		}
		
		/**
		 * @see com.ibm.r2a.internal.util.graph.eclipse.ILevelListener#levelChanged(java.lang.Object)
		 */
		public void levelChanged(Object changed) {
			// notify the level manager
			level.getLevelManager().addLevelNode(changed);
		}

		/**
		 * @see com.ibm.r2a.internal.util.graph.eclipse.ILevelListener#levelFinishedChanges()
		 */
		public void levelFinishedChanges() throws Exception {
			// build the graph in the level from its level manager,
			// rebuilding based on the parent nodes of the changed nodes.
			Object[] nodes = level.getLevelManager().getParentNodes(); 
			// Only the parents of changed nodes are rebuilt, not every node of the level.
			int nodeCount = nodes.length;
			for (int i = 0; i < nodeCount; i++) {
				level.getLevelGraph().rebuildDependencies(nodes[i]);
			}
			// clear out children
			level.getLevelManager().clear();
		}
		
	}	

	/**
	 * The <code>CompleteGraph</code> class is an implementation of an
	 * {@link IMergedAutoEdgeGraph IMergedAutoEdgeGraph} that contains
	 * all the nodes from a parent graph manager.
	 */
	private static class CompleteGraph extends MergedAutoEdgeGraph {
		
		private final AbstractGraphManager manager;
		
		private CompleteGraph(AbstractGraphManager manager) {
			this.manager = manager;
		}
		
		/**
		 * <code>addNode</code> will add a <code>Node</code> to
		 * all levels and links in the parent graph manager.
		 * @param node the node to add
		 * @param type the node's type
		 */
		public void addNode(Object node, INodeType type)
		{
			// Adds the node to every level and link graph instead of adding it to this graph
			// directly.
			for (int i = 0; i < manager.levels.length; i++) {
				manager.levels[i].levelGraph().addNode(node, type);
				
			}
			for (int i = 0; i < manager.links.length; i++) {
				manager.links[i].linkGraph().addNode(node, type);
			}
		}
		
		/**
		 * <code>rebuildDependencies</code> rebuilds the dependencies of
		 * every level and link graph, in level order.
		 */
		public void rebuildDependencies(Object root) throws Exception
		{
			ExceptionContainer c = new ExceptionContainer();
			// Rebuilding follows level order so that each link is rebuilt after the level it
			// leaves.
			IAutoEdgeGraph[] graphs = graphsInLevelOrder();
			for (int i = 0; i < graphs.length; i++) {
				try{
					graphs[i].rebuildDependencies(root);
				} catch(Exception e){
					c.add(e);
				}
			}
			// throw any exceptions
			if(c.getExceptionCount()>0){
				throw c;
			}
		}
		
		/**
		 * graphsInLevelOrder computes a list of all levels and links
		 * in level order, each level followed by its link to the next level.
		 * @return IAutoEdgeGraph[]
		 */
		private IAutoEdgeGraph[] graphsInLevelOrder(){
			List list = new LinkedList();
			for (int i = 0; i < manager.levels.length; i++) {
				list.add(manager.levels[i].levelGraph());
				if(i<manager.levels.length-1){
					// Looks links up by adjacent level pair rather than by index.
					LevelLink link = (LevelLink)manager.getLevelLink(manager.levels[i],manager.levels[i+1]);
					if(link != null)
						list.add(link.linkGraph());
				}
			}
			// The class object is resolved once and cached in a static field; the check is not
			// synchronized.
			return (IAutoEdgeGraph[]) ArrayUtils.toTypedArray(list, iAutoEdgeGraphClass==null?(iAutoEdgeGraphClass=AbstractGraphManager.classForName("com.ibm.r2a.internal.util.graph.IAutoEdgeGraph")):iAutoEdgeGraphClass);
		}
	}
	
	/** Lazily resolved class of {@link IAutoEdgeGraph IAutoEdgeGraph}. */
	static Class iAutoEdgeGraphClass;
	
	/**
	 * Loads a class by name.
	 * @param string the fully qualified class name
	 * @return Class
	 */
	static Class classForName(String string) {
		Class c = null;
		try {
			c = Class.forName(string);
		} catch (ClassNotFoundException e) {
			// A missing class is turned into an Error, because the name is fixed and it must
			// always resolve.
			throw new NoClassDefFoundError(e.getMessage());
		}
		return c;
	}	
}
