/*
 * Builds the objects of the structural-analysis model and turns its data-type values into strings
 * and back. Both `create` and the two string methods switch on the classifier ID that the package
 * assigns. Each case goes to a typed method below: model classes get a new `Impl` instance, and
 * data-type values go to `EFactoryImpl`'s default conversion with a cast to the declared type. Any
 * ID without a case throws `IllegalArgumentException` naming the classifier.
 */
package com.ibm.r2a.internal.rules.rsa.structuralanalysis.impl;

import com.ibm.r2a.internal.rules.rsa.structuralanalysis.ILocalBreakable;
import com.ibm.r2a.internal.rules.rsa.structuralanalysis.ILocalHub;
import com.ibm.r2a.internal.rules.rsa.structuralanalysis.ISingleObjectPattern;
import com.ibm.r2a.internal.rules.rsa.structuralanalysis.ISingleObjectPatternMatch;
import com.ibm.r2a.internal.rules.rsa.structuralanalysis.IStructuralMatch;
import com.ibm.r2a.internal.rules.rsa.structuralanalysis.IStructuralPattern;
import com.ibm.r2a.internal.rules.rsa.structuralanalysis.ITangle;
import com.ibm.r2a.internal.rules.rsa.structuralanalysis.ITangleMatch;
import com.ibm.r2a.internal.rules.rsa.structuralanalysis.StructuralanalysisFactory;
import com.ibm.r2a.internal.rules.rsa.structuralanalysis.StructuralanalysisPackage;
import com.ibm.r2a.internal.util.graph.IConnectedComponent;
import com.ibm.r2a.internal.util.graph.IGraph;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.impl.EFactoryImpl;

/**
 * An implementation of {@link com.ibm.r2a.internal.rules.rsa.structuralanalysis.StructuralanalysisFactory}.
 */
public class StructuralanalysisFactoryImpl extends EFactoryImpl implements StructuralanalysisFactory {
  @Override
  public EObject create(EClass eClass) {
    // The cases are the model classes; an unknown class is rejected rather than left to return
    // null.
    switch (eClass.getClassifierID()) {
      // Only the classifier ID is compared, not the `EClass` itself, so an `EClass` from another
      // package whose ID equals one of these constants also gets the object built here.
      case StructuralanalysisPackage.ITANGLE: return createITangle();
      case StructuralanalysisPackage.ITANGLE_MATCH: return createITangleMatch();
      case StructuralanalysisPackage.ILOCAL_BREAKABLE: return createILocalBreakable();
      case StructuralanalysisPackage.ISTRUCTURAL_PATTERN: return createIStructuralPattern();
      case StructuralanalysisPackage.ISTRUCTURAL_MATCH: return createIStructuralMatch();
      case StructuralanalysisPackage.ILOCAL_HUB: return createILocalHub();
      case StructuralanalysisPackage.ISINGLE_OBJECT_PATTERN: return createISingleObjectPattern();
      case StructuralanalysisPackage.ISINGLE_OBJECT_PATTERN_MATCH: return createISingleObjectPatternMatch();
      default:
        throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
    }
  }

  @Override
  public Object createFromString(EDataType eDataType, String initialValue) {
    // As in `create`, only the numeric ID chooses the case, so a data type from another package
    // with a matching ID is converted by these helpers.
    switch (eDataType.getClassifierID()) {
      // createFromString and convertToString must list the same data type IDs so a value written
      // out can be read back in.
      case StructuralanalysisPackage.JAVA_STRING:
        return createJavaStringFromString(eDataType, initialValue);
      case StructuralanalysisPackage.ICONNECTED_COMPONENT:
        return createIConnectedComponentFromString(eDataType, initialValue);
      case StructuralanalysisPackage.JAVA_OBJECT:
        return createJavaObjectFromString(eDataType, initialValue);
      case StructuralanalysisPackage.IGRAPH:
        return createIGraphFromString(eDataType, initialValue);
      default:
        // The message uses the data type's name, not its ID, so the text shows which `EDataType`
        // reached this factory.
        throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier");
    }
  }

  @Override
  public String convertToString(EDataType eDataType, Object instanceValue) {
    // Each case mirrors the one in `createFromString`, and every helper ends in
    // `EFactoryImpl.convertToString`, so writing a value follows the same default path that
    // reading it uses.
    switch (eDataType.getClassifierID()) {
      case StructuralanalysisPackage.JAVA_STRING:
        return convertJavaStringToString(eDataType, instanceValue);
      case StructuralanalysisPackage.ICONNECTED_COMPONENT:
        return convertIConnectedComponentToString(eDataType, instanceValue);
      case StructuralanalysisPackage.JAVA_OBJECT:
        return convertJavaObjectToString(eDataType, instanceValue);
      case StructuralanalysisPackage.IGRAPH:
        return convertIGraphToString(eDataType, instanceValue);
      default:
        throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier");
    }
  }

  public ITangle createITangle() {
    ITangleImpl iTangle = new ITangleImpl();
    return iTangle;
  }

  public ITangleMatch createITangleMatch() {
    // The `ITangleMatchImpl` constructor is protected, so code outside this package that is not a
    // subclass gets tangle matches through this method or through `create`.
    ITangleMatchImpl iTangleMatch = new ITangleMatchImpl();
    return iTangleMatch;
  }

  public ILocalBreakable createILocalBreakable() {
    ILocalBreakableImpl iLocalBreakable = new ILocalBreakableImpl();
    return iLocalBreakable;
  }

  public IStructuralPattern createIStructuralPattern() {
    IStructuralPatternImpl iStructuralPattern = new IStructuralPatternImpl();
    return iStructuralPattern;
  }

  public IStructuralMatch createIStructuralMatch() {
    IStructuralMatchImpl iStructuralMatch = new IStructuralMatchImpl();
    return iStructuralMatch;
  }

  public ILocalHub createILocalHub() {
    ILocalHubImpl iLocalHub = new ILocalHubImpl();
    return iLocalHub;
  }

  public ISingleObjectPattern createISingleObjectPattern() {
    ISingleObjectPatternImpl iSingleObjectPattern = new ISingleObjectPatternImpl();
    return iSingleObjectPattern;
  }

  public ISingleObjectPatternMatch createISingleObjectPatternMatch() {
    ISingleObjectPatternMatchImpl iSingleObjectPatternMatch = new ISingleObjectPatternMatchImpl();
    return iSingleObjectPatternMatch;
  }

  public String createJavaStringFromString(EDataType eDataType, String initialValue) {
    // The default conversion is cast to `String`; a result of another type throws
    // `ClassCastException`, while null passes the cast.
    return (String)super.createFromString(eDataType, initialValue);
  }

  public String convertJavaStringToString(EDataType eDataType, Object instanceValue) {
    return super.convertToString(eDataType, instanceValue);
  }

	public IConnectedComponent createIConnectedComponentFromString(EDataType eDataType, String initialValue) {
		// The result of the default conversion is cast to `IConnectedComponent`, so a result of
		// any other type fails here with `ClassCastException` rather than later in
		// `setConnectedComponent`.
		return (IConnectedComponent)super.createFromString(eDataType, initialValue);
	}

  public String convertIConnectedComponentToString(EDataType eDataType, Object instanceValue) {
    return super.convertToString(eDataType, instanceValue);
  }

  public Object createJavaObjectFromString(EDataType eDataType, String initialValue) {
    // No cast is applied, so whatever object the default conversion returns for `JAVA_OBJECT` is
    // handed back unchanged.
    return super.createFromString(eDataType, initialValue);
  }

  public String convertJavaObjectToString(EDataType eDataType, Object instanceValue) {
    return super.convertToString(eDataType, instanceValue);
  }

  public IGraph createIGraphFromString(EDataType eDataType, String initialValue) {
    // Like the connected-component helper, the default result is cast to `IGraph`, so a mismatched
    // type fails here with `ClassCastException`.
    return (IGraph)super.createFromString(eDataType, initialValue);
  }

  public String convertIGraphToString(EDataType eDataType, Object instanceValue) {
    return super.convertToString(eDataType, instanceValue);
  }

  public StructuralanalysisPackage getStructuralanalysisPackage() {
    // Casts the package set on this factory instance; the cast throws `ClassCastException` if that
    // package is not a `StructuralanalysisPackage`.
    return (StructuralanalysisPackage)getEPackage();
  }

  public static StructuralanalysisPackage getPackage() {
    // Static, so it needs no factory instance, and it returns the package singleton rather than
    // the package set on any particular factory.
    return StructuralanalysisPackage.eINSTANCE;
  }

} //StructuralanalysisFactoryImpl
