package com.ibm.r2a.internal.command.line.execution.types;

import com.ibm.r2a.internal.command.line.execution.types.impl.TypesPackageImpl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EPackage;

/**
 * <!-- begin-user-doc --> The <b>Package</b> for the model. It contains
 * accessors for the meta objects to represent
 * <ul>
 * <li>each class,</li>
 * <li>each feature of each class,</li>
 * <li>each operation of each class,</li>
 * <li>each enum,</li>
 * <li>and each data type</li> <!-- end-user-doc -->
 * @see com.ibm.r2a.internal.command.line.execution.types.TypesFactory
 * @model kind="package"
 * @generated
 */
public interface TypesPackage extends EPackage {
	/**
	 * The package name. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	String eNAME = "types"; //$NON-NLS-1$

	/**
	 * The package namespace URI. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	String eNS_URI = "http:///com/ibm/r2a/internal/command/line/execution/types.ecore"; //$NON-NLS-1$

	/**
	 * The package namespace name. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	String eNS_PREFIX = "com.ibm.r2a.internal.command.line.execution.types"; //$NON-NLS-1$

	/**
	 * The singleton instance of the package. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @generated
	 */
	TypesPackage eINSTANCE = com.ibm.r2a.internal.command.line.execution.types.impl.TypesPackageImpl
			.init();

	/**
	 * The meta object id for the '<em>Eclipse Progress Monitor</em>' class.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see com.ibm.r2a.internal.command.line.execution.types.impl.TypesPackageImpl#getEclipseProgressMonitor()
	 * @generated
	 */
	int ECLIPSE_PROGRESS_MONITOR = 0;

	/**
	 * The number of structural features of the '<em>Eclipse Progress Monitor</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int ECLIPSE_PROGRESS_MONITOR_FEATURE_COUNT = 0;

	/**
	 * The meta object id for the '<em>IWorkspace</em>' class.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see com.ibm.r2a.internal.command.line.execution.types.impl.TypesPackageImpl#getIWorkspace()
	 * @generated
	 */
	int IWORKSPACE = 1;

	/**
	 * The number of structural features of the '<em>IWorkspace</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int IWORKSPACE_FEATURE_COUNT = 0;

	/**
	 * The meta object id for the '<em>Platform Runnable</em>' class.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see com.ibm.r2a.internal.command.line.execution.types.impl.TypesPackageImpl#getPlatformRunnable()
	 * @generated
	 */
	int PLATFORM_RUNNABLE = 2;

	/**
	 * The number of structural features of the '<em>Platform Runnable</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int PLATFORM_RUNNABLE_FEATURE_COUNT = 0;

	/**
	 * The meta object id for the '<em>Document</em>' data type.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see org.w3c.dom.Document
	 * @see com.ibm.r2a.internal.command.line.execution.types.impl.TypesPackageImpl#getDocument()
	 * @generated
	 */
	int DOCUMENT = 3;

	/**
	 * The meta object id for the '<em>URL</em>' data type.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see java.net.URL
	 * @see com.ibm.r2a.internal.command.line.execution.types.impl.TypesPackageImpl#getURL()
	 * @generated
	 */
	int URL = 4;

	/**
	 * The meta object id for the '<em>IExecution Client Extension Array</em>' data type.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.ibm.r2a.internal.command.line.execution.IExecutionClientExtension
	 * @see com.ibm.r2a.internal.command.line.execution.types.impl.TypesPackageImpl#getIExecutionClientExtensionArray()
	 * @generated
	 */
	int IEXECUTION_CLIENT_EXTENSION_ARRAY = 5;

	/**
	 * The meta object id for the '<em>IExecution Report Array</em>' data type.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.ibm.r2a.internal.command.line.execution.IExecutionSummary
	 * @see com.ibm.r2a.internal.command.line.execution.types.impl.TypesPackageImpl#getIExecutionReportArray()
	 * @generated
	 */
	int IEXECUTION_REPORT_ARRAY = 6;

	/**
	 * The meta object id for the '<em>IExecution Client Array</em>' data type.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.ibm.r2a.internal.command.line.execution.ICommandLineExecutionClient
	 * @see com.ibm.r2a.internal.command.line.execution.types.impl.TypesPackageImpl#getIExecutionClientArray()
	 * @generated
	 */
	int IEXECUTION_CLIENT_ARRAY = 7;

	/**
	 * The meta object id for the '<em>File</em>' data type.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see java.io.File
	 * @see com.ibm.r2a.internal.command.line.execution.types.impl.TypesPackageImpl#getFile()
	 * @generated
	 */
	int FILE = 8;

	/**
	 * The meta object id for the '<em>String Array</em>' data type.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see java.lang.String
	 * @see com.ibm.r2a.internal.command.line.execution.types.impl.TypesPackageImpl#getStringArray()
	 * @generated
	 */
	int STRING_ARRAY = 9;

	/**
	 * The meta object id for the '<em>ITransformer Array</em>' data type.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.ibm.r2a.internal.command.line.execution.ITransformer
	 * @see com.ibm.r2a.internal.command.line.execution.types.impl.TypesPackageImpl#getITransformerArray()
	 * @generated
	 */
	int ITRANSFORMER_ARRAY = 10;

	/**
	 * The meta object id for the '<em>IExecution Report Transformer Array</em>' data type.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.ibm.r2a.internal.command.line.execution.IBasicReportPersister
	 * @see com.ibm.r2a.internal.command.line.execution.types.impl.TypesPackageImpl#getIExecutionReportTransformerArray()
	 * @generated
	 */
	int IEXECUTION_REPORT_TRANSFORMER_ARRAY = 11;

	/**
	 * The meta object id for the '<em>IExecution Report Log Array</em>' data type.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.ibm.r2a.internal.command.line.execution.IExecutionReportLog
	 * @see com.ibm.r2a.internal.command.line.execution.types.impl.TypesPackageImpl#getIExecutionReportLogArray()
	 * @generated
	 */
	int IEXECUTION_REPORT_LOG_ARRAY = 12;

	/**
	 * The meta object id for the '<em>Object</em>' data type.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see java.lang.Object
	 * @see com.ibm.r2a.internal.command.line.execution.types.impl.TypesPackageImpl#getObject()
	 * @generated
	 */
	int OBJECT = 13;

	/**
	 * The meta object id for the '<em>String</em>' data type.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see java.lang.String
	 * @see com.ibm.r2a.internal.command.line.execution.types.impl.TypesPackageImpl#getString()
	 * @generated
	 */
	int STRING = 14;

	/**
	 * The meta object id for the '<em>IPersister Array</em>' data type.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.ibm.r2a.internal.command.line.execution.IPersister
	 * @see com.ibm.r2a.internal.command.line.execution.types.impl.TypesPackageImpl#getIPersisterArray()
	 * @generated
	 */
	int IPERSISTER_ARRAY = 15;

	/**
	 * The meta object id for the '<em>IReport Information Array</em>' data type.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.ibm.r2a.internal.command.line.execution.IReportInformation
	 * @see com.ibm.r2a.internal.command.line.execution.types.impl.TypesPackageImpl#getIReportInformationArray()
	 * @generated
	 */
	int IREPORT_INFORMATION_ARRAY = 16;


	/**
	 * Returns the meta object for class '<em>Eclipse Progress Monitor</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>Eclipse Progress Monitor</em>'.
	 * @generated
	 */
	EClass getEclipseProgressMonitor();

	/**
	 * Returns the meta object for class '<em>IWorkspace</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>IWorkspace</em>'.
	 * @generated
	 */
	EClass getIWorkspace();

	/**
	 * Returns the meta object for class '<em>Platform Runnable</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>Platform Runnable</em>'.
	 * @generated
	 */
	EClass getPlatformRunnable();

	/**
	 * Returns the meta object for data type '<em>Document</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for data type '<em>Document</em>'.
	 * @see org.w3c.dom.Document
	 * @model instanceClass="org.w3c.dom.Document"
	 * @generated
	 */
	EDataType getDocument();

	/**
	 * Returns the meta object for data type '<em>URL</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for data type '<em>URL</em>'.
	 * @see java.net.URL
	 * @model instanceClass="java.net.URL"
	 * @generated
	 */
	EDataType getURL();

	/**
	 * Returns the meta object for data type '<em>IExecution Client Extension Array</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for data type '<em>IExecution Client Extension Array</em>'.
	 * @see com.ibm.r2a.internal.command.line.execution.IExecutionClientExtension
	 * @model instanceClass="com.ibm.r2a.internal.command.line.execution.IExecutionClientExtension[]"
	 * @generated
	 */
	EDataType getIExecutionClientExtensionArray();

	/**
	 * Returns the meta object for data type '<em>IExecution Report Array</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for data type '<em>IExecution Report Array</em>'.
	 * @see com.ibm.r2a.internal.command.line.execution.IExecutionSummary
	 * @model instanceClass="com.ibm.r2a.internal.command.line.execution.IExecutionSummary[]"
	 * @generated
	 */
	EDataType getIExecutionReportArray();

	/**
	 * Returns the meta object for data type '<em>IExecution Client Array</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for data type '<em>IExecution Client Array</em>'.
	 * @see com.ibm.r2a.internal.command.line.execution.ICommandLineExecutionClient
	 * @model instanceClass="com.ibm.r2a.internal.command.line.execution.ICommandLineExecutionClient[]"
	 * @generated
	 */
	EDataType getIExecutionClientArray();

	/**
	 * Returns the meta object for data type '<em>File</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for data type '<em>File</em>'.
	 * @see java.io.File
	 * @model instanceClass="java.io.File"
	 * @generated
	 */
	EDataType getFile();

	/**
	 * Returns the meta object for data type '<em>String Array</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for data type '<em>String Array</em>'.
	 * @see java.lang.String
	 * @model instanceClass="java.lang.String[]"
	 * @generated
	 */
	EDataType getStringArray();

	/**
	 * Returns the meta object for data type '<em>ITransformer Array</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for data type '<em>ITransformer Array</em>'.
	 * @see com.ibm.r2a.internal.command.line.execution.ITransformer
	 * @model instanceClass="com.ibm.r2a.internal.command.line.execution.ITransformer[]"
	 * @generated
	 */
	EDataType getITransformerArray();

	/**
	 * Returns the meta object for data type '<em>IExecution Report Transformer Array</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for data type '<em>IExecution Report Transformer Array</em>'.
	 * @see com.ibm.r2a.internal.command.line.execution.IBasicReportPersister
	 * @model instanceClass="com.ibm.r2a.internal.command.line.execution.IBasicReportPersister[]"
	 * @generated
	 */
	EDataType getIExecutionReportTransformerArray();

	/**
	 * Returns the meta object for data type '<em>IExecution Report Log Array</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for data type '<em>IExecution Report Log Array</em>'.
	 * @see com.ibm.r2a.internal.command.line.execution.IExecutionReportLog
	 * @model instanceClass="com.ibm.r2a.internal.command.line.execution.IExecutionReportLog[]"
	 * @generated
	 */
	EDataType getIExecutionReportLogArray();

	/**
	 * Returns the meta object for data type '<em>Object</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for data type '<em>Object</em>'.
	 * @see java.lang.Object
	 * @model instanceClass="java.lang.Object"
	 * @generated
	 */
	EDataType getObject();

	/**
	 * Returns the meta object for data type '<em>String</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for data type '<em>String</em>'.
	 * @see java.lang.String
	 * @model instanceClass="java.lang.String"
	 * @generated
	 */
	EDataType getString();

	/**
	 * Returns the meta object for data type '<em>IPersister Array</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for data type '<em>IPersister Array</em>'.
	 * @see com.ibm.r2a.internal.command.line.execution.IPersister
	 * @model instanceClass="com.ibm.r2a.internal.command.line.execution.IPersister[]"
	 * @generated
	 */
	EDataType getIPersisterArray();

	/**
	 * Returns the meta object for data type '<em>IReport Information Array</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for data type '<em>IReport Information Array</em>'.
	 * @see com.ibm.r2a.internal.command.line.execution.IReportInformation
	 * @model instanceClass="com.ibm.r2a.internal.command.line.execution.IReportInformation[]"
	 * @generated
	 */
	EDataType getIReportInformationArray();

	/**
	 * Returns the factory that creates the instances of the model.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the factory that creates the instances of the model.
	 * @generated
	 */
	TypesFactory getTypesFactory();

} //TypesPackage
