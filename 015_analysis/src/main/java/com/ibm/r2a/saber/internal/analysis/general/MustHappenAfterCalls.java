/*
 * Checks rules that require an end method to be called after a begin method, by searching a
 * completed call graph for begin calls from application code that can reach a method exit without
 * a matching end call. visitCallGraphAnalysis turns rules into begin/end pairs through
 * processRule, expands interface methods to their implementations, and for each root gathers begin
 * and end call sites and pairs them with receiverSetMatch. computeReachingNodes and
 * computeCommonCallerSet narrow the graph to the call sites joining a begin and its ends, and
 * performDFS walks basic blocks from those joining callers. Violations go through createMessage0
 * and are published by reportAllMatches.
 */
package com.ibm.r2a.saber.internal.analysis.general;

import com.ibm.r2a.internal.jdt.proxy.IMethodProxy;
import com.ibm.r2a.internal.rules.saber.IMustCallMethodAfterMethod;
import com.ibm.r2a.internal.rules.saber.ISaberRuleWrapper;
import com.ibm.r2a.saber.internal.analysis.SaberAnalysisObserver;
import com.ibm.r2a.saber.internal.analysis.report.reporters.ReporterHelper;
import com.ibm.r2a.saber.internal.analysis.report.reporters.ReporterUtility;
import com.ibm.r2a.saber.internal.engine.callgraph.CGCallSite;
import com.ibm.r2a.saber.internal.engine.callgraph.CGEdge;
import com.ibm.r2a.saber.internal.engine.callgraph.CallGraph;
import com.ibm.r2a.saber.internal.engine.cs.CallSite;
import com.ibm.r2a.saber.internal.engine.cs.JCSBasicBlock;
import com.ibm.r2a.saber.internal.engine.cs.JCSBasicBlockSite;
import com.ibm.r2a.saber.internal.engine.cs.JCSClass;
import com.ibm.r2a.saber.internal.engine.cs.JCSClassLoader;
import com.ibm.r2a.saber.internal.engine.cs.JCSMethod;
import com.ibm.r2a.saber.internal.engine.cs.types.TypeFunct;
import com.ibm.r2a.saber.internal.engine.cs.types.TypeFunctSet;
import com.ibm.r2a.saber.internal.engine.debug.JCSLog;
import com.ibm.r2a.saber.internal.engine.main.AnalysisObserver;
import com.ibm.r2a.saber.internal.engine.roots.RootGeneratorBase;
import com.ibm.r2a.saber.internal.engine.util.JCSSys;
import com.ibm.r2a.saber.internal.exception.SaberException;
import com.ibm.r2a.saber.internal.plugin.MessageConstants;
import com.ibm.r2a.saber.internal.plugin.SaberValidatorPlugin;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.Stack;

/**
 * The rule sets, pair maps and reported-site set are created once in the constructor and never
 * cleared, so a second visitCallGraphAnalysis call on the same instance keeps earlier pairs and
 * suppresses call sites it already reported.
 */
public class MustHappenAfterCalls extends SaberAnalysisObserver
{
   public static String targetClassLoader = "Application";
   /**
    * Name of the rule attached to each new report; reassigned for every begin method before its
    * search so createMessage0 credits the matching rule.
    */
   private String ruleId;
   private String ruleType;
   private int severity;
   /**
    * Root call sites; each one scopes a separate subgraph search for every begin method.
    */
   private Set rootNodes;
   private Map methodPairs;          // Map of beginMethod -> endMethod
   private Map methodPairsReverse;   // Map of endMethod -> beginMethod
   /**
    * Distinct begin methods from all accepted rules; the main loop iterates over this set, so a
    * begin shared by several rules is searched once.
    */
   private Set beginMethodSet;
   /**
    * Begin method of the pair being checked; performDFS compares call targets against it, so it
    * must be set before any DFS call.
    */
   private JCSMethod beginMethodOfInterest;
   /**
    * Begin methods whose rule tracks the return value; for these, matching and the DFS use the
    * begin call's return type set instead of its receiver set.
    */
   private Set returnForBeginSet;
   private Set endMethodSet;
   /**
    * End method paired with beginMethodOfInterest; a call to it on a matching end call site ends a
    * DFS path as satisfied.
    */
   private JCSMethod endMethodOfInterest;
   /**
    * Rebuilt for every iroot and filled in by performDFS when it reaches the tracked begin call;
    * its basic block is where a missing end is reported.
    */
   private BeginObject interestingBeginObject;  
   /**
    * The begin call-graph node currently tracked; only an edge to this exact node counts as the
    * begin in performDFS.
    */
   private CGCallSite interestingBeginCGCS;
   /**
    * End call sites whose receiver sets cover the current begin's type set; rebuilt for each begin
    * call site and checked by performDFS.
    */
   private HashSet interestingEnds;
   /**
    * Basic block to MemoizedResult cache used by performDFS; keyed by block alone and replaced
    * with an empty map before each iroot search.
    */
   private HashMap memoizedResultMap;
   /**
    * Methods entered by the current DFS, pushed and popped around each descent into a callee.
    */
   private Stack currentPath;
   /**
    * Loaders looked up at the start of each run; a method counts as application code when its
    * loader is applicationLoader.
    */
   private JCSClassLoader primordialLoader;
   private JCSClassLoader extensionLoader;
   private JCSClassLoader applicationLoader;
   /**
    * Severity threshold passed to getRulesBySeverity.
    */
   private static int minSeverity = 1;
   /**
    * Begin call sites already reported as lacking any end; reset per begin method and consulted so
    * later roots do not collect them again.
    */
   protected HashSet processedBegins;
   private HashSet lineMessageSet;  // set of callsites that are reported.
   /**
    * Begin method to rule name; the last rule processed for a given begin wins, matching the
    * overwrite in methodPairs.
    */
   private HashMap beginMethodToRuleMap = new HashMap();
   
   /**
    * Creates the collections that processRule fills; the loaders, roots and per-search fields stay
    * null until visitCallGraphAnalysis assigns them.
    */
   public MustHappenAfterCalls()
   {
       methodPairsReverse = new HashMap();
       methodPairs = new HashMap();
       beginMethodSet = new HashSet();
       returnForBeginSet = new HashSet();
       endMethodSet = new HashSet();
       lineMessageSet = new HashSet();
       
   } 
   /**
    * Runs the whole check for one call graph: rule setup, then for each begin method and each root
    * the gathering of begin and end call sites, receiver matching, narrowing and DFS, and finally
    * reporting.
    */
   public void visitCallGraphAnalysis(CallGraph callGraph, RootGeneratorBase rootGen,
                                      Properties properties, String programName) 
   {
       // If the call graph is not complete, do not attempt
       // to do the analysis.
       if (!callGraph.isCallGraphComplete()) return; 
       
       logAnalysisStart("Must Happen After");
       // Grab the rules by severity and 
       // call the appropriate process method to initialize
       // the beginMethods and the set of endMethods.
       Set rules = getRulesBySeverity(minSeverity);
    
       // A missing rule set at this severity is treated as an error rather than as an empty run.
       if(rules == null)
       {
           throw new SaberException(SaberValidatorPlugin.getPlugin().getString(MessageConstants.class,
           "MustHappenAfterCAlls.0"));
       }
    
       // Grab the various class loaders.
       primordialLoader = JCSClassLoader.getPrimordialClassLoader();
       extensionLoader = JCSClassLoader.getLoader("Extension");
       applicationLoader = JCSClassLoader.getLoader("Application");
    
       // Process each rule.
       Iterator it = rules.iterator();
       while(it.hasNext()) 
       {
           ISaberRuleWrapper wrapper = (ISaberRuleWrapper) it.next();
        
           // Any rule that is not a must-call-after rule stops the whole analysis at once, so
           // pairs from earlier rules are recorded but never searched or reported.
           if(wrapper instanceof IMustCallMethodAfterMethod)
           {
               IMustCallMethodAfterMethod rule = (IMustCallMethodAfterMethod) wrapper;
               ruleId = rule.getName();
               processRule(rule);
           }
           else 
           {
               JCSSys.err("MustHappenAfterCalls.visitCallGraphAnalysis() unexpected rule type");
               return;
           }
       }
        
       if(methodPairs == null) 
       {
           if(JCSSys.isTracing()) 
           {
               JCSSys.out("empty method pair list, no analysis necessary");
           }
           return; 
       }
    
       if(callGraph == null) 
       {
           throw new SaberException(SaberValidatorPlugin.getPlugin().getString(MessageConstants.class,
           "MustHappenAfterCAlls.1"));
       }
    
       // Grab the root nodes.
       rootNodes = MethodAnalysisBase.getRootNodes();
    
       // Set Cursor to walk through each begin method
       Iterator beginMethodIter = beginMethodSet.iterator();
       
    
       while (beginMethodIter.hasNext()) 
       {
           // Joining call sites already searched from for this begin method; shared across roots
           // so the same caller is not walked again under a later root.
           HashSet processedIroots = new HashSet();
           HashSet iroots = null;
        
           beginMethodOfInterest = (JCSMethod) beginMethodIter.next();
        
           // Each begin maps to exactly one end; with two rules sharing a begin, the end and rule
           // name come from whichever rule was processed last.
           endMethodOfInterest = (JCSMethod) methodPairs.get(beginMethodOfInterest);
           ruleId = (String) beginMethodToRuleMap.get(beginMethodOfInterest);       
        
           if (JCSSys.isTracing()) {
               JCSSys.out("Begin:End -- "+
               beginMethodOfInterest.getLongSig()+": "+
               endMethodOfInterest.getLongSig());
           }
           
            
           JCSClass beginMethodClass = beginMethodOfInterest.getDeclaringClass();
           JCSClass endMethodClass = endMethodOfInterest.getDeclaringClass();
        
           // A list of possible impls for the beginMethod (or just the it if
           // it is not an interface).
           HashSet beginImpls = new HashSet();
           HashSet endImpls = new HashSet(); 
        
           // For an interface begin, every subclass that declares a method with the same short
           // signature contributes that method; a concrete begin contributes only itself, so
           // overriding subclass methods are not added.
           if (beginMethodClass.isInterface()) 
           {
               // Get a list of subclasses for this method.
               Iterator subClassIterator = beginMethodClass.getAllSubclasses();
               while (subClassIterator.hasNext()) 
               {
                   JCSClass subClass = (JCSClass) subClassIterator.next();
                   // Get the method with the same signature in this class.
                   // A non-null result means the subclass has an implementation for
                   // this method.
                   JCSMethod subClassMethod = subClass.getDeclaredMethod(beginMethodOfInterest.getShortSig());
                   // Excludes the interface method itself so only declarations in the subclasses
                   // are tracked.
                   if (subClassMethod != null && subClassMethod != beginMethodOfInterest) 
                   {
                       beginImpls.add(subClassMethod);
                   }                
               }
           }
           else 
           {
               // The begin method itself is concrete (not an interface method)
               beginImpls.add(beginMethodOfInterest);
           }
       
           // With no implementation there is no call site to check for this pair.
           if(beginImpls.isEmpty()) 
           {
              if(JCSSys.isTracing()) 
              {
                  JCSSys.out("no implementation for this begin");
              }
              continue;
           }

           // End implementations are gathered the same way, so an end call on any implementing
           // class can satisfy the rule.
           if (endMethodClass.isInterface()) 
           {
               // Get a list of subclasses for this method.
               Iterator subClassIterator = endMethodClass.getAllSubclasses();
            
               while (subClassIterator.hasNext()) 
               {
                   JCSClass subClass = (JCSClass) subClassIterator.next();
                   // Get the method with the same signature in this class.
                   // A non-null result means the subclass has an implementation for
                   // this method.
                   JCSMethod subClassMethod = subClass.getDeclaredMethod(endMethodOfInterest.getShortSig());
                   if (subClassMethod != null && subClassMethod != endMethodOfInterest) 
                   {
                       endImpls.add(subClassMethod);
                   }
               }
           }
           else 
           {
               endImpls.add(endMethodOfInterest);
           }

           if(endImpls.isEmpty()) 
           {
              if(JCSSys.isTracing()) 
              {
                  JCSSys.out("no implementation for this end");
           
              }
              continue;
           }
       
           // Process for each rootSet node.
           processedBegins = new HashSet();

           // Each root is searched separately, using only the methods and call sites of that
           // root's subgraph.
           Iterator rootIter = rootNodes.iterator();
           while(rootIter.hasNext()) 
           {
               // Exit blocks of every iroot method searched under this root; getEndBBs adds to it
               // across iroots, and performDFS treats only these blocks as the end of a checked
               // path.
               HashSet endbbSet = new HashSet();
               CGCallSite rootCGCS = (CGCallSite) rootIter.next();
        
               // Grab the subgraph methods and callsites for this root.
               Set subgraph = (Set) MethodAnalysisBase.getRootSubgraphMethods().get(rootCGCS);
               // Maps each method in this root's subgraph to its call-graph nodes.
               Map rootmap = (Map) MethodAnalysisBase.getRootMethodToCGCS().get(rootCGCS);
        
               HashSet begincgcsSet = new HashSet();
               HashSet endcgcsSet = new HashSet();
        
               // From call graph rooted at each rootCGCS, grab the begin call sites
               // for this BeginMethodOfInterest and endcallsites for the
               // EndMethodOfInterest
               Iterator beginItr = beginImpls.iterator();             
               while(beginItr.hasNext()) 
               {
                   JCSMethod beginMethod = (JCSMethod) beginItr.next();
                   // Skips implementations that this root never reaches.
                   if(!subgraph.contains(beginMethod)) continue;
            
                   // Get a set of callsites for this method 
                   Set tempset = (Set) rootmap.get(beginMethod);
                   if(tempset != null) 
                   {
                       Iterator beginsetItr = tempset.iterator();
                       while(beginsetItr.hasNext()) 
                       {
                           CGCallSite begincgcs = (CGCallSite) beginsetItr.next();
                        
                           if ( JCSSys.isTracing() )
                           {
                              JCSLog.out("Processing begcgcs: " + begincgcs.toString());
                           }
               
                           // Loop thru preds to see if callSite is in application
                           boolean validBeginMethod = false;
                           // A begin call site counts only if at least one caller is an
                           // application method not flagged by isInfrastructureDefect; for
                           // example, with one caller from the extension loader and one from the
                           // application loader, the application caller alone makes it valid.
                           Iterator predsIter = begincgcs.getPredEdgeIter();
                           while(predsIter.hasNext()) 
                           {
                               CGEdge predEdge = (CGEdge) predsIter.next();
                               CGCallSite predCGCS = predEdge.getPred();
                               if(predCGCS.getMethod().getClassLoader() == applicationLoader) 
                               {
                                  if (isInfrastructureDefect(predCGCS.getMethod()))
                                  {
                                      continue;
                                  }
                                  else 
                                  {
                                      validBeginMethod = true;
                                      if(JCSSys.isTracing()) 
                                      {
                                         JCSSys.out("Adding beginCGCS called by: "+
                                         predCGCS.getMethod().getLongSig());
                                      }
                                  }
                               }
                           }
                           if(validBeginMethod) 
                           {
                               // Begin sites already reported for this begin method under an
                               // earlier root are not collected again.
                               if(!processedBegins.contains(begincgcs))
                               { 
                                   begincgcsSet.add(begincgcs);      
                               }
                           }
                       }
                   }
                   else 
                   { 
                       JCSLog.out("there is a path to a begin, but no CGCallSite?");
                   }
               } // end begin method loop
        
               if (JCSSys.isTracing()) 
               {
                   JCSLog.out("Num of begin CGCS:"+begincgcsSet.size());
               }
               // If up to this point there are no begin, don't want to do any further
               // processing.
               if (begincgcsSet.isEmpty()) 
               {
                   if(JCSSys.isTracing()) 
                   {
                       JCSSys.out("there is no begin method call");
                   }
                   continue;
               }
                 
               // From call graph rooted at each rootCGCS, grab the end call sites 
               // for the endMethodOfInterest
               Iterator endItr = endImpls.iterator();
               // End call sites are taken from every caller, without the application-loader filter
               // applied to begins.
               while(endItr.hasNext()) 
               {
                   JCSMethod endMethod = (JCSMethod) endItr.next();
                   if(!subgraph.contains(endMethod)) continue;
            
                   Set set2 = (Set) rootmap.get(endMethod);
                   if (set2 != null) 
                   {               
                       endcgcsSet.addAll(set2);
                   }
                   else 
                   { 
                       JCSLog.out("there is a path to end, but no CGCallSite?");
                   }
               }
        
               // Trace-only dump of each end site and its callers; it has no effect on the result.
               if(JCSLog.isTracing()) 
               {
                   Iterator iter1 = endcgcsSet.iterator();
                   while(iter1.hasNext()) 
                   {
                       CGCallSite tmpCGCS = (CGCallSite) iter1.next();
                       JCSLog.out("End site of interest:"+tmpCGCS.toString());
            
                       Iterator predEdgeiter = tmpCGCS.getPredEdgeIter();
                       while(predEdgeiter.hasNext()) 
                       {
                           CGEdge pEdge = (CGEdge) predEdgeiter.next();
                           CGCallSite pCGCS = pEdge.getPred();
                           JCSLog.out("End method called by: "+pCGCS.getMethod().getLongSig());
                       }
                   }       
               }
        
               // If up to this point there are no end, don't want to do any further
               // processing.
               if (endcgcsSet==null || endcgcsSet.isEmpty()) 
               {
                   if(JCSSys.isTracing()) 
                   {
                       JCSSys.out("There is no end call for the begin method: " +
                       beginMethodOfInterest.getLongSig());
                   }
        
                   // With no end call site in this root, every collected begin is a violation: it
                   // is marked processed and the calling instruction of each incoming edge is
                   // reported, so a begin node called from three places yields up to three
                   // reports.
                   Iterator beginIter = begincgcsSet.iterator();
                   while(beginIter.hasNext()) 
                   {
                       CGCallSite begincgcs = (CGCallSite) beginIter.next();
                       processedBegins.add(begincgcs);
                       Iterator beginPredIt = begincgcs.getPredEdgeIter();
                       while (beginPredIt.hasNext()) 
                       {
                           CGEdge pEdge = (CGEdge) beginPredIt.next();
                           createMessage0(pEdge.getCallSite());
                       }
                   }
                   continue;
               }    
             
               if (JCSSys.isTracing()) 
               {
                   JCSSys.out("Size of endcgcsset: "+endcgcsSet.size());
               }
        
               // For each begincgcs, check to see if there is a ghost path to it.
               Iterator beginiter = begincgcsSet.iterator();
               while (beginiter.hasNext()) 
               {
                   // Rebuilt for each begin call site, since matching depends on that begin's own
                   // type set.
                   interestingEnds = new HashSet();
                   CGCallSite begincgcs = (CGCallSite) beginiter.next();
                   Iterator iter1 = endcgcsSet.iterator();                 
                                  
                   while(iter1.hasNext()) 
                   {
                       CGCallSite endcgcs = (CGCallSite) iter1.next();
                                        
                       TypeFunctSet beginTypeFuncts;
                       // Track-return rules compare the objects returned by the begin call with
                       // the end call's receivers; otherwise both calls must share receivers.
                       // Example: a returned set {t1} matches an end whose receiver set is {t1,
                       // t2}.
                       if(returnForBeginSet.contains(beginMethodOfInterest)) 
                       {
                           beginTypeFuncts = begincgcs.getReturnSet();
                       }
                       else 
                       {
                           beginTypeFuncts = begincgcs.getReceiverSet();                     
                       }
                       TypeFunctSet endTypeFuncts = endcgcs.getReceiverSet();
                       if(receiverSetMatch(beginTypeFuncts, endTypeFuncts)) 
                       {
                           if (JCSSys.isTracing()) 
                           {
                               JCSSys.out("Receivers match for begin: "+begincgcs.toString()+"\nEnd"+endcgcs.toString());
                           } 
                           interestingEnds.add(endcgcs);
                       }
                       else  
                       {
                           JCSSys.out("Receivers do not match for begin: "+begincgcs.toString()+"\nEnd"+endcgcs.toString());
                       }
                   }
        
                   // No end on a matching receiver means no path from this begin can satisfy the
                   // rule, so each caller's instruction is reported without running the DFS.
                   if (interestingEnds.isEmpty()) 
                   {
                       if(JCSSys.isTracing())
                       {
                           JCSSys.out("There is no end call for the begin method: " +
                           beginMethodOfInterest.getLongSig());
                       }      
                       Iterator beginPredIt = begincgcs.getPredEdgeIter();
                       while (beginPredIt.hasNext()) 
                       {
                           CGEdge pEdge = (CGEdge) beginPredIt.next();
                           createMessage0(pEdge.getCallSite());
                       }
                       continue;
                   }
                
                   // Call sites, not methods, of this root's subgraph; both backward searches stay
                   // inside this set.
                   Set methodSubgraph = (Set) MethodAnalysisBase.getRootSubgraphCallSites().get(rootCGCS);
               
                   // reachNodes holds the begin site and every call site on a backward path from
                   // it to the root within the subgraph.
                   HashSet reachNodes = computeReachingNodes(begincgcs, rootCGCS, methodSubgraph, new HashSet());
                   Iterator endIter = interestingEnds.iterator();
                
                   HashSet interestingCGCS = new HashSet();
                   iroots = new HashSet();
                
                   while(endIter.hasNext()) 
                   {
                       CGCallSite endCGCS = (CGCallSite) endIter.next();
                       if(JCSSys.isTracing()) 
                       {
                          JCSSys.out("Computing common callers for endcgcs: "+endCGCS.toString());
                       }
                       
                       // Walks backward from the end until it meets reachNodes; the meeting points
                       // are added to iroots and are callers from which both the begin and this
                       // end can be reached.
                       HashSet common_set = computeCommonCallerSet(endCGCS, reachNodes, iroots, methodSubgraph, new HashSet());
                       if(JCSSys.isTracing())
                       {
                          JCSSys.out("Common callers for endcgcs: "+common_set.size());
                       }
                       interestingCGCS.addAll(common_set);
                   }
               
                   // The DFS descends only into call sites in interestingCGCS: those on paths from
                   // the root to the begin and from the meeting points to the ends.
                   interestingCGCS.addAll(reachNodes);
                   if ( JCSSys.isTracing() )
                   {
                      JCSSys.out("#interesting CGCS for inter/intra proc analysis: "+interestingCGCS.size());
                   }
                
                   // run intraprocedural or interprocedural analysis.
                   Iterator irootIter = iroots.iterator();
                   while(irootIter.hasNext()) 
                   {
                       CGCallSite iroot = (CGCallSite) irootIter.next();
                       // An iroot already searched for this begin method under an earlier root is
                       // skipped.
                       if(processedIroots.contains(iroot)) continue;
                       // Per-search state read by performDFS is set up here: a fresh path stack,
                       // the tracked begin node, and an empty BeginObject that the DFS fills when
                       // it meets the begin call.
                       currentPath = new Stack(); 
                       interestingBeginCGCS = begincgcs;
                       interestingBeginObject = new BeginObject(begincgcs); 
                    
                       JCSMethod irootmeth = iroot.getMethod();
                       JCSSys.out("iroot: "+irootmeth.getLongSig());
                       currentPath.push(irootmeth);
                       // Marking the method visited keeps recursive calls back into it from being
                       // entered during the DFS; the mark is cleared once the search returns.
                       irootmeth.setVisited(true);
                    
                       // Grab all exit blocks
                       getEndBBs(irootmeth, endbbSet);                 
                       // The DFS starts at the method's first basic block with no begin and no end
                       // seen, and with all paths assumed to end until an exit block says
                       // otherwise.
                       JCSBasicBlock irootbb = irootmeth.getBasicBlocks()[0];
                       // Block results from a previous iroot are discarded, since they were
                       // computed from a different starting point.
                       memoizedResultMap = new HashMap();
                       performDFS(iroot, irootmeth, irootbb, endbbSet, interestingCGCS, false, false, true);
                       currentPath.pop();
                       irootmeth.setVisited(false);   
                   }
               }
               // Records the iroot set last built in this root so that later roots of the same
               // begin method skip those callers.
               if (iroots != null) 
               {
                   processedIroots.addAll(iroots);
               }
           }
       }
    
       // Reports gathered by createMessage0 are published once, after every begin method and root
       // has been searched.
       reportAllMatches();
       logAnalysisEnd("Must Happen After");
    }
    
    /**
     * Describes the begin call found during one iroot search: the node given at construction, plus
     * the call instruction, its basic block and its type set, which performDFS sets when it
     * reaches that call. getMethod and getSite need setCallSite to have run first.
     */
    private class BeginObject
    {
       CallSite beginSite; 
       JCSBasicBlock callSiteBB;
       TypeFunctSet receiverSet;
       CGCallSite cgCallSite;
       
       BeginObject(CGCallSite cgCallSite)
       {
          this.cgCallSite = cgCallSite;
       }
       
       void setCallSite(CallSite callSite)
       {
          beginSite = callSite;
       }
       
       void setCallSiteBB(JCSBasicBlock callSiteBB)
       {
          this.callSiteBB = callSiteBB;
       }
       
       void setReceivers(TypeFunctSet receivers)
       {
          this.receiverSet = receivers;
       }
       
       /**
        * Overloads rather than overrides Object.equals, so hash-based collections still compare
        * BeginObject instances by identity; this version treats two objects as equal when they
        * refer to the same basic block.
        */
       boolean equals(BeginObject beginObject)
       {
          if (beginObject.callSiteBB == callSiteBB)
          {
             return true;
          }
          else
          {
             return false;
          }
       }
       
       JCSMethod getMethod()
       {
          return beginSite.getTargetMethod();
       }
       
       CallSite getSite()
       {
          return this.beginSite;
       }
       
       TypeFunctSet getReceivers()
       {
          return receiverSet;
       }
       
       JCSBasicBlock getBB()
       {
          return callSiteBB;
       }
       
       CGCallSite getCGCS()
       {
          return cgCallSite;
       }
    }
    
    
    /**
     * Validate the rule's before/after methods and record them as a begin/end pair.
     * @param rule
     */
    private void processRule(IMustCallMethodAfterMethod rule) 
    {
       // The after method is resolved first; a missing proxy, a name-prefix proxy or a method that
       // cannot be resolved drops the rule, with an error logged for the last two cases, and
       // nothing is recorded for a dropped rule.
       JCSMethod afterMethod = null;
       JCSMethod beginMethod = null;
    
       // Grab the "afterMethod" (end) and make sure it is valid
       IMethodProxy mp = rule.getAfterMethod();
       if (mp == null) 
       {
           return;
       }
       if (mp.isAllMethodsWithName()) 
       {
           JCSSys.err("MustHappenAfterCalls.processRule() invalid condition, prefix in 'afterMethod', must be indiv. sig");
           return;
       }
       afterMethod = convertMethodProxyToJCSMethod(rule, mp);
       if (afterMethod == null) 
       {
           JCSSys.err("MustHappenAfterCalls.processRule(), invalid condition, 'afterMethod' not found"); //NLS
           return;
       }
    
       // Grab the "beforeMethod" (begin) and make sure it is valid
       mp = rule.getBeforeMethod();
       if (mp == null) 
       {
           return;
       }
       if (mp.isAllMethodsWithName()) 
       {
           JCSSys.err("MustHappenAfterCalls.processRule() invalid condition, prefix in 'beginMethod', must be indiv. sig"); //NLS
           return;
       }
       beginMethod = convertMethodProxyToJCSMethod(rule, mp);
       if (beginMethod == null) 
       {
           JCSSys.err("MustHappenAfterCalls.processRule(), invalid condition, 'beforeMethod' not found"); //NLS
           return;
       }

       // Add this begin to the global begin method set.
       beginMethodSet.add(beginMethod);
       endMethodSet.add(afterMethod);
       
       // Keyed by begin method, so a later rule with the same begin replaces the name, as
       // methodPairs does below.
       beginMethodToRuleMap.put(beginMethod, rule.getName());
       
       if (rule.isTrackReturn()) 
       {
           returnForBeginSet.add(beginMethod);
       }
                
       // methodPairs is the map the search reads; a repeated begin keeps only its latest end.
       methodPairs.put(beginMethod, afterMethod);
       methodPairsReverse.put(afterMethod, beginMethod);
   }
    
    /**
     * This code does DFS through the call graph starting backwards and 
     * stops when it reaches the root call site.
     * 
     */
    private HashSet computeReachingNodes(CGCallSite beginCGCS, 
                                         CGCallSite rootCGCS, 
                                         Set methodSubgraph, 
                                         Set processedCGCS)    
    {
        // The visited set is shared through the whole recursion, so each call site is entered at
        // most once and cycles stop; only predecessors inside methodSubgraph are followed.
        // Example: root R calls A, A calls begin B, and an outside caller X also calls A; the
        // result is {B, A, R}.
        HashSet resultSet = new HashSet();
        resultSet.add(beginCGCS);
        processedCGCS.add(beginCGCS);  //visited set.
       
        // If we have reached the end of the projected graph, just return.
        if (beginCGCS == rootCGCS) 
        {
            return resultSet;
        }
        
        Iterator predeItr = beginCGCS.getPredEdgeIter();
        while(predeItr.hasNext())
        {
            CGEdge predEdge = (CGEdge) predeItr.next();
            CGCallSite predCGCS = predEdge.getPred();

            if(!processedCGCS.contains(predCGCS) && methodSubgraph.contains(predCGCS))
            {
                HashSet resultFromPred = computeReachingNodes(predCGCS, rootCGCS, methodSubgraph, processedCGCS);
                resultSet.addAll(resultFromPred);
            }
        }

        return resultSet;
    }
    
    /**
     * Searches backward from callSite and returns the call sites on paths up to the first nodes
     * found in goodCallSites, adding those meeting nodes to roots. The shared visited set means a
     * node met again through another path is not re-entered and contributes nothing then. Example:
     * end E called from C, C called from A, A in goodCallSites: roots gains A and the result is
     * {A, C, E}.
     */
    private HashSet computeCommonCallerSet(CGCallSite callSite, 
                                           HashSet goodCallSites, 
                                           HashSet roots, 
                                           Set methodSubgraph, 
                                           Set processedCGCS) 
    {
        HashSet result = new HashSet();      
        processedCGCS.add(callSite);      
            
        // A good call site ends the walk: it is both a result member and a starting point for the
        // DFS.
        if (goodCallSites.contains(callSite)) 
        {
            result.add(callSite);
            roots.add(callSite);
            return result;
        }
        
        Iterator predeItr = callSite.getPredEdgeIter();
        while(predeItr.hasNext())       
        {
            CGEdge predEdge = (CGEdge) predeItr.next();
            CGCallSite predCGCS = predEdge.getPred();
            JCSMethod predMethod = predCGCS.getMethod();
            
            if (JCSLog.isTracing()) 
            {
                JCSLog.out("Compute common callers: method:"+predMethod.getLongSig());
            }
            
            if(!processedCGCS.contains(predCGCS) && methodSubgraph.contains(predCGCS))
            {
               result.addAll(computeCommonCallerSet(predCGCS, goodCallSites, roots, methodSubgraph, processedCGCS));
            }
        }
        
        // Adds this node only when at least one predecessor path led to a good call site, so
        // dead-end branches leave nothing behind.
        if (!result.isEmpty())
        {
            result.add(callSite);
        }
        
        return result;
    }
    
    /**
     * Adds the exit blocks of method to result, leaving result unchanged when the method has no
     * basic blocks; result is shared, so blocks from earlier methods stay in it.
     */
    private void getEndBBs(JCSMethod method, HashSet result) 
    {
        JCSBasicBlock[] bbList = method.getBasicBlocks();     
        if (bbList == null)
        {
            return;
        }
        
        for (int i=0 ; i < bbList.length ; i++) 
        {
            JCSBasicBlock bb = bbList[i];
            // exit block
            if(bb.getBlockTypeIndex()==3)
            {
                result.add(bb);
            }
        }
    }
       
    /**
     * Depth-first walk over basic blocks from currentBB, entering callees in interestingCGCS, that
     * reports the tracked begin when a path from it reaches an iroot exit block without the
     * tracked end call. The two leading flags carry whether the begin and an end were already seen
     * on this path; the returned MemoizedResult tells the caller whether a begin was seen, whether
     * the paths below ended, and whether an iroot exit was hit. Every return clears this block's
     * visited mark.
     */
    private MemoizedResult performDFS(CGCallSite currentNode, 
                                      JCSMethod currentMethodOfInterest, 
                                      JCSBasicBlock currentBB, 
                                      HashSet endbbSet, 
                                      HashSet interestingCGCS, 
                                      boolean thisMethodHasBegin, 
                                      boolean allPathsInMethodHaveEnd, 
                                      boolean allPathsFromNodeHaveEnd) 
    {
       boolean beginFoundHere = false;
       boolean gotEnd = false;
       boolean allPathsFromNodeHaveEndCaller = true;
       // gotBegin starts from the incoming flag and only ever turns true, from this block's call
       // or from a successor's result.
       boolean gotBegin = thisMethodHasBegin;
       boolean hitRootExitNode = false;
       // The end flag as it was on entry, before this block's callees update it; the exception
       // successors below are explored with this value.
       boolean oldEndHit = allPathsInMethodHaveEnd;
       
       // Blocks already on the current path are skipped by the successor loops, which cuts loops
       // in the control-flow graph.
       currentBB.setVisited(true);
       
       // exit block
       if (currentBB.getBlockTypeIndex() == 3) 
       {
           // An exit reached without an end on the path is a failed path; it is a violation only
           // if the exit is in endbbSet and the begin was seen on the way. Exits outside endbbSet
           // just hand the flags back to the caller's call block.
           if(!allPathsInMethodHaveEnd) 
           {
               allPathsFromNodeHaveEnd = false;
               if (endbbSet.contains(currentBB))
               {                 
                  hitRootExitNode = true;
                  if (thisMethodHasBegin) 
                  {
                      // there is a ghost path.
                      if(JCSSys.isTracing())
                      { 
                          JCSSys.out("There is a path that does not have an end method for: "+
                          interestingBeginObject.getMethod().getLongSig()+"at: "+
                          interestingBeginObject.callSiteBB.toString());
                      }  
                      CallSite ghostSite = (CallSite) ((JCSBasicBlockSite) interestingBeginObject.callSiteBB).getSite(); 
                      processedBegins.add(interestingBeginObject);
                      // createMessage0 suppresses repeats, so several failing paths from one begin
                      // give one report.
                      createMessage0(ghostSite);
                  }
               }
           }                                 
           
           currentBB.setVisited(false);
           // The second constructor argument fills allPathsFromNodeHaveEnd, so here that field
           // holds whether an end was seen on this path, and allPathsInMethodHaveEnd holds the
           // node flag just updated.
           return new MemoizedResult(gotBegin, allPathsInMethodHaveEnd, allPathsFromNodeHaveEnd, hitRootExitNode);
       }
               
       // call block
       if (currentBB.getBlockTypeIndex() == 8) 
       {
           // Only call-graph edges leaving currentNode for this exact instruction are followed,
           // which picks the resolved targets of this call.
           CallSite inst = (CallSite) ((JCSBasicBlockSite) currentBB).getSite();
           JCSMethod targetMethod = inst.getTargetMethod();
        
           // Grab a list of successor CGCS.
           Iterator succEdgeIter = currentNode.getSuccEdgeIter();
        
           while(succEdgeIter.hasNext())
           {
               CGEdge succEdge = (CGEdge) succEdgeIter.next(); 
               if (succEdge.getCallSite().equals(inst)) 
               {
                   CGCallSite succCGCS = succEdge.getSucc();
                   JCSMethod succMethod = succCGCS.getMethod();      
                    
                   // If it is a synthesized method, skip it.
                    
                   if (succMethod.isSynthesized())
                       continue;
                    
                   // Matches only the tracked begin node, not every call to the begin method;
                   // other begin calls are checked in their own searches.
                   if(beginMethodOfInterest == targetMethod && succCGCS == interestingBeginCGCS) 
                   {
                       beginFoundHere = true;
                       thisMethodHasBegin = true;
                       // Update gotBegin
                       gotBegin = true;
                    
                       //Get return set and remember it                         
                       TypeFunctSet typeFunctSet;                                             
                       // Captures the type set the same way receiver matching did: returned
                       // objects for track-return rules, receivers otherwise.
                       if(returnForBeginSet.contains(beginMethodOfInterest)) 
                       {
                           typeFunctSet = succCGCS.getReturnSet();
                       }
                       else 
                       {
                           typeFunctSet = succCGCS.getReceiverSet();                     
                       }
                        
                       // Update intereresting begin object
                       interestingBeginObject.setCallSiteBB(currentBB);
                       interestingBeginObject.setCallSite(inst);                        
                       interestingBeginObject.setReceivers(typeFunctSet);                       
                       // The begin call is not explored as a callee; other edges of the same call
                       // are still checked, and the walk then goes on to this block's successors
                       // with the begin flag set.
                       continue;
                   }
                    
                   // A matching end call closes the path as satisfied: the walk stops at this
                   // block and reports that all paths have their end and no iroot exit was hit,
                   // even when the begin was not seen yet.
                   if (endMethodOfInterest == targetMethod && interestingEnds.contains(succCGCS)) 
                   {
                       gotEnd = true;
                    
                       currentBB.setVisited(false);
                       return new MemoizedResult(gotBegin, true, true, false);
                   }
                
                   // Descends only into application methods whose node lies on the joining paths
                   // computed before the search.
                   if (succMethod.getClassLoader().equals(applicationLoader) && 
                       interestingCGCS.contains(succCGCS)) 
                   {
                       JCSBasicBlock[] bblist = succMethod.getBasicBlocks();
                    
                       // Methods without basic blocks are skipped; a log line is written only when
                       // such a method is not native.
                       if(bblist == null) 
                       {
                           if(!(succMethod.isNative())) 
                           {
                              JCSLog.out("non-native method has no bbs: "+succMethod.getLongSig());
                           }
                           continue;
                       }
                    
                       // A method already on the current path is not re-entered, which stops
                       // recursion through call cycles.
                       if(!succMethod.getVisited()) 
                       {
                           if(JCSSys.isTracing())
                           {
                              JCSLog.out("In DFS: looking at CGCS: "+succCGCS.getMethod().getLongSig());
                           }
                           succMethod.setVisited(true);
                           currentPath.push(succMethod);
                        
                           // Callee results are memoized by the callee's first block, so a later
                           // call to the same method in this search reuses the earlier walk. The
                           // callee starts with no end seen and allPathsFromNodeHaveEnd true, but
                           // inherits the begin flag.
                           MemoizedResult priorResult = (MemoizedResult) memoizedResultMap.get(bblist[0]);             
                           MemoizedResult returnResult;
                        
                           if (priorResult == null) 
                           {
                               returnResult = performDFS(succCGCS, succMethod, bblist[0], endbbSet, 
                               interestingCGCS, thisMethodHasBegin, false, true);
                            
                               gotBegin     = returnResult.thisMethodHasBegin;
                               // An end already seen on this path is kept; otherwise the callee's
                               // answer is taken.
                               if(!allPathsInMethodHaveEnd) 
                               {
                                  allPathsInMethodHaveEnd = returnResult.allPathsInMethodHaveEnd;
                               }
                               hitRootExitNode = returnResult.hitRootExitNode;
                            
                               memoizedResultMap.put(bblist[0], returnResult);
                           }
                           else 
                           {
                               gotBegin     = thisMethodHasBegin || priorResult.thisMethodHasBegin;
                               if(!allPathsInMethodHaveEnd) 
                               {
                                  allPathsInMethodHaveEnd = priorResult.allPathsInMethodHaveEnd;
                               }
                               hitRootExitNode = priorResult.hitRootExitNode;
                           }
                        
                           // A begin seen inside the callee counts for the rest of this method's
                           // path.
                           thisMethodHasBegin = gotBegin;
                        
                           succMethod.setVisited(false);
                           currentPath.pop();
                       }
                   }
               }
           }
       }
               
       // Begin flag before the successor blocks are walked, including begins found in this block
       // or its callees; only when it is set can a failing successor trigger an early return.
       boolean oldthisMethodHasBegin = thisMethodHasBegin;
     
       Iterator succIter = currentBB.getSuccessors();
       // For every successor of the current bb.
       allPathsFromNodeHaveEndCaller = true;
    
       // Each successor is merged in: the caller flag turns false if any successor's path lacks an
       // end, gotBegin turns true if any has a begin, and hitRootExitNode takes the last
       // successor's value. Exception exit blocks are not followed.
       while (succIter.hasNext())
       {
           JCSBasicBlock nextBB = (JCSBasicBlock) succIter.next();
        
           // skip exception exit blocks
           if(!nextBB.getVisited() && nextBB.getBlockTypeIndex() != 6) 
           {        
               MemoizedResult priorResult = (MemoizedResult) memoizedResultMap.get(nextBB);
               if(priorResult == null) 
               {
                   MemoizedResult returnResult = performDFS(currentNode, currentMethodOfInterest, 
                   nextBB, endbbSet, interestingCGCS, 
                   thisMethodHasBegin, allPathsInMethodHaveEnd, allPathsFromNodeHaveEnd);
            
                   allPathsFromNodeHaveEndCaller &= returnResult.allPathsFromNodeHaveEnd;
                   if(allPathsFromNodeHaveEnd) 
                   {
                       allPathsFromNodeHaveEnd = returnResult.allPathsInMethodHaveEnd;
                   }
                   if(!gotBegin) 
                   {
                       gotBegin = returnResult.thisMethodHasBegin;
                   }
                   hitRootExitNode = returnResult.hitRootExitNode;
                
                   // Once the begin is in effect, a successor that hit an iroot exit without an
                   // end has been handled at that exit block, so the walk stops early and this
                   // result is not memoized.
                   if (oldthisMethodHasBegin && !(allPathsFromNodeHaveEndCaller) && hitRootExitNode) 
                   {
                       currentBB.setVisited(false);
                       return new MemoizedResult(gotBegin, allPathsFromNodeHaveEndCaller,
                       allPathsFromNodeHaveEnd, hitRootExitNode);
                   }
                   // Only results of completed walks are cached, keyed by the successor block.
                   memoizedResultMap.put(nextBB, returnResult);
               }
               else 
               {
                   allPathsFromNodeHaveEndCaller &= priorResult.allPathsFromNodeHaveEnd;
                   if(allPathsFromNodeHaveEnd) 
                   {
                       allPathsFromNodeHaveEnd = priorResult.allPathsInMethodHaveEnd;
                   }
                   if(!gotBegin) 
                   {
                       gotBegin = priorResult.thisMethodHasBegin;
                   }
                   hitRootExitNode = priorResult.hitRootExitNode;
                
                   // A cached result is not walked again, so the violation it stands for is
                   // reported here against the begin call site instead; createMessage0 drops
                   // duplicates.
                   if (oldthisMethodHasBegin && hitRootExitNode && !allPathsFromNodeHaveEndCaller) 
                   {      
                       if(JCSSys.isTracing()) 
                       {
                           JCSSys.out("There is a memoized path that does not have an end method for: "+
                           interestingBeginObject.getMethod().getLongSig()+"at: "+
                           interestingBeginObject.callSiteBB.toString());
                       }
                       createMessage0((CallSite) ((JCSBasicBlockSite) interestingBeginObject.callSiteBB).getSite());
                       currentBB.setVisited(false);
                       return new MemoizedResult(gotBegin, allPathsFromNodeHaveEndCaller, 
                       allPathsFromNodeHaveEnd, hitRootExitNode); 
                   }             
               }
           }
       }
    
       Iterator ehSuccIter = currentBB.getEHSuccessors();
       // Don't continue on CATCH side.
       if(!beginFoundHere && !gotEnd) 
       {
           while(ehSuccIter.hasNext()) 
           {
               JCSBasicBlock nextBB = (JCSBasicBlock) ehSuccIter.next();       
               if(!nextBB.getVisited()) 
               { 
                   MemoizedResult priorResult = (MemoizedResult) memoizedResultMap.get(nextBB);
                   if(priorResult == null) 
                   {
                       MemoizedResult returnResult = performDFS(currentNode, currentMethodOfInterest, 
                       nextBB, endbbSet, interestingCGCS, 
                       thisMethodHasBegin, oldEndHit, allPathsFromNodeHaveEnd);
                
                       allPathsFromNodeHaveEndCaller &= returnResult.allPathsFromNodeHaveEnd;
                       if(allPathsFromNodeHaveEnd) 
                       {
                           allPathsFromNodeHaveEnd = returnResult.allPathsInMethodHaveEnd;
                       }
                       if(!gotBegin)
                       {
                           gotBegin = returnResult.thisMethodHasBegin;
                       }
                       hitRootExitNode = returnResult.hitRootExitNode;
                    
                       if (oldthisMethodHasBegin && !(allPathsFromNodeHaveEndCaller) && hitRootExitNode) 
                       {
                           currentBB.setVisited(false);
                           return new MemoizedResult(gotBegin, allPathsFromNodeHaveEndCaller,
                           allPathsFromNodeHaveEnd, hitRootExitNode);
                       }
                       memoizedResultMap.put(nextBB, returnResult);
                   }
                   else 
                   {
                       allPathsFromNodeHaveEndCaller &= priorResult.allPathsFromNodeHaveEnd;
                       if(allPathsFromNodeHaveEnd) 
                       {
                           allPathsFromNodeHaveEnd = priorResult.allPathsInMethodHaveEnd;
                       }
                       if(!gotBegin) 
                       {
                           gotBegin = priorResult.thisMethodHasBegin;
                       }
                       hitRootExitNode = priorResult.hitRootExitNode;
                    
                       if (oldthisMethodHasBegin && hitRootExitNode && !allPathsFromNodeHaveEndCaller) 
                       {      
                           if(JCSSys.isTracing()) 
                           {
                               JCSSys.out("There is a memoized path that does not have an end method for: "+
                               interestingBeginObject.getMethod().getLongSig()+"at: "+
                               interestingBeginObject.callSiteBB.toString());
                           }
                           createMessage0((CallSite) ((JCSBasicBlockSite) interestingBeginObject.callSiteBB).getSite());
                        
                           currentBB.setVisited(false);
                           return new MemoizedResult(gotBegin, allPathsFromNodeHaveEndCaller, 
                           allPathsFromNodeHaveEnd, hitRootExitNode);
                       }             
                   }           
               }
           }
       }
    
       // The merged successor flag goes into the second slot (allPathsFromNodeHaveEnd) and the
       // node flag into the third.
       currentBB.setVisited(false);
       return new MemoizedResult(gotBegin, allPathsFromNodeHaveEndCaller, 
       allPathsFromNodeHaveEnd, hitRootExitNode);
    }
    
    /**
     * Returns true when every type function in firstSet is the same object as one in matchSet; an
     * empty firstSet always matches. Comparison uses identity, not equals. Example: {t1, t2}
     * against {t2, t1, t3} is true, while {t1, t4} fails as soon as t4 finds no partner.
     */
    boolean receiverSetMatch(TypeFunctSet firstSet, TypeFunctSet matchSet) 
    {
       boolean matched;
       Iterator operIter;
       Iterator matchIter;
    
       operIter = firstSet.iterator();
       while(operIter.hasNext()) 
       {
           matched = false;
           TypeFunct operTf = (TypeFunct) operIter.next();
        
           // Loop through set you are trying to match
           matchIter = matchSet.iterator();
           while(matchIter.hasNext()) 
           {
               TypeFunct matchTf = (TypeFunct) matchIter.next();
            
               if(matchTf == operTf) 
               {
                   matched = true;
                   break;
               }
           }
           if(!matched) 
           {
              return false;
           }
       }
    
       return true;
    }
    
   /**
    * Adds one report for the given call site under the current ruleId, with a summary and a
    * control-flow path built from it. A call site is reported at most once per instance; sites
    * whose calling method is not loaded by the application loader, or is flagged by
    * isInfrastructureDefect, are skipped without being recorded, so they are checked again on
    * later calls.
    */
   private void createMessage0(CallSite error) 
   {
      JCSMethod method = error.getCallingMethod();
      if(!lineMessageSet.contains(error)) 
      {
         if(method.getClassLoader() == applicationLoader) 
         {
            if(!isInfrastructureDefect(method)) 
            {
                ReporterUtility.addPath(ReporterUtility.addSummary(ReporterUtility.createMatch(getAllMatches(), ruleId),
                error), ReporterUtility.createControlFlowPath(error));
                lineMessageSet.add(error);
            }
         }
      }
   }
   
   /**
    * Reports an exception only when this class is the observer's class or a subclass of it; in
    * that case e must be a SaberException, since it is cast without a check, and its message
    * becomes the report summary.
    */
   public void visitUncaughtException(Exception e, AnalysisObserver observer)
   {
      final String summary = e.getMessage();
      // Only report when the observer is compatible with this analysis.
      final boolean isCompatible = observer.getClass().isAssignableFrom(this.getClass());
      if (isCompatible)
      {
          SaberException reporterException = (SaberException)e;
          ReporterHelper.reportErrors(reporterException, summary);
      }
   }

    /**
     * Outcome of walking from one basic block, stored in memoizedResultMap and merged by the
     * caller. The constructor's second parameter fills allPathsFromNodeHaveEnd and its third fills
     * allPathsInMethodHaveEnd, so callers in performDFS must pass them in that order.
     */
    class MemoizedResult {

        /**
         * True when the begin call was seen on the path into or below this block.
         */
        boolean thisMethodHasBegin;   
        boolean allPathsFromNodeHaveEnd;
        boolean allPathsInMethodHaveEnd;
        /**
         * True when the walk reached an exit block of an iroot method.
         */
        boolean hitRootExitNode;
    
        MemoizedResult(boolean thisMethodHasBegin, boolean allPathsFromNodeHasEnd, 
        boolean allPathsInMethodHaveEnd, boolean hitRootExitNode) 
        {
            this.thisMethodHasBegin = thisMethodHasBegin;
            this.allPathsFromNodeHaveEnd = allPathsFromNodeHasEnd;
            this.allPathsInMethodHaveEnd = allPathsInMethodHaveEnd;
            this.hitRootExitNode     = hitRootExitNode;        
        }
    }

}
