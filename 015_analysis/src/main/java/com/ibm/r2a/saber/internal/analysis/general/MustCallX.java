/*
 * Checks rules of type IMustAlwaysCallFunctionIfMethodsCalled against the call graph. A rule is
 * violated when at least one of its source methods is reachable from some application root while
 * none of its target methods, which provide the required function, is reachable from any root.
 * Both method lists are converted from rule proxies and widened to overriding methods in
 * subclasses before the reachability tests. The test uses the per-root collections that
 * MethodAnalysisBase builds statically, so that analysis must already have run on the same graph.
 * Each source call site that is hit is passed, together with its root, to addMatch, and matches
 * are reported after every valid rule.
 */
package com.ibm.r2a.saber.internal.analysis.general;

import com.ibm.r2a.internal.rules.saber.IMustAlwaysCallFunctionIfMethodsCalled;
import com.ibm.r2a.saber.internal.analysis.SaberAnalysisObserver;
import com.ibm.r2a.saber.internal.analysis.report.reporters.ReporterHelper;
import com.ibm.r2a.saber.internal.analysis.report.reporters.ReporterUtility;
import com.ibm.r2a.saber.internal.engine.callgraph.CGCallSite;
import com.ibm.r2a.saber.internal.engine.callgraph.CallGraph;
import com.ibm.r2a.saber.internal.engine.cs.JCSClass;
import com.ibm.r2a.saber.internal.engine.cs.JCSMethod;
import com.ibm.r2a.saber.internal.engine.main.AnalysisObserver;
import com.ibm.r2a.saber.internal.engine.roots.RootGeneratorBase;
import com.ibm.r2a.saber.internal.engine.util.JCSSys;
import com.ibm.r2a.saber.internal.exception.SaberException;
import com.ibm.r2a.saber.internal.plugin.MessageConstants;
import com.ibm.r2a.saber.internal.plugin.SaberValidatorPlugin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

public class MustCallX extends SaberAnalysisObserver
{
  private Set rootNodes;
  /**
   * Root -> reachable call sites; used only to hand a root's subgraph to addMatch.
   */
  private Map rootSubgraphCallSites;
  /**
   * Root -> distinct reachable methods; isMethodCalled searches every entry.
   */
  private Map rootSubgraphMethods;
  /**
   * Root -> (method -> call sites targeting it); the initial empty map is replaced at the start of
   * each analysis.
   */
  private Map rootMethodToCGCSMap = new HashMap();

  /**
   * Helper method to search each set in rootSubgraphMethods to
   * determine if the given method is in the call graph from that root.
   * @param theMethod the method to search for
   * @return true if the method is found in the call graph, false otherwise
   */
  private boolean isMethodCalled(JCSMethod theMethod)
  {
    // Reachability is checked across all roots together: a target reached only under root A still
    // satisfies a rule whose source is reached only under root B.
    for (Iterator setIter = rootSubgraphMethods.values().iterator(); setIter.hasNext(); )
    {
      Set methodSet = (Set) setIter.next();
      if (methodSet.contains(theMethod))
        return true;
    }
    return false;
  }
  
  public void visitCallGraphAnalysis(CallGraph cg, RootGeneratorBase rootGen, Properties properties, String cgAlg)
  {
    // An incomplete graph is skipped entirely, with no start or end log and no matches.
    if (cg.isCallGraphComplete() == false)
      return;
    logAnalysisStart("Must Call X");

    if (JCSSys.isTracing())
      JCSSys.out("Must Call X - visitCallGraphAnalysis() enter");
    // These point at MethodAnalysisBase's live static collections, which must already hold the
    // results for this same graph.
    rootNodes = MethodAnalysisBase.getRootNodes();
    rootSubgraphCallSites = MethodAnalysisBase.getRootSubgraphCallSites();
    rootSubgraphMethods = MethodAnalysisBase.getRootSubgraphMethods();
    rootMethodToCGCSMap = MethodAnalysisBase.getRootMethodToCGCS();

    Set rules = getRules();
    Iterator ruleIter = rules.iterator();

    while (ruleIter.hasNext())
    {
      IMustAlwaysCallFunctionIfMethodsCalled curRule = (IMustAlwaysCallFunctionIfMethodsCalled)ruleIter.next();

      List sourceMethodProxies = curRule.getMethods();
      List targetMethodProxies = curRule.getMethodsProvidingFunction();

      Set sourceMethods = convertMethodProxiesToJCSMethods(curRule, sourceMethodProxies);
      Set targetMethods = convertMethodProxiesToJCSMethods(curRule, targetMethodProxies);

      // Find callers of sourceMethods (but don't call the 'target' methods)
      // and then report on them.
      sourceMethods    = addAllOverridingMethods(sourceMethods);
      targetMethods    = addAllOverridingMethods(targetMethods);

      // A rule with no source methods or no target methods left after widening is skipped, and its
      // message is printed even when tracing is off.
      if(!sourceMethods.isEmpty() && !targetMethods.isEmpty()){
        if (JCSSys.isTracing()) {
          JCSSys.out("Must Call X - rule spec seems ok");

          Iterator sourceTraceIter = sourceMethods.iterator();
          JCSSys.out("MustCallX - num sourceMethods: " + sourceMethods.size());
          while (sourceTraceIter.hasNext()) {
            JCSMethod traceMethod = (JCSMethod) sourceTraceIter.next();
            JCSSys.out("MustCallX - sourceMethod: " + traceMethod.getLongSig());
          }

          Iterator targetTraceIter = targetMethods.iterator();
          JCSSys.out("MustCallX - num targetMethods: " + targetMethods.size());
          while (targetTraceIter.hasNext()) {
            JCSMethod traceMethod = (JCSMethod) targetTraceIter.next();
            JCSSys.out("MustCallX - targetMethod: " + traceMethod.getLongSig());
          }
        }

        Iterator targetIter = targetMethods.iterator();
        boolean foundTargetMethod = false;

        //Search entire call graph to see if the targetMethods is found
        if (JCSSys.isTracing()) {
          JCSSys.out("MustCallX - checking if any target method is found in graph");
        }
        // Stops at the first target reachable from any root, which alone clears the rule for the
        // whole graph.
        while(targetIter.hasNext())
        {
          JCSMethod curTargetMethod = (JCSMethod)targetIter.next();

          if(isMethodCalled(curTargetMethod))
          {
            foundTargetMethod = true;
            break;
          }
        }// end while targetIter.hasNext()

        if (JCSSys.isTracing()) {
          if (foundTargetMethod) {
            JCSSys.out("MustCallX - targetMethod was found in graph");
          } else {
            JCSSys.out("MustCallX - targetMethod was NOT found in graph - looking for source");
          }
        }


        ArrayList foundMethods = new ArrayList();

        // Get found sourceMethods if any

        if (foundTargetMethod == false) {


          // Sources are examined only when no target was reachable; otherwise the rule adds no
          // matches.
          Iterator sourceIter = sourceMethods.iterator();

          while(sourceIter.hasNext()){
            JCSMethod curSourceMethod = (JCSMethod) sourceIter.next();

            if(isMethodCalled(curSourceMethod)){
              foundMethods.add(curSourceMethod);
            }
          }

          // foundMethods is never null here, so only the size decides whether a violation exists.
          if(foundMethods != null && foundMethods.size() > 0){

            if (JCSSys.isTracing()) {
              JCSSys.out("MustCallX - sourceMethod was found in graph");
            }


            //we have at least one violation
            for(int i = 0; i < foundMethods.size(); i++){
              JCSMethod curSourceMethod = (JCSMethod) foundMethods.get(i);
              Set matchingCGCS = null;

              // Example: source S targeted by sites c1 and c2 under root R1 and by site c3 under
              // R2 results in three addMatch calls, each with its own root.
              Iterator keyIter = rootMethodToCGCSMap.entrySet().iterator();
              while (keyIter.hasNext()) {

                Map.Entry entry = (Map.Entry) keyIter.next();
                CGCallSite callsite = (CGCallSite) entry.getKey();
                Map cgcsMap = (Map) entry.getValue();
                // A null result means this root's subgraph contains no call site targeting the
                // source method.
                matchingCGCS = (Set) cgcsMap.get(curSourceMethod);

                if(matchingCGCS != null){
                  Iterator iter = matchingCGCS.iterator();
                  while(iter.hasNext()){
                    CGCallSite curCSInGraph = (CGCallSite) iter.next();
                    addMatch(curRule.getName(), callsite, curCSInGraph, (Set) rootSubgraphCallSites.get(callsite));
                  }
                }
              }
            }
          } else {
            if (JCSSys.isTracing()) {
              JCSSys.out("MustCallX - sourceMethod was NOT found in graph");
            }
          }
        }
        // Runs once for every valid rule, whether or not any match was added.
        reportAllMatches();
      }else{
        // rule specification invalid
        JCSSys.out("Must Call X - invalid rule specification.  " +
            "Source methods or target methods not specified");
      }
    }
    logAnalysisEnd("Must Call X");
  }

  /**
   * The result holds only the methods returned by getMethod on each subclass, so an input method
   * stays in only if getAllSubclasses also yields its declaring class.
   */
  private Set addAllOverridingMethods(Set methodSet)
  {
    Set retSet = new HashSet();
    Iterator methodIter = methodSet.iterator();
    while (methodIter.hasNext())
    {
      JCSMethod targetMethod = (JCSMethod)methodIter.next();
      Iterator classIter = targetMethod.getDeclaringClass().getAllSubclasses();
      while (classIter.hasNext())
      {
        // The lookup uses the same short signature the root matching relies on.
        JCSMethod overridingMethod = ((JCSClass)classIter.next()).getMethod(targetMethod.getShortSig());
        if (JCSSys.isTracing())
          JCSSys.out("MustCallX - adding override method: " + overridingMethod.getLongSig());
        retSet.add(overridingMethod);
      }
    }
    return retSet;
  }


  /**
   * Builds the path list from the root, the matched call site and the root's reachable call sites,
   * then attaches the flattened list as a summary to a match created for the rule name.
   */
  private void addMatch(String ruleLongName, CGCallSite root, CGCallSite hitCGCS, Set calledMethods){
    List paths = generatePathsForAllCallingCgcs(root, hitCGCS, calledMethods);
    List list = flattenPaths(paths, root);
    ReporterUtility.addSummary(ReporterUtility.createMatch(getAllMatches(),ruleLongName), root,list);
  }

  public void visitUncaughtException(Exception e, AnalysisObserver obs)
  {
    // The prefix comes from the EXC_TERM_AO message, filled in with the failing observer's id.
    String prefix = SaberValidatorPlugin.getPlugin().getString(MessageConstants.class, "EXC_TERM_AO", new Object[] {obs.getId()});
    // Same reporting rule as the base analysis: only this observer type's failures; any other
    // exception type is wrapped in a SaberException.
    if (obs.getClass().isAssignableFrom(this.getClass()))
      ReporterHelper.reportErrors(e instanceof SaberException ? (SaberException)e : new SaberException(e.getMessage(), e), prefix);
  }
}
