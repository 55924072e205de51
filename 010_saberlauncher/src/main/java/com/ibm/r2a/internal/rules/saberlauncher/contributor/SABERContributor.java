/*
 * Plugs the SABER rules into the "Code Review" rule engine. The engine gets the workspace and
 * project launcher singletons as rules that are never saved, EMF factory support for building
 * rules from XML, and detail providers that add a path view to the inherited ones. No reviews are
 * contributed.
 */
package com.ibm.r2a.internal.rules.saberlauncher.contributor;

import com.ibm.r2a.internal.engine.EnginePackage;
import com.ibm.r2a.internal.engine.ICodeReview;
import com.ibm.r2a.internal.engine.IDetailsProvider;
import com.ibm.r2a.internal.engine.IRule;
import com.ibm.r2a.internal.engine.extension.impl.BaseNewRuleEngineExtension;
import com.ibm.r2a.internal.engine.extension.xml.IExtendedXMLFactory;
import com.ibm.r2a.internal.engine.extension.xml.impl.BaseExtendedFactory;
import com.ibm.r2a.internal.rules.saber.SaberFactory;
import com.ibm.r2a.internal.rules.saber.SaberPackage;
import com.ibm.r2a.internal.rules.saberlauncher.impl.ProjectGlobalSaberRuleImpl;
import com.ibm.r2a.internal.rules.saberlauncher.impl.WorkspaceGlobalSaberRuleImpl;
import com.ibm.r2a.internal.util.AbstractR2APlugin;
import com.ibm.r2a.internal.util.emf.EmfFactorySupport;
import com.ibm.r2a.saber.internal.plugin.SaberValidatorPlugin;
import com.ibm.r2a.saber.internal.plugin.views.PathDetailsProvider;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.ecore.EFactory;

public final class SABERContributor extends BaseNewRuleEngineExtension
{

  public SABERContributor()
  {
    super();
  }
  
  public String getEngineName()
  {
    // This name must match the engine name that IGlobalSaberRuleImpl and
    // ProjectGlobalSaberRuleImpl look up, or they query a different engine.
    return "Code Review";
  }

  protected List getRulesNotSaved()
  {
    // A new list is built on each call, always holding both launcher singletons, so both are
    // offered without being persisted.
    List rules = new ArrayList();   
    rules.add(WorkspaceGlobalSaberRuleImpl.singleton());
    rules.add(ProjectGlobalSaberRuleImpl.singleton());   
    return rules;
  }

  protected IExtendedXMLFactory getExtendedFactory()
  {
      // The factory support comes from getEmfFactorySuport, so the SABER and engine factories both
      // reach the XML reader.
      return new BaseExtendedFactory(getClass().getClassLoader(), getEmfFactorySuport());
  }

  protected AbstractR2APlugin getPlugin()
  {
    return SaberValidatorPlugin.getPlugin();
  }
  
  public EFactory getEmfFactory()
  {
    return SaberFactory.eINSTANCE;
  }

  public EmfFactorySupport getEmfFactorySuport()
  {
    // A new support object is created on each call, pairing the SABER factory with the engine
    // package factory.
    return new EmfFactorySupport(SaberPackage.eINSTANCE.getEFactoryInstance(),
        new EFactory[] { EnginePackage.eINSTANCE.getEFactoryInstance() });
  }
  
  /**
   * Returns a unique name for this rule provider. This name cannot be
   * similar to that returned by other extensions.
   */
  public String getUniqueName() 
  {
      return "SaberRules"; //$NON-NLS-1$ 
  }
  
  public IDetailsProvider[] getDetailProviders(IRule rule)
  {
    IDetailsProvider[] defaultArray = super.getDetailProviders(rule);
    // The array is one slot longer than the inherited one, so PathDetailsProvider always ends up
    // last. For example, two inherited providers give three, with the path provider at index 2.
    IDetailsProvider[] array = new IDetailsProvider[defaultArray.length+1];
    System.arraycopy(defaultArray,0,array,0,defaultArray.length);

    array[array.length-1] = new PathDetailsProvider(); 

    return array;
  }
  

  public ICodeReview[] getReviews()
  {
    return new ICodeReview[] {};
  }
}
