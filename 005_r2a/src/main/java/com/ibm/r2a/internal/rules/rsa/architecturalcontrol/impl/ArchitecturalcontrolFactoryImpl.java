package com.ibm.r2a.internal.rules.rsa.architecturalcontrol.impl;

import com.ibm.r2a.internal.rules.rsa.architecturalcontrol.ArchitecturalcontrolFactory;
import com.ibm.r2a.internal.rules.rsa.architecturalcontrol.ArchitecturalcontrolPackage;
import com.ibm.r2a.internal.rules.rsa.architecturalcontrol.IComponentDependencyIntroduced;
import com.ibm.r2a.internal.rules.rsa.architecturalcontrol.IComponentDependencyRemoved;
import com.ibm.r2a.internal.rules.rsa.architecturalcontrol.IDependencyIntroduced;
import com.ibm.r2a.internal.rules.rsa.architecturalcontrol.IDependencyIntroducedMatch;
import com.ibm.r2a.internal.rules.rsa.architecturalcontrol.IDependencyRemoved;
import com.ibm.r2a.internal.rules.rsa.architecturalcontrol.IDependencyRemovedMatch;
import com.ibm.r2a.internal.rules.rsa.architecturalcontrol.IPackageDependencyIntroduced;
import com.ibm.r2a.internal.rules.rsa.architecturalcontrol.IPackageDependencyRemoved;
import com.ibm.r2a.internal.util.graph.IEdge;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.impl.EFactoryImpl;

/**
 * An implementation of the model <b>Factory</b>.
 */
public class ArchitecturalcontrolFactoryImpl extends EFactoryImpl implements ArchitecturalcontrolFactory {

	/**
	 * Creates an instance of the given class, selected by its classifier ID.
	 */
	public EObject create(EClass eClass) {
		// The cases are the classifier IDs given to createEClass in
		// ArchitecturalcontrolPackageImpl.createPackageContents, in the same order.
		switch (eClass.getClassifierID()) {
			case ArchitecturalcontrolPackage.IPACKAGE_DEPENDENCY_INTRODUCED: return createIPackageDependencyIntroduced();
			case ArchitecturalcontrolPackage.IDEPENDENCY_INTRODUCED_MATCH: return createIDependencyIntroducedMatch();
			case ArchitecturalcontrolPackage.ICOMPONENT_DEPENDENCY_INTRODUCED: return createIComponentDependencyIntroduced();
			case ArchitecturalcontrolPackage.IDEPENDENCY_INTRODUCED: return createIDependencyIntroduced();
			case ArchitecturalcontrolPackage.IDEPENDENCY_REMOVED: return createIDependencyRemoved();
			case ArchitecturalcontrolPackage.ICOMPONENT_DEPENDENCY_REMOVED: return createIComponentDependencyRemoved();
			case ArchitecturalcontrolPackage.IPACKAGE_DEPENDENCY_REMOVED: return createIPackageDependencyRemoved();
			case ArchitecturalcontrolPackage.IDEPENDENCY_REMOVED_MATCH: return createIDependencyRemovedMatch();
			// Any classifier not in this package, or one of the data types, ends here,
			// because data types are not instantiated through create.
			default:
				throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
		}
	}

	/**
	 * Creates a value of the given data type from its literal string.
	 */
	public Object createFromString(EDataType eDataType, String initialValue) {
		// The IDs are those of the JavaObject and IEdge data types; any other ID, including a
		// class ID, is rejected.
		switch (eDataType.getClassifierID()) {
			case ArchitecturalcontrolPackage.JAVA_OBJECT:
				return createJavaObjectFromString(eDataType, initialValue);
			case ArchitecturalcontrolPackage.IEDGE:
				return createIEdgeFromString(eDataType, initialValue);
			default:
				throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier");
		}
	}

	/**
	 * Converts a value of the given data type to its literal string.
	 */
	public String convertToString(EDataType eDataType, Object instanceValue) {
		// This uses the same ID mapping as createFromString, so the two must be kept in step when
		// a data type is added.
		switch (eDataType.getClassifierID()) {
			case ArchitecturalcontrolPackage.JAVA_OBJECT:
				return convertJavaObjectToString(eDataType, instanceValue);
			case ArchitecturalcontrolPackage.IEDGE:
				return convertIEdgeToString(eDataType, instanceValue);
			default:
				throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier");
		}
	}

	public IPackageDependencyIntroduced createIPackageDependencyIntroduced() {
		IPackageDependencyIntroducedImpl iPackageDependencyIntroduced = new IPackageDependencyIntroducedImpl();
		return iPackageDependencyIntroduced;
	}

	public IDependencyIntroducedMatch createIDependencyIntroducedMatch() {
		IDependencyIntroducedMatchImpl iDependencyIntroducedMatch = new IDependencyIntroducedMatchImpl();
		return iDependencyIntroducedMatch;
	}

	public IComponentDependencyIntroduced createIComponentDependencyIntroduced() {
		IComponentDependencyIntroducedImpl iComponentDependencyIntroduced = new IComponentDependencyIntroducedImpl();
		return iComponentDependencyIntroduced;
	}

	public IDependencyIntroduced createIDependencyIntroduced() {
		IDependencyIntroducedImpl iDependencyIntroduced = new IDependencyIntroducedImpl();
		return iDependencyIntroduced;
	}

	public IDependencyRemoved createIDependencyRemoved() {
		IDependencyRemovedImpl iDependencyRemoved = new IDependencyRemovedImpl();
		return iDependencyRemoved;
	}

	public IComponentDependencyRemoved createIComponentDependencyRemoved() {
		IComponentDependencyRemovedImpl iComponentDependencyRemoved = new IComponentDependencyRemovedImpl();
		return iComponentDependencyRemoved;
	}

	public IPackageDependencyRemoved createIPackageDependencyRemoved() {
		IPackageDependencyRemovedImpl iPackageDependencyRemoved = new IPackageDependencyRemovedImpl();
		return iPackageDependencyRemoved;
	}

	public IDependencyRemovedMatch createIDependencyRemovedMatch() {
		IDependencyRemovedMatchImpl iDependencyRemovedMatch = new IDependencyRemovedMatchImpl();
		return iDependencyRemovedMatch;
	}

	/**
	 * This defers to the default string conversion of EFactoryImpl, because JavaObject is declared
	 * with instance class java.lang.Object and has no conversion of its own.
	 */
	public Object createJavaObjectFromString(EDataType eDataType, String literalValue) {
		return super.createFromString(eDataType, literalValue);
	}

	public String convertJavaObjectToString(EDataType eDataType, Object instanceValue) {
		return super.convertToString(eDataType, instanceValue);
	}

	public IEdge createIEdgeFromString(EDataType eDataType, String literalValue) {
		// The cast relies on the data type's instance class being IEdge, as set by initEDataType
		// in the package; a literal that the default conversion turns into some other type fails
		// here with ClassCastException.
		return (IEdge)super.createFromString(eDataType, literalValue);
	}

	public String convertIEdgeToString(EDataType eDataType, Object instanceValue) {
		return super.convertToString(eDataType, instanceValue);
	}

	/**
	 * Returns the package of this factory.
	 */
	public ArchitecturalcontrolPackage getArchitecturalcontrolPackage() {
		// The cast holds only while this factory is attached to an ArchitecturalcontrolPackage,
		// which the package constructor arranges by passing ArchitecturalcontrolFactory.eINSTANCE.
		return (ArchitecturalcontrolPackage)getEPackage();
	}

	/**
	 * Returns the registered package instance.
	 */
	public static ArchitecturalcontrolPackage getPackage() {
		return ArchitecturalcontrolPackage.eINSTANCE;
	}

}
