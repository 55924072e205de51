/*
 * Builds static, per-root views of a call graph that other analyses read through the static
 * getters. It first finds the call sites directly under the graph's synthetic root whose method
 * short signature matches one of the root generator's methods. It then maps those sites to
 * application root nodes through ApplicationRootNodeUtility. For each application root, it
 * collects every reachable successor call site and groups those sites by target method.
 * visitCallGraphAnalysis must therefore run before any reader such as MustCallX. The collections
 * are not emptied between runs, only by cleanUp, which also sets every field to null.
 */
package com.ibm.r2a.saber.internal.analysis.general;

import com.ibm.r2a.saber.internal.analysis.SaberAnalysisObserver;
import com.ibm.r2a.saber.internal.analysis.j2ee.util.ApplicationRootNodeUtility;
import com.ibm.r2a.saber.internal.analysis.report.reporters.ReporterHelper;
import com.ibm.r2a.saber.internal.engine.analysis.util.graph.CgcsClosure;
import com.ibm.r2a.saber.internal.engine.callgraph.CGCallSite;
import com.ibm.r2a.saber.internal.engine.callgraph.CallGraph;
import com.ibm.r2a.saber.internal.engine.cg.CGCallSiteSimpleImpl;
import com.ibm.r2a.saber.internal.engine.cs.JCSMethod;
import com.ibm.r2a.saber.internal.engine.main.AnalysisObserver;
import com.ibm.r2a.saber.internal.engine.roots.RootGeneratorBase;
import com.ibm.r2a.saber.internal.engine.util.JCSSys;
import com.ibm.r2a.saber.internal.exception.SaberException;
import com.ibm.r2a.saber.internal.plugin.MessageConstants;
import com.ibm.r2a.saber.internal.plugin.SaberValidatorPlugin;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

public class MethodAnalysisBase extends SaberAnalysisObserver
{
  /**
   * Short signatures of the root generator's methods; filled by buildRootShortSigs and matched
   * against successors of the synthetic root.
   */
  private static Set rootShortSigs = new HashSet();
  /**
   * Call sites directly under the synthetic root whose method short signature is in rootShortSigs.
   */
  private static Set trueRootNodes = new HashSet();
  /**
   * Replaced on each visitCallGraphAnalysis by the utility's map from application root node to
   * true roots; its keys drive the subgraph step.
   */
  private static Map appRootNodes = new HashMap(); 

  /**
   * Application root -> HashSet of every call site reachable from it.
   */
  private static Map rootSubgraphCallSites = new HashMap();
  /**
   * Root -> set of distinct JCSMethods targeted by that root's reachable call sites.
   */
  private static Map rootSubgraphMethods = new HashMap();
  /**
   * Root -> (JCSMethod -> set of that root's reachable call sites targeting the method).
   */
  private static Map rootMethodToCGCS = new HashMap();

  /**
   * The getters return the static collections themselves, so a caller's changes are seen by every
   * other reader, and after cleanUp they return null.
   */
  public static Set getRootShortSigs()
  {
    return rootShortSigs;
  }  
  
  public static Set getRootNodes()
  {
    // A key-set view of the current map object; it does not follow a later reassignment of
    // appRootNodes.
    return appRootNodes.keySet();
  }

  public static Map getRootSubgraphCallSites()
  {
    return rootSubgraphCallSites;
  }

  public static Map getRootSubgraphMethods()
  {
    return rootSubgraphMethods;
  }

  public static Map getRootMethodToCGCS()
  {
    return rootMethodToCGCS;
  }
  
  private static final String copyright = "Copyright (c) 2000-2004 IBM Corp. Licensed Program Material. All Rights Reserved.";

  /**
   * @see com.ibm.r2a.saber.internal.engine.main.AnalysisObserver#visitCallGraphAnalysis(CallGraph, RootGeneratorBase, Properties, String)
   */
  public void visitCallGraphAnalysis(CallGraph cg, RootGeneratorBase rootGen, Properties properties, String cgAlg)
  {
    logAnalysisStart("MethodAnalysisBase");
    
    // Must come before the loop, which filters successors against rootShortSigs.
    buildRootShortSigs(rootGen);
    
    CGCallSiteSimpleImpl synthRootNode = (CGCallSiteSimpleImpl)cg.getRootNode();
    // Only direct successors of the synthetic root are candidates, and a candidate is matched by
    // short signature alone.
    Iterator iter = synthRootNode.getSuccNodeIter();
    while (iter.hasNext())
    {
      CGCallSite callsite = (CGCallSite)iter.next();
      String machSig = callsite.getMethod().getShortSig();
      if (rootShortSigs.contains(machSig))
      {
        // If this root method is in the call graph, then add it as a true root node
        trueRootNodes.add(callsite);
        if (JCSSys.isTracing())
          JCSSys.out("MethodAnalysisBase - added callsite for root with sig: " + callsite.getMethod().getLongSig());
      }
    }// end while iter.hasNext()
    
    //mapping from app root node to true roots        
    appRootNodes = ApplicationRootNodeUtility.getApplicationRootNodes(trueRootNodes);
    
    
    // Used to find subgraph for true roots
    Set appRoots = appRootNodes.keySet();
    iter = appRoots.iterator();
    while (iter.hasNext())
    {
      CGCallSite root = (CGCallSite)iter.next();
      // Copying into a new HashSet is what lets the cast to HashSet at 268 hold, whatever
      // collection type the closure returns.
      Set rootMethods = new HashSet(CgcsClosure.simpleSuccClosureSet(root));
      
      rootSubgraphCallSites.put(root, rootMethods);

      if (JCSSys.isTracing())
      {
        int size = rootMethods.size();
        JCSSys.out("MethodAnalysisBase - Callsites called  by root with sig: " + root.getMethod().getLongSig() + ": " + size);
      }
    }// end while iter.hasNext top
    

    // Walks the static map rather than appRoots, so roots left over from an earlier run that was
    // not cleaned up are processed again here.
    Iterator rootSubIter = rootSubgraphCallSites.keySet().iterator();
    while (rootSubIter.hasNext())
    {
      int numCalledMinId = 0;
      int numCalledSigMethods = 0;
      CGCallSite root = (CGCallSite)rootSubIter.next();
      HashSet subMethods = (HashSet)rootSubgraphCallSites.get(root);

      HashMap jCSMethodToCgcsMap = new HashMap();
      HashSet<JCSMethod> jcsMethodsSet = new HashSet();
      
      // Example: sites a1 and a2 targeting M and b1 targeting N give jcsMethodsSet {M,N} and the
      // map {M:{a1,a2}, N:{b1}}.
      for(Iterator<CGCallSite> subIter = subMethods.iterator(); subIter.hasNext(); ) 
      {
        CGCallSite node = subIter.next();

        JCSMethod method = node.getMethod();
        jcsMethodsSet.add(method);

        // Group the call sites by their target method
        HashSet callSites = (HashSet)jCSMethodToCgcsMap.get(method);        
        if (callSites == null)
        {
          callSites = new HashSet();
          jCSMethodToCgcsMap.put(method, callSites);
        }
        callSites.add(node);
        
      }
      
      // With the example above, the count of call sites is 3 and the count of distinct methods is
      // 2; both are used only for tracing.
      numCalledMinId = subMethods.size();
      numCalledSigMethods = jcsMethodsSet.size();
      
      rootSubgraphMethods.put(root, jcsMethodsSet);
      rootMethodToCGCS.put(root, jCSMethodToCgcsMap);
      
      if (JCSSys.isTracing())
      {
        JCSSys.out("MethodAnalysisBase - Root with sig: " + root.getMethod().getShortSig() + " called methods: " + numCalledMinId +
            " called unqiue methods: " + numCalledSigMethods);
      }
    } // end while rootSubIter.hasNext()
    
    logAnalysisEnd("MethodAnalysisBase");
  }// end visitCallGraphAnalysis method

  /**
   * Fills rootShortSigs from the root generator's methods; duplicate signatures collapse into one
   * entry.
   */
  private void buildRootShortSigs(RootGeneratorBase rootGen)
  {
    Collection methods = rootGen.getRootMethods();
    Iterator methIter = methods.iterator();
    while (methIter.hasNext())
    {
      JCSMethod method = (JCSMethod)methIter.next();
      String sig = method.getShortSig();
      if (JCSSys.isTracing()) {
        JCSSys.out("MethodAnalysisBase - added short root sig: " + sig); }
      rootShortSigs.add(sig);
    }// end while methIter.hasNext()
  }// end buildRootShortSigs()

  /**
   * @return  a mapping from the application root nodes to the set of valid entry points
   */
  public static Map getAppRootToTrueRoots(){
      return appRootNodes;
  }

  public void visitUncaughtException(Exception e, AnalysisObserver obs)
  {
    String prefix = SaberValidatorPlugin.getPlugin().getString(MessageConstants.class, "EXC_TERM_AO", new Object[] {obs.getId()});
    // Errors are reported only when this object's class is the failing observer's class or a
    // subclass of it; a non-SaberException is wrapped with its message and cause.
    if (obs.getClass().isAssignableFrom(this.getClass()))
      ReporterHelper.reportErrors(e instanceof SaberException ? (SaberException)e : new SaberException(e.getMessage(), e), prefix);

  }

  /**
   * Clears each collection before dropping it, so holders of earlier getter results also see them
   * empty; the null checks make a repeated call harmless.
   */
  public static void cleanUp(){

      if(rootShortSigs!=null) rootShortSigs.clear(); 
      if(trueRootNodes!=null) trueRootNodes.clear();
      if(appRootNodes!=null) appRootNodes.clear();
      if(rootSubgraphCallSites!=null) rootSubgraphCallSites.clear();
      if(rootSubgraphMethods!=null)rootSubgraphMethods.clear();
      if(rootMethodToCGCS!=null)rootMethodToCGCS.clear();
      
      rootShortSigs =null; 
      trueRootNodes = null;
      appRootNodes = null; 
      rootSubgraphCallSites=null; 
      rootSubgraphMethods=null; 
      rootMethodToCGCS=null;
  }
}
