package com.ibm.etools.ejb.sdo.WsSdoModel;

import com.ibm.etools.ejb.ContainerManagedEntity;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * Classes that use SDOModels need to know about more than one.
 *  We need to know about all of them so we can traverse between them
 *  and figure out which one is the "default" one (that is the one with the "getBeans"
 *  method).
 */
public interface BeanClassSDOModel extends EObject {
  
  /**
   * Callback applied to one bean class model at a time by the withXXXDo traversals.
   */
  public interface Function {
    public void execute(BeanClassSDOModel beanClassModel);
  }

  /**
   * All SDO models declared on this annotated bean class, including the default one.
   */
  EList getSdoModels();

  /**
   * Fields read from existing types that have not been matched to a CMP concept.
   */
  EList getDanglingFieldMatches();
    
  String getAnnotatedClassName();
  void setAnnotatedClassName(String value);

  /**
   * Looks up one of this class's SDO models by its property name.
   */
  SDOModel getSdoModel(String propertyName);
      
  String getPackageName();
  void setPackageName(String packageName);

  IFile getSourceFile();
  void setSourceFile(IFile file);
  
  IProject getProject();
  
  ContainerManagedEntity getCMPBean();
  
  /**
   * Applies the function to each SDO model of this bean class.
   */
  void withSDOModelsDo(SDOModel.Function function);
  
  /**
   * We may not have one.
   */
  SDOModel getDefaultSDOModel();

}
