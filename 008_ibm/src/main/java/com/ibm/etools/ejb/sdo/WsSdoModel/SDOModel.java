package com.ibm.etools.ejb.sdo.WsSdoModel;

import com.ibm.etools.ejb.ContainerManagedEntity;
import com.ibm.etools.ejb.sdo.WsSdoDoclet.ValueObjectClass;
import com.ibm.etools.ejb.sdo.gen.SDORootDescriptor;

import java.util.Collection;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * One SDO shape of an annotated CMP bean, with its fields and query generation.
 */
public interface SDOModel extends EObject,SDORootDescriptor {
  
  /**
   * Callback applied to one SDO model at a time by the withXXXDo traversals.
   */
  public interface Function {
    public void execute(SDOModel model);
  }
  
  /**
   * Used in method name computations.
   */
  final static String SUB_PACKAGE = ".sdo";
  
  /**
   * Meaning SDO sdo-name with the sdo-name SDO appended to it (CapitalizeMyCustomer for MyCustomer)
   */
  final static String SDO_NAME_SUFFIX = "SDO";
  
  /**
   * Name given to the default model; getSdoName returns it for that model.
   */
  final static String DEFAULT_NAME = "";
  
  EList getFieldDescriptors();
  
  BeanClassSDOModel getBeanClassSDOModel();
  void setBeanClassSDOModel(BeanClassSDOModel value);
  
  ValueObjectClass getClassAnnotation();
  void setClassAnnotation(ValueObjectClass clsTag);
  
  /**
   * Can return empty string if this is the default...
   */
  String getSdoName();
  /**
   * An empty name marks this model as the default one.
   */
  void setSdoName(String sdoName);
  
  IFile getSourceFile();
  
  String getPackageName();

  /**
   * Query text pieces describing which data this model selects.
   */
  String[] getQueryShape();
  
  String[] getFindByPrimaryKeyQuery();
  
  String getQualifiedSDORootName();
  String getQualifiedSDOName();
    
  ContainerManagedEntity getContainerManagedEntity();
  
  String getAbstractSchemaName();
  
  String getAnnotatedClassName();
  
  /**
   * Returns null if none available.
   */
  String getPrimaryKeyClassName();
  
  String getSdoClassName();
  
  FieldDescriptor getFieldDescriptor(String propertyName);
  
  /**
   * Every SDO model reachable from this one, including contained models, as a flat list.
   */
  List getDeepSDOModelListFlattened();
  /**
   * Adds the same flattened models to the given collection instead of returning a new list.
   */
  void getDeepSDOModelListFlattened(Collection achieve);
  
  /**
   * The difference between this and the other call is that these are the
   *  SDO models which are NOT contained by this SDO model.  (So the other is
   *  a superset of this one.)
   */
  List getNotContainedSDOModelListFlattened();
  /**
   * Adds the non-contained models to the given collection instead of returning a new list.
   */
  void getNotContainedSDOModelListFlattened(Collection achieve);
  
  /**
   * True when at least one field descriptor reports itself as derived.
   */
  boolean hasDerivedFieldDescriptors();
  
  /**
   * To disambiguate between SDOs with the same name from different packages
   */
  String getSDOModelAlias();
  
  /**
   * Assumption is there exists a query frag with the same name as the field descriptor for that
   *  field.
   */
  String getQueryFragAlias(String queryFragName, FieldDescriptor fieldDescriptor);
  
  /**
   * Values to the buffer must be added surrounded by prepared statement indicators.
   */
  void writeFromClause(StringBuffer returnBuffer, String sdoModelAlias);

  /**
   * Values to the buffer must be added surrounded by prepared statement indicators.
   */
  void writeInFromClause(StringBuffer returnBuffer, String outerAlias, String outerVariableName, String outerFieldName);
  
  /**
   * Writes the select clause for the SDO model.  Anything that is already in the
   *  select list can be added with the dot prefix.
   */
  void writeSelectClause(StringBuffer sb, String alias);
  
  /**
   * Whether both models map the same CMP bean, which affects aliasing in generated queries.
   */
  boolean hasReferenceToSameCMP(SDOModel other);
  
  String getSdoPackageRootFieldName();
  
  String getRootName();
  
  /**
   * True for the model with the default name, the one holding the getBeans method.
   */
  boolean isDefault();
  
  /**
   * Whether any model reachable from this one has a contained reference.
   */
  boolean hasAnyContainedModel();
  
}
