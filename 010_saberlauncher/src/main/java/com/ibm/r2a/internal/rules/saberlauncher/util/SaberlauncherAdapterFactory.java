package com.ibm.r2a.internal.rules.saberlauncher.util;

import com.ibm.r2a.internal.engine.IEngineAlgorithm;
import com.ibm.r2a.internal.engine.IRule;
import com.ibm.r2a.internal.rules.saberlauncher.IGlobalSaberRule;
import com.ibm.r2a.internal.rules.saberlauncher.SaberlauncherPackage;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.ecore.EObject;

/** <!-- begin-user-doc --> The <b>AdapterFactory</b> for the model. It provides an adapter
 * <code>createXXX</code> method for each class of the model. <!-- end-user-doc -->
 * @see com.ibm.r2a.internal.rules.saberlauncher.SaberlauncherPackage
 * @generated */
public class SaberlauncherAdapterFactory extends AdapterFactoryImpl {
	/** <!-- begin-user-doc --> Private / Protected supplemental data member. <!--
	 * end-user-doc -->
	 * @generated */
	protected static SaberlauncherPackage modelPackage;

	/** Creates an instance of the adapter factory. <!-- begin-user-doc --> <!-- end-user-doc
	 * -->
	 * @generated */
	public SaberlauncherAdapterFactory() {
		if (modelPackage == null) {
			modelPackage = SaberlauncherPackage.eINSTANCE;
		}
	}

	/** Returns whether this factory is applicable for the type of the object. <!--
	 * begin-user-doc --> This implementation returns <code>true</code> if the object is
	 * either the model's package or is an instance object of the model. <!--
	 * end-user-doc -->
	 * @return whether this factory is applicable for the type of the object.
	 * @generated */
	public boolean isFactoryForType(Object object) {
		if (object == modelPackage) {
			return true;
		}
		if (object instanceof EObject) {
			return ((EObject) object).eClass().getEPackage() == modelPackage;
		}
		return false;
	}

	/** <!-- begin-user-doc --> Private supplemental data member. <!-- end-user-doc -->
	 * @generated */
	protected SaberlauncherSwitch modelSwitch =
		new SaberlauncherSwitch() {
			public Object caseIGlobalSaberRule(IGlobalSaberRule object) {
				return createIGlobalSaberRuleAdapter();
			}
			public Object caseIEngineAlgorithm(IEngineAlgorithm object) {
				return createIEngineAlgorithmAdapter();
			}
			public Object caseIRule(IRule object) {
				return createIRuleAdapter();
			}
			public Object defaultCase(EObject object) {
				return createEObjectAdapter();
			}
		};

	/** Creates an adapter for the <code>target</code>. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @param target  the object to adapt.
	 * @return the adapter for the <code>target</code>.
	 * @generated */
	public Adapter createAdapter(Notifier target) {
		return (Adapter) modelSwitch.doSwitch((EObject) target);
	}

	/** Creates a new adapter for an object of class '
	 * {@link com.ibm.r2a.internal.rules.saberlauncher.IGlobalSaberRule <em>IGlobal Saber
	 * Rule</em>}'. <!-- begin-user-doc --> This default implementation returns null so
	 * that we can easily ignore cases; it's useful to ignore a case when inheritance will
	 * catch all the cases anyway. <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.r2a.internal.rules.saberlauncher.IGlobalSaberRule
	 * @generated */
	public Adapter createIGlobalSaberRuleAdapter() {
		return null;
	}

	/** Creates a new adapter for an object of class '
	 * {@link com.ibm.r2a.internal.engine.IEngineAlgorithm <em>IEngine Algorithm</em>}'. <!--
	 * begin-user-doc --> This default implementation returns null so that we can easily
	 * ignore cases; it's useful to ignore a case when inheritance will catch all the cases
	 * anyway. <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.r2a.internal.engine.IEngineAlgorithm
	 * @generated */
	public Adapter createIEngineAlgorithmAdapter() {
		return null;
	}

	/** Creates a new adapter for an object of class '
	 * {@link com.ibm.r2a.internal.engine.IRule <em>IRule</em>}'. <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway. <!--
	 * end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.r2a.internal.engine.IRule
	 * @generated */
	public Adapter createIRuleAdapter() {
		return null;
	}

	/** Creates a new adapter for the default case. <!-- begin-user-doc --> This default
	 * implementation returns null. <!-- end-user-doc -->
	 * @return the new adapter.
	 * @generated */
	public Adapter createEObjectAdapter() {
		return null;
	}

} //SaberlauncherAdapterFactory
