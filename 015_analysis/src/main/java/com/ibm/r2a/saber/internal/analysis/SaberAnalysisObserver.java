package com.ibm.r2a.saber.internal.analysis;

import com.ibm.etools.logging.util.MsgLogger;
import com.ibm.r2a.internal.engine.IMatch;
import com.ibm.r2a.internal.jdt.proxy.IJavaElementProxy;
import com.ibm.r2a.internal.jdt.proxy.IMethodProxy;
import com.ibm.r2a.internal.jdt.proxy.ITypeProxy;
import com.ibm.r2a.internal.rules.saber.INeverCallFunctionFromMethod;
import com.ibm.r2a.internal.rules.saber.INeverUseFunction;
import com.ibm.r2a.internal.rules.saber.ISaberMatchLink;
import com.ibm.r2a.internal.rules.saber.ISaberRuleWrapper;
import com.ibm.r2a.internal.util.converter.IStringConverter;
import com.ibm.r2a.saber.internal.analysis.general.MethodAnalysisBase;
import com.ibm.r2a.saber.internal.analysis.general.ShowNPaths;
import com.ibm.r2a.saber.internal.analysis.org.ObjRefEdge;
import com.ibm.r2a.saber.internal.analysis.org.ObjRefNode;
import com.ibm.r2a.saber.internal.analysis.org.ObjRefNodeFilter;
import com.ibm.r2a.saber.internal.analysis.report.reporters.ReporterHelper;
import com.ibm.r2a.saber.internal.analysis.report.reporters.ReporterUtility;
import com.ibm.r2a.saber.internal.analysis.util.MethodJaBaStringConverter;
import com.ibm.r2a.saber.internal.engine.callgraph.CGCallSite;
import com.ibm.r2a.saber.internal.engine.callgraph.CGEdge;
import com.ibm.r2a.saber.internal.engine.cg.FullPutRef;
import com.ibm.r2a.saber.internal.engine.cs.JCSClass;
import com.ibm.r2a.saber.internal.engine.cs.JCSClassLoader;
import com.ibm.r2a.saber.internal.engine.cs.JCSField;
import com.ibm.r2a.saber.internal.engine.cs.JCSMethod;
import com.ibm.r2a.saber.internal.engine.cs.types.TypeFunct;
import com.ibm.r2a.saber.internal.engine.cs.types.TypeFunctSet;
import com.ibm.r2a.saber.internal.engine.debug.JCSLog;
import com.ibm.r2a.saber.internal.engine.main.AnalysisObserver;
import com.ibm.r2a.saber.internal.engine.roots.ServletRootsGenerator;
import com.ibm.r2a.saber.internal.engine.util.ClassSelector;
import com.ibm.r2a.saber.internal.engine.util.ClassUtil;
import com.ibm.r2a.saber.internal.engine.util.JCSSys;
import com.ibm.r2a.saber.internal.engine.util.MethodSelector;
import com.ibm.r2a.saber.internal.plugin.MessageConstants;
import com.ibm.r2a.saber.internal.plugin.SaberValidatorPlugin;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import org.eclipse.emf.common.util.EList;

/**
 * Base observer for Saber analyses: keeps the rules, builds control and
 * data flow paths and reports field problems.
 */
public abstract class SaberAnalysisObserver extends AnalysisObserver {
	
	protected List msgsList = new ArrayList();
	/** Message key used to send annotation tree message through DataFlowPath **/
	private static String annotationKey = "ANNOTATION_TREE_MESSAGE";
	
 	/**
	 * data flow that defines fields for FieldReporting
	 */
	private Map fieldProblemReports = new HashMap();
	
	/**
	 * data flow that defines session stores for two non-serializable rules
	 */
	private Map sessionStoresProblemReports = new HashMap();
	
	/**
	 * cache of all reported matches  
	 */
	private List _allMatches = new ArrayList();
	
	public static final int MAX_REPORT_PATHS = 20;
	protected JCSClassLoader appLoader = null;
	protected JCSClassLoader dataFlowLoader = null;
	
	/**
	 * CallSites reachable from the roots
	 */
	protected Set reachableSites;
	/**
	 * Visit nodes
	 */
	protected Set visitedNodes;
	
	private Set rules = new HashSet();
	
	private Map ruleToClassMap = new HashMap();
	private Map ruleToMethodMap = new HashMap();
	
	/**
	 * These prefixes are used to eliminate all ELLs that are not defined under
	 * the context ClassLoader "Application".  When analysing only application
	 * roots we will ignore the following prefixes.
	 */
	private String filteredPkgs[] = { // Columns 4
		"com.ibm", "COM.ibm",  "sun.",             "sunw.",
		"java.",        "javax.",      "org.apache.",  "com.sun",
		"org.omg.",     "org.ietf.",   "org.w3c.",     "org.xml" 
	};
	
	/** Cache of conversions to speed up processing in repeatable nature */
	private Map cacheOfConvertedJCSMethods = new HashMap();
	
	/** max number of data flow paths to be build for each reported match */
	private final static int MAX_DATA_FLOW_PATHS = 5;
	/** max number of control flow paths to be build for each data flow path */
	private final static int MAX_CONTROL_FLOW_PATHS = 5;
	/** max number of reported matches to be cashed for field problems in FieldReporting */  
	private final static int MAX_FIELD_PROBLEMS = 20;
	
	private static final String DOT = ".";
	
	/** flag used in non serializable rules to process serializable fields */
	private boolean isNonSerializableRule = false;
	;

	
	//-----------------------------------------------------------------	
    // Rules: Public Rule Methods
    //-----------------------------------------------------------------	
	
	public void addRule(ISaberRuleWrapper rule){
		rules.add(rule);
	}
	
	/**
	 * @return List of rules supplied at construction time
	 */
	public Set getRules() {
		return rules;
	}
	
	public Set getRulesBySeverity(int severity) {
		Set set = new HashSet();
		for (Iterator iter = rules.iterator(); iter.hasNext();) {
			ISaberRuleWrapper element = (ISaberRuleWrapper) iter.next();
			if (element.getSeverity().getValue() >= severity)
				set.add(element);
		}
		return set;
	}	
	
	/**
	 * Name of the concrete class implementing this observer.
	 */
	private String getAOName() {
		return this.getClass().getName();
	}

	/** 
	 * @param node a node in a data flow path
	 * @param node1 a node that has been marked with TX or JX level
	 * @return the putref that defines this node's value
	 */
	private FullPutRef findPutRef( ObjRefNode node, ObjRefNode node1 ) {
				
		JCSField field = node1.getField();
		TypeFunct type = node1.getType();
		TypeFunct type1 = node.getType();
		// Only the put references recorded for node1's type are searched; among them the first
		// whose receiver set contains the type of node wins.
		Iterator it = field.getTxfFullPutRefs(type);
		FullPutRef putNode1 = null;
		while ( it.hasNext() ) {
			putNode1 = (FullPutRef) it.next();
			TypeFunctSet receiver = putNode1.getPutReference().getReceiver();
			// A put reference without a receiver set cannot be matched and is skipped.
			if ( receiver == null ){
				continue;
			}
			if ( receiver.contains(type1) ) {
				return putNode1;
			}
		}
		
		// When no put reference has a receiver containing the node's type, this returns the last
		// one iterated (or null if there were none), not a match.
		return putNode1;
		
	}

	/**
	 * Generates a list of paths of co to coAncestor (if one exists.)
	 * @param co
	 * @param coAncestor may be null
	 * @param maxPaths
	 * @return a list of lists of CGEdges
	 */
	protected List generatePaths(CGCallSite co, CGCallSite coAncestor, Set rootReachableCallSites, int maxPaths) {
		List paths=null;
		// Equal sites give one empty path, which flattenPaths turns into a path holding just the
		// site.
		if ( co == coAncestor ) {
			paths = new LinkedList();
			paths.add(new LinkedList());			
		} else {
			// co is added to the caller's set, so the set passed in is changed as a side effect.
			rootReachableCallSites.add(co);		
			ShowNPaths paths_gen = new ShowNPaths(co, rootReachableCallSites, coAncestor, maxPaths);
			paths = paths_gen.getPaths();
		}
		return paths;
	}
	

	/** 
	 * Returns the set of callsites that call the given callsite, are
	 * contained in the given set and are not infrastructure defects.
	 * @param cgcallSite
	 * @return set
	 */
	protected Set getCallingCGCallSites(CGCallSite cgcallSite, Set excludedCGCallSites){
		Iterator itera = cgcallSite.getPredNodeIter();				
		Set set = new HashSet();
		do {
			if (!(itera.hasNext()))
				break;
			
			CGCallSite predNode = (CGCallSite) itera.next();
			if (JCSSys.isTracing())
				JCSSys.out("SAO: Processing calling cg call site:" + predNode.getMethod().getLongSig());
			boolean bRemove = isInfrastructureDefect(predNode.getMethod());
			
			if (JCSSys.isTracing() && bRemove) {
				JCSSys.out("SAO: Is infrastructure defect: " + predNode.getMethod().getLongSig());
			}
			
			// Only predecessors that are in the given set and not infrastructure defects are kept,
			// despite the parameter's name.
			if (excludedCGCallSites.contains(predNode) && !bRemove) {
				set.add(predNode);
			}
		} while (true);
		return set;
	}
	
	/**
	 * Generates a list of paths of co to coAncestor (if one exists.).
	 * One path per each calling cgcs.   
	 * @param co
	 * @param coAncestor may be null
	 * @param rootReachableCallSites
	 * @return a list of lists of CGEdges
	 */
	protected List generatePathsForAllCallingCgcs(CGCallSite co, CGCallSite coAncestor, Set rootReachableCallSites) {
		List paths = new LinkedList();
		//Find the subset of JCSMethods that 
		//  a) call the call site 
		//  b) is not an infrastructure defect
		List paths_temp = null;
		Set callingCGCallSites = getCallingCGCallSites(coAncestor, rootReachableCallSites);
		if (JCSSys.isTracing() && callingCGCallSites.isEmpty()) {
			JCSSys.out("SaberAnalysisObserver.generatePathsForAllCallingCgcs() - callingCGCallSites is empty");
		}
		for (Iterator iter = callingCGCallSites.iterator(); iter.hasNext();) {
			if (JCSSys.isTracing()) {
				JCSSys.out("SaberAnalysisObserver.generatePathsForAllCallingCgcs() - processing a callingCGCallSite");
			}
			CGCallSite predNode = (CGCallSite) iter.next();
			if (predNode == co) {
				if (JCSSys.isTracing()) {
					JCSSys.out("SaberAnalysisObserver.generatePathsForAllCallingCgcs() - predNode == rootSite");
				}
			}
			//TODO Don't understand why this is called here.  We 
			//already know these are the calling sites.....   
			rootReachableCallSites.removeAll(callingCGCallSites);
			rootReachableCallSites.add(predNode);
			
			paths_temp = generatePaths(co, predNode,
					rootReachableCallSites, 1);
			
			// debug
			if (JCSSys.isTracing()) {
				JCSSys.out("SAO - generated some paths: " + paths_temp.size());
				for (Iterator it = paths_temp.iterator(); it.hasNext();) {
					List l = (List) it.next();
					JCSSys.out("SAO - path length: " + l.size());
				}
			}
			
			for (Iterator iterator2 = predNode.getSuccEdgeIter(); iterator2
					.hasNext();) {
				CGEdge cgEdge = (CGEdge) iterator2.next();
				CGCallSite successor = cgEdge.getSucc();

				if (coAncestor == successor) {

					cgEdge.getCallSite();
					// With no path from co to the predecessor, the edge into coAncestor still
					// forms a one-edge path.
					if (paths_temp.size() == 0) {
						LinkedList pr = new LinkedList();
						pr.add(cgEdge);
						paths.add(pr);
					} else
						for (Iterator iterator3 = paths_temp.iterator(); iterator3
								.hasNext();) {
							List path = (List) iterator3.next();
							List pr = new LinkedList();
							pr.addAll(path);
							pr.add(cgEdge);
							if (JCSSys.isTracing()) {
								JCSSys.out("DDDDDDDDD added path, size: " + pr.size());
								for (Iterator iterator4 = pr.iterator(); iterator4
										.hasNext();) {
									CGEdge pe = (CGEdge) iterator4.next();
									JCSSys.out("DR 222222 EDGE: " + pe);
								}
							}
							for (Iterator iterator4 = pr.iterator(); iterator4
									.hasNext();) {
								CGEdge pe = (CGEdge) iterator4.next();
							}
							paths.add(pr);

						}

				}
			}
		}
		// The calling sites removed during the loop are put back so the caller's set ends holding
		// all of them.
		rootReachableCallSites.addAll(callingCGCallSites);
		return paths;
	}

	

	/**
	 * @param jcsMethod
	 * @return true if the method is an Infrastruture defect
	 */
	protected boolean isInfrastructureDefect(JCSMethod jcsMethod) {
		JCSClass jcsclass = jcsMethod.getDeclaringClass();
		return isInfrastructureDefect(jcsclass);
	}
	
	
	/**
	 * @param node
	 * @param putRef
	 * @return true if the putRef is an Infrastruture defect
	 */
	public boolean isInfrastructureDefect(ObjRefNode node, FullPutRef putRef) {
		JCSMethod jcsMethod = putRef.getCGCallSite().getMethod();
		// Both the method that writes and the class declaring the field must be infrastructure for
		// the put to count as infrastructure.
		return isInfrastructureDefect(jcsMethod) && isInfrastructureDefect(node.getField().getDeclaringClass());
	}
	
	/**
	 * This method should only be called if the user has requested
	 * app level defects only.  Check a JCSClass to see if this is 
	 * an Infrastructure defect.
	 * @param jcsclass JCSClass
	 * @return false if application-level analysis is Off; 
	 * false if application-level analysis is On and !this class is an Infrastructure defect; true otherwise.
	 * 
	 */
	protected boolean isInfrastructureDefect(JCSClass jcsclass){		
		boolean bis = false;
		getApplicationLoader();
		// Without the application-defects-only setting, nothing counts as an infrastructure
		// defect.
		if ( ReporterHelper.isAppDefectsOnlySet() == true ) {
			JCSClassLoader jcsclassloader = jcsclass.getClassLoader();
			boolean bvalue = isFilteredPackage(jcsclass.getPackageName());
			// Outside application mode filtering: a class not loaded by the Application loader, or
			// in a listed package, counts as infrastructure; appLoader must be looked up first,
			// which the call above does.
			if ((jcsclassloader != appLoader) || bvalue) {
				bis = true;
			}
		}
		
		return bis;
	}

	/**
	 * This method is  called for app level analysis.
	 * Check a package name to see if it is in a filtered package.  
	 * @param packageName 
	 * @return true if it is a filtered package.
	 * 
	 */		
	private boolean isFilteredPackage(String packageName) {
		boolean result = false;
		int length = filteredPkgs.length;
		for (int i = 0; i < length; i++) {
			// Prefix match on the raw name, so "java." does not match "javax" but "com.ibm" also
			// matches any package starting with those letters.
			if (packageName.startsWith(filteredPkgs[i])) {
				result = true;
				break;
			}
		}
		return result;
	}

	
	/**
	 * App loader is not filled in until we build the call graph.   Find
	 * it.
	 */
	protected void getApplicationLoader() {
		if (appLoader != null) {
			return;
		}
		appLoader = JCSClassLoader.getLoader(
				"Application");		
	}

	/**
	 * Looks up the loader of the data flow parameter classes once.
	 */
	protected void getDataFlowLoader() {
		if (dataFlowLoader != null) {
			return;
		}
		dataFlowLoader = JCSClassLoader.getLoader(
				ServletRootsGenerator.parameterClassLoaderName);		
	}

	
	/**
	 * @return formated timestamp for logging progress of an analysis
	 */
	public String getTimestamp(){
		// format timestamp as Date
		SimpleDateFormat fm = new SimpleDateFormat();
		return fm.format(new Date());
	}
	
	/**
	 * Logs to JCSLog the marker all analyses will do
	 * for identifying when they start.
	 * @param analysisID
	 */
	public void logAnalysisStart(String analysisID){
		
		String progressMessage = "PROGRESS " + getTimestamp() + " Analysis START" + 
		": " + analysisID;
		if (JCSSys.isTracing()) {
			JCSSys.out(progressMessage);
		}
		else if (JCSLog.isTracing()) {
			JCSLog.out(progressMessage);
		}
	}
	
	/**
	 * Logs to JCSLog the marker all analyses will do
	 * for identifying when they are finished.
	 * @param analysisID
	 */
	public void logAnalysisEnd(String analysisID){
		
		String progressMessage = "PROGRESS " + getTimestamp() + " Analysis END" + 
		": " + analysisID;
		if (JCSSys.isTracing()) {
			JCSSys.out(progressMessage);
		}
		else if (JCSLog.isTracing()) {
			JCSLog.out(progressMessage);
		}
	}

	/**
	 * Builds the problem paths for every field of the rule and reports
	 * them grouped per field (or per session store class).
	 */
	protected void processFieldReporting(ISaberRuleWrapper rule, Map fullPutRefsMap,
			Map fieldFullPutRefsMap, Map ortFieldsMap, ObjRefNodeFilter filter) {
		
		// The flag is read by createDataFlowPath and reportFieldProblems, so it must be set before
		// the paths are built and is cleared only after reporting.
		isNonSerializableRule = SerializableUtility.isNonSerializableRule(rule);
		String ruleName = rule.getName();
		
		// Set the visited set to empty here.
		this.visitedNodes = new HashSet();
		
		// Build all problem paths first and group all matches
		
		Set keySet = fullPutRefsMap.keySet();
		for (Iterator it = keySet.iterator(); it.hasNext();) {
			ObjRefNode node = (ObjRefNode) it.next();
			Set ortfieldSet = (Set)ortFieldsMap.get(node);
			Set value = (Set)fullPutRefsMap.get(node);
			for ( Iterator it1 = value.iterator(); it1.hasNext();   ) {
				FullPutRef putRef = (FullPutRef)it1.next();
				Set fullPutRefs = (Set)fieldFullPutRefsMap.get(putRef);
				for ( Iterator it2 = fullPutRefs.iterator(); it2.hasNext();   ) {
					
					// Set the visited set set to empty here.
					this.visitedNodes = new HashSet();
					
					ObjRefNode node1 = (ObjRefNode)it2.next();
					List path = visit(node1, node, ortfieldSet);
					if (!path.isEmpty()) {
						// except from the non serializable rule use annotation message
						if (!isNonSerializableRule) {
							addProblemReport(ruleName, putRef, node1, node, path); 
						} else {
							// directly report Session Stores Annotation Messages
							addNonSerializableFieldProblems(ruleName, putRef, node1, node, path);
						}

					}
				}
			}
		}
		
		// Set the visited set set to empty here.
		this.visitedNodes = null;

		// Report group all matches
		reportFieldProblems(ruleName);
		
		//reset non-serializable flag
		isNonSerializableRule = false;
	}
	
	/**
	 * Report all field problems after vizualization algorithm 
	 */
	private void reportFieldProblems(String ruleName) {
		if (isNonSerializableRule) {
			//report non serializable problems and return
			reportNonSerializableFieldProblems(ruleName);
			return;
		}
		
		for (Iterator it = fieldProblemReports.keySet().iterator(); it.hasNext(); ) {
			JCSField field = (JCSField) it.next();
			// Create Match
			IMatch match = ReporterUtility.createMatch(getAllMatches(), ruleName);
			// Add data flow paths to match
			ReporterUtility.addSummary(match, field, (List) fieldProblemReports.get(field));
			// Report match
			ReporterHelper.reportMessage(match);
		}
	}
	
	/**
	 * @return list of all reported Matches
	 */
	protected List getAllMatches() { return _allMatches; }
	
	/** 
	 * Report all matches accumulated in a cache
	 */
	protected void reportAllMatches() {
		List matches = getAllMatches();
		for (Iterator it=matches.iterator(); it.hasNext();   ) {
			IMatch match = (IMatch)it.next();
			ReporterHelper.reportMessage(match);
		}

	}
		
	/**
	 * Searches backwards from node for a path to node1 inside aoSet.
	 * @param node
	 * @return the path ending with node, or an empty list
	 */
	private List visit(ObjRefNode node, ObjRefNode node1, Set aoSet) {
		
		// A node is visited at most once per search, which stops cycles in the object reference
		// graph; callers must reset visitedNodes before each new search.
		if (visitedNodes.contains(node)) {
			/** No path, this node is already visited */
			return new ArrayList();
		}

		visitedNodes.add(node);
		
		// Nodes outside aoSet end the search here, so every node on a returned path is a member of
		// aoSet.
		if (!aoSet.contains(node)) {
			/** It's safe wrt to may set and this node is not AO - no problem path. */
			return new ArrayList();
		}
		
		// Reaching node1 ends the search; the path is built from node1 outward, so each returning
		// frame appends its own node and the list ends with the starting node.
		if (node == node1) {
			/** Return a path with node1 only = put node of the problem */
			List path = new ArrayList();
			path.add(node1);
			return path;
		}
		
		/** Visit predecessor nodes */
		Set preds = new HashSet();
		for (Iterator cIter = node.getPreds().iterator(); cIter.hasNext(); ) {
			ObjRefEdge edge = (ObjRefEdge)cIter.next();
			preds.add((ObjRefNode)edge.getFromNode());
		}
		
		if (preds == null || preds.isEmpty()) {
			/** no preds available */
			return new ArrayList();
		} else {
			Iterator iter = preds.iterator();
			
			// collect the predecessors of the predecessors that are in aoSet
			Set preds1 = new HashSet();
			while(iter.hasNext()){
				
				Set tempPreds = new HashSet();
				
				ObjRefNode tempNode = (ObjRefNode)iter.next();
				for (Iterator cIter = tempNode.getPreds().iterator(); cIter.hasNext(); ) {
					ObjRefEdge edge = (ObjRefEdge)cIter.next();
					tempPreds.add(edge.getFromNode());
				}
				

				Iterator iter1 = tempPreds.iterator();
				while (iter1.hasNext()) {
					ObjRefNode aNode = (ObjRefNode)iter1.next();					
					if (aoSet.contains(aNode)) {
						preds1.add(aNode);
					}
				}

			}
			
			iter = preds1.iterator();
			while (iter.hasNext()) {
				ObjRefNode predNode = (ObjRefNode)iter.next();
				List result = visit(predNode, node1, aoSet);
				// An empty result means no path through this predecessor, so the next one is
				// tried.
				if (result == null || result.isEmpty()) {
					/** no more paths visit next child - go to next predecessor */
					continue;
				} else {/** path return - extend it and add to path_set */
					result.add(node);
					return result;
					
				}
				
			}
			
			/**
			 * No path for this predecessor, return empty array
			 * and go back to upper caller
			 */
			return new ArrayList();	
		}
	}

	

	/**
	 * Adds a data flow problem path for the field of the given node,
	 * limited per field and in the total number of fields.
	 */
	private void addProblemReport(String ruleName, FullPutRef ref, ObjRefNode putNode, ObjRefNode node, List path) {
		JCSField field = node.getField();
		
		List problemPaths = null;
		int pathsNo = 0;
		// A known field keeps collecting paths even when the field limit is reached; the limit of
		// MAX_FIELD_PROBLEMS (20) only blocks new fields.
		if (fieldProblemReports.keySet().contains(field)) {
			problemPaths = (List)fieldProblemReports.get(field);
			pathsNo = problemPaths.size();
		} else {
			// check if we have enough field problems already
			if (fieldProblemReports.size() >= MAX_FIELD_PROBLEMS) {
				
				return;
			}
			problemPaths = new LinkedList();
		}

		// check if we have enough data flow paths
		if (pathsNo < MAX_DATA_FLOW_PATHS ) {
		// create data flow path
			ref.getPutReference().getField();
			ISaberMatchLink dataFlowPath =convertDataFlowPath( field, path, ref, ruleName );
			problemPaths.add(dataFlowPath);
			fieldProblemReports.put(field, problemPaths);
			++pathsNo;
		}
	}
	/**
	 * clear cache of intermediate data flow paths built by FieldReporting
	 * algorithm only  
	 */
	protected void clearFieldProblemReports() {
		fieldProblemReports.clear();
		reachableSites = null;
		msgsList = new ArrayList();
		visitedNodes = null;
	}
	
	/**
	 * Convert a list of nodes to Data Flow Path. First node in the list
	 * is a JCSClass, others are nodes that constitute the path.
	 * 
	 * Constructs dataFlowPath to return and returns it
	 */
	private ISaberMatchLink convertDataFlowPath( JCSClass jcsclass, List list, FullPutRef propagatorputref, String ruleName) {
		
		// creates Data Flow Path with node = jcsclass 
		ISaberMatchLink topDataFlowPath = ReporterUtility.createDataFlowPath(jcsclass, propagatorputref);
		
		// Construct a Data Flow Path for the List and return it		
		return this.createDataFlowPath(topDataFlowPath, list, propagatorputref, ruleName);	
		
	}
	
	/**
	 * Convert a list of nodes to Data Flow Path. First node in the list
	 * is a JCSField, others are nodes that constitute the path.
	 * 
	 * Constructs dataFlowPath to return and returns it
	 */
	private ISaberMatchLink convertDataFlowPath( JCSField field, List list, FullPutRef propagatorputref, String ruleName) {
		
		// creates Data Flow Path with node = jcsfield 
		ISaberMatchLink topDataFlowPath = ReporterUtility.createDataFlowPath(field, propagatorputref);
		
		// Construct a Data Flow Path for the List and return it		
		return this.createDataFlowPath(topDataFlowPath, list, propagatorputref, ruleName);	
		
	}
	
	/**
	 * Adds a data flow path for every node of the list to the top path and
	 * attaches the control flow paths to the last one. Returns null when a
	 * non serializable rule needs no report.
	 */
	private ISaberMatchLink createDataFlowPath( ISaberMatchLink topDataFlowPath, List list, FullPutRef propagatorputref, String ruleName) {
		
		//Create the subpath of the tree, node is the JCSField
		ISaberMatchLink lower = topDataFlowPath;
		//Starting with the first field 
		Iterator it = list.iterator();
		while ( it.hasNext() ) {
			ObjRefNode node = (ObjRefNode)it.next();
			ISaberMatchLink current = ReporterUtility.createDataFlowPath(node.getField());
			ReporterUtility.addPath(lower, current);
			
			// Add the control flow paths to the last field
				
			if (!it.hasNext()) { 
				// For session stores problems, the objects stored into the session's attribute slot are
				// checked where the store is made; the stores into the fields of those objects give no finding
				if (isNonSerializableRule) {
					if (!SerializableUtility.isSessionAttributes(node.getField())
							|| SerializableUtility.isSerializableValue(propagatorputref.getPutReference().getValue()))
						return null;
					lower.setAnnotation(true);
				}
				// annotationKey is passed in the rule name slot; buildControlFlowPaths does not
				// use that argument.
				List flatpaths = buildControlFlowPaths(propagatorputref, annotationKey);
				ReporterUtility.addPaths(current, flatpaths);
			}
		}
		
		return topDataFlowPath;
	}
	
	/**
	 * @param fullputref the propagator for the DataFlow Path, list
	 * that we need to convert to a ControlFlow Path.
	 * @return converts a list of DataFlowPaths to a list of ControlFlowPaths
	 */
	private List buildControlFlowPaths(FullPutRef fullputref, String ruleName) {
		// List of all CallSites from LCCA to the propagatorputref
		List result = new ArrayList();
		CGCallSite toSite = fullputref.getCGCallSite();
		
		int count = 0;
		
		// Create the ControlFlowPaths
		for ( Iterator it2 = getRootsForNode(toSite).iterator(); it2 != null &&
			it2.hasNext() && count < 5; ) {
			CGCallSite fromSite = (CGCallSite)it2.next();
			
			// The root's own subgraph set is passed, and generatePaths adds fromSite to it, so the
			// shared map from MethodAnalysisBase is changed here.
			List paths = generatePaths(fromSite, toSite, (Set)MethodAnalysisBase.getRootSubgraphCallSites().get(fromSite), 1);
			if ( paths == null || paths.isEmpty() ) {
				if (JCSSys.isTracing())
					JCSSys.out("SaberAnalysisObserver.buildControlFlowPaths(FPR) no roots found");
				continue;
			}
			
			List flatpaths = flattenPaths(paths, fromSite);
			if ( flatpaths != null && !flatpaths.isEmpty() ) {
				result.addAll(flatpaths);
				++count;
			}

		}
		return result;
	}

	/**
	 * Find all roots for this callsite. If any call site has this call site
	 * in it's subgraph then it is a root.
	 * @return Set
	 */
	protected Set getRootsForNode(CGCallSite rootSite) {
		Map rootCalls = MethodAnalysisBase.getRootSubgraphCallSites();
		Set retSet = new HashSet();
		for (Iterator itCalls = rootCalls.entrySet().iterator(); itCalls.hasNext();) {

			Map.Entry entry = (Map.Entry) itCalls.next();
			CGCallSite cgcs = (CGCallSite)entry.getKey();
			if (!includeMethod(cgcs.getMethod())) {
				continue;
			}
			Set subSet = (Set) entry.getValue();
			if (subSet.contains(rootSite)) {
				retSet.add(entry.getKey());
			}
		}
		return retSet;
		
	}

	public boolean includeMethod(JCSMethod method)
	{
		return true;
	}
	
	/**
	 * @param List of lists of CGEdges.
	 * @return flatten paths of CallSites
	 */
	protected List flattenPaths(List paths, CGCallSite fromSite) {
		List flatpath = new ArrayList();
		for ( Iterator it1 = paths.iterator(); it1.hasNext();  ) {
			List controlpath = (List)it1.next();
			ISaberMatchLink cfgpath;
			if ( controlpath.size() == 0 ) {

				cfgpath = ReporterUtility.createControlFlowPath(fromSite);
			} else {
				// The last edge's successor is added after all edges, so the flattened path ends
				// at the call site the path leads to.
				CGEdge sentinel = (CGEdge)controlpath.get(controlpath.size() - 1);
				cfgpath = ReporterUtility.createControlFlowPath(sentinel);
				Iterator it2 = controlpath.iterator();
				while ( it2.hasNext() ) {
					CGEdge cgedge = (CGEdge)it2.next();
					ISaberMatchLink node = ReporterUtility.createControlFlowPath(cgedge);
					ReporterUtility.addPath(cfgpath, node);
				}
				ReporterUtility.addPath(cfgpath, ReporterUtility.createControlFlowPath(sentinel.getSucc()));
			}
			flatpath.add(cfgpath);
		}
		//Add blank ControlFlow path for the tree, if empty
		if (flatpath.size() == 0) flatpath.add(ReporterUtility.createControlFlowPath(fromSite));

		return flatpath;
	}
	
	
	
	/**
	 * Cannot be called until the method analysis group has been run.
	 */
	protected void getReachableCallSites() {
		// Computed once; clearFieldProblemReports resets it to null so the next call rebuilds it.
		if (reachableSites != null) {
			return;
		}
		reachableSites = new HashSet();
		
		Map rootCalls = MethodAnalysisBase.getRootSubgraphCallSites();
		for (Iterator itCalls = rootCalls.entrySet().iterator(); itCalls.hasNext();) {
			Map.Entry entry = (Map.Entry) itCalls.next();
			Set subSet = (Set) entry.getValue();
			CGCallSite cgcs = (CGCallSite)entry.getKey();
			if (includeMethod(cgcs.getMethod())) {
				reachableSites.addAll(subSet);
			}
		}
	}

	/**
	 * @param methodPrefixes package-class prefixes
	 * @return List of all JCSMethods that have those prefixes
	 */
	public Set convertMethodPrefixesToJCSMethods(Set methodPrefixes) {

		Set methods = new HashSet();
		String analysisID = "BadPrefix";
		
		Properties prop = new Properties();

		int cnt = 1;
		Iterator it = methodPrefixes.iterator();
		while ( it.hasNext() ) {
			String s = (String)it.next();
			// Keys are numbered from 1 under the "BadPrefix" owner ID, for example "BadPrefix.1",
			// "BadPrefix.2"; the selector is built with that same ID.
			prop.setProperty(analysisID + DOT + cnt, s);
			cnt++;
		}
		
		JCSClassLoader primLoader = JCSClassLoader.getPrimordialClassLoader();
		String ruleID = "XXXX";
		String ruleType = "XXXX";
		String ownerID = analysisID;
		String ruleGoal = "XXXX";
		
		MethodSelector methselect = new MethodSelector(primLoader, prop, ruleID, ruleType, ownerID, ruleGoal);
		methods.addAll(methselect.getRootMethods());
		
		return methods;
	}
	
	/**
	 * @return a set for JCSMethods that have those sigs
	 */
	public Set convertJCSMethodSigsToJCSMethods(Set sigs) {
		Set methods = new HashSet();
		for (Iterator iSigs = sigs.iterator(); iSigs.hasNext();) {
			String sig = (String) iSigs.next();
			JCSMethod jcsm = convertJCSMethodSigToJCSMethod(sig);
			if (jcsm != null) {
				methods.add(jcsm);
			}
		}
		return methods;
	}
	
	/**
	 * This method returns the method determined by the given
	 * signature or null if one cannot be found.
	 * @param	methodSig		
	 * @return	a JCSMethod representing the sig
	 */
	public JCSMethod convertJCSMethodSigToJCSMethod(String methodSig) {
		JCSMethod meth = null;
		// A null or empty signature returns null without logging.
		if (methodSig != null && methodSig.length() != 0)
		{
			// Loaders are searched in iteration order and the first match wins.
			Iterator allLoaders = JCSClassLoader.getPrimordialClassLoader().getAllChildren();
			while (allLoaders.hasNext()) {
				
				meth = ClassUtil.findMethod(methodSig, (JCSClassLoader)allLoaders.next());
				if (meth != null) {
					return meth;
				}
			}
		}
		else
			return meth;
		if (JCSLog.isTracing()) {
			JCSLog.logMessage(SaberValidatorPlugin.getSaberTraceLevel(), methodSig + " was not resolved.");
		}
		return meth;
		
	}

	/**
	 * @param packages
	 * @return List of all JCSClasses that have those prefixes
	 */
	public Set convertClassPackagePrefixesToJCSClasses(Set packages) {

		Set clazzes = new HashSet();
		String analysisID = "BadPrefix";
		
		Properties prop = new Properties();

		int cnt = 1;
		Iterator it = packages.iterator();
		while ( it.hasNext() ) {
			String s = (String)it.next();
			prop.setProperty(analysisID + DOT + cnt, s);
			cnt++;
		}
		
		JCSClassLoader primLoader = JCSClassLoader.getPrimordialClassLoader();
		String ruleName = "XXXX";
		String ownerID = analysisID;
		String ruleGoal = "XXXX";
		
		ClassSelector classSelector = new ClassSelector(primLoader, prop, ruleName, ownerID, ruleGoal);
		clazzes = classSelector.getClasses();
		
		return clazzes;
	}

	/**
	 * @param packageAndClassProxies
	 * @return a Set of JCSClass
	 */
	public Set getAsJCSClasses(Set packageAndClassProxies) {
		Set classPackageSet = new HashSet();
		for (Iterator iterator = packageAndClassProxies.iterator(); iterator.hasNext();) {
			IJavaElementProxy iJavaElementProxy = (IJavaElementProxy) iterator.next();
			String name  = iJavaElementProxy.getName();

			if (iJavaElementProxy instanceof ITypeProxy) {
				
				ITypeProxy iTypeProxy = (ITypeProxy)iJavaElementProxy;				
				name = iTypeProxy.getFullName();
			}
			
			classPackageSet.add(name);
		}
		return convertClassPackagePrefixesToJCSClasses(classPackageSet);
	}

	/**
	 * Convert a MethodProxy to the corresponding JCSMethod.
	 * 
	 * We return null if any of the proxy names cannot be resolved
	 * @param rule
	 * @param methodProxy
	 * @return JCSMethod or null
	 */
	public JCSMethod convertMethodProxyToJCSMethod(ISaberRuleWrapper rule,IMethodProxy methodProxy) {
		// A name-only proxy has no single signature, so null is returned; use the Set overload for
		// those.
		if (methodProxy.isAllMethodsWithName()) {
			//this is an error, the proxy contains set of prefixes not a signature
			if (JCSSys.isTracing()) {
				JCSSys.out("SaberAnalysisObserver.convertMethodProxyToJCSMethod() invalid param. proxy contains prefixes, not a signature");
			}
			return null;
		}
		IStringConverter ibsc = (IStringConverter) MethodJaBaStringConverter.INSTANCE;	
		String methodSig = ibsc.toString(methodProxy);
		
		boolean bError = (methodSig == null);
		logProxy(rule,methodProxy, bError);
		
		
		return convertJCSMethodSigToJCSMethod(methodSig);
	}

	
	/**
	 * Convert a List of MethodProxies to a Set of the corresponding JCSMethods.
	 * 
	 * Proxies that cannot be resolved contribute no methods.
	 * @param rule
	 * @param methodProxies
	 * @return Set of JCSMethods
	 */
	public Set convertMethodProxiesToJCSMethods(ISaberRuleWrapper rule,List methodProxies) {

		Set result = new HashSet();
		Set methSet = null; 
		for (Iterator itProxies = methodProxies.iterator(); itProxies.hasNext();) {
			IMethodProxy methodProxy = (IMethodProxy) itProxies.next();
			
			// Results are cached per proxy, so logProxy runs only the first time a proxy is
			// converted.
			if (cacheOfConvertedJCSMethods.containsKey(methodProxy)) {
				methSet = (Set) cacheOfConvertedJCSMethods.get(methodProxy);
			} else {
				//process methodPrefixes
				
				methSet = convertMethodProxiesToJCSMethods(rule,methodProxy);
				
			}
			
			result.addAll(methSet);

		}
		return result;
	}
	
	/**
	 * Convert a single MethodProxy to a set of the corresponding JCSMethods
	 * and caches the result.
	 * 
	 * The set is empty if the proxy names cannot be resolved
	 * @param rule
	 * @param methodProxy
	 * @return Set of JCSMethods
	 */
	public Set convertMethodProxiesToJCSMethods(ISaberRuleWrapper rule,IMethodProxy methodProxy) {

		Set result = null; 
		Set methodPrefixes = new HashSet();
		Set methodSignatures = new HashSet();

		if (methodProxy.isAllMethodsWithName()) {
			//Result is a rule stating don't use any method named xxxx.yyy

			StringBuffer bad_prefix = new StringBuffer(methodProxy.getComponentProxy().getFullName());
			bad_prefix.append(DOT).append(methodProxy.getName());
			methodPrefixes.add(bad_prefix.toString());
		} else {

			// find the methods with this signature
			IStringConverter ibsc = (IStringConverter) MethodJaBaStringConverter.INSTANCE;	
			String methodSig = ibsc.toString(methodProxy);
			boolean bError = (methodSig == null);
			logProxy(rule, methodProxy, bError);
			
			if (methodSig != null) {
				methodSignatures.add(methodSig);
			}
		}
		
		//process methodSignatures
		Set methods2 = convertJCSMethodSigsToJCSMethods(methodSignatures);

		//process methodPrefixes
		methods2.addAll(convertMethodPrefixesToJCSMethods(methodPrefixes));
					
		result = methods2;

		cacheOfConvertedJCSMethods.put(methodProxy, result);
		
		return result;
	}

	public ISaberRuleWrapper getRuleByForbiddenClass(JCSClass jCSClass){
		
		// Both maps are filled together on first lookup; if every rule gives empty results the
		// maps stay filled, but with no rules they stay empty and init reruns on each call.
		if (ruleToClassMap.isEmpty()) {
			this.initializeRuleTargetMaps();
		}
		
		for (Iterator iterator =  ruleToClassMap.keySet().iterator(); iterator.hasNext();) {
			ISaberRuleWrapper neverUseFunction = (ISaberRuleWrapper) iterator.next();
			Set classSet = (Set)ruleToClassMap.get(neverUseFunction);
			// The first rule in set iteration order that lists the class is returned.
			if (classSet.contains(jCSClass)) {
				return neverUseFunction;
			}
		}
		return null;

	}
	
	public ISaberRuleWrapper getRuleByForbiddenMethod(JCSMethod jCSMethod){
		
		if (ruleToMethodMap.isEmpty()) {
			this.initializeRuleTargetMaps();
		}

		for (Iterator iterator =  ruleToMethodMap.keySet().iterator(); iterator.hasNext();) {
			ISaberRuleWrapper neverUseFunction = (ISaberRuleWrapper) iterator.next();
			Set methodSet = (Set)ruleToMethodMap.get(neverUseFunction);
			if (methodSet.contains(jCSMethod)) {
				return neverUseFunction;
			}
		}
		return null;

	}
	
	private void initializeRuleTargetMaps() {
		for (Iterator ruleIter =  rules.iterator(); ruleIter.hasNext();) {
			ISaberRuleWrapper rule = (ISaberRuleWrapper) ruleIter.next();
			if (rule instanceof INeverUseFunction){
				INeverUseFunction neverUseFunction = (INeverUseFunction)rule;
				
				EList typesProvidingFunction = neverUseFunction.getTypesProvidingFunction();
				EList packagesProvidingFunction = neverUseFunction.getPackagesProvidingFunction();
				EList methodsProvidingFunction = neverUseFunction.getMethodsProvidingFunction();
	
				Set objSet = new HashSet();
				objSet.addAll(typesProvidingFunction);
				objSet.addAll(packagesProvidingFunction);						
				
				//jcsClassPackageSet will be emptyList if there are no rules
				Set jcsClassPackageSet = getAsJCSClasses(objSet);				
				ruleToClassMap.put(neverUseFunction, jcsClassPackageSet);
	
	
				//Find the forbidden methods
				Set methods = convertMethodProxiesToJCSMethods(neverUseFunction, methodsProvidingFunction);
				ruleToMethodMap.put(neverUseFunction, methods);
				
			}
			else if (rule instanceof INeverCallFunctionFromMethod) {
				INeverCallFunctionFromMethod neverCallFunction = (INeverCallFunctionFromMethod)rule;
				EList packagesProvidingFunction = neverCallFunction.getPackagesProvidingFunction();
				EList typesProvidingFunction = neverCallFunction.getTypesProvidingFunction();
				EList methodsProvidingFunction = neverCallFunction.getMethodsProvidingFunction();				
				
				Set objSet = new HashSet();
				objSet.addAll(typesProvidingFunction);
				objSet.addAll(packagesProvidingFunction);						
				
				//jcsClassPackageSet will be emptyList if there are no rules
				Set jcsClassPackageSet = getAsJCSClasses(objSet);				
				ruleToClassMap.put(neverCallFunction, jcsClassPackageSet);
	
	
				//Find the forbidden methods
				Set methods = convertMethodProxiesToJCSMethods(neverCallFunction, methodsProvidingFunction);
				ruleToMethodMap.put(neverCallFunction, methods);	
			
				
				
			} else {			
				if (JCSSys.isTracing()) {
					JCSSys.out("SaberAnalysisObserver.getRuleByForbiddenClass - rule of unexpected type: " + rule.getClass());
				}				
			}

			
		}

		//DEBUG
		if (JCSSys.isTracing()) {
			//DUMP the MAP
			dumpRuleToMethodMap();
			dumpRuleToClassMap();
		}
	}



	/**
	 * dump out the forbidden methods to the log
	 */
	private void dumpRuleToMethodMap() {
		for (Iterator ruleIter =  ruleToMethodMap.keySet().iterator(); ruleIter.hasNext();) {
			ISaberRuleWrapper neverUseFunction = (ISaberRuleWrapper) ruleIter.next();
			for (Iterator methodIter = ((Set)ruleToMethodMap.get(neverUseFunction)).iterator(); methodIter.hasNext();) {
				JCSMethod method = (JCSMethod) methodIter.next();
				if (JCSSys.isTracing()) {
					JCSSys.out("\tSaberAnalysisObserver Bad Method: " + method.getLongSig());
				}

				
			}
			
		}
	}

	private void dumpRuleToClassMap() {
		for (Iterator ruleIter =  ruleToClassMap.keySet().iterator(); ruleIter.hasNext();) {
			ISaberRuleWrapper neverUseFunction = (ISaberRuleWrapper) ruleIter.next();
			for (Iterator methodIter = ((Set)ruleToClassMap.get(neverUseFunction)).iterator(); methodIter.hasNext();) {
				JCSClass clazz = (JCSClass) methodIter.next();
				if (JCSSys.isTracing()) {
					JCSSys.out("\tSaberAnalysisObserver Bad Class: " + clazz.getLongName());
				}
				
				
			}
			
		}
		
	}

	/**
	 * This method is called by the analysis framework when
	 * an uncaught exception is passed out to it.  
	 * 
	 * @param newex
	 * @param ao
	 */
	
	public abstract void visitUncaughtException(Exception newex, AnalysisObserver ao);
		

	/**
	 * Log some values when we are detected a rule's method could not be found.
	 * @param proxy The IMethodProxy for the rule. 
	 * @param isUnresolved for unresolved use MessageConstants.LOG_UNRESOLVED 
	 */
	protected void logProxy(ISaberRuleWrapper rule, IMethodProxy proxy, boolean isUnresolved) {
		MsgLogger msgLogger = SaberValidatorPlugin.getPlugin().getMsgLogger();
		int logLevel;
		String prefixMethodString;
		
		if (isUnresolved) {
			// Unresolved proxies are logged at level 7; resolved ones use the trace level.
			logLevel = 7;
			prefixMethodString = SaberValidatorPlugin.getPlugin().getString(MessageConstants.class, "LOG_UNRESOLVED");
		}
		else {
			logLevel = SaberValidatorPlugin.getSaberTraceLevel();
			prefixMethodString = "The method was resolved.";
		}
		if (msgLogger.isLoggingLevel(logLevel)) {
			StringBuffer sb = new StringBuffer();
			sb.append(prefixMethodString);
			sb.append(proxy.getName());
			sb.append("(");
			
			for (Iterator parmIter = proxy.getParameters().iterator(); parmIter.hasNext();) {
				ITypeProxy element = (ITypeProxy) parmIter.next();
				sb.append(element.getName());
				// Each parameter, the last included, is followed by ", ".
				sb.append(", ");
				
			}
			sb.append(")");
			msgLogger.write(logLevel, sb.toString());
			msgLogger.write(logLevel, rule.getXmlFileURL().toExternalForm());
			msgLogger.write(logLevel, rule.getName());
		}
	}

    /**
     * Adds a data flow problem path for a session store, grouped by the
     * type of the field or by its declaring class.
     * Called by processFieldReporting while isNonSerializableRule is set.
     * 
     * @param ruleName
     * @param ref
     * @param putNode
     * @param node
     * @param nodePaths
     */
    private void addNonSerializableFieldProblems(String ruleName, FullPutRef ref, ObjRefNode putNode, ObjRefNode node, List nodePaths) {
		JCSField fldJCSField = node.getField();
		fldJCSField = putNode.getField();
		JCSClass declaringClass = fldJCSField.getDeclaringClass();
		
		ISaberMatchLink dataFlowPath = null;
		List problemPaths = null;
		int pathsNo = 0;
		JCSClass key1 = null;
		// The field type is tried as a key before the declaring class, so a path joins a group
		// already keyed by either one.
		if (sessionStoresProblemReports.keySet().contains(fldJCSField.getType())) {
			key1 = fldJCSField.getType();
			problemPaths = (List)sessionStoresProblemReports.get(key1);
			pathsNo = problemPaths.size();
		} else if (sessionStoresProblemReports.keySet().contains(declaringClass)) {
			key1 = declaringClass;
			problemPaths = (List)sessionStoresProblemReports.get(key1);
			pathsNo = problemPaths.size();			
		} else {
			// check if we have enough field problems already
			if (sessionStoresProblemReports.size() >= MAX_FIELD_PROBLEMS) {
				
				return;
			}
			problemPaths = new LinkedList();
		}

		// check if we have enough data flow paths
		if (pathsNo < MAX_DATA_FLOW_PATHS ) {
		// create data flow path	
				dataFlowPath =convertDataFlowPath( declaringClass, nodePaths, ref, ruleName);
				// Null means both the field type and its declaring class are serializable, so
				// nothing is reported.
				if (dataFlowPath == null) {
					return;
				} 
				// Node of the ISaberMatchLink has to be JCSClass or JCSField.
				// If it is a field and the field type is an Object: we need change the Node of the 1st Level ISaberMatchLink
				// to the field's type (JCSClass). So, there will one class for all objects of the same type.
				// The order of assigning is creating paths is not changed.
				JCSClass node1 = null;
				// The path's root node is replaced by the grouping class: the field type when it
				// was annotated, otherwise the declaring class; the path is then added to the list
				// stored under that key.
				if (dataFlowPath.isAnnotation()) node1 = fldJCSField.getType();
				else node1 = declaringClass;
				// a store into the session is shown where the servlet makes it
				boolean session = SerializableUtility.isSessionAttributes(fldJCSField);
				if (session) node1 = ref.getPutReference().getMethod().getDeclaringClass();
				ReporterUtility.updatePath(dataFlowPath, node1);
				if (session) dataFlowPath.setLineNumber(ref.getPutReference().getSourceLineNumber());
			List stored = (List)sessionStoresProblemReports.get(node1);
			if (stored != null) problemPaths = stored;
			else if (key1 != null) problemPaths = new LinkedList();
			problemPaths.add(dataFlowPath);
			sessionStoresProblemReports.put(node1, problemPaths);
			++pathsNo;
		} else {
			// The limit checked above is MAX_DATA_FLOW_PATHS, 5, whatever the message says.
			if (JCSSys.isTracing())
				JCSSys.out("The number of data flow paths is more than 10. Ignoring ...");
		}
    }

    /**
     * Creates and reports one match for every session store class with
     * all of its data flow paths.
     *  
     * @param ruleName
     */
    private void reportNonSerializableFieldProblems(String ruleName) {
    	//create one match for every JCSClass (or JCSField) and add separate data flow path for each
    	for(Iterator itr = sessionStoresProblemReports.keySet().iterator(); itr.hasNext(); ) {
    		JCSClass key = (JCSClass)itr.next();
    		List problemPaths = (List)sessionStoresProblemReports.get(key);
    		
    		//Create Match
    		IMatch match = ReporterUtility.createMatch(getAllMatches(), ruleName);
    		
    		// And then add all of the data flow paths for this match
    		ReporterUtility.setSummaryLineNumber(ReporterUtility.addSummary(match, key, problemPaths), problemPaths);
    		// done reporting this match.
    		ReporterHelper.reportMessage(match);
    	}
	}   
	
}
