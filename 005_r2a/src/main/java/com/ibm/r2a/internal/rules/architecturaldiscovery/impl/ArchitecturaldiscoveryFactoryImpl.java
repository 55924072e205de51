/*
 * Builds the objects and data-type values of the architectural discovery EMF package. create
 * switches on an EClass's classifier ID and calls one typed create method, and each of those
 * constructs a new implementation object. createFromString and convertToString switch the same way
 * on data type IDs and hand off to per-type helpers. IType and Java string values go through
 * EFactoryImpl's generic conversion, while both IType array helpers throw
 * UnsupportedOperationException.
 */
package com.ibm.r2a.internal.rules.architecturaldiscovery.impl;

import com.ibm.r2a.internal.rules.architecturaldiscovery.ArchitecturaldiscoveryFactory;
import com.ibm.r2a.internal.rules.architecturaldiscovery.ArchitecturaldiscoveryPackage;
import com.ibm.r2a.internal.rules.architecturaldiscovery.IAbstraction;
import com.ibm.r2a.internal.rules.architecturaldiscovery.IDecorator;
import com.ibm.r2a.internal.rules.architecturaldiscovery.IDecoratorMatch;
import com.ibm.r2a.internal.rules.architecturaldiscovery.IFactoryMethod;
import com.ibm.r2a.internal.rules.architecturaldiscovery.IFactoryMethodMatch;
import com.ibm.r2a.internal.rules.architecturaldiscovery.IGlobalBreakable;
import com.ibm.r2a.internal.rules.architecturaldiscovery.IGlobalButterfly;
import com.ibm.r2a.internal.rules.architecturaldiscovery.IGlobalHub;
import com.ibm.r2a.internal.rules.architecturaldiscovery.IInheritanceTree;
import com.ibm.r2a.internal.rules.architecturaldiscovery.IJavaPackage;
import com.ibm.r2a.internal.rules.architecturaldiscovery.ILocalButterfly;
import com.ibm.r2a.internal.rules.architecturaldiscovery.IMarkerInterface;
import com.ibm.r2a.internal.rules.architecturaldiscovery.IObserverObservable;
import com.ibm.r2a.internal.rules.architecturaldiscovery.IObserverObservableMatch;
import com.ibm.r2a.internal.rules.architecturaldiscovery.ISingleton;
import com.ibm.r2a.internal.rules.architecturaldiscovery.IUtilityClass;
import com.ibm.r2a.internal.rules.architecturaldiscovery.IVisitor;
import com.ibm.r2a.internal.rules.architecturaldiscovery.IVisitorMatch;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.jdt.core.IType;

/**
 * Extends EFactoryImpl, which supplies the generic string conversion behind the IType and Java
 * string helpers; every typed create method is public and needs no EClass argument.
 */
public class ArchitecturaldiscoveryFactoryImpl extends EFactoryImpl implements ArchitecturaldiscoveryFactory {

	/**
	 * The cases are the classes of the package, in classifier ID order.
	 */
	public EObject create(EClass eClass) {
		// Each case maps one classifier ID to exactly one typed create method, so a new class in
		// the package needs a case here and a matching method below, or create rejects it.
		switch (eClass.getClassifierID()) {
		case ArchitecturaldiscoveryPackage.IINHERITANCE_TREE: return createIInheritanceTree();
		case ArchitecturaldiscoveryPackage.IABSTRACTION: return createIAbstraction();
		case ArchitecturaldiscoveryPackage.ISINGLETON: return createISingleton();
		case ArchitecturaldiscoveryPackage.IMARKER_INTERFACE: return createIMarkerInterface();
		case ArchitecturaldiscoveryPackage.IJAVA_PACKAGE: return createIJavaPackage();
		case ArchitecturaldiscoveryPackage.IUTILITY_CLASS: return createIUtilityClass();
		case ArchitecturaldiscoveryPackage.IDECORATOR: return createIDecorator();
		case ArchitecturaldiscoveryPackage.IFACTORY_METHOD: return createIFactoryMethod();
		case ArchitecturaldiscoveryPackage.IOBSERVER_OBSERVABLE: return createIObserverObservable();
		case ArchitecturaldiscoveryPackage.IVISITOR: return createIVisitor();
		case ArchitecturaldiscoveryPackage.IDECORATOR_MATCH: return createIDecoratorMatch();
		case ArchitecturaldiscoveryPackage.IFACTORY_METHOD_MATCH: return createIFactoryMethodMatch();
		case ArchitecturaldiscoveryPackage.IVISITOR_MATCH: return createIVisitorMatch();
		case ArchitecturaldiscoveryPackage.IOBSERVER_OBSERVABLE_MATCH: return createIObserverObservableMatch();
		case ArchitecturaldiscoveryPackage.IGLOBAL_BUTTERFLY: return createIGlobalButterfly();
		case ArchitecturaldiscoveryPackage.IGLOBAL_HUB: return createIGlobalHub();
		case ArchitecturaldiscoveryPackage.ILOCAL_BUTTERFLY: return createILocalButterfly();
		case ArchitecturaldiscoveryPackage.IGLOBAL_BREAKABLE: return createIGlobalBreakable();
		// Any other ID fails here, including the data type IDs, which are only valid in
		// createFromString and convertToString.
		default:
			// The message names the rejected class: an EClass named Foo gives "The class 'Foo' is
			// not a valid classifier".
			throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
		}
	}

	/**
	 * Data type IDs follow on from the class IDs, so the first data type is ITYPE.
	 */
	public Object createFromString(EDataType eDataType, String literalValue) {
		// A class ID reaching this switch falls to default and throws, the mirror of create
		// rejecting data type IDs.
		switch (eDataType.getClassifierID()) {
			case ArchitecturaldiscoveryPackage.ITYPE:
				return createITypeFromString(eDataType, literalValue);
			case ArchitecturaldiscoveryPackage.JAVA_STRING:
				return createJavaStringFromString(eDataType, literalValue);
			case ArchitecturaldiscoveryPackage.ITYPE_ARRAY:
				return createITypeArrayFromString(eDataType, literalValue);
			default:
				throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier");
		}
	}

	/**
	 * Handles the same three data type IDs as createFromString, so parsing and printing stay
	 * paired per type; adding a data type means adding a case to both switches.
	 */
	public String convertToString(EDataType eDataType, Object instanceValue) {
		switch (eDataType.getClassifierID()) {
			case ArchitecturaldiscoveryPackage.ITYPE:
				return convertITypeToString(eDataType, instanceValue);
			case ArchitecturaldiscoveryPackage.JAVA_STRING:
				return convertJavaStringToString(eDataType, instanceValue);
			case ArchitecturaldiscoveryPackage.ITYPE_ARRAY:
				return convertITypeArrayToString(eDataType, instanceValue);
			default:
				throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier");
		}
	}

	/**
	 * Each typed create method calls the implementation's no-argument constructor and returns the
	 * new object, so every call yields a distinct instance and none is cached.
	 */
	public IInheritanceTree createIInheritanceTree() {
		IInheritanceTreeImpl iInheritanceTree = new IInheritanceTreeImpl();
		return iInheritanceTree;
	}

	public IAbstraction createIAbstraction() {
		IAbstractionImpl iAbstraction = new IAbstractionImpl();
		return iAbstraction;
	}

	public ISingleton createISingleton() {
		ISingletonImpl iSingleton = new ISingletonImpl();
		return iSingleton;
	}

	public IMarkerInterface createIMarkerInterface() {
		IMarkerInterfaceImpl iMarkerInterface = new IMarkerInterfaceImpl();
		return iMarkerInterface;
	}

	public IJavaPackage createIJavaPackage() {
		IJavaPackageImpl iJavaPackage = new IJavaPackageImpl();
		return iJavaPackage;
	}

	public IUtilityClass createIUtilityClass() {
		IUtilityClassImpl iUtilityClass = new IUtilityClassImpl();
		return iUtilityClass;
	}

	public IDecorator createIDecorator() {
		IDecoratorImpl iDecorator = new IDecoratorImpl();
		return iDecorator;
	}

	public IFactoryMethod createIFactoryMethod() {
		IFactoryMethodImpl iFactoryMethod = new IFactoryMethodImpl();
		return iFactoryMethod;
	}

	public IObserverObservable createIObserverObservable() {
		IObserverObservableImpl iObserverObservable = new IObserverObservableImpl();
		return iObserverObservable;
	}

	public IVisitor createIVisitor() {
		IVisitorImpl iVisitor = new IVisitorImpl();
		return iVisitor;
	}

	public IDecoratorMatch createIDecoratorMatch() {
		IDecoratorMatchImpl iDecoratorMatch = new IDecoratorMatchImpl();
		return iDecoratorMatch;
	}

	public IFactoryMethodMatch createIFactoryMethodMatch() {
		IFactoryMethodMatchImpl iFactoryMethodMatch = new IFactoryMethodMatchImpl();
		return iFactoryMethodMatch;
	}

	public IVisitorMatch createIVisitorMatch() {
		IVisitorMatchImpl iVisitorMatch = new IVisitorMatchImpl();
		return iVisitorMatch;
	}

	public IObserverObservableMatch createIObserverObservableMatch() {
		IObserverObservableMatchImpl iObserverObservableMatch = new IObserverObservableMatchImpl();
		return iObserverObservableMatch;
	}

	public IGlobalButterfly createIGlobalButterfly() {
		IGlobalButterflyImpl iGlobalButterfly = new IGlobalButterflyImpl();
		return iGlobalButterfly;
	}

	public IGlobalHub createIGlobalHub() {
		IGlobalHubImpl iGlobalHub = new IGlobalHubImpl();
		return iGlobalHub;
	}

	public IGlobalBreakable createIGlobalBreakable() {
		IGlobalBreakableImpl iGlobalBreakable = new IGlobalBreakableImpl();
		return iGlobalBreakable;
	}

	public ILocalButterfly createILocalButterfly() {
		ILocalButterflyImpl iLocalButterfly = new ILocalButterflyImpl();
		return iLocalButterfly;
	}

	/**
	 * Defers to EFactoryImpl's generic conversion for this data type and casts the result to
	 * IType; a null result passes the cast, while any non-IType object makes it throw
	 * ClassCastException.
	 */
	public IType createITypeFromString(EDataType eDataType, String initialValue) {
		return (IType)super.createFromString(eDataType, initialValue);
	}

	/**
	 * Uses EFactoryImpl's generic conversion; instanceValue is passed on uncast, so any object
	 * reaches the base class.
	 */
	public String convertITypeToString(EDataType eDataType, Object instanceValue) {
		return super.convertToString(eDataType, instanceValue);
	}

	/**
	 * Same pattern as the IType helper, with the result cast to String.
	 */
	public String createJavaStringFromString(EDataType eDataType, String initialValue) {
		return (String)super.createFromString(eDataType, initialValue);
	}

	public String convertJavaStringToString(EDataType eDataType, Object instanceValue) {
		return super.convertToString(eDataType, instanceValue);
	}

	/**
	 * Throws for every input, null included, so createFromString fails for ITYPE_ARRAY.
	 */
	public IType[] createITypeArrayFromString(EDataType eDataType, String initialValue) {
		throw new UnsupportedOperationException();
	}

	/**
	 * Likewise throws for every value, so convertToString fails for ITYPE_ARRAY.
	 */
	public String convertITypeArrayToString(EDataType eDataType, Object instanceValue) {
		throw new UnsupportedOperationException();
	}

	public ArchitecturaldiscoveryPackage getArchitecturaldiscoveryPackage() {
		// Casts the EPackage that EFactoryImpl holds for this factory to the typed interface, so
		// its class and feature accessors can be used without further casts.
		return (ArchitecturaldiscoveryPackage)getEPackage();
	}

	/**
	 * Static route to the package singleton eINSTANCE, needing no factory instance.
	 */
	public static ArchitecturaldiscoveryPackage getPackage() {
		return ArchitecturaldiscoveryPackage.eINSTANCE;
	}

}
