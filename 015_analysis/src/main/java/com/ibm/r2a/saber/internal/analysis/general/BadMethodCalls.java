package com.ibm.r2a.saber.internal.analysis.general;

import com.ibm.r2a.internal.engine.IMatch;
import com.ibm.r2a.internal.rules.saber.ISaberRuleWrapper;
import com.ibm.r2a.saber.internal.analysis.SaberAnalysisObserver;
import com.ibm.r2a.saber.internal.analysis.j2ee.util.ApplicationRootNodeUtility;
import com.ibm.r2a.saber.internal.analysis.report.reporters.ReporterHelper;
import com.ibm.r2a.saber.internal.analysis.report.reporters.ReporterUtility;
import com.ibm.r2a.saber.internal.engine.callgraph.CGCallSite;
import com.ibm.r2a.saber.internal.engine.callgraph.CallGraph;
import com.ibm.r2a.saber.internal.engine.cs.JCSMethod;
import com.ibm.r2a.saber.internal.engine.main.AnalysisObserver;
import com.ibm.r2a.saber.internal.engine.roots.RootGeneratorBase;
import com.ibm.r2a.saber.internal.engine.util.JCSSys;
import com.ibm.r2a.saber.internal.exception.SaberException;
import com.ibm.r2a.saber.internal.plugin.MessageConstants;
import com.ibm.r2a.saber.internal.plugin.SaberValidatorPlugin;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

public class BadMethodCalls extends SaberAnalysisObserver {
  
  private Set rootNodes; 
  private Map rootSubgraphCallSites;
  private Map rootSubgraphMethods;
  private Map rootMethodToCGCSMap = new HashMap();
   
   //visits the call graph analysis and determines if any bad method calls are reachable from roots in this graph
   //checks for any access to/calls from certain classes, interfaces, or methods otherwise prohibited by the code base
   //If any of these bad methods are called, create and store a r2a match; all matches are reported at the end
  public void visitCallGraphAnalysis(CallGraph cg, RootGeneratorBase rgb, Properties props, String jscPath) {
    logAnalysisStart("Bad Method Calls"); 

    if (JCSSys.isTracing())
      JCSSys.out("BadMethodCalls - visitCallGraphAnalysis() enter");

    //define the logic for checking methods against prohibited method calls
    BadMethodCallChecker badMethodCallChecker = new BadMethodCallChecker(this);
    
    //Collect the inter-call graph information from the MethodAnalysisBase so we can use it for this analysis
    //Get a set of all CGCallSites that represent all the root methods
    rootNodes =  MethodAnalysisBase.getRootNodes(); 
    //get a map of each root node to the all the callsites in the entire call graph originating (directly or indirectly) with this root
    rootSubgraphCallSites = MethodAnalysisBase.getRootSubgraphCallSites();
    //get a map of all the methods reachable from the callsite root node
    // The value of the map is a Set of JCSMethods reached by following the call chain from the key[root]
    rootSubgraphMethods = MethodAnalysisBase.getRootSubgraphMethods(); 
      
    //get the information mapping jcsMethod to call sites reached from the key root method
    rootMethodToCGCSMap = MethodAnalysisBase.getRootMethodToCGCS();
    
    //PROCESSING
    //get the mapping from each root to its application root node
    //Make a decision to filter (do not report) or NOT filter (report this method call).
    //include the path to get from each root to each forbidden method reached from this root in the match report
    Map rootsMap = ApplicationRootNodeUtility.getApplicationRootNodes(rootNodes);

    //from each root in our code - find all the forbidden methods reachable from this subgraph
    Iterator it = rootNodes.iterator();
    
    while (it.hasNext()) {
    	// Each root is processed independently; a forbidden method reached from several roots
    	// yields one summary per root under the same rule match.
    	CGCallSite rootCGCS = (CGCallSite) it.next();
      
        //fetch the application root associated with this root
    	CGCallSite appRootNode = (CGCallSite) rootsMap.get(rootCGCS);
  		
    	//for each root - check all methods reachable
   
    	String starterRootSig = rootCGCS.getMethod().getShortSig();
        
    	if (JCSSys.isTracing())
    	  JCSSys.out("BadMethodCalls.visitCallGraphAnalysis() - analyzing root: " + starterRootSig);
    	
    	//is this method calling anything reachable that we should not call?
    	//get the set of jcsmethods reached via this rootcgcs
    	Set methodsInSubGraph = (Set) rootSubgraphMethods.get(rootCGCS);
       
    	// Assumes every root has a reachable-method set; a missing entry would throw when tracing
    	// and again on iteration.
    	if (JCSSys.isTracing())
    	  JCSSys.out("BadmethodCalls.visitCallGraphAnalysis()  - num methods called from this root: " + methodsInSubGraph.size());
    	
		//check each method against all rules
		Iterator it2 = methodsInSubGraph.iterator(); 
		   
		while (it2.hasNext()) {
			JCSMethod currentMethodInGraph = (JCSMethod)it2.next();
			ISaberRuleWrapper entry = null;
		   
				//check the method called from the list of prohibited methods
			entry = badMethodCallChecker.isForbidden(appRootNode.getMethod(), currentMethodInGraph, this);
		   
			//if the method that is called is in the list of forbidden methods
			if (entry != null) {
 			   
				if (JCSSys.isTracing())
					JCSSys.out("BadMethodCalls - RuleID: " + entry.getName() + " Root: " + appRootNode.getMethod().getLongSig() + " should NOT call: " + currentMethodInGraph.getLongSig());
				       
				//get a set of the CGCallSites in the call graph where the problem method is invoked   
				//get the map containing the forbidden methods found reachable from the key rootCG method
				Map pm = (Map) rootMethodToCGCSMap.get(rootCGCS);
		   
				// Assumes every forbidden method in the root's subgraph also has an entry in this
				// root's call-site map; a missing entry would throw here.
				Set pmset = (Set) pm.get(currentMethodInGraph);
		   
				if (JCSSys.isTracing())
					JCSSys.out("BadMethodCalls - bad CGCS found in graph x times: " + pmset.size());
		   
				//check each bad CGCallSite against the filters(s) defined for the rule
				  
				Iterator csIt = pmset.iterator();
				int cnt = 0;
				
				while (csIt.hasNext()) {
					CGCallSite currentBadCGCS = (CGCallSite) csIt.next();
				  
					if (JCSSys.isTracing())
				  		JCSSys.out("Processing bad cgcs: " + currentBadCGCS.toString());
				  
					cnt = cnt + 1; 
				  
					//Call the filter for this rule, specific to this badCGCS
					//an empty set of call sites means the bad call site is filtered
					Set csSet = null; 
					// Filtering is decided per bad call site and per rule, so one rule may report
					// some sites of a method and suppress others.
					csSet = badMethodCallChecker.shouldFilter(rootCGCS, currentBadCGCS, entry.getName());
					
					// An empty set from shouldFilter means the filter suppressed this call site; a
					// non-empty set holds the calling sites that the paths are built from.
					if (!csSet.isEmpty()) {
						if (JCSSys.isTracing())
					  		JCSSys.out("BadMethodCalls.visitCallGraphAnalysis - no filter for ruleId:  " + entry.getName() + " targetmethod: " + currentBadCGCS.getMethod().getLongSig());

						//create or modify match, generate all paths, add new summary, add paths to match
						processReporting(entry.getName(), rootCGCS, currentBadCGCS, csSet);

					}
					else {
						if (JCSSys.isTracing())
					  	JCSSys.out("BadMethodCalls.visitCallGraphAnalysis -  FILTER this ruleId: " + entry.getName() + " targetmethod: " + currentBadCGCS.getMethod().getLongSig());
					}
				}
			}
			else {
				if (JCSSys.isTracing()) 
				JCSSys.out("BadMethodCalls - No rule for target method: " + currentMethodInGraph.getLongSig());		
			}
		}
    }
    //end of all rules
    
    reportAllMatches();
    
    logAnalysisEnd("Bad Method Calls"); 
  }

	//builds the paths from the root to the bad call site and adds them as a summary to the match for the rule
	private void processReporting(String ruleId, CGCallSite rootNode, CGCallSite targetSite, Set callingCgcs) {
		//need to generate the paths before we can create or modify the match in order to know if we should make the next match
		List pathList = generatePathsForAllCallingCgcs(rootNode, targetSite, callingCgcs);
		// Paths are generated and flattened before the match is looked up, so a rule with no
		// surviving path never gets a match created.
		pathList = flattenPaths(pathList, rootNode);

		int pathsSize = pathList.size();

		// An empty path list leaves the match set untouched.
		if (pathsSize > 0)
		{
			//if the match does not exist, this will create it, otherwise it just grabs the handle to the existing match
			IMatch r2aMatch = ReporterUtility.createMatch(getAllMatches(), ruleId);
			List matchEndMarkers = null;

			// Only lists longer than 20 are trimmed; a list of 20 or fewer goes in whole, whatever
			// the match already holds.
			if (pathsSize > 20)
			{
				// Caps the summary at 20 paths less the links the match already holds, but keeps at
				// least one; with 3 existing links and 30 paths, paths 0 to 16 are kept, 17 in all.
				matchEndMarkers = pathList.subList(0, Math.max(1, 20 - r2aMatch.getMatchLinks().size()));
			}
			else 
			{
				//get the entire list for the summary
				matchEndMarkers = pathList;   
			}
			
			Object matchEndTarget = null; 

			ReporterUtility.addSummary(r2aMatch, rootNode, matchEndMarkers);
			
		}
	}
  
  public void visitUncaughtException(Exception e, AnalysisObserver ao)
  {
	  // Reports only when this class is the observer's class or a subclass of it; any other
	  // exception type is wrapped in a SaberException.
	  if ((ao.getClass()).isAssignableFrom((this.getClass()) )) 
	  {
		  ReporterHelper.reportErrors(
				  e instanceof SaberException ? (SaberException)e : new SaberException(e.getMessage(), e),
				  SaberValidatorPlugin.getPlugin()
				  .getString(MessageConstants.class, 
						  "EXC_TERM_AO", 
						  new Object [] {ao.getId()}));
	  }
  }

}
