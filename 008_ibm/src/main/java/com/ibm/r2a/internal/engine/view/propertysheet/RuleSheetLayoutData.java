/*
 * Lays out a rule's property sheet in two groups. A property is labelled BASIC when the feature of
 * that name on the rule's EClass is declared by the engine algorithm, rule or problem class, and
 * CUSTOM otherwise. Both labels are looked up as localized strings by key.
 */
package com.ibm.r2a.internal.engine.view.propertysheet;

import com.ibm.r2a.internal.engine.EnginePackage;
import com.ibm.r2a.internal.engine.IRule;
import com.ibm.r2a.internal.engine.R2ARuleEnginePlugin;
import com.ibm.r2a.internal.util.ui.propertysheet.IPropertyDescriptor;
import com.ibm.r2a.internal.util.ui.propertysheet.impl.BasicSheetLayoutData;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;

public class RuleSheetLayoutData extends BasicSheetLayoutData {

  public RuleSheetLayoutData( IRule rule ) {
    super();
    this.rule = rule;
  }
  
  public boolean hasGroups() {
    return true;
  }
  
  /**
   * Names that are not features of the rule's EClass go to the CUSTOM group.
   */
  public String getGroupName( IPropertyDescriptor descriptor ) {
    return isDefinedInBaseClass( rule, descriptor.getName() )?
      R2ARuleEnginePlugin.getDefault().getString( getClass(), "BASIC" ):
      R2ARuleEnginePlugin.getDefault().getString( getClass(), "CUSTOM" );
  }

  private boolean isDefinedInBaseClass( IRule rule, String name ) {
    // The lookup uses the concrete EClass of the rule, so inherited features resolve to the class
    // that declares them.
    EStructuralFeature efeature = rule.eClass().getEStructuralFeature( name );
    boolean result = false;

    if( efeature!=null ) {
      EClass containerEClass = efeature.getEContainingClass();
      // Only the declaring class counts; a feature added by a subclass of IRule is custom even
      // though the subclass inherits from IRule.
      result = ealg.equals( containerEClass ) || erule.equals( containerEClass ) || eproblem.equals( containerEClass );
    }
    
    return result;
  }
  
  /**
   * These field initializers run before the constructor body, so the three classes are set before
   * any grouping call.
   */
  private EClass ealg = EnginePackage.eINSTANCE.getIEngineAlgorithm();
  private EClass erule = EnginePackage.eINSTANCE.getIRule();
  private EClass eproblem = EnginePackage.eINSTANCE.getIProblem();
  
  private IRule rule;
}
