package com.ibm.r2a.internal.command.line.execution.util;

import com.ibm.r2a.internal.command.line.execution.CommandLineApplication;
import com.ibm.r2a.internal.command.line.execution.CommandLineConfiguration;
import com.ibm.r2a.internal.command.line.execution.ConfiguredExecutionConfiguration;
import com.ibm.r2a.internal.command.line.execution.ExecutionPackage;
import com.ibm.r2a.internal.command.line.execution.IAbstractMultiClientsExecution;
import com.ibm.r2a.internal.command.line.execution.IAbstractReportPersister;
import com.ibm.r2a.internal.command.line.execution.IBasicReportPersister;
import com.ibm.r2a.internal.command.line.execution.ICSVPersister;
import com.ibm.r2a.internal.command.line.execution.ICommandLineExecution;
import com.ibm.r2a.internal.command.line.execution.ICommandLineExecutionClient;
import com.ibm.r2a.internal.command.line.execution.IDocumentReport;
import com.ibm.r2a.internal.command.line.execution.IExecutionClientCollector;
import com.ibm.r2a.internal.command.line.execution.IExecutionClientExtension;
import com.ibm.r2a.internal.command.line.execution.IExecutionConfiguration;
import com.ibm.r2a.internal.command.line.execution.IExecutionListener;
import com.ibm.r2a.internal.command.line.execution.IExecutionReportLog;
import com.ibm.r2a.internal.command.line.execution.IExecutionRunner;
import com.ibm.r2a.internal.command.line.execution.IExecutionSummary;
import com.ibm.r2a.internal.command.line.execution.IFilePersister;
import com.ibm.r2a.internal.command.line.execution.IIdentityTransformer;
import com.ibm.r2a.internal.command.line.execution.ILogExecutionListener;
import com.ibm.r2a.internal.command.line.execution.IMultiPersister;
import com.ibm.r2a.internal.command.line.execution.IMultiReport;
import com.ibm.r2a.internal.command.line.execution.IMultiThreadedClientExecution;
import com.ibm.r2a.internal.command.line.execution.IPersister;
import com.ibm.r2a.internal.command.line.execution.IPersisterInformation;
import com.ibm.r2a.internal.command.line.execution.IReport;
import com.ibm.r2a.internal.command.line.execution.IReportInformation;
import com.ibm.r2a.internal.command.line.execution.IReportManager;
import com.ibm.r2a.internal.command.line.execution.ISimpleCommandLineExecutionClient;
import com.ibm.r2a.internal.command.line.execution.ISimpleExecutionClientExtension;
import com.ibm.r2a.internal.command.line.execution.ITableInformation;
import com.ibm.r2a.internal.command.line.execution.ITransformer;
import com.ibm.r2a.internal.command.line.execution.IXSLTransformer;
import com.ibm.r2a.internal.command.line.execution.IXmlPersister;

import java.util.List;

import org.eclipse.equinox.app.IApplication;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc --> The <b>Switch</b> for the model's inheritance
 * hierarchy. It supports the call {@link #doSwitch(EObject) doSwitch(object)}
 * to invoke the <code>caseXXX</code> method for each class of the model,
 * starting with the actual class of the object and proceeding up the inheritance
 * hierarchy until a non-null result is returned, which is the result of the
 * switch. <!-- end-user-doc -->
 * 
 * @see com.ibm.r2a.internal.command.line.execution.ExecutionPackage
 */
public class ExecutionSwitch {
	/**
	 * The cached model package <!-- begin-user-doc --> <!-- end-user-doc -->
	 */
	protected static ExecutionPackage modelPackage;

	/**
	 * Creates an instance of the switch. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 */
	public ExecutionSwitch() {
		// The package reference is static and shared by every switch instance. It is filled lazily
		// on first construction, and concurrent constructors can only store the same eINSTANCE
		// value.
		if (modelPackage == null) {
			modelPackage = ExecutionPackage.eINSTANCE;
		}
	}

	/**
	 * Calls <code>caseXXX</code> for each class of the model until one returns a
	 * non null result; it yields that result. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @return the first non-null result returned by a <code>caseXXX</code> call.
	 */
	public Object doSwitch(EObject theEObject) {
		// A null argument throws NullPointerException here, because eClass() is called on it
		// before any case runs.
		return doSwitch(theEObject.eClass(), theEObject);
	}

	/**
	 * Calls <code>caseXXX</code> for each class of the model until one returns a
	 * non null result; it yields that result. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @return the first non-null result returned by a <code>caseXXX</code> call.
	 */
	protected Object doSwitch(EClass theEClass, EObject theEObject) {
		// The identity test against the cached package decides the path. Classes defined by this
		// model dispatch on their classifier ID. Any other class, such as a subclass from another
		// package, is walked up its supertypes until a class of this package is found.
		if (theEClass.eContainer() == modelPackage) {
			return doSwitch(theEClass.getClassifierID(), theEObject);
		} else {
			// Only the first supertype is followed. Cases reachable solely through a second or
			// later supertype of a class outside this package are never tried for it.
			List eSuperTypes = theEClass.getESuperTypes();
			// A class with no supertypes that never reaches this package ends in defaultCase, so
			// the switch still yields a result, possibly null, rather than failing.
			return eSuperTypes.isEmpty() ? defaultCase(theEObject) : doSwitch(
					(EClass) eSuperTypes.get(0), theEObject);
		}
	}

	/**
	 * Calls <code>caseXXX</code> for each class of the model until one returns a
	 * non null result; it yields that result. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @return the first non-null result returned by a <code>caseXXX</code> call.
	 */
	protected Object doSwitch(int classifierID, EObject theEObject) {
		// Any ID without a case below falls through to defaultCase.
		switch (classifierID) {
		case ExecutionPackage.ICOMMAND_LINE_EXECUTION_CLIENT: {
			// Every case follows one pattern. It tries the most specific case method first, then
			// each supertype case in order, then defaultCase, and the first non-null result wins.
			// Overriding a more specific case therefore hides the supertype cases for that object.
			ICommandLineExecutionClient iCommandLineExecutionClient = (ICommandLineExecutionClient) theEObject;
			Object result = caseICommandLineExecutionClient(iCommandLineExecutionClient);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case ExecutionPackage.IABSTRACT_MULTI_CLIENTS_EXECUTION: {
			IAbstractMultiClientsExecution iAbstractMultiClientsExecution = (IAbstractMultiClientsExecution) theEObject;
			// A multi-clients execution is also offered to caseICommandLineExecution when its own
			// case yields null.
			Object result = caseIAbstractMultiClientsExecution(iAbstractMultiClientsExecution);
			if (result == null)
				result = caseICommandLineExecution(iAbstractMultiClientsExecution);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case ExecutionPackage.IEXECUTION_RUNNER: {
			IExecutionRunner iExecutionRunner = (IExecutionRunner) theEObject;
			Object result = caseIExecutionRunner(iExecutionRunner);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case ExecutionPackage.ISIMPLE_COMMAND_LINE_EXECUTION_CLIENT: {
			ISimpleCommandLineExecutionClient iSimpleCommandLineExecutionClient = (ISimpleCommandLineExecutionClient) theEObject;
			// The order runs from the simple client, to the general client, to the command line
			// execution, so a subclass overriding caseICommandLineExecutionClient also handles
			// simple clients unless caseISimpleCommandLineExecutionClient answers first.
			Object result = caseISimpleCommandLineExecutionClient(iSimpleCommandLineExecutionClient);
			if (result == null)
				result = caseICommandLineExecutionClient(iSimpleCommandLineExecutionClient);
			if (result == null)
				result = caseICommandLineExecution(iSimpleCommandLineExecutionClient);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case ExecutionPackage.IEXECUTION_CLIENT_COLLECTOR: {
			IExecutionClientCollector iExecutionClientCollector = (IExecutionClientCollector) theEObject;
			Object result = caseIExecutionClientCollector(iExecutionClientCollector);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case ExecutionPackage.IEXECUTION_CLIENT_EXTENSION: {
			IExecutionClientExtension iExecutionClientExtension = (IExecutionClientExtension) theEObject;
			Object result = caseIExecutionClientExtension(iExecutionClientExtension);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case ExecutionPackage.IEXECUTION_CONFIGURATION: {
			IExecutionConfiguration iExecutionConfiguration = (IExecutionConfiguration) theEObject;
			Object result = caseIExecutionConfiguration(iExecutionConfiguration);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case ExecutionPackage.COMMAND_LINE_CONFIGURATION: {
			CommandLineConfiguration commandLineConfiguration = (CommandLineConfiguration) theEObject;
			Object result = caseCommandLineConfiguration(commandLineConfiguration);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case ExecutionPackage.IEXECUTION_LISTENER: {
			IExecutionListener iExecutionListener = (IExecutionListener) theEObject;
			// Listeners fall back to caseEclipseProgressMonitor, a supertype outside this model,
			// before reaching defaultCase.
			Object result = caseIExecutionListener(iExecutionListener);
			if (result == null)
				result = caseEclipseProgressMonitor(iExecutionListener);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case ExecutionPackage.IEXECUTION_SUMMARY: {
			IExecutionSummary iExecutionSummary = (IExecutionSummary) theEObject;
			// A summary is tried as a summary, then as a multi report, then as a plain report.
			// Example: if only caseIReport is overridden, a summary still reaches it on the third
			// attempt.
			Object result = caseIExecutionSummary(iExecutionSummary);
			if (result == null)
				result = caseIMultiReport(iExecutionSummary);
			if (result == null)
				result = caseIReport(iExecutionSummary);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case ExecutionPackage.IREPORT_MANAGER: {
			IReportManager iReportManager = (IReportManager) theEObject;
			Object result = caseIReportManager(iReportManager);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case ExecutionPackage.IXSL_TRANSFORMER: {
			IXSLTransformer iXSLTransformer = (IXSLTransformer) theEObject;
			// XSL transformers fall back to the generic transformer case.
			Object result = caseIXSLTransformer(iXSLTransformer);
			if (result == null)
				result = caseITransformer(iXSLTransformer);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case ExecutionPackage.COMMAND_LINE_APPLICATION: {
			CommandLineApplication commandLineApplication = (CommandLineApplication) theEObject;
			// The application falls back to casePlatformRunnable, a platform supertype outside
			// this model.
			Object result = caseCommandLineApplication(commandLineApplication);
			if (result == null)
				result = casePlatformRunnable(commandLineApplication);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case ExecutionPackage.IBASIC_REPORT_PERSISTER: {
			IBasicReportPersister iBasicReportPersister = (IBasicReportPersister) theEObject;
			// Basic report persisters go straight to caseIPersister after their own case.
			Object result = caseIBasicReportPersister(iBasicReportPersister);
			if (result == null)
				result = caseIPersister(iBasicReportPersister);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case ExecutionPackage.IMULTI_PERSISTER: {
			IMultiPersister iMultiPersister = (IMultiPersister) theEObject;
			Object result = caseIMultiPersister(iMultiPersister);
			if (result == null)
				result = caseIPersister(iMultiPersister);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case ExecutionPackage.IEXECUTION_REPORT_LOG: {
			IExecutionReportLog iExecutionReportLog = (IExecutionReportLog) theEObject;
			Object result = caseIExecutionReportLog(iExecutionReportLog);
			if (result == null)
				result = caseIReport(iExecutionReportLog);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case ExecutionPackage.IMULTI_THREADED_CLIENT_EXECUTION: {
			IMultiThreadedClientExecution iMultiThreadedClientExecution = (IMultiThreadedClientExecution) theEObject;
			// Three levels are tried here: multi-threaded, then abstract multi-clients, then
			// command line execution, before the default.
			Object result = caseIMultiThreadedClientExecution(iMultiThreadedClientExecution);
			if (result == null)
				result = caseIAbstractMultiClientsExecution(iMultiThreadedClientExecution);
			if (result == null)
				result = caseICommandLineExecution(iMultiThreadedClientExecution);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case ExecutionPackage.ITRANSFORMER: {
			ITransformer iTransformer = (ITransformer) theEObject;
			Object result = caseITransformer(iTransformer);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case ExecutionPackage.ICSV_PERSISTER: {
			ICSVPersister iCSVPersister = (ICSVPersister) theEObject;
			// CSV persisters pass through caseIFilePersister before caseIPersister, so file-level
			// handling overrides the generic persister handling.
			Object result = caseICSVPersister(iCSVPersister);
			if (result == null)
				result = caseIFilePersister(iCSVPersister);
			if (result == null)
				result = caseIPersister(iCSVPersister);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case ExecutionPackage.ITABLE_INFORMATION: {
			ITableInformation iTableInformation = (ITableInformation) theEObject;
			Object result = caseITableInformation(iTableInformation);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case ExecutionPackage.IPERSISTER: {
			IPersister iPersister = (IPersister) theEObject;
			Object result = caseIPersister(iPersister);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case ExecutionPackage.ILOG_EXECUTION_LISTENER: {
			ILogExecutionListener iLogExecutionListener = (ILogExecutionListener) theEObject;
			// A log listener is tried as a log listener, then as an execution listener, then as a
			// progress monitor.
			Object result = caseILogExecutionListener(iLogExecutionListener);
			if (result == null)
				result = caseIExecutionListener(iLogExecutionListener);
			if (result == null)
				result = caseEclipseProgressMonitor(iLogExecutionListener);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case ExecutionPackage.ICOMMAND_LINE_EXECUTION: {
			ICommandLineExecution iCommandLineExecution = (ICommandLineExecution) theEObject;
			Object result = caseICommandLineExecution(iCommandLineExecution);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case ExecutionPackage.IXML_PERSISTER: {
			IXmlPersister iXmlPersister = (IXmlPersister) theEObject;
			// XML persisters share the CSV path: the file persister case comes first, then the
			// generic persister case.
			Object result = caseIXmlPersister(iXmlPersister);
			if (result == null)
				result = caseIFilePersister(iXmlPersister);
			if (result == null)
				result = caseIPersister(iXmlPersister);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case ExecutionPackage.IREPORT_INFORMATION: {
			IReportInformation iReportInformation = (IReportInformation) theEObject;
			// Report information objects fall back to caseIReport.
			Object result = caseIReportInformation(iReportInformation);
			if (result == null)
				result = caseIReport(iReportInformation);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case ExecutionPackage.IIDENTITY_TRANSFORMER: {
			IIdentityTransformer iIdentityTransformer = (IIdentityTransformer) theEObject;
			Object result = caseIIdentityTransformer(iIdentityTransformer);
			if (result == null)
				result = caseITransformer(iIdentityTransformer);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case ExecutionPackage.CONFIGURED_EXECUTION_CONFIGURATION: {
			ConfiguredExecutionConfiguration configuredExecutionConfiguration = (ConfiguredExecutionConfiguration) theEObject;
			// A configured configuration falls back to the plain execution configuration case.
			Object result = caseConfiguredExecutionConfiguration(configuredExecutionConfiguration);
			if (result == null)
				result = caseIExecutionConfiguration(configuredExecutionConfiguration);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case ExecutionPackage.IREPORT: {
			IReport iReport = (IReport) theEObject;
			Object result = caseIReport(iReport);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case ExecutionPackage.IDOCUMENT_REPORT: {
			IDocumentReport iDocumentReport = (IDocumentReport) theEObject;
			Object result = caseIDocumentReport(iDocumentReport);
			if (result == null)
				result = caseIReport(iDocumentReport);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case ExecutionPackage.ISIMPLE_EXECUTION_CLIENT_EXTENSION: {
			ISimpleExecutionClientExtension iSimpleExecutionClientExtension = (ISimpleExecutionClientExtension) theEObject;
			// Simple client extensions fall back to the general client extension case.
			Object result = caseISimpleExecutionClientExtension(iSimpleExecutionClientExtension);
			if (result == null)
				result = caseIExecutionClientExtension(iSimpleExecutionClientExtension);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case ExecutionPackage.IFILE_PERSISTER: {
			IFilePersister iFilePersister = (IFilePersister) theEObject;
			Object result = caseIFilePersister(iFilePersister);
			if (result == null)
				result = caseIPersister(iFilePersister);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case ExecutionPackage.IPERSISTER_INFORMATION: {
			IPersisterInformation iPersisterInformation = (IPersisterInformation) theEObject;
			// Persister information objects are treated as reports when their own case yields
			// null.
			Object result = caseIPersisterInformation(iPersisterInformation);
			if (result == null)
				result = caseIReport(iPersisterInformation);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case ExecutionPackage.IMULTI_REPORT: {
			IMultiReport iMultiReport = (IMultiReport) theEObject;
			// A multi report object reaches caseIReport only if caseIMultiReport yields null.
			Object result = caseIMultiReport(iMultiReport);
			if (result == null)
				result = caseIReport(iMultiReport);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		default:
			// Any classifier ID not listed above lands here, so unknown IDs never throw and simply
			// get the default result.
			return defaultCase(theEObject);
		}
	}

	/**
	 * Returns the result of interpretting the object as an instance of '<em>ICommand Line Execution Client</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpretting the object as an instance of '<em>ICommand Line Execution Client</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseICommandLineExecutionClient(ICommandLineExecutionClient object) {
		// The base case returns null so dispatch continues to the next, more general case.
		// Subclasses return non-null to stop the chain.
		return null;
	}

	/**
	 * Returns the result of interpretting the object as an instance of '<em>IAbstract Multi Clients Execution</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpretting the object as an instance of '<em>IAbstract Multi Clients Execution</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseIAbstractMultiClientsExecution(
			IAbstractMultiClientsExecution object) {
		return null;
	}

	/**
	 * Returns the result of interpretting the object as an instance of '<em>ICommand Line Execution</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpretting the object as an instance of '<em>ICommand Line Execution</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseICommandLineExecution(ICommandLineExecution object) {
		return null;
	}

	/**
	 * Returns the result of interpretting the object as an instance of '<em>IXml Persister</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpretting the object as an instance of '<em>IXml Persister</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseIXmlPersister(IXmlPersister object) {
		return null;
	}

	/**
	 * Returns the result of interpretting the object as an instance of '<em>IAbstract Report Persister</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpretting the object as an instance of '<em>IAbstract Report Persister</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseIAbstractReportPersister(IAbstractReportPersister object) {
		// This case takes an IAbstractReportPersister and, like the others, returns null to
		// continue the chain.
		return null;
	}

	/**
	 * Returns the result of interpretting the object as an instance of '<em>IReport Information</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpretting the object as an instance of '<em>IReport Information</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseIReportInformation(IReportInformation object) {
		return null;
	}

	/**
	 * Returns the result of interpretting the object as an instance of '<em>IIdentity Transformer</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpretting the object as an instance of '<em>IIdentity Transformer</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseIIdentityTransformer(IIdentityTransformer object) {
		return null;
	}

	/**
	 * Returns the result of interpretting the object as an instance of '<em>Configured Execution Configuration</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpretting the object as an instance of '<em>Configured Execution Configuration</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseConfiguredExecutionConfiguration(ConfiguredExecutionConfiguration object) {
		return null;
	}

	/**
	 * Returns the result of interpretting the object as an instance of '<em>IReport</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpretting the object as an instance of '<em>IReport</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseIReport(IReport object) {
		return null;
	}

	/**
	 * Returns the result of interpretting the object as an instance of '<em>IDocument Report</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpretting the object as an instance of '<em>IDocument Report</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseIDocumentReport(IDocumentReport object) {
		return null;
	}

	/**
	 * Returns the result of interpretting the object as an instance of '<em>ISimple Execution Client Extension</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpretting the object as an instance of '<em>ISimple Execution Client Extension</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseISimpleExecutionClientExtension(ISimpleExecutionClientExtension object) {
		return null;
	}

	/**
	 * Returns the result of interpretting the object as an instance of '<em>IFile Persister</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpretting the object as an instance of '<em>IFile Persister</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseIFilePersister(IFilePersister object) {
		return null;
	}

	/**
	 * Returns the result of interpretting the object as an instance of '<em>IPersister Information</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpretting the object as an instance of '<em>IPersister Information</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseIPersisterInformation(IPersisterInformation object) {
		return null;
	}

	/**
	 * Returns the result of interpretting the object as an instance of '<em>IMulti Report</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpretting the object as an instance of '<em>IMulti Report</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseIMultiReport(IMultiReport object) {
		return null;
	}

	/**
	 * Returns the result of interpretting the object as an instance of '<em>IExecution Runner</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpretting the object as an instance of '<em>IExecution Runner</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseIExecutionRunner(IExecutionRunner object) {
		return null;
	}

	/**
	 * Returns the result of interpretting the object as an instance of '<em>ISimple Command Line Execution Client</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpretting the object as an instance of '<em>ISimple Command Line Execution Client</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseISimpleCommandLineExecutionClient(ISimpleCommandLineExecutionClient object) {
		return null;
	}

	/**
	 * Returns the result of interpretting the object as an instance of '<em>IExecution Client Collector</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpretting the object as an instance of '<em>IExecution Client Collector</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseIExecutionClientCollector(IExecutionClientCollector object) {
		return null;
	}

	/**
	 * Returns the result of interpretting the object as an instance of '<em>IExecution Client Extension</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpretting the object as an instance of '<em>IExecution Client Extension</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseIExecutionClientExtension(IExecutionClientExtension object) {
		return null;
	}

	/**
	 * Returns the result of interpretting the object as an instance of '<em>IExecution Configuration</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpretting the object as an instance of '<em>IExecution Configuration</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseIExecutionConfiguration(IExecutionConfiguration object) {
		return null;
	}

	/**
	 * Returns the result of interpretting the object as an instance of '<em>Command Line Configuration</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpretting the object as an instance of '<em>Command Line Configuration</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseCommandLineConfiguration(CommandLineConfiguration object) {
		return null;
	}

	/**
	 * Returns the result of interpretting the object as an instance of '<em>IExecution Listener</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpretting the object as an instance of '<em>IExecution Listener</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseIExecutionListener(IExecutionListener object) {
		return null;
	}

	/**
	 * Returns the result of interpretting the object as an instance of '<em>IExecution Summary</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpretting the object as an instance of '<em>IExecution Summary</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseIExecutionSummary(IExecutionSummary object) {
		return null;
	}

	/**
	 * Returns the result of interpretting the object as an instance of '<em>IReport Manager</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpretting the object as an instance of '<em>IReport Manager</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseIReportManager(IReportManager object) {
		return null;
	}

	/**
	 * Returns the result of interpretting the object as an instance of '<em>IXSL Transformer</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpretting the object as an instance of '<em>IXSL Transformer</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseIXSLTransformer(IXSLTransformer object) {
		return null;
	}

	/**
	 * Returns the result of interpretting the object as an instance of '<em>Command Line Application</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpretting the object as an instance of '<em>Command Line Application</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseCommandLineApplication(CommandLineApplication object) {
		return null;
	}

	/**
	 * Returns the result of interpretting the object as an instance of '<em>IBasic Report Persister</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpretting the object as an instance of '<em>IBasic Report Persister</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseIBasicReportPersister(IBasicReportPersister object) {
		return null;
	}

	/**
	 * Returns the result of interpretting the object as an instance of '<em>IMulti Persister</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpretting the object as an instance of '<em>IMulti Persister</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseIMultiPersister(IMultiPersister object) {
		return null;
	}

	/**
	 * Returns the result of interpretting the object as an instance of '<em>IExecution Report Log</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpretting the object as an instance of '<em>IExecution Report Log</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseIExecutionReportLog(IExecutionReportLog object) {
		return null;
	}

	/**
	 * Returns the result of interpretting the object as an instance of '<em>IMulti Threaded Client Execution</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpretting the object as an instance of '<em>IMulti Threaded Client Execution</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseIMultiThreadedClientExecution(IMultiThreadedClientExecution object) {
		return null;
	}

	/**
	 * Returns the result of interpretting the object as an instance of '<em>ITransformer</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpretting the object as an instance of '<em>ITransformer</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseITransformer(ITransformer object) {
		return null;
	}

	/**
	 * Returns the result of interpretting the object as an instance of '<em>ICSV Persister</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpretting the object as an instance of '<em>ICSV Persister</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseICSVPersister(ICSVPersister object) {
		return null;
	}

	/**
	 * Returns the result of interpretting the object as an instance of '<em>ITable Information</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpretting the object as an instance of '<em>ITable Information</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseITableInformation(ITableInformation object) {
		return null;
	}

	/**
	 * Returns the result of interpretting the object as an instance of '<em>IPersister</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpretting the object as an instance of '<em>IPersister</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseIPersister(IPersister object) {
		return null;
	}

	/**
	 * Returns the result of interpretting the object as an instance of '<em>ILog Execution Listener</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpretting the object as an instance of '<em>ILog Execution Listener</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseILogExecutionListener(ILogExecutionListener object) {
		return null;
	}

	/**
	 * Returns the result of interpretting the object as an instance of '<em>IProgress Monitor</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpretting the object as an instance of '<em>IProgress Monitor</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseEclipseProgressMonitor(IProgressMonitor object) {
		// This case covers a platform interface that is not part of this model. It is reached only
		// as a fallback from the listener cases.
		return null;
	}

	/**
	 * Returns the result of interpretting the object as an instance of '<em>Platform Runnable</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpretting the object as an instance of '<em>Platform Runnable</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object casePlatformRunnable(IApplication object) {
		// Like the progress monitor case, this is reached only as a fallback for the command line
		// application.
		return null;
	}

	/**
	 * Returns the result of interpretting the object as an instance of '<em>EObject</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch, but this is the last case anyway.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpretting the object as an instance of '<em>EObject</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject)
	 */
	public Object defaultCase(EObject object) {
		// This is the final step of every path. Its null return becomes the overall result of
		// doSwitch when no case handled the object, so callers must expect null.
		return null;
	}

} // ExecutionSwitch
