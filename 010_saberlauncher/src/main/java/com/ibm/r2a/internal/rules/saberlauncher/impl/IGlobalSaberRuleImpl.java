package com.ibm.r2a.internal.rules.saberlauncher.impl;

import com.ibm.etools.j2ee.commonarchivecore.Archive;
import com.ibm.etools.logging.util.MsgLogger;
import com.ibm.r2a.internal.engine.EngineUtils;
import com.ibm.r2a.internal.engine.IEngineListener;
import com.ibm.r2a.internal.engine.IRule;
import com.ibm.r2a.internal.engine.IRuleEngine;
import com.ibm.r2a.internal.engine.R2ARuleEnginePlugin;
import com.ibm.r2a.internal.engine.ResourceType;
import com.ibm.r2a.internal.engine.impl.IRuleImpl;
import com.ibm.r2a.internal.rules.saber.ISaberRuleWrapper;
import com.ibm.r2a.internal.rules.saber.SaberFactory;
import com.ibm.r2a.internal.rules.saberlauncher.IGlobalSaberRule;
import com.ibm.r2a.internal.rules.saberlauncher.SaberlauncherPackage;
import com.ibm.r2a.internal.util.ArrayUtils;
import com.ibm.r2a.internal.util.filter.impl.InstanceOfFilter;
import com.ibm.r2a.saber.internal.batch.j2ee.CommunicatorFactory;
import com.ibm.r2a.saber.internal.interfaces.ISaberCommunicator;
import com.ibm.r2a.saber.internal.j2ee.J2EEUtilities;
import com.ibm.r2a.saber.internal.plugin.SaberValidatorPlugin;

import java.net.URL;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.InternalEList;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import com.ibm.r2a.saber.internal.plugin.MessageConstants;

/**
 * An implementation of the model object '<em><b>IGlobal Saber Rule</b></em>'.
 * <!-- begin-user-doc -->
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.ibm.r2a.internal.rules.saberlauncher.impl.IGlobalSaberRuleImpl#isQuick <em>Quick</em>}</li>
 * </ul>
 *
 * @generated
 */
public class IGlobalSaberRuleImpl extends IRuleImpl implements IGlobalSaberRule
{
	
	/**
	 * Will be called by the global rule implementation to get all the Saber based rules
	 * which are enabled in the code review engine.
	 * 
	 * @return the enabled Saber rules
	 */
  static protected ISaberRuleWrapper[] getSaberRules()
  {
    IRuleEngine engine = R2ARuleEnginePlugin.getDefault().getEngine("Code Review");
    
    IRule[] allArchiveRules = EngineUtils.getAllRules(engine);
    
    InstanceOfFilter filter = 
      new InstanceOfFilter(ISaberRuleWrapper.class);
    Object values[] = ArrayUtils.filter(allArchiveRules, filter);
    
    Set enabledRules = new HashSet();    
    for (int index = 0; index < values.length; index++) {
      ISaberRuleWrapper rule = (ISaberRuleWrapper) values[index];
      if (engine.isEnabled(rule)) {
        enabledRules.add(rule);
      }
    }    
    return (ISaberRuleWrapper[])ArrayUtils.toTypedArray(enabledRules, ISaberRuleWrapper.class);
  }
  
  /**
   * Test if the project should be analyzed base on project nature.
   * Note: should return true only for J2EE project
   * @param project project to analyze
   * @return true if the project should be analyzed, false otherwise.
   */
  static private boolean shouldAnalyze(IProject project)
  {
    if (!project.isAccessible())
      return false;

    try {
      if (J2EEUtilities.isWebProject(project))
        return true;

      if (J2EEUtilities.isEARProject(project))
        return true;
    } catch (CoreException e) {
      MsgLogger logger = SaberValidatorPlugin.getPlugin().getMsgLogger();
      if (logger.isLoggingLevel(7)) {
        logger.write(7, e);
      }
      return false;
    }

    return false;
  }
  
  final protected void launch(IProject project, IEngineListener listener, ISaberRuleWrapper[] rules)
  {
    if (rules.length == 0)
      // No rule, just return
      return;

    if (!shouldAnalyze(project))
      return;

    MsgLogger msgLogger = SaberValidatorPlugin.getPlugin().getMsgLogger();
    Archive earToolEdition = null; 
    long startTime = System.currentTimeMillis();
    if (msgLogger.isLoggingLevel(3)) {
      Date date = new Date(startTime); 
      msgLogger.write(3, "Start analysis of " + project.getName() + " at " + date);
    }
    IJavaProject jproject = JavaCore.create(project);

    ISaberCommunicator saberCommunicator = null;
    try {
          saberCommunicator = CommunicatorFactory.getCommunicator(listener, jproject);
          saberCommunicator.startAnalysis(rules, msgLogger,
              SaberFactory.eINSTANCE.createISaberConfiguration(rules, project));
          saberCommunicator.waitUntilDone();
    } catch (Exception ex) {
      String message = SaberValidatorPlugin.getPlugin().getString(MessageConstants.class,
       		"INTERNAL_ERROR", new Object[]{project.getName()});
      SaberValidatorPlugin.getPlugin().error(message, ex);
      return;
    } finally {
      if (earToolEdition != null)
        earToolEdition.close();
      if (saberCommunicator != null)
        saberCommunicator.done();
      long endTime = System.currentTimeMillis();
      if (msgLogger.isLoggingLevel(3)) {
        Date date = new Date(endTime); 
        msgLogger.write(3, "End analysis of " + project.getName() + " at " + date + ", for a total of " +
        		((endTime - startTime)/1000/60) + " minutes.");
      }
    }
  }
  
  public final boolean isQuick() 
  {
      return false;
  }
  
  public String[] getCategoryPath()
  {
    return new String[] {SaberValidatorPlugin.getPlugin().getString(MessageConstants.class,
    "CATEGORY"), SaberValidatorPlugin.getPlugin().getString(MessageConstants.class,
    "SUBCATEGORY.internal")};
  }

  /**
   * <!-- begin-user-doc --> 
   * <!-- end-user-doc -->
   * @generated
   */
  protected IGlobalSaberRuleImpl()
  {
    super();
    // Global rules are meta rules
    setMetaRule(true);
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  protected EClass eStaticClass()
  {
    return SaberlauncherPackage.eINSTANCE.getIGlobalSaberRule();
  }


  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs)
  {
    if (featureID >= 0)
    {
      switch (eDerivedStructuralFeatureID(featureID, baseClass))
      {
        case SaberlauncherPackage.IGLOBAL_SABER_RULE__RESOURCE_FILTERS:
          return ((InternalEList)getResourceFilters()).basicRemove(otherEnd, msgs);
        default:
          return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
      }
    }
    return eBasicSetContainer(null, featureID, msgs);
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public Object eGet(EStructuralFeature eFeature, boolean resolve)
  {
    switch (eDerivedStructuralFeatureID(eFeature))
    {
      case SaberlauncherPackage.IGLOBAL_SABER_RULE__NAME:
        return getName();
      case SaberlauncherPackage.IGLOBAL_SABER_RULE__CATEGORY_PATH:
        return getCategoryPath();
      case SaberlauncherPackage.IGLOBAL_SABER_RULE__RESOURCE_TYPE:
        return getResourceType();
      case SaberlauncherPackage.IGLOBAL_SABER_RULE__XML_FILE_URL:
        return getXmlFileURL();
      case SaberlauncherPackage.IGLOBAL_SABER_RULE__SUPPORTED_FILE_EXTENSIONS:
        return getSupportedFileExtensions();
      case SaberlauncherPackage.IGLOBAL_SABER_RULE__QUICK:
        return isQuick() ? Boolean.TRUE : Boolean.FALSE;
      case SaberlauncherPackage.IGLOBAL_SABER_RULE__RESOURCE_FILTERS:
        return getResourceFilters();
      case SaberlauncherPackage.IGLOBAL_SABER_RULE__USER_DEFINED:
        return isUserDefined() ? Boolean.TRUE : Boolean.FALSE;
      case SaberlauncherPackage.IGLOBAL_SABER_RULE__META_RULE:
        return isMetaRule() ? Boolean.TRUE : Boolean.FALSE;
    }
    return eDynamicGet(eFeature, resolve);
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public void eSet(EStructuralFeature eFeature, Object newValue)
  {
    switch (eDerivedStructuralFeatureID(eFeature))
    {
      case SaberlauncherPackage.IGLOBAL_SABER_RULE__NAME:
        setName((String)newValue);
        return;
      case SaberlauncherPackage.IGLOBAL_SABER_RULE__CATEGORY_PATH:
        setCategoryPath((String[])newValue);
        return;
      case SaberlauncherPackage.IGLOBAL_SABER_RULE__RESOURCE_TYPE:
        setResourceType((ResourceType)newValue);
        return;
      case SaberlauncherPackage.IGLOBAL_SABER_RULE__XML_FILE_URL:
        setXmlFileURL((URL)newValue);
        return;
      case SaberlauncherPackage.IGLOBAL_SABER_RULE__SUPPORTED_FILE_EXTENSIONS:
        setSupportedFileExtensions((String[])newValue);
        return;
      case SaberlauncherPackage.IGLOBAL_SABER_RULE__QUICK:
        setQuick(((Boolean)newValue).booleanValue());
        return;
      case SaberlauncherPackage.IGLOBAL_SABER_RULE__RESOURCE_FILTERS:
        getResourceFilters().clear();
        getResourceFilters().addAll((Collection)newValue);
        return;
      case SaberlauncherPackage.IGLOBAL_SABER_RULE__USER_DEFINED:
        setUserDefined(((Boolean)newValue).booleanValue());
        return;
      case SaberlauncherPackage.IGLOBAL_SABER_RULE__META_RULE:
        setMetaRule(((Boolean)newValue).booleanValue());
        return;
    }
    eDynamicSet(eFeature, newValue);
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public void eUnset(EStructuralFeature eFeature)
  {
    switch (eDerivedStructuralFeatureID(eFeature))
    {
      case SaberlauncherPackage.IGLOBAL_SABER_RULE__NAME:
        setName(NAME_EDEFAULT);
        return;
      case SaberlauncherPackage.IGLOBAL_SABER_RULE__CATEGORY_PATH:
        setCategoryPath(CATEGORY_PATH_EDEFAULT);
        return;
      case SaberlauncherPackage.IGLOBAL_SABER_RULE__RESOURCE_TYPE:
        setResourceType(RESOURCE_TYPE_EDEFAULT);
        return;
      case SaberlauncherPackage.IGLOBAL_SABER_RULE__XML_FILE_URL:
        setXmlFileURL(XML_FILE_URL_EDEFAULT);
        return;
      case SaberlauncherPackage.IGLOBAL_SABER_RULE__SUPPORTED_FILE_EXTENSIONS:
        setSupportedFileExtensions(SUPPORTED_FILE_EXTENSIONS_EDEFAULT);
        return;
      case SaberlauncherPackage.IGLOBAL_SABER_RULE__QUICK:
        setQuick(QUICK_EDEFAULT);
        return;
      case SaberlauncherPackage.IGLOBAL_SABER_RULE__RESOURCE_FILTERS:
        getResourceFilters().clear();
        return;
      case SaberlauncherPackage.IGLOBAL_SABER_RULE__USER_DEFINED:
        setUserDefined(USER_DEFINED_EDEFAULT);
        return;
      case SaberlauncherPackage.IGLOBAL_SABER_RULE__META_RULE:
        setMetaRule(META_RULE_EDEFAULT);
        return;
    }
    eDynamicUnset(eFeature);
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public boolean eIsSet(EStructuralFeature eFeature)
  {
    switch (eDerivedStructuralFeatureID(eFeature))
    {
      case SaberlauncherPackage.IGLOBAL_SABER_RULE__NAME:
        return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
      case SaberlauncherPackage.IGLOBAL_SABER_RULE__CATEGORY_PATH:
        return CATEGORY_PATH_EDEFAULT == null ? categoryPath != null : !CATEGORY_PATH_EDEFAULT.equals(categoryPath);
      case SaberlauncherPackage.IGLOBAL_SABER_RULE__RESOURCE_TYPE:
        return resourceType != RESOURCE_TYPE_EDEFAULT;
      case SaberlauncherPackage.IGLOBAL_SABER_RULE__XML_FILE_URL:
        return XML_FILE_URL_EDEFAULT == null ? xmlFileURL != null : !XML_FILE_URL_EDEFAULT.equals(xmlFileURL);
      case SaberlauncherPackage.IGLOBAL_SABER_RULE__SUPPORTED_FILE_EXTENSIONS:
        return SUPPORTED_FILE_EXTENSIONS_EDEFAULT == null ? supportedFileExtensions != null : !SUPPORTED_FILE_EXTENSIONS_EDEFAULT.equals(supportedFileExtensions);
      case SaberlauncherPackage.IGLOBAL_SABER_RULE__QUICK:
        return quick != QUICK_EDEFAULT;
      case SaberlauncherPackage.IGLOBAL_SABER_RULE__RESOURCE_FILTERS:
        return resourceFilters != null && !resourceFilters.isEmpty();
      case SaberlauncherPackage.IGLOBAL_SABER_RULE__USER_DEFINED:
        return userDefined != USER_DEFINED_EDEFAULT;
      case SaberlauncherPackage.IGLOBAL_SABER_RULE__META_RULE:
        return metaRule != META_RULE_EDEFAULT;
    }
    return eDynamicIsSet(eFeature);
  }
} //IGlobalSaberRuleImpl
