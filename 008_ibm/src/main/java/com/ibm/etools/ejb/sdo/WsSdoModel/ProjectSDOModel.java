/*
 * Declares the project-wide view over bean-class SDO models: lookup of a bean-class model by class
 * name, lookup of an SDO model by class, by bean or by qualified name, SDO package and factory
 * naming, and access to the project and EJB jar.
 */
package com.ibm.etools.ejb.sdo.WsSdoModel;

import com.ibm.etools.ejb.ContainerManagedEntity;
import com.ibm.etools.ejb.EJBJar;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * A ProjectSDOModel is a holder for a root package name and ValueObjectClasses
 *  representing all of the SDOModels within the same java source directory.
 */
public interface ProjectSDOModel extends EObject {
  
  EList getBeanClassSdoModels();
  BeanClassSDOModel getBeanClassModel(String className);
  
  String getSDOPackageName();
  String getSDOFactoryName();
  String getSDOPackageQualifiedName();  
  String getSDOUtilPackageJavaPackage();
  String getSDOPackageJavaPackage();
  
  IProject getProject();
  
  SDOModel getModelByClass(String qualifiedName, String propertyName);
  
  SDOModel getModelByBean(String qualifiedBeanName, String propertyName);
  SDOModel getModelByBean(ContainerManagedEntity cmpBean, String propertyName);
  
  SDOModel findDefaultModel(ContainerManagedEntity bean);
  
  EJBJar getEJBJar();
  
  String getSDOClientFactoryName();
  String getSDOClientFactoryQualifiedName(); 
  
  String getEcoreSDOPackageName();
  
  /**
   * Visitor entry points take the single-method Function callbacks declared in BeanClassSDOModel
   * and SDOModel, which receive each model in turn.
   */
  void withBeanClassSDOModelsDo(BeanClassSDOModel.Function function);  
  void withAllSDOModelsDo(SDOModel.Function function);
  
  SDOModel findSDOModel(String qualifiedName);  
}
