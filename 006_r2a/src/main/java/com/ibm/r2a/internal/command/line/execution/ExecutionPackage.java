/*
 * Holds the metadata of an EMF model for command-line execution. It provides the package name, the
 * namespace, a singleton instance and an integer ID for every classifier and every structural
 * feature. Its accessors return the matching EClass, EAttribute and EReference objects. Classifier
 * IDs number the package's classifiers. Feature IDs number the features within one class, and an
 * inherited feature keeps the slot it has in its supertype, so one number means the same feature
 * along a hierarchy. Each *_FEATURE_COUNT equals that class's highest feature ID plus one, so an
 * inherited block plus the new features gives the count.
 */
package com.ibm.r2a.internal.command.line.execution;

import com.ibm.r2a.internal.command.line.execution.impl.ExecutionPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

public interface ExecutionPackage extends EPackage {
	/**
	 * The //$NON-NLS-1$ marker tells Eclipse tooling that this literal is not text to translate.
	 */
	String eNAME = "execution"; //$NON-NLS-1$
	/**
	 * This is the namespace URI under which EMF identifies and registers the package.
	 */
	String eNS_URI = "http:///com/ibm/r2a/internal/command/line/execution.ecore"; //$NON-NLS-1$
	String eNS_PREFIX = "com.ibm.r2a.internal.command.line.execution"; //$NON-NLS-1$
	/**
	 * This field is not a compile-time constant, so it is set only when the interface is
	 * initialized, and ExecutionPackageImpl.init() builds the package at that point. Reading the
	 * int constants below does not by itself trigger that initialization.
	 */
	ExecutionPackage eINSTANCE = ExecutionPackageImpl.init();
	/**
	 * Classifier IDs run from 0 to 33 and each is used once across the 34 classifiers. They do not
	 * follow declaration order: ICOMMAND_LINE_EXECUTION is declared second but is 22.
	 */
	int ICOMMAND_LINE_EXECUTION_CLIENT = 0;
	/**
	 * Feature IDs are zero-based within their class, so the single attribute here sits at 0 and
	 * the count is 1.
	 */
	int ICOMMAND_LINE_EXECUTION_CLIENT__UNIQUE_NAME = 0;
	int ICOMMAND_LINE_EXECUTION_CLIENT_FEATURE_COUNT = 1;
	int ICOMMAND_LINE_EXECUTION = 22;
	/**
	 * A count of 0 means the class has no attributes or references in the model. The same holds
	 * for IEXECUTION_CLIENT_EXTENSION, IEXECUTION_LISTENER, COMMAND_LINE_APPLICATION and
	 * ITABLE_INFORMATION.
	 */
	int ICOMMAND_LINE_EXECUTION_FEATURE_COUNT = 0;
	int IABSTRACT_MULTI_CLIENTS_EXECUTION = 1;
	int IABSTRACT_MULTI_CLIENTS_EXECUTION__ICOMMAND_LINE_EXECUTION = 0;
	int IABSTRACT_MULTI_CLIENTS_EXECUTION_FEATURE_COUNT = 1;
	int IEXECUTION_RUNNER = 2;
	/**
	 * The runner's three references take slots 0, 1 and 2: the listener, the configuration and the
	 * execution, which gives a count of 3.
	 */
	int IEXECUTION_RUNNER__EXECUTION_LISTENER = 0;
	int IEXECUTION_RUNNER__EXECUTION_CONFIGURATION = 1;
	int IEXECUTION_RUNNER__ICOMMAND_LINE_EXECUTION = 2;
	int IEXECUTION_RUNNER_FEATURE_COUNT = 3;
	int ISIMPLE_COMMAND_LINE_EXECUTION_CLIENT = 3;
	/**
	 * UNIQUE_NAME keeps slot 0, as in ICOMMAND_LINE_EXECUTION_CLIENT. The four references that
	 * follow take slots 1 to 4, so the count is 5.
	 */
	int ISIMPLE_COMMAND_LINE_EXECUTION_CLIENT__UNIQUE_NAME = 0;
	int ISIMPLE_COMMAND_LINE_EXECUTION_CLIENT__TRANSFORMER_FILTER = 1;
	int ISIMPLE_COMMAND_LINE_EXECUTION_CLIENT__PERSISTER_FILTER = 2;
	int ISIMPLE_COMMAND_LINE_EXECUTION_CLIENT__ITRANSFORMER = 3;
	int ISIMPLE_COMMAND_LINE_EXECUTION_CLIENT__IPERSISTER = 4;
	int ISIMPLE_COMMAND_LINE_EXECUTION_CLIENT_FEATURE_COUNT = 5;
	int IEXECUTION_CLIENT_COLLECTOR = 4;
	int IEXECUTION_CLIENT_COLLECTOR__IEXECUTION_CLIENT_EXTENSION = 0;
	int IEXECUTION_CLIENT_COLLECTOR_FEATURE_COUNT = 1;
	int IEXECUTION_CLIENT_EXTENSION = 5;
	int IEXECUTION_CLIENT_EXTENSION_FEATURE_COUNT = 0;
	int IEXECUTION_CONFIGURATION = 6;
	int IEXECUTION_CONFIGURATION__REPORT_DIRECTORY = 0;
	int IEXECUTION_CONFIGURATION__DISABLED_CLIENT = 1;
	int IEXECUTION_CONFIGURATION_FEATURE_COUNT = 2;
	int COMMAND_LINE_CONFIGURATION = 7;
	int COMMAND_LINE_CONFIGURATION__ARGS = 0;
	int COMMAND_LINE_CONFIGURATION_FEATURE_COUNT = 1;
	int IEXECUTION_LISTENER = 8;
	int IEXECUTION_LISTENER_FEATURE_COUNT = 0;
	int IREPORT = 28;
	/**
	 * Report type at 0 and report name at 1 repeat at the same slots in every report subtype
	 * below: the multi-report, the summary, the report log, the report information, the document
	 * report and the persister information.
	 */
	int IREPORT__REPORT_TYPE = 0;
	int IREPORT__REPORT_NAME = 1;
	int IREPORT_FEATURE_COUNT = 2;
	int IMULTI_REPORT = 33;
	int IMULTI_REPORT__REPORT_TYPE = 0;
	int IMULTI_REPORT__REPORT_NAME = 1;
	int IMULTI_REPORT__IREPORT = 2;
	int IMULTI_REPORT_FEATURE_COUNT = 3;
	int IEXECUTION_SUMMARY = 9;
	/**
	 * Worked example: IReport contributes 2 features, IMultiReport adds IREPORT at 2 for 3, and
	 * the summary adds the time stamp at 3, giving a count of 4.
	 */
	int IEXECUTION_SUMMARY__REPORT_TYPE = 0;
	int IEXECUTION_SUMMARY__REPORT_NAME = 1;
	int IEXECUTION_SUMMARY__IREPORT = 2;
	int IEXECUTION_SUMMARY__EXECUTION_TIME_STAMP = 3;
	int IEXECUTION_SUMMARY_FEATURE_COUNT = 4;
	int IREPORT_MANAGER = 10;
	int IREPORT_MANAGER__LIMIT_EXECUTION_SUMMARY_SIZE = 0;
	int IREPORT_MANAGER__IEXECUTION_SUMMARY = 1;
	int IREPORT_MANAGER_FEATURE_COUNT = 2;
	/**
	 * IPERSISTER's classifier ID is declared here, but its feature constants appear further down.
	 * Its feature 0, the persistence type name, stays at 0 in every persister subtype: basic,
	 * multi, file, CSV, XML and abstract report.
	 */
	int IPERSISTER = 20;
	int ITRANSFORMER = 17;
	int ITRANSFORMER__TYPE_NAME = 0;
	int ITRANSFORMER_FEATURE_COUNT = 1;
	int IXSL_TRANSFORMER = 11;
	/**
	 * TYPE_NAME keeps slot 0 from ITRANSFORMER. The identity transformer below adds nothing to it
	 * and keeps a count of 1.
	 */
	int IXSL_TRANSFORMER__TYPE_NAME = 0;
	int IXSL_TRANSFORMER__STYLE_SHEET = 1;
	int IXSL_TRANSFORMER_FEATURE_COUNT = 2;
	int COMMAND_LINE_APPLICATION = 12;
	int COMMAND_LINE_APPLICATION_FEATURE_COUNT = 0;
	int IPERSISTER__PERSISTANCETYPE_NAME = 0;
	int IPERSISTER_FEATURE_COUNT = 1;
	int IBASIC_REPORT_PERSISTER = 13;
	/**
	 * Worked example: the inherited type name takes 0, then five features of this class take 1 to
	 * 5, giving a count of 6.
	 */
	int IBASIC_REPORT_PERSISTER__PERSISTANCETYPE_NAME = 0;
	int IBASIC_REPORT_PERSISTER__REPORT_FILTER = 1;
	int IBASIC_REPORT_PERSISTER__PERSISTERS_FILTER = 2;
	int IBASIC_REPORT_PERSISTER__RELATIVE_DIRECTORY_NAME = 3;
	int IBASIC_REPORT_PERSISTER__EXECUTIONCLIENTTRANSFORMER = 4;
	int IBASIC_REPORT_PERSISTER__MONITOR = 5;
	int IBASIC_REPORT_PERSISTER_FEATURE_COUNT = 6;
	int IMULTI_PERSISTER = 14;
	int IMULTI_PERSISTER__PERSISTANCETYPE_NAME = 0;
	int IMULTI_PERSISTER__IPERSISTER = 1;
	int IMULTI_PERSISTER_FEATURE_COUNT = 2;
	int IEXECUTION_REPORT_LOG = 15;
	int IEXECUTION_REPORT_LOG__REPORT_TYPE = 0;
	int IEXECUTION_REPORT_LOG__REPORT_NAME = 1;
	int IEXECUTION_REPORT_LOG__EXECUTION_TIME_STAMP = 2;
	int IEXECUTION_REPORT_LOG__CLIENT_NAME = 3;
	int IEXECUTION_REPORT_LOG__PERSISTERINFORMATION = 4;
	int IEXECUTION_REPORT_LOG_FEATURE_COUNT = 5;
	int IMULTI_THREADED_CLIENT_EXECUTION = 16;
	int IMULTI_THREADED_CLIENT_EXECUTION__ICOMMAND_LINE_EXECUTION = 0;
	/**
	 * MAXIMUM_MINUTES comes after the inherited execution list at 0.
	 */
	int IMULTI_THREADED_CLIENT_EXECUTION__MAXIMUM_MINUTES = 1;
	int IMULTI_THREADED_CLIENT_EXECUTION_FEATURE_COUNT = 2;
	int IFILE_PERSISTER = 31;
	int IFILE_PERSISTER__PERSISTANCETYPE_NAME = 0;
	int IFILE_PERSISTER__FILE_EXTENSION = 1;
	int IFILE_PERSISTER_FEATURE_COUNT = 2;
	int ICSV_PERSISTER = 18;
	int ICSV_PERSISTER__PERSISTANCETYPE_NAME = 0;
	/**
	 * The CSV persister repeats the IFILE_PERSISTER layout exactly and adds no features of its
	 * own.
	 */
	int ICSV_PERSISTER__FILE_EXTENSION = 1;
	int ICSV_PERSISTER_FEATURE_COUNT = 2;
	int ITABLE_INFORMATION = 19;
	int ITABLE_INFORMATION_FEATURE_COUNT = 0;
	int ILOG_EXECUTION_LISTENER = 21;
	int ILOG_EXECUTION_LISTENER__EXECUTION_REPORT = 0;
	int ILOG_EXECUTION_LISTENER_FEATURE_COUNT = 1;
	int IXML_PERSISTER = 23;
	int IXML_PERSISTER__PERSISTANCETYPE_NAME = 0;
	int IXML_PERSISTER__FILE_EXTENSION = 1;
	int IXML_PERSISTER_FEATURE_COUNT = 2;
	int IABSTRACT_REPORT_PERSISTER = 24;
	int IABSTRACT_REPORT_PERSISTER__PERSISTANCETYPE_NAME = 0;
	int IABSTRACT_REPORT_PERSISTER__REPORT_TYPE = 1;
	int IABSTRACT_REPORT_PERSISTER__CLIENT_NAME = 2;
	int IABSTRACT_REPORT_PERSISTER_FEATURE_COUNT = 3;
	int IREPORT_INFORMATION = 25;
	int IREPORT_INFORMATION__REPORT_TYPE = 0;
	int IREPORT_INFORMATION__REPORT_NAME = 1;
	int IREPORT_INFORMATION__CLIENT = 2;
	int IREPORT_INFORMATION__TIME_STAMP = 3;
	/**
	 * The report information adds client, time stamp and execution report at 2 to 4, after the two
	 * inherited report features.
	 */
	int IREPORT_INFORMATION__EXECUTION_REPORT = 4;
	int IREPORT_INFORMATION_FEATURE_COUNT = 5;
	int IIDENTITY_TRANSFORMER = 26;
	int IIDENTITY_TRANSFORMER__TYPE_NAME = 0;
	int IIDENTITY_TRANSFORMER_FEATURE_COUNT = 1;
	int CONFIGURED_EXECUTION_CONFIGURATION = 27;
	/**
	 * This class uses the same layout as IEXECUTION_CONFIGURATION: the report directory at 0 and
	 * the disabled clients at 1.
	 */
	int CONFIGURED_EXECUTION_CONFIGURATION__REPORT_DIRECTORY = 0;
	int CONFIGURED_EXECUTION_CONFIGURATION__DISABLED_CLIENT = 1;
	int CONFIGURED_EXECUTION_CONFIGURATION_FEATURE_COUNT = 2;
	int IDOCUMENT_REPORT = 29;
	int IDOCUMENT_REPORT__REPORT_TYPE = 0;
	int IDOCUMENT_REPORT__REPORT_NAME = 1;
	int IDOCUMENT_REPORT__DOCUMENT = 2;
	int IDOCUMENT_REPORT_FEATURE_COUNT = 3;
	int ISIMPLE_EXECUTION_CLIENT_EXTENSION = 30;
	/**
	 * The extension's only feature is a reference to a simple command-line execution client.
	 */
	int ISIMPLE_EXECUTION_CLIENT_EXTENSION__ISIMPLE_COMMAND_LINE_EXECUTION_CLIENT = 0;
	int ISIMPLE_EXECUTION_CLIENT_EXTENSION_FEATURE_COUNT = 1;
	int IPERSISTER_INFORMATION = 32;
	int IPERSISTER_INFORMATION__REPORT_TYPE = 0;
	int IPERSISTER_INFORMATION__REPORT_NAME = 1;
	int IPERSISTER_INFORMATION__PERSISTER_TYPE = 2;
	/**
	 * The persister information adds the persister type at 2 and the file at 3 to the two report
	 * features.
	 */
	int IPERSISTER_INFORMATION__FILE = 3;
	int IPERSISTER_INFORMATION_FEATURE_COUNT = 4;

	/**
	 * Each getX method returns the EClass for a classifier. Each getX_Y method returns the
	 * EAttribute for a data-valued feature or the EReference for an object-valued one. Callers
	 * usually reach them through eINSTANCE.
	 */
	EClass getICommandLineExecutionClient();

	EAttribute getICommandLineExecutionClient_UniqueName();

	EClass getIAbstractMultiClientsExecution();

	EReference getIAbstractMultiClientsExecution_ICommandLineExecution();

	EClass getIExecutionRunner();
	EReference getIExecutionRunner_ExecutionListener();
	EReference getIExecutionRunner_ExecutionConfiguration();
	EReference getIExecutionRunner_ICommandLineExecution();
	EClass getISimpleCommandLineExecutionClient();
	EReference getISimpleCommandLineExecutionClient_TransformerFilter();
	EReference getISimpleCommandLineExecutionClient_PersisterFilter();
	EReference getISimpleCommandLineExecutionClient_ITransformer();
	EReference getISimpleCommandLineExecutionClient_IPersister();
	EClass getIExecutionClientCollector();
	EReference getIExecutionClientCollector_IExecutionClientExtension();
	EClass getIExecutionClientExtension();
	EClass getIExecutionConfiguration();
	EAttribute getIExecutionConfiguration_ReportDirectory();
	EAttribute getIExecutionConfiguration_DisabledClient();
	EClass getCommandLineConfiguration();
	EAttribute getCommandLineConfiguration_Args();
	EClass getIExecutionListener();
	EClass getIExecutionSummary();
	EAttribute getIExecutionSummary_ExecutionTimeStamp();
	EClass getIReportManager();
	EAttribute getIReportManager_LimitExecutionSummarySize();
	EReference getIReportManager_IExecutionSummary();
	EClass getIXSLTransformer();
	EAttribute getIXSLTransformer_StyleSheet();
	EClass getCommandLineApplication();
	EClass getIBasicReportPersister();
	EReference getIBasicReportPersister_ReportFilter();
	EReference getIBasicReportPersister_PersistersFilter();
	EAttribute getIBasicReportPersister_RelativeDirectoryName();
	EReference getIBasicReportPersister_Executionclienttransformer();
	EReference getIBasicReportPersister_Monitor();
	EClass getIMultiPersister();
	EReference getIMultiPersister_IPersister();
	EClass getIExecutionReportLog();
	EAttribute getIExecutionReportLog_ExecutionTimeStamp();
	EAttribute getIExecutionReportLog_ClientName();
	EReference getIExecutionReportLog_Persisterinformation();
	EClass getIMultiThreadedClientExecution();
	EAttribute getIMultiThreadedClientExecution_MaximumMinutes();
	EClass getITransformer();
	EAttribute getITransformer_TypeName();
	EClass getICSVPersister();
	EClass getITableInformation();
	EClass getIPersister();
	EAttribute getIPersister_PersistancetypeName();
	EClass getILogExecutionListener();
	EReference getILogExecutionListener_ExecutionReport();
	EClass getICommandLineExecution();
	EClass getIXmlPersister();
	EClass getIAbstractReportPersister();
	EAttribute getIAbstractReportPersister_ReportType();
	EAttribute getIAbstractReportPersister_ClientName();
	EClass getIReportInformation();
	EReference getIReportInformation_Client();
	EAttribute getIReportInformation_TimeStamp();
	EReference getIReportInformation_ExecutionReport();
	EClass getIIdentityTransformer();
	EClass getConfiguredExecutionConfiguration();
	EClass getIReport();
	EAttribute getIReport_ReportType();
	EAttribute getIReport_ReportName();
	EClass getIDocumentReport();
	EAttribute getIDocumentReport_Document();
	EClass getISimpleExecutionClientExtension();
	EReference getISimpleExecutionClientExtension_ISimpleCommandLineExecutionClient();
	EClass getIFilePersister();
	EAttribute getIFilePersister_FileExtension();
	EClass getIPersisterInformation();
	EAttribute getIPersisterInformation_PersisterType();
	EAttribute getIPersisterInformation_File();
	EClass getIMultiReport();
	EReference getIMultiReport_IReport();
	/**
	 * Returns the factory that creates instances of this package's model classes.
	 */
	ExecutionFactory getExecutionFactory();

}
