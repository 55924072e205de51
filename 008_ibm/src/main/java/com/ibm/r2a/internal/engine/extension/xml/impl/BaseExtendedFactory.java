/*
 * Registers one XML factory per target type: rules, rule templates and arrays of FilteredSolution.
 * The Class objects are looked up by name once and cached in static fields shared by all
 * instances.
 */
package com.ibm.r2a.internal.engine.extension.xml.impl;

import com.ibm.r2a.internal.util.emf.EmfFactorySupport;

public class BaseExtendedFactory extends ExtendedXMLFactory
{

  public BaseExtendedFactory(ClassLoader loader, EmfFactorySupport support)
  {
    super();
    if(ruleClass == null){
      ruleClass = classForName("com.ibm.r2a.internal.engine.IRule");
    }
    this.addXMLFactory(ruleClass, new BaseXMLRuleFactory(loader, support));
    
    if(ruleTemplateClass == null){
      ruleTemplateClass = classForName("com.ibm.r2a.internal.engine.IRuleTemplate");
    }
    this.addXMLFactory(ruleTemplateClass, new TemplateFactory(loader, support));
    
    if(filteredSolutionArrayClass == null){
      // This is the JVM name of an array of FilteredSolution, so getObject with that array class
      // uses the solution factory.
      filteredSolutionArrayClass = classForName("[Lcom.ibm.r2a.internal.engine.solution.impl.FilteredSolution;");
    }
    this.addXMLFactory(filteredSolutionArrayClass, new XMLSolutionFactory(loader));
  }

  /**
   * These are filled lazily by the constructor; a null check avoids repeating the lookup.
   */
  static Class ruleClass;
  static Class filteredSolutionArrayClass;
  static Class ruleTemplateClass;

  /**
   * Loads a class by name, failing with NoClassDefFoundError if it is missing
   */
  static Class classForName(String className){
	  // A missing class becomes NoClassDefFoundError with the original exception attached as its
	  // cause.
	  try {
		  return Class.forName(className);
	  } catch (ClassNotFoundException e) {
		  throw (Error) new NoClassDefFoundError().initCause(e);
	  }  
  }

}
