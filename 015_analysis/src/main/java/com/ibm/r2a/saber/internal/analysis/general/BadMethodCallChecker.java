package com.ibm.r2a.saber.internal.analysis.general;

import com.ibm.r2a.internal.jdt.proxy.IMethodProxy;
import com.ibm.r2a.internal.jdt.proxy.IPackageProxy;
import com.ibm.r2a.internal.jdt.proxy.ITypeProxy;
import com.ibm.r2a.internal.rules.saber.INeverCallFunctionFromMethod;
import com.ibm.r2a.internal.rules.saber.INeverUseFunction;
import com.ibm.r2a.internal.rules.saber.ISaberRuleWrapper;
import com.ibm.r2a.internal.rules.saber.ISaberTemporalRuleWrapper;
import com.ibm.r2a.saber.internal.analysis.SaberAnalysisObserver;
import com.ibm.r2a.saber.internal.analysis.rules.RuleConstants;
import com.ibm.r2a.saber.internal.engine.analysis.util.graph.JCSSuccNodeIter;
import com.ibm.r2a.saber.internal.engine.analysis.util.graph.JCSTraverse;
import com.ibm.r2a.saber.internal.engine.analysis.util.graph.SimpleAccumulator;
import com.ibm.r2a.saber.internal.engine.analysis.util.queue.FifoNoDups;
import com.ibm.r2a.saber.internal.engine.callgraph.CGCallSite;
import com.ibm.r2a.saber.internal.engine.cs.JCSClass;
import com.ibm.r2a.saber.internal.engine.cs.JCSMethod;
import com.ibm.r2a.saber.internal.engine.util.JCSSys;
import com.ibm.r2a.saber.internal.exception.SaberException;
import com.ibm.r2a.saber.internal.plugin.SaberValidatorPlugin;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.emf.common.util.EList;
import com.ibm.r2a.saber.internal.plugin.MessageConstants;

/**
 * A helper class that takes a rule and determines whether a particular
 * method call is forbidden by the rule. (If the rule is a "never call x"
 * or a "never call x from y" rule.)
 */
public class BadMethodCallChecker implements RuleConstants
{

   private SaberAnalysisObserver owner;
 
   /**
    * Public and mutable, so any caller can change the threshold for every checker.
    */
   public static int minSeverity = 1;

   private Set rules;

   private static final String copyright = "Copyright (c) 2000-2004 Example Corp. Licensed Program Material. All Rights Reserved.";


   /**
    * Makes a BadMethodCallChecker for the given owner.
    * 
    * @param owner The analysis observer that owns this; its rules are used.
    */
   public BadMethodCallChecker( SaberAnalysisObserver owner )
   {
      this.owner = owner;
      // The rule set is taken once here; rules the owner adds later are not seen.
      this.rules = owner.getRules();

      // Called only for its side effect; the result is discarded.
      MethodAnalysisBase.getRootShortSigs();
      
      if ( JCSSys.isTracing() )
      {
        Iterator itr = rules.iterator();
        while (itr.hasNext()) {
            ISaberRuleWrapper r = (ISaberRuleWrapper)itr.next();
            JCSSys.out("BMC Rule: "+r.getName()+":::"+r.getTitle());
			if (r instanceof INeverUseFunction) {
				INeverUseFunction nuf = (INeverUseFunction)r;
				JCSSys.out("\tNever call X rule");
				Iterator mpf = nuf.getMethodsProvidingFunction().iterator();
				while (mpf.hasNext()) {
					IMethodProxy method = (IMethodProxy)mpf.next();
					JCSSys.out("\t\tmethod: "+method.getName());
				}
				Iterator tpf = nuf.getTypesProvidingFunction().iterator();
				while (tpf.hasNext()) {
					ITypeProxy type = (ITypeProxy)tpf.next();
					JCSSys.out("\t\ttype: "+type.getName());
				}
				Iterator ppf = nuf.getPackagesProvidingFunction().iterator();
				while (ppf.hasNext()) {
					IPackageProxy pkg = (IPackageProxy)ppf.next();
					JCSSys.out("\t\tpackage: "+pkg.getName());
				}
			} else {
				JCSSys.out("\tNot a never call X rule: "+r.getClass().getName());
			}
        }
        JCSSys.out("BadMethodCallChecker.<init> number of rules: "+rules.size());
      }
   }

   /**
    * Returns the first rule whose name equals ruleId, or null when none matches.
    */
   private ISaberRuleWrapper getRuleByName(String ruleId) {
        Iterator itr = rules.iterator();
        while (itr.hasNext()) {
            ISaberRuleWrapper r = (ISaberRuleWrapper)itr.next();
            if (r.getName().equals(ruleId)) return r;
        }
        return null;
   }
   
   /**
    * Returns filtered classes as a set of JCSClass objects
    * for the specified rule.
    */
   private Set getFilterClasses(String ruleId) {
      // Throws ClassCastException if the rule is not temporal, and NullPointerException if no rule
      // has that name. shouldFilter always calls this, even when getFilterMethods returned null.
      ISaberTemporalRuleWrapper rule = (ISaberTemporalRuleWrapper)getRuleByName(ruleId);
      EList excludedTypes = rule.getExcludedTypes();
      EList excludedPackages = rule.getExcludedPackages();
      Set filterClassNames = new HashSet();
      filterClassNames.addAll(excludedTypes);
      filterClassNames.addAll(excludedPackages);
      return owner.getAsJCSClasses(filterClassNames);
   }

   /**
    * Returns filtered methods as a set of JCSMethod objects
    * for the specified rule.
    */
   private Set getFilterMethods(String ruleId)
   {
	  // Returns null, rather than an empty set, for a rule that is not temporal or is missing;
	  // callers must handle both.
	  ISaberRuleWrapper rule = getRuleByName(ruleId);
	  if (!(rule instanceof ISaberTemporalRuleWrapper)) {
		 SaberValidatorPlugin.getPlugin ().logTrace("BadMethodCallChecker was called with a rule that isn't an ISaberTemporalRuleWrapper: "+ruleId);
		 return null;
	  } else {
		 List excludedMethods = ((ISaberTemporalRuleWrapper)rule).getExcludedMethods();
		 return owner.convertMethodProxiesToJCSMethods(rule,excludedMethods);
	  }
   }

   /**
    * Should this method call be filtered out?
    * Returns the set of CGCallSite objects reachable from rootPath that are
    * not skipped by the rule's filter methods and classes. If a filter of the
    * rule applies to the root subgraph and filterPath is not among those call
    * sites, an empty set is returned.
    * 
    * @param rootPath The CGCallSite that is the start of the call graph exploration.
    * @param filterPath The CGCallSite that represents the method call to filter on.
    * @param ruleId The rule that is currently being processed.
    */
   public Set shouldFilter( CGCallSite rootPath, CGCallSite filterPath, String ruleId ) 
   {
      boolean filterOut = false;
      boolean filterOutClass = false;

      Set filterMethods = null;

      Map rootSubgraphs = MethodAnalysisBase.getRootSubgraphMethods();
      // We know we're only interested in one thing in this Map, so just grab that
      Set rootSubgraphMethods = (Set)rootSubgraphs.get( rootPath );
      
      // A root with no recorded subgraph is treated as an error rather than as "nothing to
      // filter".
      if ( rootSubgraphMethods == null || rootSubgraphMethods.isEmpty() ) {
	     throw new SaberException(
	     	SaberValidatorPlugin.getPlugin().getString(MessageConstants.class, "BadMethodCallChecker.0",
						 new String[] {rootPath.toString()}));
      }

      // see if the filter is found in the call graph
      int methods = 0;
      
      filterMethods = getFilterMethods(ruleId);

      // Get the list of filtered methods 
      if (filterMethods == null || filterMethods.isEmpty()) {
		 // No filtered methods, so none of them can be in the subgraph
		 filterOut = false; 
      } else {
		 methods = filterMethods.size();
	      
         if ( JCSSys.isTracing() )
		    JCSSys.out("BadMethodCallChecker - ruleId: "+ruleId+" num filter methods: "+methods);

	      // See if the set of filter methods intersects with the set
	      // of methods in the root subgraph.
		  Iterator filterMethodIter = filterMethods.iterator();
		  // Stops at the first filter method found in the subgraph; only a yes-or-no answer is
		  // needed.
		  while (filterMethodIter.hasNext() && !filterOut) {
			 JCSMethod m = (JCSMethod)filterMethodIter.next();
			 if (rootSubgraphMethods.contains(m)) filterOut = true;
		  }
      }

      // The traversal runs in every case, because the reachable call sites are returned even when
      // no filter applies.
      Set filterClasses = getFilterClasses(ruleId);
      FilterCgcsAccumulator acc = new FilterCgcsAccumulator(filterMethods, filterClasses);
		 
      // Collect the call sites reachable from the root path, skipping
      // those in filtered methods or classes.
      JCSTraverse.traverse(rootPath, new FifoNoDups (),
						   new JCSSuccNodeIter (), acc);
      Set cgcsToFilterOut = (Set)acc.getResult();

      // When neither a filter method nor a filter class occurs in the subgraph, all reachable call
      // sites are returned without checking filterPath.
      if (!filterOut) {
         if (filterClasses != null && !filterClasses.isEmpty()) {
            Iterator itr = rootSubgraphMethods.iterator();
            while (itr.hasNext() && !filterOutClass) {
               JCSMethod m = (JCSMethod)itr.next();
               if (filterClasses.contains(m.getDeclaringClass())) filterOutClass = true;
            }
         }
         if (!filterOutClass) {
            return cgcsToFilterOut;
         }
      }
      
      // A filter does apply here. If filterPath was skipped or never reached, an empty set is
      // returned.
      if (!cgcsToFilterOut.contains(filterPath)) return new HashSet();
      else return cgcsToFilterOut;
   }
   
   /**
    * Checks to see if a call from callerMethod to targetMethod is forbidden
    * by one of the owner's rules.
    * 
    * @param callerMethod The method making the call.
    * @param targetMethod The method being called.
    * @param observer The observer currently processing the call.
    * 
    * @return null if the method is allowed, otherwise the rule that forbids it is
    * returned.
    */
   public ISaberRuleWrapper isForbidden ( JCSMethod callerMethod, JCSMethod targetMethod, SaberAnalysisObserver observer )
   {
	  // The class lookup comes first, so a rule forbidding the whole class wins over a rule for
	  // the single method.
	  JCSClass calleeClass = targetMethod.getDeclaringClass ();
	  // Look for a rule forbidding the declaring class first, then the method itself.
	  ISaberRuleWrapper rule =
		 owner.getRuleByForbiddenClass (calleeClass);
	  if (rule == null)
	  {
		 rule = owner.getRuleByForbiddenMethod (targetMethod);
		 // The path is okay because the rule doesn't check this method
		 if (rule == null)
		 {
			if ( JCSSys.isTracing() )
			   JCSSys.out(
						  "BadMethodCallChecker.isForbidden() No rule found for method: "
						  + targetMethod.getLongSig());
			return null;
		 }
	  }

	  if ( JCSSys.isTracing() )
		 JCSSys.out(
					"BadMethodCallChecker.isForbidden() Rule found for method: "
					+ targetMethod.getLongSig()+" checking if its a never call x or x from y");
	  // Now determine if this is a "never call x" or "never call x from y" rule
	  if ( rule instanceof INeverUseFunction ) {
		 // forbidden by this rule
		 return rule;
	  } else if ( rule instanceof INeverCallFunctionFromMethod ) { // this is a "never call x from y" rule
		 // A "never call x from y" rule forbids the call only when the caller matches the rule's
		 // method.
		 INeverCallFunctionFromMethod nomRule = (INeverCallFunctionFromMethod)rule;
		 IMethodProxy neverCallMethodProxy = nomRule.getMethod();
		 List onlyThisMethod = new ArrayList();
		 onlyThisMethod.add(neverCallMethodProxy);
		 // A single method proxy may resolve to several JCSMethods; any match is enough.
		 Set neverCallMethodSet = owner.convertMethodProxiesToJCSMethods(nomRule,onlyThisMethod);
		 Iterator itr = neverCallMethodSet.iterator();
		 while (itr.hasNext()) {
			JCSMethod neverCallMethodObj = (JCSMethod)itr.next();
			if ( methodMatch( callerMethod, neverCallMethodObj ) ) {
			   // forbidden by this rule
			   return rule;
			}
		 }
		 // not forbidden by this rule
		 return null;
	  } else {
		 // Any other rule type is traced and treated as allowed.
		 JCSSys.out("BadMethodCallChecker.isForbidden - unexpected rule type: "+rule.getClass());
		 return null;
	  }

   }

   /**
    * Matches when the caller's class is the declaring class or a subtype of it, and the short
    * signatures are equal. Overriders in subclasses therefore match too.
    */
   private boolean methodMatch(JCSMethod callerMethod, JCSMethod neverCallMethodObj) {
	  //The callerMethod Class must be assignable to the neverCallMethodObj declaring class
	  if (neverCallMethodObj.getDeclaringClass().isAssignableFrom(callerMethod.getDeclaringClass()) && 
		  neverCallMethodObj.getShortSig().equals(callerMethod.getShortSig())) return true;
	  return false;
   }
   
   /**
    * Collects call sites during traversal and prunes any whose method is filtered or is declared
    * in a filtered class.
    */
   public static class FilterCgcsAccumulator extends SimpleAccumulator {
   
	  private static final String copyright = "Copyright (c) 2000-2004 Example Corp. Licensed Program Material. All Rights Reserved.";

  	  private Set accumulatorFilterMethods;	
	  private Set accumulatorFilterClasses;	
      public FilterCgcsAccumulator(Set filterMethods, Set filterClasses) {
		 // Null filter sets become empty sets, so visit never has to test for null.
		 if (filterMethods == null) accumulatorFilterMethods = new HashSet();
		 else accumulatorFilterMethods = filterMethods;
		 
		 if (filterClasses == null) accumulatorFilterClasses = new HashSet();
		 else accumulatorFilterClasses = filterClasses;
	  }
		 
	  public Object visit(Object obj) {
		 Object o = super.visit(obj);
		 // A differing result from the superclass means the accumulator is full; that result is
		 // passed on unchanged.
		 if (o != obj) return o; // cut short if filled
		 
		  CGCallSite cgcs = (CGCallSite)obj;
		 if ( accumulatorFilterMethods.contains(cgcs.getMethod()) ) {
			// SKIP_NODE keeps this call site out of the result.
			return JCSTraverse.SKIP_NODE;	
		 }

		 // Also skip call sites whose method is declared in a filtered class.
		 if (accumulatorFilterClasses.contains(cgcs.getMethod().getDeclaringClass())) {
			return JCSTraverse.SKIP_NODE;
		 }

		 return obj;
	  }
   }
}
