package com.ibm.etools.ejb.sdo.WsSdoModel.util;

import com.ibm.etools.ejb.sdo.WsSdoModel.BeanClassSDOModel;
import com.ibm.etools.ejb.sdo.WsSdoModel.FieldDescriptor;
import com.ibm.etools.ejb.sdo.WsSdoModel.ProjectSDOModel;
import com.ibm.etools.ejb.sdo.WsSdoModel.SDOModel;
import com.ibm.etools.ejb.sdo.WsSdoModel.WsSdoModelPackage;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.ecore.EObject;

/**
 * The <b>Adapter Factory</b> for the model. It provides an adapter <code>createXXX</code> method for each class of the model. <!--
 * begin-user-doc --> <!-- end-user-doc -->
 */
public class WsSdoModelAdapterFactory extends AdapterFactoryImpl {
	/**
	 * The cached model package. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 *  
	 */
	protected static WsSdoModelPackage modelPackage;

	/**
	 * Creates an instance of the adapter factory. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 *  
	 */
	public WsSdoModelAdapterFactory() {
		// The package is cached in a static field on first construction; later instances reuse it
		// instead of reading eINSTANCE again.
		if (modelPackage == null) {
			modelPackage = WsSdoModelPackage.eINSTANCE;
		}
	}

	/**
	 * Returns whether this factory is applicable for the type of the object. <!-- begin-user-doc --> This implementation returns
	 * <code>true</code> if the object is either the model's package or is an instance object of the model. <!--
	 * end-user-doc -->
	 * 
	 * @return whether this factory is applicable for the type of the object.
	 *  
	 */
	public boolean isFactoryForType(Object object) {
		// The package object itself counts as a supported type, not only instances of its classes.
		if (object == modelPackage) {
			return true;
		}
		// An EObject qualifies only when its EClass belongs to exactly this package; a subclass
		// defined in another package fails this identity check.
		if (object instanceof EObject) {
			return ((EObject) object).eClass().getEPackage() == modelPackage;
		}
		// Anything that is neither the package nor an EObject is rejected.
		return false;
	}

	/**
	 * The switch the delegates to the <code>createXXX</code> methods. <!-- begin-user-doc --> <!-- end-user-doc -->
	 *  
	 */
	protected WsSdoModelSwitch modelSwitch = new WsSdoModelSwitch() {
		// Each case forwards to an overridable createXXX method, so a subclass changes adapters by
		// overriding those and not the switch.
		public Object caseBeanClassSDOModel(BeanClassSDOModel object) {
			return createBeanClassSDOModelAdapter();
		}

		public Object caseFieldDescriptor(FieldDescriptor object) {
			return createFieldDescriptorAdapter();
		}

		public Object caseProjectSDOModel(ProjectSDOModel object) {
			return createProjectSDOModelAdapter();
		}

		public Object caseSDOModel(SDOModel object) {
			return createSDOModelAdapter();
		}

		// Reached when the object's class maps to no specific case, or when the specific case gave
		// null.
		public Object defaultCase(EObject object) {
			return createEObjectAdapter();
		}
	};

	/**
	 * Creates an adapter for the <code>target</code>. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @param target
	 *            the object to adapt.
	 * @return the adapter for the <code>target</code>.
	 *  
	 */
	public Adapter createAdapter(Notifier target) {
		// The cast fails with ClassCastException for a Notifier that is not an EObject, so callers
		// should check isFactoryForType first.
		return (Adapter) modelSwitch.doSwitch((EObject) target);
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.ejb.sdo.WsSdoModel.BeanClassSDOModel <em>Bean Class SDO Model</em>}'. <!--
	 * begin-user-doc --> This default implementation returns null so that we can easily ignore cases; it's useful to ignore a case when
	 * inheritance will catch all the cases anyway. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.ejb.sdo.WsSdoModel.BeanClassSDOModel
	 *  
	 */
	public Adapter createBeanClassSDOModelAdapter() {
		// Returning null here lets the switch fall through to defaultCase, and then to
		// createEObjectAdapter.
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.ejb.sdo.WsSdoModel.FieldDescriptor <em>Field Descriptor</em>}'. <!--
	 * begin-user-doc --> This default implementation returns null so that we can easily ignore cases; it's useful to ignore a case when
	 * inheritance will catch all the cases anyway. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.ejb.sdo.WsSdoModel.FieldDescriptor
	 *  
	 */
	public Adapter createFieldDescriptorAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.ejb.sdo.WsSdoModel.ProjectSDOModel <em>Project SDO Model</em>}'. <!--
	 * begin-user-doc --> This default implementation returns null so that we can easily ignore cases; it's useful to ignore a case when
	 * inheritance will catch all the cases anyway. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.ejb.sdo.WsSdoModel.ProjectSDOModel
	 *  
	 */
	public Adapter createProjectSDOModelAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.ejb.sdo.WsSdoModel.SDOModel <em>SDO Model</em>}'. <!--
	 * begin-user-doc --> This default implementation returns null so that we can easily ignore cases; it's useful to ignore a case when
	 * inheritance will catch all the cases anyway. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.ejb.sdo.WsSdoModel.SDOModel
	 *  
	 */
	public Adapter createSDOModelAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for the default case. <!-- begin-user-doc --> This default implementation returns null. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 *  
	 */
	public Adapter createEObjectAdapter() {
		// With every createXXX returning null, createAdapter yields null for every target until a
		// subclass overrides one.
		return null;
	}

}
