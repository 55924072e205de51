/*
 * Builds EMF adapters for the analyze model: createAdapter sends the target through an
 * AnalyzeSwitch whose case methods map each model type to a create...Adapter method. Every create
 * method shown returns null, so createAdapter yields null for any target unless a subclass
 * overrides them. isFactoryForType accepts the package itself or any object whose class belongs to
 * it.
 */
package com.ibm.r2a.internal.analyze.util;

import com.ibm.r2a.internal.analyze.AnalyzePackage;
import com.ibm.r2a.internal.analyze.IR2AExecutionClient;
import com.ibm.r2a.internal.command.line.execution.ICommandLineExecution;
import com.ibm.r2a.internal.command.line.execution.ICommandLineExecutionClient;
import com.ibm.r2a.internal.command.line.execution.ISimpleCommandLineExecutionClient;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.ecore.EObject;

/**
 * Factory to create Analyze Adaptors
 *
 */
public class AnalyzeAdapterFactory extends AdapterFactoryImpl {

	
	/**
	 * AnalyzePackage.
	 * @see AnalyzePackage
	 */
	protected static AnalyzePackage modelPackage;

	
	/**
	 * Create Adapter Factory
	 *
	 */ 
	public AnalyzeAdapterFactory() {
		// The package is kept in a static field shared by every instance and set once, on first
		// construction.
		if (modelPackage == null) {
			modelPackage = AnalyzePackage.eINSTANCE;
		}
	}

  
   /**
    * @see AdapterFactoryImpl#isFactoryForType(Object)
    */
	public boolean isFactoryForType(Object object) {
		// The package object itself counts as a supported type.
		if (object == modelPackage) {
			return true;
		}
		if (object instanceof EObject) {
			// Only objects whose EClass lives directly in this package match, so objects from
			// other packages are rejected.
			return ((EObject)object).eClass().getEPackage() == modelPackage;
		}
		return false;
	}

   /**
   * The switch that delegates to the createXXX methods.
   */
	protected AnalyzeSwitch modelSwitch =
		new AnalyzeSwitch() {
			// AnalyzeSwitch tries these cases in order, first for the client type, then the
			// simple, command line client and execution types, and finally defaultCase, moving on
			// while each returns null; overriding any one create method makes it take over.
			public Object caseIR2AExecutionClient(IR2AExecutionClient object) {
				return createIR2AExecutionClientAdapter();
			}
			public Object caseICommandLineExecutionClient(ICommandLineExecutionClient object) {
				return createICommandLineExecutionClientAdapter();
			}
			public Object caseICommandLineExecution(ICommandLineExecution object) {
				return createICommandLineExecutionAdapter();
			}
			public Object caseISimpleCommandLineExecutionClient(ISimpleCommandLineExecutionClient object) {
				return createISimpleCommandLineExecutionClientAdapter();
			}
			public Object defaultCase(EObject object) {
				return createEObjectAdapter();
			}
		};	  

  /**
   * @see AdapterFactoryImpl#createAdapter(Notifier)
   */  
  public Adapter createAdapter(Notifier target) {
	// The target is cast to EObject, so a Notifier that is not an EObject throws
	// ClassCastException.
	return (Adapter)modelSwitch.doSwitch((EObject)target);
  }

	  
  /**
   * @return null
   * @see com.ibm.r2a.internal.analyze.IR2AExecutionClient
   */
  public Adapter createIR2AExecutionClientAdapter() {
	// Returning null here lets the switch fall through to the next, more general case.
	return null;
  }

  /**
   * @return null
   * @see com.ibm.r2a.internal.command.line.execution.ICommandLineExecutionClient
   */
  public Adapter createICommandLineExecutionClientAdapter() {
	return null;
  }

  /**
   * @return null
   * @see com.ibm.r2a.internal.command.line.execution.ICommandLineExecution
   */
  public Adapter createICommandLineExecutionAdapter() {
	return null;
  }

	/**
	 * @return null
	 * @see com.ibm.r2a.internal.command.line.execution.ISimpleCommandLineExecutionClient
	 */
  public Adapter createISimpleCommandLineExecutionClientAdapter() {
	return null;
  }

  /**
   * @return null
   * @see org.eclipse.emf.ecore.EObject
   */
  public Adapter createEObjectAdapter() {
	return null;
  }

  
}
