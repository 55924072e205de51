/*
 * Builds the concrete objects of the project model and converts its single data type, IFolder, to
 * and from text. create reads the classifier ID of the requested EClass and calls one of seven
 * createX methods, each of which returns a new Impl instance. createFromString and convertToString
 * accept only the IFOLDER ID and hand the value to createIFolderFromString or
 * convertIFolderToString, which use EFactoryImpl's default conversion. getProjectPackage casts the
 * package this factory is attached to, while getPackage returns the static
 * ProjectPackage.eINSTANCE.
 */
package com.ibm.rational.test.ct.core.model.project.impl;

import com.ibm.rational.test.ct.core.model.project.NXTBehaviorFolder;
import com.ibm.rational.test.ct.core.model.project.NXTProject;
import com.ibm.rational.test.ct.core.model.project.NXTScopeResource;
import com.ibm.rational.test.ct.core.model.project.NXTSpecialFolder;
import com.ibm.rational.test.ct.core.model.project.NXTStubFolder;
import com.ibm.rational.test.ct.core.model.project.NXTTestRunFolder;
import com.ibm.rational.test.ct.core.model.project.NXTTestSuiteFolder;
import com.ibm.rational.test.ct.core.model.project.ProjectFactory;
import com.ibm.rational.test.ct.core.model.project.ProjectPackage;

import org.eclipse.core.resources.IFolder;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.impl.EFactoryImpl;

/**
 * EMF factory for the project model; create maps an EClass to its concrete Impl by classifier ID.
 */
public class ProjectFactoryImpl
  extends EFactoryImpl
  implements ProjectFactory
{
  /**
   * Each call returns a new object with no container. An EClass whose classifier ID is not one of
   * the seven listed cases ends in an IllegalArgumentException that quotes the class name.
   */
  public EObject create(EClass eClass)
  {
    switch (eClass.getClassifierID())
    {
      case ProjectPackage.NXT_PROJECT: return createNXTProject();
      case ProjectPackage.NXT_SCOPE_RESOURCE: return createNXTScopeResource();
      case ProjectPackage.NXT_TEST_SUITE_FOLDER: return createNXTTestSuiteFolder();
      case ProjectPackage.NXT_STUB_FOLDER: return createNXTStubFolder();
      case ProjectPackage.NXT_BEHAVIOR_FOLDER: return createNXTBehaviorFolder();
      case ProjectPackage.NXT_TEST_RUN_FOLDER: return createNXTTestRunFolder();
      case ProjectPackage.NXT_SPECIAL_FOLDER: return createNXTSpecialFolder();
      default:
        throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
    }
  }

  public Object createFromString(EDataType eDataType, String initialValue)
  {
    // IFolder is the only data type in this package; any other data type is rejected with
    // IllegalArgumentException.
    switch (eDataType.getClassifierID())
    {
      case ProjectPackage.IFOLDER:
        return createIFolderFromString(eDataType, initialValue);
      default:
        throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier");
    }
  }

  /**
   * Mirrors createFromString: only IFOLDER is converted, and any other data type throws
   * IllegalArgumentException with its name.
   */
  public String convertToString(EDataType eDataType, Object instanceValue)
  {
    switch (eDataType.getClassifierID())
    {
      case ProjectPackage.IFOLDER:
        return convertIFolderToString(eDataType, instanceValue);
      default:
        throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier");
    }
  }

  public NXTProject createNXTProject() {
    NXTProjectImpl nxtProject = new NXTProjectImpl();
    return nxtProject;
  }

  public NXTScopeResource createNXTScopeResource() {
    NXTScopeResourceImpl nxtScopeResource = new NXTScopeResourceImpl();
    return nxtScopeResource;
  }

  public NXTTestSuiteFolder createNXTTestSuiteFolder() {
    NXTTestSuiteFolderImpl nxtTestSuiteFolder = new NXTTestSuiteFolderImpl();
    return nxtTestSuiteFolder;
  }

  public NXTStubFolder createNXTStubFolder() {
    NXTStubFolderImpl nxtStubFolder = new NXTStubFolderImpl();
    return nxtStubFolder;
  }

  public NXTBehaviorFolder createNXTBehaviorFolder() {
    NXTBehaviorFolderImpl nxtBehaviorFolder = new NXTBehaviorFolderImpl();
    return nxtBehaviorFolder;
  }

  public NXTTestRunFolder createNXTTestRunFolder() {
    NXTTestRunFolderImpl nxtTestRunFolder = new NXTTestRunFolderImpl();
    return nxtTestRunFolder;
  }

  public NXTSpecialFolder createNXTSpecialFolder() {
    NXTSpecialFolderImpl nxtSpecialFolder = new NXTSpecialFolderImpl();
    return nxtSpecialFolder;
  }

  /**
   * The conversion itself is left to EFactoryImpl. The cast throws ClassCastException if the
   * superclass returns an object that is not an IFolder.
   */
  public IFolder createIFolderFromString(EDataType eDataType, String initialValue) {
    return (IFolder)super.createFromString(eDataType, initialValue);
  }

  /**
   * No cast or type check happens here, so whatever instanceValue holds goes straight to the
   * superclass conversion.
   */
  public String convertIFolderToString(EDataType eDataType, Object instanceValue) {
    return super.convertToString(eDataType, instanceValue);
  }

  /**
   * Reads the package this factory instance belongs to and casts it. By contrast, the static
   * getPackage below needs no factory instance and always returns the ProjectPackage.eINSTANCE
   * constant.
   */
  public ProjectPackage getProjectPackage()
  {
    return (ProjectPackage)getEPackage();
  }

  public static ProjectPackage getPackage()
  {
    return ProjectPackage.eINSTANCE;
  }
}
