package com.ibm.r2a.internal.command.line.execution;

import com.ibm.r2a.internal.command.line.execution.impl.ExecutionFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

/**
 *<!-- begin-user-doc --> The <b>Factory</b> for the model. It provides a create method for each non-abstract class of the model. <!--
 * end-user-doc -->
 * 
 * 
 */
public interface ExecutionFactory extends EFactory {
	/**
	 * The singleton instance of the factory.
	 * 
	 * 
	 */
	ExecutionFactory eINSTANCE = new ExecutionFactoryImpl();

	/**
	 * Returns a new object of class '<em>ICommand Line Execution Client</em>'.
	 * 
	 * 
	 */
	ICommandLineExecutionClient createICommandLineExecutionClient();

	/**
	 * Returns a new object of class '<em>IAbstract Multi Clients Execution</em>'.
	 * 
	 * 
	 */
	IAbstractMultiClientsExecution createIAbstractMultiClientsExecution();

	/**
	 * Returns a new object of class '<em>IExecution Runner</em>'.
	 * 
	 * 
	 */
	IExecutionRunner createIExecutionRunner();

	/**
	 * Returns a new object of class '<em>ISimple Command Line Execution Client</em>'.
	 * 
	 * 
	 */
	ISimpleCommandLineExecutionClient createISimpleCommandLineExecutionClient();

	/**
	 * Returns a new object of class '<em>IExecution Client Collector</em>'.
	 * 
	 * 
	 */
	IExecutionClientCollector createIExecutionClientCollector();

	/**
	 * Returns a new object of class '<em>IExecution Client Extension</em>'.
	 * 
	 * 
	 */
	IExecutionClientExtension createIExecutionClientExtension();

	/**
	 * Returns a new object of class '<em>IExecution Configuration</em>'.
	 * 
	 * 
	 */
	IExecutionConfiguration createIExecutionConfiguration();

	/**
	 * Returns a new object of class '<em>Command Line Configuration</em>'.
	 * 
	 * 
	 */
	CommandLineConfiguration createCommandLineConfiguration();

	/**
	 * Returns a new object of class '<em>IExecution Listener</em>'.
	 * 
	 * 
	 */
	IExecutionListener createIExecutionListener();

	/**
	 * Returns a new object of class '<em>IExecution Summary</em>'.
	 * 
	 * 
	 */
	IExecutionSummary createIExecutionSummary();

	/**
	 * Returns a new object of class '<em>IReport Manager</em>'.
	 * 
	 * 
	 */
	IReportManager createIReportManager();

	/**
	 * Returns a new object of class '<em>IXSL Transformer</em>'.
	 * 
	 * 
	 */
	IXSLTransformer createIXSLTransformer();

	/**
	 * Returns a new object of class '<em>Command Line Application</em>'.
	 * 
	 * 
	 */
	CommandLineApplication createCommandLineApplication();

	/**
	 * Returns a new object of class '<em>IBasic Report Persister</em>'.
	 * 
	 * 
	 */
	IBasicReportPersister createIBasicReportPersister();

	/**
	 * Returns a new object of class '<em>IMulti Persister</em>'.
	 * 
	 * 
	 */
	IMultiPersister createIMultiPersister();

	/**
	 * Returns a new object of class '<em>IExecution Report Log</em>'.
	 * 
	 * 
	 */
	IExecutionReportLog createIExecutionReportLog();

	/**
	 * Returns a new object of class '<em>IMulti Threaded Client Execution</em>'.
	 * 
	 * 
	 */
	IMultiThreadedClientExecution createIMultiThreadedClientExecution();

	/**
	 * Returns a new object of class '<em>ITransformer</em>'.
	 * 
	 * 
	 */
	ITransformer createITransformer();

	/**
	 * Returns a new object of class '<em>ICSV Persister</em>'.
	 * 
	 * 
	 */
	ICSVPersister createICSVPersister();

	/**
	 * Returns a new object of class '<em>ITable Information</em>'.
	 * 
	 * 
	 */
	ITableInformation createITableInformation();

	/**
	 * Returns a new object of class '<em>IPersister</em>'.
	 * 
	 * 
	 */
	IPersister createIPersister();

	/**
	 * Returns a new object of class '<em>ILog Execution Listener</em>'.
	 * 
	 * 
	 */
	ILogExecutionListener createILogExecutionListener();

	/**
	 * Returns a new object of class '<em>ICommand Line Execution</em>'.
	 * 
	 * 
	 */
	ICommandLineExecution createICommandLineExecution();

	/**
	 * Returns a new object of class '<em>IXml Persister</em>'.
	 * 
	 * 
	 */
	IXmlPersister createIXmlPersister();

	/**
	 * Returns a new object of class '<em>IReport Information</em>'.
	 * 
	 * 
	 */
	IReportInformation createIReportInformation();

	/**
	 * Returns a new object of class '<em>IIdentity Transformer</em>'.
	 * 
	 * 
	 */
	IIdentityTransformer createIIdentityTransformer();

	/**
	 * Returns a new object of class '<em>Configured Execution Configuration</em>'.
	 * 
	 * 
	 */
	ConfiguredExecutionConfiguration createConfiguredExecutionConfiguration();

	/**
	 * Returns a new object of class '<em>IReport</em>'.
	 * 
	 * 
	 */
	IReport createIReport();

	/**
	 * Returns a new object of class '<em>IDocument Report</em>'.
	 * 
	 * 
	 */
	IDocumentReport createIDocumentReport();

	/**
	 * Returns a new object of class '<em>ISimple Execution Client Extension</em>'.
	 * 
	 * 
	 */
	ISimpleExecutionClientExtension createISimpleExecutionClientExtension();

	/**
	 * Returns a new object of class '<em>IFile Persister</em>'.
	 * 
	 * 
	 */
	IFilePersister createIFilePersister();

	/**
	 * Returns a new object of class '<em>IPersister Information</em>'.
	 * 
	 * 
	 */
	IPersisterInformation createIPersisterInformation();

	/**
	 * Returns a new object of class '<em>IMulti Report</em>'.
	 * 
	 * 
	 */
	IMultiReport createIMultiReport();

	/**
	 * Returns the package supported by this factory.
	 * 
	 * 
	 */
	ExecutionPackage getExecutionPackage();

} // ExecutionFactory
