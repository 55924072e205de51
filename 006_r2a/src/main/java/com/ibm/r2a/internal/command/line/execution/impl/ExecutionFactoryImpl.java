/*
 * Builds the model objects of the execution package for EMF. Generic callers pass an EClass to
 * create, which reads the class's classifier ID and forwards to the matching typed create method.
 * Typed callers call those methods directly. Each typed method builds a fresh implementation
 * object and returns it under its interface type. Nothing is cached or shared between calls, so
 * every call yields a distinct object. The package that owns the factory can be read through the
 * instance accessor, or through the static accessor when no factory object is at hand.
 */
package com.ibm.r2a.internal.command.line.execution.impl;

import com.ibm.r2a.internal.command.line.execution.CommandLineApplication;
import com.ibm.r2a.internal.command.line.execution.CommandLineConfiguration;
import com.ibm.r2a.internal.command.line.execution.ConfiguredExecutionConfiguration;
import com.ibm.r2a.internal.command.line.execution.ExecutionFactory;
import com.ibm.r2a.internal.command.line.execution.ExecutionPackage;
import com.ibm.r2a.internal.command.line.execution.IAbstractMultiClientsExecution;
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

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.impl.EFactoryImpl;

/**
 * Extends EFactoryImpl so that EMF code which builds objects reflectively from an EClass, as
 * resource loading and copying do, ends up in the create override below; the typed methods satisfy
 * the ExecutionFactory interface.
 */
public class ExecutionFactoryImpl extends EFactoryImpl implements ExecutionFactory {

	/**
	 * Dispatches on the classifier ID of the given EClass. Adding a classifier without updating
	 * this switch throws.
	 */
	public EObject create(EClass eClass) {
		// Only the integer classifier ID is read, so each ExecutionPackage constant in the cases
		// must equal the ID the package assigns to that EClass; if the two drift apart, a class is
		// built as the wrong type or rejected. A null eClass fails here with a
		// NullPointerException before any case is tried.
		switch (eClass.getClassifierID()) {
		// Every case returns the result of the matching typed method, so building through the
		// EClass and calling the typed method give objects of the same implementation class.
		case ExecutionPackage.ICOMMAND_LINE_EXECUTION_CLIENT:
			return createICommandLineExecutionClient();
		// This abstract-named type still has a case because its implementation class is declared
		// concrete; only its constructor is protected.
		case ExecutionPackage.IABSTRACT_MULTI_CLIENTS_EXECUTION:
			return createIAbstractMultiClientsExecution();
		case ExecutionPackage.IEXECUTION_RUNNER:
			return createIExecutionRunner();
		case ExecutionPackage.ISIMPLE_COMMAND_LINE_EXECUTION_CLIENT:
			return createISimpleCommandLineExecutionClient();
		case ExecutionPackage.IEXECUTION_CLIENT_COLLECTOR:
			return createIExecutionClientCollector();
		case ExecutionPackage.IEXECUTION_CLIENT_EXTENSION:
			return createIExecutionClientExtension();
		case ExecutionPackage.IEXECUTION_CONFIGURATION:
			return createIExecutionConfiguration();
		case ExecutionPackage.COMMAND_LINE_CONFIGURATION:
			return createCommandLineConfiguration();
		case ExecutionPackage.IEXECUTION_LISTENER:
			return createIExecutionListener();
		case ExecutionPackage.IEXECUTION_SUMMARY:
			return createIExecutionSummary();
		case ExecutionPackage.IREPORT_MANAGER:
			return createIReportManager();
		case ExecutionPackage.IXSL_TRANSFORMER:
			return createIXSLTransformer();
		case ExecutionPackage.COMMAND_LINE_APPLICATION:
			return createCommandLineApplication();
		case ExecutionPackage.IBASIC_REPORT_PERSISTER:
			return createIBasicReportPersister();
		case ExecutionPackage.IMULTI_PERSISTER:
			return createIMultiPersister();
		case ExecutionPackage.IEXECUTION_REPORT_LOG:
			return createIExecutionReportLog();
		case ExecutionPackage.IMULTI_THREADED_CLIENT_EXECUTION:
			return createIMultiThreadedClientExecution();
		case ExecutionPackage.ITRANSFORMER:
			return createITransformer();
		case ExecutionPackage.ICSV_PERSISTER:
			return createICSVPersister();
		case ExecutionPackage.ITABLE_INFORMATION:
			return createITableInformation();
		case ExecutionPackage.IPERSISTER:
			return createIPersister();
		case ExecutionPackage.ILOG_EXECUTION_LISTENER:
			return createILogExecutionListener();
		case ExecutionPackage.ICOMMAND_LINE_EXECUTION:
			return createICommandLineExecution();
		case ExecutionPackage.IXML_PERSISTER:
			// There is no IABSTRACT_REPORT_PERSISTER case, so that classifier falls to the default
			// branch and is rejected here. The gap is not a slip to be filled in with the next create
			// method.
			return createIXmlPersister();
		case ExecutionPackage.IREPORT_INFORMATION:
			return createIReportInformation();
		case ExecutionPackage.IIDENTITY_TRANSFORMER:
			return createIIdentityTransformer();
		case ExecutionPackage.CONFIGURED_EXECUTION_CONFIGURATION:
			return createConfiguredExecutionConfiguration();
		case ExecutionPackage.IREPORT:
			return createIReport();
		case ExecutionPackage.IDOCUMENT_REPORT:
			return createIDocumentReport();
		case ExecutionPackage.ISIMPLE_EXECUTION_CLIENT_EXTENSION:
			return createISimpleExecutionClientExtension();
		case ExecutionPackage.IFILE_PERSISTER:
			return createIFilePersister();
		case ExecutionPackage.IPERSISTER_INFORMATION:
			return createIPersisterInformation();
		case ExecutionPackage.IMULTI_REPORT:
			return createIMultiReport();
		// Reached for any classifier ID without a case; no object is built, and the message names
		// the refused class through getName.
		default:
			throw new IllegalArgumentException("The class '" + eClass.getName()
					+ "' is not a valid classifier");
		}
	}

	/**
	 * A new object is returned on each call. The local is typed as the implementation, but the
	 * method hands it back under the interface, so callers see only interface methods unless they
	 * cast.
	 */
	@Override
	public ICommandLineExecutionClient createICommandLineExecutionClient() {
		ICommandLineExecutionClientImpl iCommandLineExecutionClient = new ICommandLineExecutionClientImpl();
		return iCommandLineExecutionClient;
	}

	/**
	 * The factory can call the protected constructor of IAbstractMultiClientsExecutionImpl because
	 * both sit in the same package; code in other packages, apart from subclasses, has to obtain
	 * one through here.
	 */
	@Override
	public IAbstractMultiClientsExecution createIAbstractMultiClientsExecution() {
		IAbstractMultiClientsExecutionImpl iAbstractMultiClientsExecution = new IAbstractMultiClientsExecutionImpl();
		return iAbstractMultiClientsExecution;
	}

	@Override
	public IExecutionRunner createIExecutionRunner() {
		IExecutionRunnerImpl iExecutionRunner = new IExecutionRunnerImpl();
		return iExecutionRunner;
	}

	@Override
	public ISimpleCommandLineExecutionClient createISimpleCommandLineExecutionClient() {
		ISimpleCommandLineExecutionClientImpl iSimpleCommandLineExecutionClient = new ISimpleCommandLineExecutionClientImpl();
		return iSimpleCommandLineExecutionClient;
	}

	@Override
	public IExecutionClientCollector createIExecutionClientCollector() {
		IExecutionClientCollectorImpl iExecutionClientCollector = new IExecutionClientCollectorImpl();
		return iExecutionClientCollector;
	}

	@Override
	public IExecutionClientExtension createIExecutionClientExtension() {
		IExecutionClientExtensionImpl iExecutionClientExtension = new IExecutionClientExtensionImpl();
		return iExecutionClientExtension;
	}

	@Override
	public IExecutionConfiguration createIExecutionConfiguration() {
		IExecutionConfigurationImpl iExecutionConfiguration = new IExecutionConfigurationImpl();
		return iExecutionConfiguration;
	}

	@Override
	public CommandLineConfiguration createCommandLineConfiguration() {
		CommandLineConfigurationImpl commandLineConfiguration = new CommandLineConfigurationImpl();
		return commandLineConfiguration;
	}

	@Override
	public IExecutionListener createIExecutionListener() {
		IExecutionListenerImpl iExecutionListener = new IExecutionListenerImpl();
		return iExecutionListener;
	}

	@Override
	public IExecutionSummary createIExecutionSummary() {
		IExecutionSummaryImpl iExecutionSummary = new IExecutionSummaryImpl();
		return iExecutionSummary;
	}

	@Override
	public IReportManager createIReportManager() {
		IReportManagerImpl iReportManager = new IReportManagerImpl();
		return iReportManager;
	}

	@Override
	public IXSLTransformer createIXSLTransformer() {
		IXSLTransformerImpl iXSLTransformer = new IXSLTransformerImpl();
		return iXSLTransformer;
	}

	@Override
	public CommandLineApplication createCommandLineApplication() {
		CommandLineApplicationImpl commandLineApplication = new CommandLineApplicationImpl();
		return commandLineApplication;
	}

	@Override
	public IBasicReportPersister createIBasicReportPersister() {
		IBasicReportPersisterImpl iBasicReportPersister = new IBasicReportPersisterImpl();
		return iBasicReportPersister;
	}

	@Override
	public IMultiPersister createIMultiPersister() {
		IMultiPersisterImpl iMultiPersister = new IMultiPersisterImpl();
		return iMultiPersister;
	}

	@Override
	public IExecutionReportLog createIExecutionReportLog() {
		IExecutionReportLogImpl iExecutionReportLog = new IExecutionReportLogImpl();
		return iExecutionReportLog;
	}

	@Override
	public IMultiThreadedClientExecution createIMultiThreadedClientExecution() {
		IMultiThreadedClientExecutionImpl iMultiThreadedClientExecution = new IMultiThreadedClientExecutionImpl();
		return iMultiThreadedClientExecution;
	}

	@Override
	public ITransformer createITransformer() {
		ITransformerImpl iTransformer = new ITransformerImpl();
		return iTransformer;
	}

	@Override
	public ICSVPersister createICSVPersister() {
		ICSVPersisterImpl iCSVPersister = new ICSVPersisterImpl();
		return iCSVPersister;
	}

	@Override
	public ITableInformation createITableInformation() {
		ITableInformationImpl iTableInformation = new ITableInformationImpl();
		return iTableInformation;
	}

	/**
	 * IPersisterImpl is built directly, while its subclass IAbstractReportPersisterImpl is
	 * declared abstract and has no create method in this factory.
	 */
	@Override
	public IPersister createIPersister() {
		IPersisterImpl iPersister = new IPersisterImpl();
		return iPersister;
	}

	@Override
	public ILogExecutionListener createILogExecutionListener() {
		ILogExecutionListenerImpl iLogExecutionListener = new ILogExecutionListenerImpl();
		return iLogExecutionListener;
	}

	/**
	 * Builds a plain execution. IAbstractMultiClientsExecutionImpl extends the same implementation
	 * class and adds a contained list of executions, so the subtype and its parent each come from
	 * their own method.
	 */
	@Override
	public ICommandLineExecution createICommandLineExecution() {
		ICommandLineExecutionImpl iCommandLineExecution = new ICommandLineExecutionImpl();
		return iCommandLineExecution;
	}

	@Override
	public IXmlPersister createIXmlPersister() {
		IXmlPersisterImpl iXmlPersister = new IXmlPersisterImpl();
		return iXmlPersister;
	}

	@Override
	public IReportInformation createIReportInformation() {
		IReportInformationImpl iReportInformation = new IReportInformationImpl();
		return iReportInformation;
	}

	@Override
	public IIdentityTransformer createIIdentityTransformer() {
		IIdentityTransformerImpl iIdentityTransformer = new IIdentityTransformerImpl();
		return iIdentityTransformer;
	}

	@Override
	public ConfiguredExecutionConfiguration createConfiguredExecutionConfiguration() {
		ConfiguredExecutionConfigurationImpl configuredExecutionConfiguration = new ConfiguredExecutionConfigurationImpl();
		return configuredExecutionConfiguration;
	}

	@Override
	public IReport createIReport() {
		IReportImpl iReport = new IReportImpl();
		return iReport;
	}

	@Override
	public IDocumentReport createIDocumentReport() {
		IDocumentReportImpl iDocumentReport = new IDocumentReportImpl();
		return iDocumentReport;
	}

	@Override
	public ISimpleExecutionClientExtension createISimpleExecutionClientExtension() {
		ISimpleExecutionClientExtensionImpl iSimpleExecutionClientExtension = new ISimpleExecutionClientExtensionImpl();
		return iSimpleExecutionClientExtension;
	}

	@Override
	public IFilePersister createIFilePersister() {
		IFilePersisterImpl iFilePersister = new IFilePersisterImpl();
		return iFilePersister;
	}

	@Override
	public IPersisterInformation createIPersisterInformation() {
		IPersisterInformationImpl iPersisterInformation = new IPersisterInformationImpl();
		return iPersisterInformation;
	}

	@Override
	public IMultiReport createIMultiReport() {
		IMultiReportImpl iMultiReport = new IMultiReportImpl();
		return iMultiReport;
	}

	/**
	 * Returns the package this factory instance is attached to through EFactoryImpl; the cast
	 * throws ClassCastException if that package object is not an ExecutionPackage.
	 */
	public ExecutionPackage getExecutionPackage() {
		return (ExecutionPackage) getEPackage();
	}

	/**
	 * Static shortcut that reads the package singleton directly and needs no factory instance; it
	 * need not be the object getExecutionPackage returns if this factory was attached to a
	 * different package object.
	 */
	public static ExecutionPackage getPackage() {
		return ExecutionPackage.eINSTANCE;
	}

}
