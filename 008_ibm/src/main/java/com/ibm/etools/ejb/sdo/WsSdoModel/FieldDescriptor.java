package com.ibm.etools.ejb.sdo.WsSdoModel;

import com.ibm.etools.ejb.CMPAttribute;
import com.ibm.etools.ejb.CMRField;
import com.ibm.etools.ejb.EJBRelationshipRole;
import com.ibm.etools.ejb.sdo.WsSdoDoclet.ValueObjectMethod;

import org.eclipse.emf.ecore.EObject;

/**
 * A field (attribute or reference) of a SDOModel.
 *  These may be read in from existing types (dangling) or creaeted
 *  from a currently existing CMP-related concept (field and jpql).
 *  
 *  When we need to refer back to anything non-internal to the model
 *  which defines the existence of this field, we have either a Method Annotation
 *  or a CMRField or a CMPAttribute.
 */
public interface FieldDescriptor extends EObject {
    
  /**
   * The method annotation that defines this field, when it comes from one rather than a CMP or CMR
   * field.
   */
  ValueObjectMethod getMethodAnnotation();
  void setMethodAnnotation(ValueObjectMethod method);

  SDOModel getSdoModel();
  void setSdoModel(SDOModel value);

  String getName();
  void setName(String name);
    
  /**
   * Accessor name for this field, derived from the field itself.
   */
  String getGetterName();

  /**
   * This may be an EJB Bean type but more likely a sdo type.  You have to have an SdoModelsMap
   *  to know for sure.  The reason for this is that the fq names when we care don't exist until the
   *  SdosTypesMap has been computed.
   */
  String getTypeName();
  
  /**
   * May be null.
   */
  SDOModel getTargetSDOModel();
  
  /**
   * Whether this field is computed rather than backed directly by a persistent feature.
   */
  boolean isDerived();
  /**
   * Whether the target SDO model is held inside this one rather than referenced.
   */
  boolean isContained();
  
  String getOppositeName();
  /**
   * The field on the target model that points back to this one, if any.
   */
  FieldDescriptor getOppositeFieldDescriptor();
    
  /**
   * Helper method.
   */
  EJBRelationshipRole getCMRRole();
  
  /**
   * The text this field was matched against when read in as a dangling field.
   */
  String getMatch();
  
  CMPAttribute getPersistentFeature();

  /**
   * Resolves the target SDO model reached through the given relationship field.
   */
  SDOModel getTargetSDOModel(CMRField cmrField);
}
