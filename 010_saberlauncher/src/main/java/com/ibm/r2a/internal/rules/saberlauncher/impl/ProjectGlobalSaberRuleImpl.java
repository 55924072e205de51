package com.ibm.r2a.internal.rules.saberlauncher.impl;

import com.ibm.etools.logging.util.MsgLogger;
import com.ibm.r2a.internal.engine.IAnalysisScope;
import com.ibm.r2a.internal.engine.IEngineListener;
import com.ibm.r2a.internal.engine.IRuleEngine;
import com.ibm.r2a.internal.engine.R2ARuleEnginePlugin;
import com.ibm.r2a.internal.engine.ResourceType;
import com.ibm.r2a.internal.engine.impl.WorkspaceScope;
import com.ibm.r2a.saber.internal.plugin.SaberValidatorPlugin;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;

/**
 * IGlobalSaberRule implementation which can be contributed as a singleton.
 * Basically the singleton will be used to get the contributor rule.  
 *
 */
public final class ProjectGlobalSaberRuleImpl extends IGlobalSaberRuleImpl
{
  private static ProjectGlobalSaberRuleImpl _singleton = null;

  public static ProjectGlobalSaberRuleImpl singleton() 
  {
    if (_singleton == null) {
      _singleton = new ProjectGlobalSaberRuleImpl();
    }

    return _singleton;
  }
  
  /**
   * Test if the user is triggering an analysis of the workspace. 
   * 
   * @return true if analyzing the workspace.
   */
  private static boolean isAnalyzingWorkspace()
  {
    IRuleEngine ruleEngine = R2ARuleEnginePlugin.getDefault().getEngine("Code Review");
    IAnalysisScope scope = ruleEngine.getScope();
    
    if (scope.equals(WorkspaceScope.INSTANCE))
      return true;
    
    IResource resources[] = scope.getResources();
    for (int i = 0; i < resources.length; i++) {
      if (resources[i] instanceof IWorkspaceRoot) {
        return true;
      }
    }
    
    return false;
  }
  
  
  public void analyze(IResource resource, IEngineListener listener)
  {
    int trace = 1;
    
    try {
      if (!(resource instanceof IProject)) {
        return;
      }
      
      trace |= 2;
      
      // IF RESOURCE IS A PROJECT
      
      if (ProjectGlobalSaberRuleImpl.isAnalyzingWorkspace()) {
        trace |= 4;
        // The managed resource is the whole workspace
        return;
      }
      
      IProject project = (IProject) resource;
      launch(project, listener, getSaberRules());
      
      trace |= 8;
    } finally {
      MsgLogger logger = SaberValidatorPlugin.getPlugin().getMsgLogger();
      if (logger.isLoggingLevel(3)) {
        logger.write(3, "ProjectGlobalSaberRuleImpl::analyze"+"::"+trace);
      }
    }
  }
  public String getName() 
  {
    return getClass().getName();
  }
  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public ProjectGlobalSaberRuleImpl()
  {
    super();
    setResourceType(ResourceType.PROJECT_LITERAL);
  }

} //ProjectGlobalSaberRuleImpl
