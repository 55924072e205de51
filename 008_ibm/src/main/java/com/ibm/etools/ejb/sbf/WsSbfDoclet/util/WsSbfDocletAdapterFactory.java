package com.ibm.etools.ejb.sbf.WsSbfDoclet.util;

import com.ibm.etools.ejb.sbf.WsSbfDoclet.QueryDoclet;
import com.ibm.etools.ejb.sbf.WsSbfDoclet.SessionFacadeClass;
import com.ibm.etools.ejb.sbf.WsSbfDoclet.WsSbfClassTags;
import com.ibm.etools.ejb.sbf.WsSbfDoclet.WsSbfDocletPackage;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.ecore.EObject;

/**
 * <b>The Adapter Factory for the model.</b>
 */
public class WsSbfDocletAdapterFactory extends AdapterFactoryImpl {
	/**
	 * Static and shared by all instances; filled lazily on first construction so the package
	 * singleton is only touched when a factory is made.
	 */
	protected static WsSbfDocletPackage modelPackage;

	/**
	 * Constructor.
	 */
	public WsSbfDocletAdapterFactory() {
		if (modelPackage == null) {
			modelPackage = WsSbfDocletPackage.eINSTANCE;
		}
	}

	/**
	 * If this factory is for a type of the model or supertype.
	 */
	public boolean isFactoryForType(Object object) {
		// Answers true for the package itself and for any object whose class belongs to it, which
		// is what lets EMF choose this factory for these objects.
		if (object == modelPackage) {
			return true;
		}
		if (object instanceof EObject) {
			return ((EObject) object).eClass().getEPackage() == modelPackage;
		}
		return false;
	}

	/**
	 * The switch to indicate the delegation scheme.
	 */
	protected WsSbfDocletSwitch modelSwitch = new WsSbfDocletSwitch() {
		public Object caseQueryDoclet(QueryDoclet object) {
			return createQueryDocletAdapter();
		}
		public Object caseSessionFacadeClass(SessionFacadeClass object) {
			return createSessionFacadeClassAdapter();
		}
		public Object caseWsSbfClassTags(WsSbfClassTags object) {
			return createWsSbfClassTagsAdapter();
		}
		public Object defaultCase(EObject object) {
			return createEObjectAdapter();
		}
	};

	/**
	 * Creates an adapter for the target.
	 */
	public Adapter createAdapter(Notifier target) {
		// The cast assumes every target is an EObject; a plain Notifier would throw
		// ClassCastException.
		return (Adapter) modelSwitch.doSwitch((EObject) target);
	}

	/**
	 * The callback method to create an adapter for the model object.
	 */
	public Adapter createQueryDocletAdapter() {
		// Every create method returns null, so by default no adapter is made; subclasses override
		// the ones they need.
		return null;
	}

	/**
	 * The callback method to create an adapter for the model object.
	 */
	public Adapter createSessionFacadeClassAdapter() {
		return null;
	}

	/**
	 * The callback method to create an adapter for the model object.
	 */
	public Adapter createWsSbfClassTagsAdapter() {
		return null;
	}

	/**
	 * The callback method to create an adapter for the default case.
	 */
	public Adapter createEObjectAdapter() {
		return null;
	}

} //WsSbfDocletAdapterFactory
