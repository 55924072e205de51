/*
 * Logs, at level 6, the known limits of an analysis after its call graph is built: an incomplete
 * call graph, and use of EJB or Struts code. A package family counts as used in either of two
 * cases. Any method declared in a class resolved from its prefixes lies in a root subgraph held by
 * MethodAnalysisBase, or any subclass of such a class was loaded by the "Application" loader.
 * Uncaught exceptions are logged at level 7 with the observer's id.
 */
package com.ibm.r2a.saber.internal.analysis.general;

import com.ibm.etools.logging.util.MsgLogger;
import com.ibm.r2a.saber.internal.analysis.SaberAnalysisObserver;
import com.ibm.r2a.saber.internal.engine.callgraph.CallGraph;
import com.ibm.r2a.saber.internal.engine.cs.JCSClass;
import com.ibm.r2a.saber.internal.engine.cs.JCSClassLoader;
import com.ibm.r2a.saber.internal.engine.cs.JCSMethod;
import com.ibm.r2a.saber.internal.engine.main.AnalysisObserver;
import com.ibm.r2a.saber.internal.engine.roots.RootGeneratorBase;
import com.ibm.r2a.saber.internal.plugin.SaberValidatorPlugin;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Properties;
import java.util.Set;
import com.ibm.r2a.saber.internal.plugin.MessageConstants;

/**
 * An AnalysisObserver that reports various analysis limitations
 */
public class AnalysisLimitations extends SaberAnalysisObserver
{
   /**
    * Base processing method. After the call graph is made, report:
    * 1) callgraph analysis limits
    * 2) EJB/Struts limits if appropriate
    */
   public void visitCallGraphAnalysis (CallGraph cg, RootGeneratorBase rg, 
									   Properties props, String s)
   {
	  logAnalysisStart("Analysis Limitations");
	  reportCallGraphLimitation(cg);
	  // report the EJB limitation if EJB classes are involved
	  Set packagePrefixes = new HashSet ();
	  packagePrefixes.add ("javax.ejb");
	  reportEJBCalls(packagePrefixes);
	  // report the Struts limitation if Struts classes are involved
	  packagePrefixes = new HashSet ();
	  packagePrefixes.add ("org.apache.struts");
	  reportStrutsCalls(packagePrefixes);
	  
	  logAnalysisEnd("Analysis Limitations");
	  
   }

   private void reportCallGraphLimitation (CallGraph cg)
   {
	  // A complete call graph logs nothing here.
	  if (!cg.isCallGraphComplete ())
	  {
		 MsgLogger log = SaberValidatorPlugin.getPlugin ().getMsgLogger ();
		 if (log.isLoggingLevel (6))
			log.write (6,
					   SaberValidatorPlugin.getPlugin ().getString (MessageConstants.class, "LIMITATION_CALLGRAPH"));
	  }
   }

   private boolean isReferenced (Set packagePrefixes)
   {
	  // Stops at the first declared method found in any root subgraph; the map's values are
	  // collections of methods, one per root.
	  Set classPrefixes =
		 convertClassPackagePrefixesToJCSClasses (packagePrefixes);
	  Iterator classesItr = classPrefixes.iterator ();
	  while (classesItr.hasNext ())
	  {
		 JCSClass jcsClass = (JCSClass)classesItr.next ();
		 Iterator methodItr = jcsClass.getDeclaredMethods ();
		 while (methodItr.hasNext ())
		 {
			JCSMethod jcsMethod = (JCSMethod)methodItr.next ();
			Collection rootMethods =
			   MethodAnalysisBase.getRootSubgraphMethods ().values ();
			Iterator rootItr = rootMethods.iterator ();
			while (rootItr.hasNext ())
			   if (((Collection)rootItr.next ()).contains (jcsMethod))
				  return true;
		 }
	  }
	  return false;
   }

   private void reportEJBCalls (Set packagePrefixes)
   {
	  // isReferenced runs first, and isInApplication is evaluated only when no root reaches a
	  // method of these classes.
	  if (isReferenced (packagePrefixes) || isInApplication (packagePrefixes))
	  {
		 MsgLogger log = SaberValidatorPlugin.getPlugin ().getMsgLogger ();
		 if (log.isLoggingLevel (6))
			log.write (6,
					   SaberValidatorPlugin.getPlugin ().getString (MessageConstants.class, "LIMITATION_EJB"));
	  }
   }

   private void reportStrutsCalls (Set packagePrefixes)
   {
	  if (isReferenced (packagePrefixes) || isInApplication (packagePrefixes))
	  {
		 MsgLogger log = SaberValidatorPlugin.getPlugin ().getMsgLogger ();
		 if (log.isLoggingLevel (6))
			log.write (6,
					   SaberValidatorPlugin.getPlugin ().getString (MessageConstants.class, "LIMITATION_STRUTS"));
	  }
   }

   private boolean isInApplication (Set packagePrefixes)
   {
	  // Loaders are compared by identity, so only classes loaded by this exact loader count as
	  // application classes.
	  JCSClassLoader appLoader = JCSClassLoader.getLoader ("Application");
	  Set classPrefixes =
		 convertClassPackagePrefixesToJCSClasses (packagePrefixes);
	  Iterator classesItr = classPrefixes.iterator ();
	  while (classesItr.hasNext ())
	  {
		 JCSClass jcsClass = (JCSClass)classesItr.next ();
		 // Returns true at the first subclass owned by the application loader.
		 Iterator subClassItr = jcsClass.getAllSubclasses ();
		 while (subClassItr.hasNext ())
		 {
			JCSClass subClass = (JCSClass)subClassItr.next ();
			if (subClass.getClassLoader () == appLoader)
			   return true;
		 }
	  }
	  return false;
   }

   public void visitUncaughtException (Exception e, AnalysisObserver ao)
   {
	  // show uncaught exceptions in certain AnalysisObservers
	  if (ao.getClass ().isAssignableFrom (getClass ()))
	  {
		 MsgLogger log = SaberValidatorPlugin.getPlugin ().getMsgLogger ();
		 if (log.isLoggingLevel (7))
		 {
			// The observer id is written before the exception so the trace that follows can be
			// matched to it.
			log.write (7, ao.getId ());
			log.write (7, e);
		 }
	  }
   }
}
