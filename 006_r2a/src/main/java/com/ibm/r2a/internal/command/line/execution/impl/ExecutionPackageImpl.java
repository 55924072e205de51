/*
 * Builds the Ecore metamodel for the command-line execution model: EClasses for execution clients,
 * runners, configurations, listeners, reports, transformers and persisters, with their attributes,
 * references and operations. init() is the entry point. It reuses or constructs the package
 * instance, initializes the filter package and obtains the types package. It then runs
 * createPackageContents on both packages before initializePackageContents on either, and finally
 * freezes this package. createPackageContents only allocates each EClass and its own features by
 * id; initializePackageContents then sets supertypes, types, names, bounds and operations, and the
 * getters read the objects those two steps produce.
 */
package com.ibm.r2a.internal.command.line.execution.impl;

import com.ibm.r2a.internal.command.line.execution.ExecutionFactory;
import com.ibm.r2a.internal.command.line.execution.ExecutionPackage;
import com.ibm.r2a.internal.command.line.execution.types.TypesPackage;
import com.ibm.r2a.internal.command.line.execution.types.impl.TypesPackageImpl;
import com.ibm.r2a.internal.util.filter.impl.FilterPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EOperation;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.EPackageImpl;

/**
 * An implementation of the model <b>Package</b>.
 */
public class ExecutionPackageImpl extends EPackageImpl implements ExecutionPackage {
	
	/**
	 * Creates the package instance with its namespace URI and factory.
	 * The package should be obtained through {@link #init init()}.
	 */
	private ExecutionPackageImpl() {
		// The superclass constructor stores this instance in the global EPackage registry under
		// the namespace URI. That entry is what the later init() calls and the lookup in init()
		// find. The factory passed here is the one getExecutionFactory() later returns.
		super("http:///com/ibm/r2a/internal/command/line/execution.ecore", ExecutionFactory.eINSTANCE);
	}
	
	/**
	 * Set once {@link #init()} has created the package.
	 */
	private static boolean isInited = false;

	/**
	 * Creates, registers and initializes the package on first call; later calls
	 * return the registered package.
	 */
	public static ExecutionPackage init() {
		// The flag is static, so it is shared by the whole class. Once it is set, every later call
		// skips construction and only reads the registry. The result is cast to ExecutionPackage,
		// so the code relies on whatever is registered under this URI implementing that interface.
		if (isInited) {
			// This returns the registered object, not a field of this class. If something else is
			// later registered under the same URI, a later call returns that object instead.
			return (ExecutionPackage)EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/r2a/internal/command/line/execution.ecore");
		}
		// An instance already registered under the URI is reused when it is an
		// ExecutionPackageImpl. Otherwise a new one is constructed, and the constructor registers
		// it. A missing entry (getEPackage gives null) fails the instanceof test, so a new
		// instance is built in that case too. The registry is queried twice: once for the test and
		// once for the value.
		ExecutionPackageImpl theExecutionPackage = (ExecutionPackageImpl)(EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/r2a/internal/command/line/execution.ecore") instanceof ExecutionPackageImpl ? EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/r2a/internal/command/line/execution.ecore") : new ExecutionPackageImpl());
		// The flag is set before the filter and types packages are initialized. Any re-entrant
		// call to this init() made while they run therefore returns the registered instance
		// instead of building a second package with its own EClass objects.
		isInited = true;

		// Initialize any referenced packages
		FilterPackageImpl.init();

		// Obtain or create and register interdependencies
		TypesPackageImpl theTypesPackage = (TypesPackageImpl)(EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/r2a/internal/command/line/execution/types.ecore") instanceof TypesPackageImpl ? EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/r2a/internal/command/line/execution/types.ecore") : TypesPackage.eINSTANCE);

		// Create package meta-data objects
		theExecutionPackage.createPackageContents();
		// Both packages create their classifiers before either is initialized.
		// initializePackageContents below takes types-package classifiers such as getString(),
		// getFile(), getStringArray() and getEclipseProgressMonitor() and uses them as feature
		// types, parameter types and supertypes. Initializing this package first would ask for
		// classifiers that the types package has not created yet.
		theTypesPackage.createPackageContents();

		// Initialize created meta-data
		theExecutionPackage.initializePackageContents();
		// This package's create and initialize steps are guarded by isCreated and isInitialized.
		// If the registered instance reused above had already run them, these calls return at once
		// instead of adding every class and feature a second time.
		theTypesPackage.initializePackageContents();

		// Mark meta-data to indicate it can't be changed
		theExecutionPackage.freeze();

		// Only the first successful call reaches this line. Later calls return the registry entry,
		// which is this same object as long as nothing replaces it.
		return theExecutionPackage;
	}

	/**
	 * Each EClass field stays null until createPackageContents assigns it. Before then the class
	 * getter returns null, and the feature getters, which dereference these fields, throw
	 * NullPointerException.
	 */
	private EClass iCommandLineExecutionClientEClass = null;

	private EClass iAbstractMultiClientsExecutionEClass = null;

	private EClass iExecutionRunnerEClass = null;

	private EClass iSimpleCommandLineExecutionClientEClass = null;

	private EClass iExecutionClientCollectorEClass = null;

	private EClass iExecutionClientExtensionEClass = null;

	private EClass iExecutionConfigurationEClass = null;

	private EClass commandLineConfigurationEClass = null;

	private EClass iExecutionListenerEClass = null;

	private EClass iExecutionSummaryEClass = null;

	private EClass iReportManagerEClass = null;

	private EClass ixslTransformerEClass = null;

	private EClass commandLineApplicationEClass = null;

	private EClass iBasicReportPersisterEClass = null;

	private EClass iMultiPersisterEClass = null;

	private EClass iExecutionReportLogEClass = null;

	private EClass iMultiThreadedClientExecutionEClass = null;

	private EClass iTransformerEClass = null;

	private EClass icsvPersisterEClass = null;

	private EClass iTableInformationEClass = null;

	/**
	 * IPersister is the direct supertype of IBasicReportPersister, IMultiPersister,
	 * IAbstractReportPersister and IFilePersister. ICSVPersister and IXmlPersister reach it
	 * through IFilePersister, so all of them inherit persistancetypeName.
	 */
	private EClass iPersisterEClass = null;

	private EClass iLogExecutionListenerEClass = null;

	private EClass iCommandLineExecutionEClass = null;

	private EClass iXmlPersisterEClass = null;

	/**
	 * This field backs the only class that initializePackageContents marks abstract.
	 */
	private EClass iAbstractReportPersisterEClass = null;

	private EClass iReportInformationEClass = null;

	private EClass iIdentityTransformerEClass = null;

	private EClass configuredExecutionConfigurationEClass = null;

	/**
	 * IReport has more direct subclasses here than any other class: five of them
	 * (IExecutionReportLog, IReportInformation, IDocumentReport, IPersisterInformation and
	 * IMultiReport). IExecutionSummary reaches it through IMultiReport.
	 */
	private EClass iReportEClass = null;

	private EClass iDocumentReportEClass = null;

	private EClass iSimpleExecutionClientExtensionEClass = null;

	private EClass iFilePersisterEClass = null;

	private EClass iPersisterInformationEClass = null;

	private EClass iMultiReportEClass = null;

	/**
	 * initializePackageContents itself uses the class getters, as supertypes, reference targets
	 * and operation types. That is one reason creation must finish before initialization starts.
	 */
	public EClass getICommandLineExecutionClient() {
		return iCommandLineExecutionClientEClass;
	}

	/**
	 * Feature getters index getEStructuralFeatures(), which holds only the class's own features,
	 * in the order createPackageContents created them. They do not use the feature-id constants,
	 * which also count inherited features. uniqueName is the only feature created for this class,
	 * hence index 0.
	 */
	public EAttribute getICommandLineExecutionClient_UniqueName() {
		return (EAttribute)iCommandLineExecutionClientEClass.getEStructuralFeatures().get(0);
	}

	public EClass getIAbstractMultiClientsExecution() {
		return iAbstractMultiClientsExecutionEClass;
	}

	public EReference getIAbstractMultiClientsExecution_ICommandLineExecution() {
		// The index is 0 even though IAbstractMultiClientsExecution later gains
		// ICommandLineExecution as a supertype. Inherited features never enter the local list, so
		// supertypes do not shift these indices.
		return (EReference)iAbstractMultiClientsExecutionEClass.getEStructuralFeatures().get(0);
	}

	public EClass getIExecutionRunner() {
		return iExecutionRunnerEClass;
	}

	public EReference getIExecutionRunner_ExecutionListener() {
		// Indices 0 to 2 on IExecutionRunner follow the three createEReference calls in order:
		// executionListener, executionConfiguration, ICommandLineExecution. Reordering those calls
		// without changing these indices would return the wrong reference, and the cast would
		// still succeed because all three are references.
		return (EReference)iExecutionRunnerEClass.getEStructuralFeatures().get(0);
	}

	public EReference getIExecutionRunner_ExecutionConfiguration() {
		// Index 1 is the second reference created for IExecutionRunner, executionConfiguration.
		return (EReference)iExecutionRunnerEClass.getEStructuralFeatures().get(1);
	}

	public EReference getIExecutionRunner_ICommandLineExecution() {
		// Index 2 is the required, non-containment ICommandLineExecution reference.
		return (EReference)iExecutionRunnerEClass.getEStructuralFeatures().get(2);
	}

	public EClass getISimpleCommandLineExecutionClient() {
		return iSimpleCommandLineExecutionClientEClass;
	}

	public EReference getISimpleCommandLineExecutionClient_TransformerFilter() {
		// The local list starts at 0 here, although the id constant used to create this reference
		// is offset by the inherited uniqueName. The getters use local positions and
		// createEReference uses ids, so the two numberings must not be mixed.
		return (EReference)iSimpleCommandLineExecutionClientEClass.getEStructuralFeatures().get(0);
	}

	public EReference getISimpleCommandLineExecutionClient_PersisterFilter() {
		// persisterFilter is the second reference created for this class, so it sits at index 1.
		return (EReference)iSimpleCommandLineExecutionClientEClass.getEStructuralFeatures().get(1);
	}

	public EReference getISimpleCommandLineExecutionClient_ITransformer() {
		// ITransformer is the third reference created for this class, so it sits at index 2.
		return (EReference)iSimpleCommandLineExecutionClientEClass.getEStructuralFeatures().get(2);
	}

	public EReference getISimpleCommandLineExecutionClient_IPersister() {
		// IPersister is the fourth and last reference created for this class, so it sits at index
		// 3.
		return (EReference)iSimpleCommandLineExecutionClientEClass.getEStructuralFeatures().get(3);
	}

	public EClass getIExecutionClientCollector() {
		return iExecutionClientCollectorEClass;
	}

	public EReference getIExecutionClientCollector_IExecutionClientExtension() {
		// The collector's only feature is its list of IExecutionClientExtension, at index 0.
		return (EReference)iExecutionClientCollectorEClass.getEStructuralFeatures().get(0);
	}

	public EClass getIExecutionClientExtension() {
		return iExecutionClientExtensionEClass;
	}

	public EClass getIExecutionConfiguration() {
		return iExecutionConfigurationEClass;
	}

	public EAttribute getIExecutionConfiguration_ReportDirectory() {
		// Attribute getters cast to EAttribute. If a reference were created at that position
		// instead, the cast would throw ClassCastException on the first call.
		return (EAttribute)iExecutionConfigurationEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getIExecutionConfiguration_DisabledClient() {
		// disabledClient is the second attribute created for IExecutionConfiguration, so it sits
		// at index 1. ConfiguredExecutionConfiguration inherits it without having it in its own
		// list.
		return (EAttribute)iExecutionConfigurationEClass.getEStructuralFeatures().get(1);
	}

	public EClass getCommandLineConfiguration() {
		return commandLineConfigurationEClass;
	}

	public EAttribute getCommandLineConfiguration_Args() {
		// args is the only feature CommandLineConfiguration declares.
		return (EAttribute)commandLineConfigurationEClass.getEStructuralFeatures().get(0);
	}

	public EClass getIExecutionListener() {
		return iExecutionListenerEClass;
	}

	public EClass getIExecutionSummary() {
		return iExecutionSummaryEClass;
	}

	public EAttribute getIExecutionSummary_ExecutionTimeStamp() {
		// The local index is 0, although the feature id follows the two inherited IReport
		// attributes and the inherited IMultiReport reference, as noted in createPackageContents.
		return (EAttribute)iExecutionSummaryEClass.getEStructuralFeatures().get(0);
	}

	public EClass getIReportManager() {
		return iReportManagerEClass;
	}

	public EAttribute getIReportManager_LimitExecutionSummarySize() {
		// Index 0 is the attribute limitExecutionSummarySize, the first feature created for
		// IReportManager.
		return (EAttribute)iReportManagerEClass.getEStructuralFeatures().get(0);
	}

	public EReference getIReportManager_IExecutionSummary() {
		// Attributes and references share one local list. This reference therefore sits at index
		// 1, right after the limitExecutionSummarySize attribute.
		return (EReference)iReportManagerEClass.getEStructuralFeatures().get(1);
	}

	public EClass getIXSLTransformer() {
		return ixslTransformerEClass;
	}

	public EAttribute getIXSLTransformer_StyleSheet() {
		// styleSheet is the only feature IXSLTransformer declares itself. typeName comes from
		// ITransformer and is not at any index here.
		return (EAttribute)ixslTransformerEClass.getEStructuralFeatures().get(0);
	}

	public EClass getCommandLineApplication() {
		return commandLineApplicationEClass;
	}

	public EClass getIBasicReportPersister() {
		return iBasicReportPersisterEClass;
	}

	public EReference getIBasicReportPersister_ReportFilter() {
		// reportFilter is the first of five features created for IBasicReportPersister.
		return (EReference)iBasicReportPersisterEClass.getEStructuralFeatures().get(0);
	}

	public EReference getIBasicReportPersister_PersistersFilter() {
		// persistersFilter, created second, sits at index 1.
		return (EReference)iBasicReportPersisterEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getIBasicReportPersister_RelativeDirectoryName() {
		// Index 2 is an attribute sitting between references. The creation order reportFilter,
		// persistersFilter, relativeDirectoryName, executionclienttransformer, monitor fixes
		// indices 0 to 4, and each cast to EReference or EAttribute must match that mix.
		return (EAttribute)iBasicReportPersisterEClass.getEStructuralFeatures().get(2);
	}

	public EReference getIBasicReportPersister_Executionclienttransformer() {
		// executionclienttransformer, created fourth, sits at index 3.
		return (EReference)iBasicReportPersisterEClass.getEStructuralFeatures().get(3);
	}

	public EReference getIBasicReportPersister_Monitor() {
		// monitor, created fifth, sits at index 4.
		return (EReference)iBasicReportPersisterEClass.getEStructuralFeatures().get(4);
	}

	public EClass getIMultiPersister() {
		return iMultiPersisterEClass;
	}

	public EReference getIMultiPersister_IPersister() {
		// IMultiPersister's own list holds just this containment reference. persistancetypeName is
		// inherited from IPersister.
		return (EReference)iMultiPersisterEClass.getEStructuralFeatures().get(0);
	}

	public EClass getIExecutionReportLog() {
		return iExecutionReportLogEClass;
	}

	public EAttribute getIExecutionReportLog_ExecutionTimeStamp() {
		// IExecutionReportLog's own features are executionTimeStamp, clientName and
		// persisterinformation, at indices 0 to 2. The IReport attributes it inherits are not
		// counted.
		return (EAttribute)iExecutionReportLogEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getIExecutionReportLog_ClientName() {
		// clientName here is a different feature object from IAbstractReportPersister's
		// clientName, despite the shared name.
		return (EAttribute)iExecutionReportLogEClass.getEStructuralFeatures().get(1);
	}

	public EReference getIExecutionReportLog_Persisterinformation() {
		// Index 2 is the reference created last for this class.
		return (EReference)iExecutionReportLogEClass.getEStructuralFeatures().get(2);
	}

	public EClass getIMultiThreadedClientExecution() {
		return iMultiThreadedClientExecutionEClass;
	}

	public EAttribute getIMultiThreadedClientExecution_MaximumMinutes() {
		// maximumMinutes is the only feature IMultiThreadedClientExecution declares. Its
		// ICommandLineExecution list is inherited.
		return (EAttribute)iMultiThreadedClientExecutionEClass.getEStructuralFeatures().get(0);
	}

	public EClass getITransformer() {
		return iTransformerEClass;
	}

	public EAttribute getITransformer_TypeName() {
		// typeName is at index 0 in ITransformer's list only. IXSLTransformer and
		// IIdentityTransformer inherit it, but it does not appear in their own lists.
		return (EAttribute)iTransformerEClass.getEStructuralFeatures().get(0);
	}

	public EClass getICSVPersister() {
		// ICSVPersister declares no features of its own, so only its class getter exists. Its
		// fileExtension is reached through getIFilePersister_FileExtension.
		return icsvPersisterEClass;
	}

	public EClass getITableInformation() {
		return iTableInformationEClass;
	}

	public EClass getIPersister() {
		return iPersisterEClass;
	}

	public EAttribute getIPersister_PersistancetypeName() {
		// persistancetypeName is the only feature IPersister declares. Every persister class here
		// inherits it.
		return (EAttribute)iPersisterEClass.getEStructuralFeatures().get(0);
	}

	public EClass getILogExecutionListener() {
		return iLogExecutionListenerEClass;
	}

	public EReference getILogExecutionListener_ExecutionReport() {
		// executionReport is the only feature ILogExecutionListener declares.
		return (EReference)iLogExecutionListenerEClass.getEStructuralFeatures().get(0);
	}

	public EClass getICommandLineExecution() {
		return iCommandLineExecutionEClass;
	}

	public EClass getIXmlPersister() {
		return iXmlPersisterEClass;
	}

	public EClass getIAbstractReportPersister() {
		return iAbstractReportPersisterEClass;
	}

	public EAttribute getIAbstractReportPersister_ReportType() {
		// IAbstractReportPersister extends IPersister, not IReport. Its reportType at index 0 is
		// therefore its own feature, separate from getIReport_ReportType.
		return (EAttribute)iAbstractReportPersisterEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getIAbstractReportPersister_ClientName() {
		// clientName sits at index 1 in IAbstractReportPersister's own list.
		return (EAttribute)iAbstractReportPersisterEClass.getEStructuralFeatures().get(1);
	}

	public EClass getIReportInformation() {
		return iReportInformationEClass;
	}

	public EReference getIReportInformation_Client() {
		// Index 0 is the client reference, followed by the timeStamp attribute at 1.
		return (EReference)iReportInformationEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getIReportInformation_TimeStamp() {
		// An attribute sits between two references here, so the casts at indices 0, 1 and 2
		// alternate EReference, EAttribute, EReference.
		return (EAttribute)iReportInformationEClass.getEStructuralFeatures().get(1);
	}

	public EReference getIReportInformation_ExecutionReport() {
		// executionReport, created third, sits at index 2.
		return (EReference)iReportInformationEClass.getEStructuralFeatures().get(2);
	}

	public EClass getIIdentityTransformer() {
		return iIdentityTransformerEClass;
	}

	public EClass getConfiguredExecutionConfiguration() {
		return configuredExecutionConfigurationEClass;
	}

	public EClass getIReport() {
		return iReportEClass;
	}

	public EAttribute getIReport_ReportType() {
		// reportType and reportName are at indices 0 and 1. They are inherited by every IReport
		// subclass, and those subclasses' own lists start again at 0.
		return (EAttribute)iReportEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getIReport_ReportName() {
		// reportName is the second attribute created for IReport, so it sits at index 1.
		return (EAttribute)iReportEClass.getEStructuralFeatures().get(1);
	}

	public EClass getIDocumentReport() {
		return iDocumentReportEClass;
	}

	public EAttribute getIDocumentReport_Document() {
		// document is the only feature IDocumentReport declares.
		return (EAttribute)iDocumentReportEClass.getEStructuralFeatures().get(0);
	}

	public EClass getISimpleExecutionClientExtension() {
		return iSimpleExecutionClientExtensionEClass;
	}

	public EReference getISimpleExecutionClientExtension_ISimpleCommandLineExecutionClient() {
		// This containment list is the only feature ISimpleExecutionClientExtension declares.
		return (EReference)iSimpleExecutionClientExtensionEClass.getEStructuralFeatures().get(0);
	}

	public EClass getIFilePersister() {
		return iFilePersisterEClass;
	}

	public EAttribute getIFilePersister_FileExtension() {
		// fileExtension at index 0 is the feature ICSVPersister and IXmlPersister obtain through
		// IFilePersister.
		return (EAttribute)iFilePersisterEClass.getEStructuralFeatures().get(0);
	}

	public EClass getIPersisterInformation() {
		return iPersisterInformationEClass;
	}

	public EAttribute getIPersisterInformation_PersisterType() {
		// persisterType is the first attribute created for IPersisterInformation.
		return (EAttribute)iPersisterInformationEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getIPersisterInformation_File() {
		// File is the second attribute created for IPersisterInformation, so it sits at index 1.
		return (EAttribute)iPersisterInformationEClass.getEStructuralFeatures().get(1);
	}

	public EClass getIMultiReport() {
		return iMultiReportEClass;
	}

	public EReference getIMultiReport_IReport() {
		// IMultiReport's own list holds only this reference. Its two IReport attributes are
		// inherited.
		return (EReference)iMultiReportEClass.getEStructuralFeatures().get(0);
	}

	public ExecutionFactory getExecutionFactory() {
		// The cast applies to the factory handed to the superclass constructor. It holds as long
		// as no other factory is set on the package.
		return (ExecutionFactory)getEFactoryInstance();
	}

	/**
	 * This guard is per instance, unlike the static isInited. It keeps a reused, registered
	 * instance from getting a second set of EClass objects.
	 */
	private boolean isCreated = false;
	
	/**
	 * Creates the meta-model objects for the package.  This method is
	 * guarded to have no affect on any invocation but its first.
	 */
	public void createPackageContents() {
		// The flag is set before any class is created, so a later call returns immediately
		// whatever state an earlier call left behind.
		if (isCreated) return;
		isCreated = true;

		// Create classes and their features; feature ids count inherited features
		iCommandLineExecutionClientEClass = createEClass(ICOMMAND_LINE_EXECUTION_CLIENT);
		// The attribute is created with only its id. Its name, type, bounds and owning Java class
		// are filled in later by initEAttribute.
		createEAttribute(iCommandLineExecutionClientEClass, ICOMMAND_LINE_EXECUTION_CLIENT__UNIQUE_NAME);

		iAbstractMultiClientsExecutionEClass = createEClass(IABSTRACT_MULTI_CLIENTS_EXECUTION);
		// This reference gets its name, target type and containment setting in
		// initializePackageContents.
		createEReference(iAbstractMultiClientsExecutionEClass, IABSTRACT_MULTI_CLIENTS_EXECUTION__ICOMMAND_LINE_EXECUTION);

		iExecutionRunnerEClass = createEClass(IEXECUTION_RUNNER);
		// These three calls fix IExecutionRunner's local order 0, 1, 2, which
		// getIExecutionRunner_ExecutionListener and its two neighbours depend on.
		createEReference(iExecutionRunnerEClass, IEXECUTION_RUNNER__EXECUTION_LISTENER);
		createEReference(iExecutionRunnerEClass, IEXECUTION_RUNNER__EXECUTION_CONFIGURATION);
		createEReference(iExecutionRunnerEClass, IEXECUTION_RUNNER__ICOMMAND_LINE_EXECUTION);

		iSimpleCommandLineExecutionClientEClass = createEClass(ISIMPLE_COMMAND_LINE_EXECUTION_CLIENT);
		// Numbering starts after uniqueName, which this class inherits from
		// ICommandLineExecutionClient, and ICommandLineExecution adds no features. Changing the
		// supertypes changes these ids.
		createEReference(iSimpleCommandLineExecutionClientEClass, ISIMPLE_COMMAND_LINE_EXECUTION_CLIENT__TRANSFORMER_FILTER);
		createEReference(iSimpleCommandLineExecutionClientEClass, ISIMPLE_COMMAND_LINE_EXECUTION_CLIENT__PERSISTER_FILTER);
		createEReference(iSimpleCommandLineExecutionClientEClass, ISIMPLE_COMMAND_LINE_EXECUTION_CLIENT__ITRANSFORMER);
		createEReference(iSimpleCommandLineExecutionClientEClass, ISIMPLE_COMMAND_LINE_EXECUTION_CLIENT__IPERSISTER);

		iExecutionClientCollectorEClass = createEClass(IEXECUTION_CLIENT_COLLECTOR);
		// A single reference is created, giving the collector one local feature at index 0.
		createEReference(iExecutionClientCollectorEClass, IEXECUTION_CLIENT_COLLECTOR__IEXECUTION_CLIENT_EXTENSION);

		// Classes with no features still get an EClass here, so that initializePackageContents can
		// give them a name, supertypes and operations.
		iExecutionClientExtensionEClass = createEClass(IEXECUTION_CLIENT_EXTENSION);

		iExecutionConfigurationEClass = createEClass(IEXECUTION_CONFIGURATION);
		createEAttribute(iExecutionConfigurationEClass, IEXECUTION_CONFIGURATION__REPORT_DIRECTORY);
		createEAttribute(iExecutionConfigurationEClass, IEXECUTION_CONFIGURATION__DISABLED_CLIENT);

		commandLineConfigurationEClass = createEClass(COMMAND_LINE_CONFIGURATION);
		createEAttribute(commandLineConfigurationEClass, COMMAND_LINE_CONFIGURATION__ARGS);

		// IExecutionListener has no features. Its supertype comes from the types package.
		iExecutionListenerEClass = createEClass(IEXECUTION_LISTENER);

		iExecutionSummaryEClass = createEClass(IEXECUTION_SUMMARY);
		// Two inherited IReport attributes plus one IMultiReport reference come before this
		// feature id.
		createEAttribute(iExecutionSummaryEClass, IEXECUTION_SUMMARY__EXECUTION_TIME_STAMP);

		iReportManagerEClass = createEClass(IREPORT_MANAGER);
		// The attribute is created before the reference, which is why
		// getIReportManager_IExecutionSummary reads index 1.
		createEAttribute(iReportManagerEClass, IREPORT_MANAGER__LIMIT_EXECUTION_SUMMARY_SIZE);
		createEReference(iReportManagerEClass, IREPORT_MANAGER__IEXECUTION_SUMMARY);

		ixslTransformerEClass = createEClass(IXSL_TRANSFORMER);
		// The feature id follows typeName, which ITransformer contributes.
		createEAttribute(ixslTransformerEClass, IXSL_TRANSFORMER__STYLE_SHEET);

		// CommandLineApplication has no features or operations. It only gains a types-package
		// supertype later.
		commandLineApplicationEClass = createEClass(COMMAND_LINE_APPLICATION);

		iBasicReportPersisterEClass = createEClass(IBASIC_REPORT_PERSISTER);
		// References and an attribute are interleaved here. Any change to this order must be
		// matched in the five IBasicReportPersister getters.
		createEReference(iBasicReportPersisterEClass, IBASIC_REPORT_PERSISTER__REPORT_FILTER);
		createEReference(iBasicReportPersisterEClass, IBASIC_REPORT_PERSISTER__PERSISTERS_FILTER);
		createEAttribute(iBasicReportPersisterEClass, IBASIC_REPORT_PERSISTER__RELATIVE_DIRECTORY_NAME);
		createEReference(iBasicReportPersisterEClass, IBASIC_REPORT_PERSISTER__EXECUTIONCLIENTTRANSFORMER);
		createEReference(iBasicReportPersisterEClass, IBASIC_REPORT_PERSISTER__MONITOR);

		iMultiPersisterEClass = createEClass(IMULTI_PERSISTER);
		createEReference(iMultiPersisterEClass, IMULTI_PERSISTER__IPERSISTER);

		iExecutionReportLogEClass = createEClass(IEXECUTION_REPORT_LOG);
		// The feature ids start after the IReport attributes reportType and reportName.
		createEAttribute(iExecutionReportLogEClass, IEXECUTION_REPORT_LOG__EXECUTION_TIME_STAMP);
		// This attribute is created second, which getIExecutionReportLog_ClientName reads as index
		// 1.
		createEAttribute(iExecutionReportLogEClass, IEXECUTION_REPORT_LOG__CLIENT_NAME);
		createEReference(iExecutionReportLogEClass, IEXECUTION_REPORT_LOG__PERSISTERINFORMATION);

		iMultiThreadedClientExecutionEClass = createEClass(IMULTI_THREADED_CLIENT_EXECUTION);
		createEAttribute(iMultiThreadedClientExecutionEClass, IMULTI_THREADED_CLIENT_EXECUTION__MAXIMUM_MINUTES);

		iTransformerEClass = createEClass(ITRANSFORMER);
		createEAttribute(iTransformerEClass, ITRANSFORMER__TYPE_NAME);

		// ICSVPersister has no features of its own; it gains one operation later.
		icsvPersisterEClass = createEClass(ICSV_PERSISTER);

		iTableInformationEClass = createEClass(ITABLE_INFORMATION);

		// IPersister is created after IBasicReportPersister and IMultiPersister, which extend it.
		// That works because supertypes are attached only in initializePackageContents, once every
		// class exists.
		iPersisterEClass = createEClass(IPERSISTER);
		createEAttribute(iPersisterEClass, IPERSISTER__PERSISTANCETYPE_NAME);

		iLogExecutionListenerEClass = createEClass(ILOG_EXECUTION_LISTENER);
		createEReference(iLogExecutionListenerEClass, ILOG_EXECUTION_LISTENER__EXECUTION_REPORT);

		iCommandLineExecutionEClass = createEClass(ICOMMAND_LINE_EXECUTION);

		iXmlPersisterEClass = createEClass(IXML_PERSISTER);

		iAbstractReportPersisterEClass = createEClass(IABSTRACT_REPORT_PERSISTER);
		// The ids start after the one attribute IPersister contributes.
		createEAttribute(iAbstractReportPersisterEClass, IABSTRACT_REPORT_PERSISTER__REPORT_TYPE);
		// clientName is created second, matching index 1 in
		// getIAbstractReportPersister_ClientName.
		createEAttribute(iAbstractReportPersisterEClass, IABSTRACT_REPORT_PERSISTER__CLIENT_NAME);

		iReportInformationEClass = createEClass(IREPORT_INFORMATION);
		// The order reference, attribute, reference here is the mix getIReportInformation's three
		// getters cast against.
		createEReference(iReportInformationEClass, IREPORT_INFORMATION__CLIENT);
		createEAttribute(iReportInformationEClass, IREPORT_INFORMATION__TIME_STAMP);
		createEReference(iReportInformationEClass, IREPORT_INFORMATION__EXECUTION_REPORT);

		iIdentityTransformerEClass = createEClass(IIDENTITY_TRANSFORMER);

		configuredExecutionConfigurationEClass = createEClass(CONFIGURED_EXECUTION_CONFIGURATION);

		// IReport is created after several of its subclasses. As with IPersister, the creation
		// order here only fixes each class's own feature order.
		iReportEClass = createEClass(IREPORT);
		createEAttribute(iReportEClass, IREPORT__REPORT_TYPE);
		createEAttribute(iReportEClass, IREPORT__REPORT_NAME);

		iDocumentReportEClass = createEClass(IDOCUMENT_REPORT);
		// document is IDocumentReport's only feature. Its type, the types package's Document, is
		// set in initializePackageContents.
		createEAttribute(iDocumentReportEClass, IDOCUMENT_REPORT__DOCUMENT);

		iSimpleExecutionClientExtensionEClass = createEClass(ISIMPLE_EXECUTION_CLIENT_EXTENSION);
		createEReference(iSimpleExecutionClientExtensionEClass, ISIMPLE_EXECUTION_CLIENT_EXTENSION__ISIMPLE_COMMAND_LINE_EXECUTION_CLIENT);

		iFilePersisterEClass = createEClass(IFILE_PERSISTER);
		// fileExtension is the one feature IFilePersister passes down to ICSVPersister and
		// IXmlPersister.
		createEAttribute(iFilePersisterEClass, IFILE_PERSISTER__FILE_EXTENSION);

		iPersisterInformationEClass = createEClass(IPERSISTER_INFORMATION);
		createEAttribute(iPersisterInformationEClass, IPERSISTER_INFORMATION__PERSISTER_TYPE);
		// This attribute becomes multi-valued once initEAttribute gives it an upper bound of -1.
		createEAttribute(iPersisterInformationEClass, IPERSISTER_INFORMATION__FILE);

		// IMultiReport is created last, although IExecutionSummary, created much earlier, extends
		// it.
		iMultiReportEClass = createEClass(IMULTI_REPORT);
		// The two IReport attributes precede this reference's feature id.
		createEReference(iMultiReportEClass, IMULTI_REPORT__IREPORT);
	}

	/**
	 * This per-instance guard plays the same role for initializePackageContents that isCreated
	 * plays for createPackageContents.
	 */
	private boolean isInitialized = false;
	
	// Lazily resolved instance classes of the model
	static Class classICommandLineExecutionClient;
	/**
	 * These fields are static, so all instances share them. Each one is resolved by classForName
	 * at its first use in initializePackageContents and reused by the later ternaries on the same
	 * class, so the class lookup runs once per interface.
	 */
	static Class classIAbstractMultiClientsExecution;
	static Class classIExecutionRunner;
	static Class classISimpleCommandLineExecutionClient;
	static Class classIExecutionClientCollector;
	static Class classIExecutionClientExtension;
	static Class classIExecutionConfiguration;
	static Class classCommandLineConfiguration;
	static Class classIExecutionListener;
	static Class classIExecutionSummary;
	static Class classIReportManager;
	static Class classIXSLTransformer;
	static Class classCommandLineApplication;
	static Class classIBasicReportPersister;
	static Class classIMultiPersister;
	static Class classIExecutionReportLog;
	static Class classIMultiThreadedClientExecution;
	static Class classITransformer;
	static Class classICSVPersister;
	static Class classITableInformation;
	static Class classIPersister;
	static Class classILogExecutionListener;
	static Class classICommandLineExecution;
	static Class classIXmlPersister;
	static Class classIAbstractReportPersister;
	static Class classIReportInformation;
	static Class classIIdentityTransformer;
	static Class classConfiguredExecutionConfiguration;
	static Class classIReport;
	static Class classIDocumentReport;
	static Class classISimpleExecutionClientExtension;
	static Class classIFilePersister;
	static Class classIPersisterInformation;
	static Class classIMultiReport;

	/**
	 * Complete the initialization of the package and its meta-model.  This
	 * method is guarded to have no affect on any invocation but its first.
	 */
	public void initializePackageContents() {
		// The flag is set before any work is done, so a repeated call returns at once even if an
		// earlier call stopped partway.
		if (isInitialized) return;
		isInitialized = true;

		// Initialize package
		setName("execution");
		// The namespace URI set next is the same one the constructor, init() and createResource
		// use for registry and resource lookups, so these strings must stay identical.
		setNsPrefix("com.ibm.r2a.internal.command.line.execution");
		setNsURI("http:///com/ibm/r2a/internal/command/line/execution.ecore");

		// Obtain other dependent packages
		TypesPackageImpl theTypesPackage = (TypesPackageImpl)EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/r2a/internal/command/line/execution/types.ecore");
		// Both lookups depend on init() having already initialized the filter package and obtained
		// the types package. If this method ran before those were registered, the casts would
		// yield null and the later calls on them would throw NullPointerException.
		FilterPackageImpl theFilterPackage = (FilterPackageImpl)EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/r2a/internal/util/filter.ecore");

		// Add subpackages
		getESubpackages().add(theTypesPackage);

		// Add supertypes to classes
		iAbstractMultiClientsExecutionEClass.getESuperTypes().add(this.getICommandLineExecution());
		// The order of these two adds is the order in which supertype features are inherited.
		// ICommandLineExecutionClient contributes uniqueName and ICommandLineExecution contributes
		// none, which matches the id offset noted in createPackageContents.
		iSimpleCommandLineExecutionClientEClass.getESuperTypes().add(this.getICommandLineExecutionClient());
		iSimpleCommandLineExecutionClientEClass.getESuperTypes().add(this.getICommandLineExecution());
		// Supertypes can come from the types package. This is one reason its classifiers had to be
		// created before this method runs.
		iExecutionListenerEClass.getESuperTypes().add(theTypesPackage.getEclipseProgressMonitor());
		// IExecutionSummary extends IMultiReport, which extends IReport further down. Its full
		// feature order is therefore reportType, reportName, IReport, then its own
		// executionTimeStamp.
		iExecutionSummaryEClass.getESuperTypes().add(this.getIMultiReport());
		ixslTransformerEClass.getESuperTypes().add(this.getITransformer());
		commandLineApplicationEClass.getESuperTypes().add(theTypesPackage.getPlatformRunnable());
		iBasicReportPersisterEClass.getESuperTypes().add(this.getIPersister());
		iMultiPersisterEClass.getESuperTypes().add(this.getIPersister());
		iExecutionReportLogEClass.getESuperTypes().add(this.getIReport());
		// This forms a two-level chain: IMultiThreadedClientExecution extends
		// IAbstractMultiClientsExecution, which extends ICommandLineExecution. It thereby inherits
		// the ICommandLineExecution containment list and the execute operation.
		iMultiThreadedClientExecutionEClass.getESuperTypes().add(this.getIAbstractMultiClientsExecution());
		// ICSVPersister and IXmlPersister both reach IPersister through IFilePersister, inheriting
		// persistancetypeName and fileExtension in that order.
		icsvPersisterEClass.getESuperTypes().add(this.getIFilePersister());
		iLogExecutionListenerEClass.getESuperTypes().add(this.getIExecutionListener());
		iXmlPersisterEClass.getESuperTypes().add(this.getIFilePersister());
		// IAbstractReportPersister extends IPersister, not IReport. Its reportType and clientName
		// are therefore separate features from IReport's reportType and IExecutionReportLog's
		// clientName, despite the shared names.
		iAbstractReportPersisterEClass.getESuperTypes().add(this.getIPersister());
		iReportInformationEClass.getESuperTypes().add(this.getIReport());
		iIdentityTransformerEClass.getESuperTypes().add(this.getITransformer());
		configuredExecutionConfigurationEClass.getESuperTypes().add(this.getIExecutionConfiguration());
		iDocumentReportEClass.getESuperTypes().add(this.getIReport());
		iSimpleExecutionClientExtensionEClass.getESuperTypes().add(this.getIExecutionClientExtension());
		iFilePersisterEClass.getESuperTypes().add(this.getIPersister());
		iPersisterInformationEClass.getESuperTypes().add(this.getIReport());
		// IMultiReport extends IReport while also holding a list of IReport, so multi-reports can
		// contain other multi-reports.
		iMultiReportEClass.getESuperTypes().add(this.getIReport());

		// Initialize classes and features; add operations and parameters
		initEClass(	iCommandLineExecutionClientEClass,
								(classICommandLineExecutionClient != null	? classICommandLineExecutionClient	:	(classICommandLineExecutionClient = classForName("com.ibm.r2a.internal.command.line.execution.ICommandLineExecutionClient"))),
								"ICommandLineExecutionClient", false, false, true);
		// initEAttribute takes the type, name, a null default, lower and upper bounds and the
		// owning Java class, then eight flags: transient, volatile, changeable, unsettable, ID,
		// unique, derived, ordered. Every attribute in this method uses the same flag values
		// (changeable, unique, ordered) and differs only in type and bounds.
		initEAttribute(	getICommandLineExecutionClient_UniqueName(),
											theTypesPackage.getString(),
											"uniqueName", null, 0, 1, 	(classICommandLineExecutionClient != null	? classICommandLineExecutionClient	:	(classICommandLineExecutionClient = classForName("com.ibm.r2a.internal.command.line.execution.ICommandLineExecutionClient"))),
											false, false, true, false, false, true, false, true);
		// A null return type declares a void operation. The EOperation is kept only to attach
		// parameters, which are added in declaration order: reportDirectory, then cmdOptions.
		EOperation theICommandLineExecutionClientEOperation__configure = addEOperation(	iCommandLineExecutionClientEClass,
																																										null,
																																										"configure");
		addEParameter(	theICommandLineExecutionClientEOperation__configure,
									theTypesPackage.getFile(),
									"reportDirectory");
		addEParameter(	theICommandLineExecutionClientEOperation__configure,
									theTypesPackage.getStringArray(),
									"cmdOptions");

		initEClass(	iAbstractMultiClientsExecutionEClass,
								(classIAbstractMultiClientsExecution != null	? classIAbstractMultiClientsExecution	:	(classIAbstractMultiClientsExecution = classForName("com.ibm.r2a.internal.command.line.execution.IAbstractMultiClientsExecution"))),
								"IAbstractMultiClientsExecution", false, false, true);
		// The flags after the owning class are transient, volatile, changeable, containment,
		// resolveProxies, unsettable, unique, derived, ordered. This is a containment list with
		// bounds 1..-1, where -1 means unbounded, so the model expects each
		// IAbstractMultiClientsExecution to own at least one ICommandLineExecution.
		initEReference(	getIAbstractMultiClientsExecution_ICommandLineExecution(),
											this.getICommandLineExecution(),
											null,
											"ICommandLineExecution", null, 1, -1, 	(classIAbstractMultiClientsExecution != null	? classIAbstractMultiClientsExecution	:	(classIAbstractMultiClientsExecution = classForName("com.ibm.r2a.internal.command.line.execution.IAbstractMultiClientsExecution"))),
											false, false, true, true, false, false, true, false, true);
		// bind takes the execution first and the clientName second. Callers invoking it
		// reflectively must follow that order.
		EOperation theIAbstractMultiClientsExecutionEOperation__bind = addEOperation(	iAbstractMultiClientsExecutionEClass,
																																									null,
																																									"bind");
		addEParameter(	theIAbstractMultiClientsExecutionEOperation__bind,
									this.getICommandLineExecution(),
									"execution");
		addEParameter(	theIAbstractMultiClientsExecutionEOperation__bind,
									theTypesPackage.getString(),
									"clientName");

		initEClass(	iExecutionRunnerEClass,
								(classIExecutionRunner != null	? classIExecutionRunner	:	(classIExecutionRunner = classForName("com.ibm.r2a.internal.command.line.execution.IExecutionRunner"))),
								"IExecutionRunner", false, false, true);
		// This reference is a 0..1 containment, so the runner owns its listener, and by EMF
		// containment rules setting it moves the listener out of any previous container.
		initEReference(	getIExecutionRunner_ExecutionListener(),
											this.getIExecutionListener(),
											null,
											"executionListener", null, 0, 1, 	(classIExecutionRunner != null	? classIExecutionRunner	:	(classIExecutionRunner = classForName("com.ibm.r2a.internal.command.line.execution.IExecutionRunner"))),
											false, false, true, true, false, false, true, false, true);
		// The configuration is contained in the runner just like the listener, with the same 0..1
		// bounds.
		initEReference(	getIExecutionRunner_ExecutionConfiguration(),
											this.getIExecutionConfiguration(),
											null,
											"executionConfiguration", null, 0, 1, 	(classIExecutionRunner != null	? classIExecutionRunner	:	(classIExecutionRunner = classForName("com.ibm.r2a.internal.command.line.execution.IExecutionRunner"))),
											false, false, true, true, false, false, true, false, true);
		// Unlike the two above, this reference is not containment and resolves proxies. Its bounds
		// 1..1 make it required, so the runner refers to an execution without owning it.
		initEReference(	getIExecutionRunner_ICommandLineExecution(),
											this.getICommandLineExecution(),
											null,
											"ICommandLineExecution", null, 1, 1, 	(classIExecutionRunner != null	? classIExecutionRunner	:	(classIExecutionRunner = classForName("com.ibm.r2a.internal.command.line.execution.IExecutionRunner"))),
											false, false, true, false, true, false, true, false, true);
		// run takes the types package's IWorkspace and returns nothing.
		EOperation theIExecutionRunnerEOperation__run = addEOperation(	iExecutionRunnerEClass,
																																		null,
																																		"run");
		addEParameter(	theIExecutionRunnerEOperation__run,
									theTypesPackage.getIWorkspace(),
									"workspace");

		initEClass(	iSimpleCommandLineExecutionClientEClass,
								(classISimpleCommandLineExecutionClient != null	? classISimpleCommandLineExecutionClient	:	(classISimpleCommandLineExecutionClient = classForName("com.ibm.r2a.internal.command.line.execution.ISimpleCommandLineExecutionClient"))),
								"ISimpleCommandLineExecutionClient", false, false, true);
		// Both filters are typed by the filter package's AbstractFilter. This is why init()
		// initializes that package before this one, and both are contained, 0..1.
		initEReference(	getISimpleCommandLineExecutionClient_TransformerFilter(),
											theFilterPackage.getAbstractFilter(),
											null,
											"transformerFilter", null, 0, 1, 	(classISimpleCommandLineExecutionClient != null	? classISimpleCommandLineExecutionClient	:	(classISimpleCommandLineExecutionClient = classForName("com.ibm.r2a.internal.command.line.execution.ISimpleCommandLineExecutionClient"))),
											false, false, true, true, false, false, true, false, true);
		initEReference(	getISimpleCommandLineExecutionClient_PersisterFilter(),
											theFilterPackage.getAbstractFilter(),
											null,
											"persisterFilter", null, 0, 1, 	(classISimpleCommandLineExecutionClient != null	? classISimpleCommandLineExecutionClient	:	(classISimpleCommandLineExecutionClient = classForName("com.ibm.r2a.internal.command.line.execution.ISimpleCommandLineExecutionClient"))),
											false, false, true, true, false, false, true, false, true);
		// This list is non-containment, resolves proxies and is marked non-unique, so the same
		// ITransformer may appear more than once. Only this list and the IPersister list below are
		// non-unique; the other references here are unique.
		initEReference(	getISimpleCommandLineExecutionClient_ITransformer(),
											this.getITransformer(),
											null,
											"ITransformer", null, 0, -1, 	(classISimpleCommandLineExecutionClient != null	? classISimpleCommandLineExecutionClient	:	(classISimpleCommandLineExecutionClient = classForName("com.ibm.r2a.internal.command.line.execution.ISimpleCommandLineExecutionClient"))),
											false, false, true, false, true, false, false, false, true);
		initEReference(	getISimpleCommandLineExecutionClient_IPersister(),
											this.getIPersister(),
											null,
											"IPersister", null, 0, -1, 	(classISimpleCommandLineExecutionClient != null	? classISimpleCommandLineExecutionClient	:	(classISimpleCommandLineExecutionClient = classForName("com.ibm.r2a.internal.command.line.execution.ISimpleCommandLineExecutionClient"))),
											false, false, true, false, true, false, false, false, true);
		// getTransformers returns the types package's ITransformerArray for a given IReport.
		// getPersisters below follows the same shape with an IPersisterArray.
		EOperation theISimpleCommandLineExecutionClientEOperation__getTransformers = addEOperation(	iSimpleCommandLineExecutionClientEClass,
																																																theTypesPackage.getITransformerArray(),
																																																"getTransformers");
		addEParameter(	theISimpleCommandLineExecutionClientEOperation__getTransformers,
									this.getIReport(),
									"executionReport");
		EOperation theISimpleCommandLineExecutionClientEOperation__getPersisters = addEOperation(	iSimpleCommandLineExecutionClientEClass,
																																															theTypesPackage.getIPersisterArray(),
																																															"getPersisters");
		addEParameter(	theISimpleCommandLineExecutionClientEOperation__getPersisters,
									this.getIReport(),
									"executionReport");
		// delegateExecution declares the same two parameters, in the same order, as execute on
		// ICommandLineExecution: the listener first, then the workspace.
		EOperation theISimpleCommandLineExecutionClientEOperation__delegateExecution = addEOperation(	iSimpleCommandLineExecutionClientEClass,
																																																	null,
																																																	"delegateExecution");
		addEParameter(	theISimpleCommandLineExecutionClientEOperation__delegateExecution,
									this.getIExecutionListener(),
									"reportListener");
		addEParameter(	theISimpleCommandLineExecutionClientEOperation__delegateExecution,
									theTypesPackage.getIWorkspace(),
									"workspace");

		initEClass(	iExecutionClientCollectorEClass,
								(classIExecutionClientCollector != null	? classIExecutionClientCollector	:	(classIExecutionClientCollector = classForName("com.ibm.r2a.internal.command.line.execution.IExecutionClientCollector"))),
								"IExecutionClientCollector", false, false, true);
		// The collector refers to its extensions without containing them, and its 1..-1 bounds
		// expect at least one.
		initEReference(	getIExecutionClientCollector_IExecutionClientExtension(),
											this.getIExecutionClientExtension(),
											null,
											"IExecutionClientExtension", null, 1, -1, 	(classIExecutionClientCollector != null	? classIExecutionClientCollector	:	(classIExecutionClientCollector = classForName("com.ibm.r2a.internal.command.line.execution.IExecutionClientCollector"))),
											false, false, true, false, true, false, true, false, true);
		// This operation looks up an extension by a String client name and is typed to return a
		// single IExecutionClientExtension.
		EOperation theIExecutionClientCollectorEOperation__getExecutionClientExtensionFor = addEOperation(	iExecutionClientCollectorEClass,
																																																								this.getIExecutionClientExtension(),
																																																								"getExecutionClientExtensionFor");
		addEParameter(	theIExecutionClientCollectorEOperation__getExecutionClientExtensionFor,
									theTypesPackage.getString(),
									"clientName");
		addEOperation(	iExecutionClientCollectorEClass,
									theTypesPackage.getStringArray(),
									"getExecutionClientNames");
		// ecorePackage is the Ecore package EPackageImpl provides. EInt maps to a Java int, so
		// getExecutionCount is declared as returning int.
		addEOperation(	iExecutionClientCollectorEClass,
									ecorePackage.getEInt(),
									"getExecutionCount");
		EOperation theIExecutionClientCollectorEOperation__getExecutionClient = addEOperation(	iExecutionClientCollectorEClass,
																																																			this.getICommandLineExecutionClient(),
																																																			"getExecutionClient");
		addEParameter(	theIExecutionClientCollectorEOperation__getExecutionClient,
									theTypesPackage.getString(),
									"name");

		initEClass(	iExecutionClientExtensionEClass,
								(classIExecutionClientExtension != null	? classIExecutionClientExtension	:	(classIExecutionClientExtension = classForName("com.ibm.r2a.internal.command.line.execution.IExecutionClientExtension"))),
								"IExecutionClientExtension", false, false, true);
		// getClients has no parameters and returns the types package's IExecutionClientArray.
		addEOperation(	iExecutionClientExtensionEClass,
									theTypesPackage.getIExecutionClientArray(),
									"getClients");
		EOperation theIExecutionClientExtensionEOperation__getCommandLineExecution = addEOperation(	iExecutionClientExtensionEClass,
																																																this.getICommandLineExecution(),
																																																"getCommandLineExecution");
		// Each of the three operations below takes the ICommandLineExecutionClient first. The two
		// report-based ones then take the IReport.
		addEParameter(	theIExecutionClientExtensionEOperation__getCommandLineExecution,
									this.getICommandLineExecutionClient(),
									"client");
		EOperation theIExecutionClientExtensionEOperation__getTransformers = addEOperation(	iExecutionClientExtensionEClass,
																																												theTypesPackage.getITransformerArray(),
																																												"getTransformers");
		addEParameter(	theIExecutionClientExtensionEOperation__getTransformers,
									this.getICommandLineExecutionClient(),
									"client");
		addEParameter(	theIExecutionClientExtensionEOperation__getTransformers,
									this.getIReport(),
									"executionReport");
		EOperation theIExecutionClientExtensionEOperation__getPersisters = addEOperation(	iExecutionClientExtensionEClass,
																																											theTypesPackage.getIPersisterArray(),
																																											"getPersisters");
		addEParameter(	theIExecutionClientExtensionEOperation__getPersisters,
									this.getICommandLineExecutionClient(),
									"client");
		addEParameter(	theIExecutionClientExtensionEOperation__getPersisters,
									this.getIReport(),
									"executionReport");

		initEClass(	iExecutionConfigurationEClass,
								(classIExecutionConfiguration != null	? classIExecutionConfiguration	:	(classIExecutionConfiguration = classForName("com.ibm.r2a.internal.command.line.execution.IExecutionConfiguration"))),
								"IExecutionConfiguration", false, false, true);
		// reportDirectory is typed by the types package's File, the same type configure receives
		// as its reportDirectory parameter.
		initEAttribute(	getIExecutionConfiguration_ReportDirectory(),
											theTypesPackage.getFile(),
											"reportDirectory", null, 0, 1, 	(classIExecutionConfiguration != null	? classIExecutionConfiguration	:	(classIExecutionConfiguration = classForName("com.ibm.r2a.internal.command.line.execution.IExecutionConfiguration"))),
											false, false, true, false, false, true, false, true);
		// disabledClient is multi-valued (0..-1) and marked unique. isDisabled, declared below,
		// takes a client name of the same String type.
		initEAttribute(	getIExecutionConfiguration_DisabledClient(),
											theTypesPackage.getString(),
											"disabledClient", null, 0, -1, 	(classIExecutionConfiguration != null	? classIExecutionConfiguration	:	(classIExecutionConfiguration = classForName("com.ibm.r2a.internal.command.line.execution.IExecutionConfiguration"))),
											false, false, true, false, false, true, false, true);
		EOperation theIExecutionConfigurationEOperation__isDisabled = addEOperation(	iExecutionConfigurationEClass,
																																									ecorePackage.getEBoolean(),
																																									"isDisabled");
		addEParameter(	theIExecutionConfigurationEOperation__isDisabled,
									theTypesPackage.getString(),
									"clientName");

		initEClass(	commandLineConfigurationEClass,
								(classCommandLineConfiguration != null	? classCommandLineConfiguration	:	(classCommandLineConfiguration = classForName("com.ibm.r2a.internal.command.line.execution.CommandLineConfiguration"))),
								"CommandLineConfiguration", false, false, true);
		// args is single-valued (0..1) but typed as a String array, so the whole array is one
		// attribute value. This differs from disabledClient, which is a list of Strings.
		initEAttribute(	getCommandLineConfiguration_Args(),
											theTypesPackage.getStringArray(),
											"args", null, 0, 1, 	(classCommandLineConfiguration != null	? classCommandLineConfiguration	:	(classCommandLineConfiguration = classForName("com.ibm.r2a.internal.command.line.execution.CommandLineConfiguration"))),
											false, false, true, false, false, true, false, true);
		// getFilteredExecutionConfiguration takes an IExecutionConfiguration and returns one.
		EOperation theCommandLineConfigurationEOperation__getFilteredExecutionConfiguration = addEOperation(	commandLineConfigurationEClass,
																																																this.getIExecutionConfiguration(),
																																																"getFilteredExecutionConfiguration");
		addEParameter(	theCommandLineConfigurationEOperation__getFilteredExecutionConfiguration,
									this.getIExecutionConfiguration(),
									"configuration");
		// This init(args) belongs to CommandLineConfiguration. ConfiguredExecutionConfiguration
		// declares its own init with the same parameter further down.
		EOperation theCommandLineConfigurationEOperation__init = addEOperation(	commandLineConfigurationEClass,
																																						null,
																																						"init");
		addEParameter(	theCommandLineConfigurationEOperation__init,
									theTypesPackage.getStringArray(),
									"args");
		EOperation theCommandLineConfigurationEOperation__hasSpecificInformation = addEOperation(	commandLineConfigurationEClass,
																																															ecorePackage.getEBoolean(),
																																															"hasSpecificInformation");
		addEParameter(	theCommandLineConfigurationEOperation__hasSpecificInformation,
									theTypesPackage.getString(),
									"arg");
		EOperation theCommandLineConfigurationEOperation__getSpecificInformation = addEOperation(	commandLineConfigurationEClass,
																																															theTypesPackage.getString(),
																																															"getSpecificInformation");
		addEParameter(	theCommandLineConfigurationEOperation__getSpecificInformation,
									theTypesPackage.getString(),
									"arg");
		addEOperation(	commandLineConfigurationEClass,
									this.getICommandLineExecution(),
									"getExecution");
		// The parameters are report first, then collector.
		EOperation theCommandLineConfigurationEOperation__getExecutionReportPersister = addEOperation(	commandLineConfigurationEClass,
																																																	this.getIPersister(),
																																																	"getExecutionReportPersister");
		addEParameter(	theCommandLineConfigurationEOperation__getExecutionReportPersister,
									this.getIReport(),
									"report");
		addEParameter(	theCommandLineConfigurationEOperation__getExecutionReportPersister,
									this.getIExecutionClientCollector(),
									"collector");
		// getListener is typed as returning the more specific ILogExecutionListener rather than
		// IExecutionListener.
		addEOperation(	commandLineConfigurationEClass,
									this.getILogExecutionListener(),
									"getListener");

		initEClass(	iExecutionListenerEClass,
								(classIExecutionListener != null	? classIExecutionListener	:	(classIExecutionListener = classForName("com.ibm.r2a.internal.command.line.execution.IExecutionListener"))),
								"IExecutionListener", false, false, true);
		// reportGenerated takes the client first and the report second. It is the only operation
		// IExecutionListener declares here.
		EOperation theIExecutionListenerEOperation__reportGenerated = addEOperation(	iExecutionListenerEClass,
																																								null,
																																								"reportGenerated");
		addEParameter(	theIExecutionListenerEOperation__reportGenerated,
									this.getICommandLineExecutionClient(),
									"client");
		addEParameter(	theIExecutionListenerEOperation__reportGenerated,
									this.getIReport(),
									"executionReport");

		initEClass(	iExecutionSummaryEClass,
								(classIExecutionSummary != null	? classIExecutionSummary	:	(classIExecutionSummary = classForName("com.ibm.r2a.internal.command.line.execution.IExecutionSummary"))),
								"IExecutionSummary", false, false, true);
		// ELongObject is the boxed Long, so executionTimeStamp can be null when unset.
		// IReportInformation's timeStamp further down is typed ELong, a primitive long, which
		// defaults to 0 instead.
		initEAttribute(	getIExecutionSummary_ExecutionTimeStamp(),
											ecorePackage.getELongObject(),
											"executionTimeStamp", null, 0, 1, 	(classIExecutionSummary != null	? classIExecutionSummary	:	(classIExecutionSummary = classForName("com.ibm.r2a.internal.command.line.execution.IExecutionSummary"))),
											false, false, true, false, false, true, false, true);

		initEClass(	iReportManagerEClass,
								(classIReportManager != null	? classIReportManager	:	(classIReportManager = classForName("com.ibm.r2a.internal.command.line.execution.IReportManager"))),
								"IReportManager", false, false, true);
		// limitExecutionSummarySize is a primitive int with no default given here.
		initEAttribute(	getIReportManager_LimitExecutionSummarySize(),
											ecorePackage.getEInt(),
											"limitExecutionSummarySize", null, 0, 1, 	(classIReportManager != null	? classIReportManager	:	(classIReportManager = classForName("com.ibm.r2a.internal.command.line.execution.IReportManager"))),
											false, false, true, false, false, true, false, true);
		// The report manager contains its summaries (0..-1).
		initEReference(	getIReportManager_IExecutionSummary(),
											this.getIExecutionSummary(),
											null,
											"IExecutionSummary", null, 0, -1, 	(classIReportManager != null	? classIReportManager	:	(classIReportManager = classForName("com.ibm.r2a.internal.command.line.execution.IReportManager"))),
											false, false, true, true, false, false, true, false, true);
		// getSortedIExecutionSummary returns the types package's IExecutionReportArray rather than
		// a list of IExecutionSummary.
		addEOperation(	iReportManagerEClass,
									theTypesPackage.getIExecutionReportArray(),
									"getSortedIExecutionSummary");

		initEClass(	ixslTransformerEClass,
								(classIXSLTransformer != null	? classIXSLTransformer	:	(classIXSLTransformer = classForName("com.ibm.r2a.internal.command.line.execution.IXSLTransformer"))),
								"IXSLTransformer", false, false, true);
		initEAttribute(	getIXSLTransformer_StyleSheet(),
											theTypesPackage.getFile(),
											"styleSheet", null, 0, 1, 	(classIXSLTransformer != null	? classIXSLTransformer	:	(classIXSLTransformer = classForName("com.ibm.r2a.internal.command.line.execution.IXSLTransformer"))),
											false, false, true, false, false, true, false, true);

		initEClass(	commandLineApplicationEClass,
								(classCommandLineApplication != null	? classCommandLineApplication	:	(classCommandLineApplication = classForName("com.ibm.r2a.internal.command.line.execution.CommandLineApplication"))),
								"CommandLineApplication", false, false, true);

		initEClass(	iBasicReportPersisterEClass,
								(classIBasicReportPersister != null	? classIBasicReportPersister	:	(classIBasicReportPersister = classForName("com.ibm.r2a.internal.command.line.execution.IBasicReportPersister"))),
								"IBasicReportPersister", false, false, true);
		// Here the filters are non-containment with proxy resolution, unlike the two contained
		// filters on ISimpleCommandLineExecutionClient, so the persister only refers to them.
		initEReference(	getIBasicReportPersister_ReportFilter(),
											theFilterPackage.getAbstractFilter(),
											null,
											"reportFilter", null, 0, 1, 	(classIBasicReportPersister != null	? classIBasicReportPersister	:	(classIBasicReportPersister = classForName("com.ibm.r2a.internal.command.line.execution.IBasicReportPersister"))),
											false, false, true, false, true, false, true, false, true);
		initEReference(	getIBasicReportPersister_PersistersFilter(),
											theFilterPackage.getAbstractFilter(),
											null,
											"persistersFilter", null, 0, 1, 	(classIBasicReportPersister != null	? classIBasicReportPersister	:	(classIBasicReportPersister = classForName("com.ibm.r2a.internal.command.line.execution.IBasicReportPersister"))),
											false, false, true, false, true, false, true, false, true);
		initEAttribute(	getIBasicReportPersister_RelativeDirectoryName(),
											theTypesPackage.getString(),
											"relativeDirectoryName", null, 0, 1, 	(classIBasicReportPersister != null	? classIBasicReportPersister	:	(classIBasicReportPersister = classForName("com.ibm.r2a.internal.command.line.execution.IBasicReportPersister"))),
											false, false, true, false, false, true, false, true);
		// executionclienttransformer is required (1..1) and only referenced, not contained.
		initEReference(	getIBasicReportPersister_Executionclienttransformer(),
											this.getITransformer(),
											null,
											"executionclienttransformer", null, 1, 1, 	(classIBasicReportPersister != null	? classIBasicReportPersister	:	(classIBasicReportPersister = classForName("com.ibm.r2a.internal.command.line.execution.IBasicReportPersister"))),
											false, false, true, false, true, false, true, false, true);
		// monitor is typed by the types package's EclipseProgressMonitor, the same classifier
		// IExecutionListener extends. It is only referenced.
		initEReference(	getIBasicReportPersister_Monitor(),
											theTypesPackage.getEclipseProgressMonitor(),
											null,
											"monitor", null, 0, 1, 	(classIBasicReportPersister != null	? classIBasicReportPersister	:	(classIBasicReportPersister = classForName("com.ibm.r2a.internal.command.line.execution.IBasicReportPersister"))),
											false, false, true, false, true, false, true, false, true);
		// createReport returns an IExecutionReportLog. Its second parameter, named
		// persisterInformation, is typed IReport, not IPersisterInformation.
		EOperation theIBasicReportPersisterEOperation__createReport = addEOperation(	iBasicReportPersisterEClass,
																																									this.getIExecutionReportLog(),
																																									"createReport");
		addEParameter(	theIBasicReportPersisterEOperation__createReport,
									this.getIReportInformation(),
									"reportInfo");
		addEParameter(	theIBasicReportPersisterEOperation__createReport,
									this.getIReport(),
									"persisterInformation");
		// The parameters are reportInformation, then the transformed IReport.
		EOperation theIBasicReportPersisterEOperation__getPersisters = addEOperation(	iBasicReportPersisterEClass,
																																									theTypesPackage.getIPersisterArray(),
																																									"getPersisters");
		addEParameter(	theIBasicReportPersisterEOperation__getPersisters,
									this.getIReportInformation(),
									"reportInformation");
		addEParameter(	theIBasicReportPersisterEOperation__getPersisters,
									this.getIReport(),
									"transformed");

		initEClass(	iMultiPersisterEClass,
								(classIMultiPersister != null	? classIMultiPersister	:	(classIMultiPersister = classForName("com.ibm.r2a.internal.command.line.execution.IMultiPersister"))),
								"IMultiPersister", false, false, true);
		// IMultiPersister contains 0..-1 IPersisters, and it is itself an IPersister, so
		// multi-persisters can contain other multi-persisters.
		initEReference(	getIMultiPersister_IPersister(),
											this.getIPersister(),
											null,
											"IPersister", null, 0, -1, 	(classIMultiPersister != null	? classIMultiPersister	:	(classIMultiPersister = classForName("com.ibm.r2a.internal.command.line.execution.IMultiPersister"))),
											false, false, true, true, false, false, true, false, true);

		initEClass(	iExecutionReportLogEClass,
								(classIExecutionReportLog != null	? classIExecutionReportLog	:	(classIExecutionReportLog = classForName("com.ibm.r2a.internal.command.line.execution.IExecutionReportLog"))),
								"IExecutionReportLog", false, false, true);
		initEAttribute(	getIExecutionReportLog_ExecutionTimeStamp(),
											ecorePackage.getELongObject(),
											"executionTimeStamp", null, 0, 1, 	(classIExecutionReportLog != null	? classIExecutionReportLog	:	(classIExecutionReportLog = classForName("com.ibm.r2a.internal.command.line.execution.IExecutionReportLog"))),
											false, false, true, false, false, true, false, true);
		initEAttribute(	getIExecutionReportLog_ClientName(),
											theTypesPackage.getString(),
											"clientName", null, 0, 1, 	(classIExecutionReportLog != null	? classIExecutionReportLog	:	(classIExecutionReportLog = classForName("com.ibm.r2a.internal.command.line.execution.IExecutionReportLog"))),
											false, false, true, false, false, true, false, true);
		// persisterinformation is a required (1..1) containment of an IReport.
		initEReference(	getIExecutionReportLog_Persisterinformation(),
											this.getIReport(),
											null,
											"persisterinformation", null, 1, 1, 	(classIExecutionReportLog != null	? classIExecutionReportLog	:	(classIExecutionReportLog = classForName("com.ibm.r2a.internal.command.line.execution.IExecutionReportLog"))),
											false, false, true, true, false, false, true, false, true);

		initEClass(	iMultiThreadedClientExecutionEClass,
								(classIMultiThreadedClientExecution != null	? classIMultiThreadedClientExecution	:	(classIMultiThreadedClientExecution = classForName("com.ibm.r2a.internal.command.line.execution.IMultiThreadedClientExecution"))),
								"IMultiThreadedClientExecution", false, false, true);
		// maximumMinutes is a primitive int with no default given here.
		initEAttribute(	getIMultiThreadedClientExecution_MaximumMinutes(),
											ecorePackage.getEInt(),
											"maximumMinutes", null, 0, 1, 	(classIMultiThreadedClientExecution != null	? classIMultiThreadedClientExecution	:	(classIMultiThreadedClientExecution = classForName("com.ibm.r2a.internal.command.line.execution.IMultiThreadedClientExecution"))),
											false, false, true, false, false, true, false, true);

		initEClass(	iTransformerEClass,
								(classITransformer != null	? classITransformer	:	(classITransformer = classForName("com.ibm.r2a.internal.command.line.execution.ITransformer"))),
								"ITransformer", false, false, true);
		initEAttribute(	getITransformer_TypeName(),
											theTypesPackage.getString(),
											"typeName", null, 0, 1, 	(classITransformer != null	? classITransformer	:	(classITransformer = classForName("com.ibm.r2a.internal.command.line.execution.ITransformer"))),
											false, false, true, false, false, true, false, true);
		// transformReport takes the report first and the progress monitor second, and returns a
		// new IReport.
		EOperation theITransformerEOperation__transformReport = addEOperation(	iTransformerEClass,
																																					this.getIReport(),
																																					"transformReport");
		addEParameter(	theITransformerEOperation__transformReport,
									this.getIReport(),
									"report");
		addEParameter(	theITransformerEOperation__transformReport,
									theTypesPackage.getEclipseProgressMonitor(),
									"monitor");

		initEClass(	icsvPersisterEClass,
								(classICSVPersister != null	? classICSVPersister	:	(classICSVPersister = classForName("com.ibm.r2a.internal.command.line.execution.ICSVPersister"))),
								"ICSVPersister", false, false, true);
		// When an operation takes a single parameter, the result of addEOperation is passed
		// straight to addEParameter instead of being kept in a local variable.
		addEParameter(	addEOperation(	icsvPersisterEClass,
																	this.getITableInformation(),
																	"getTableInformation"),
									theTypesPackage.getDocument(),
									"xmlreport");

		initEClass(	iTableInformationEClass,
								(classITableInformation != null	? classITableInformation	:	(classITableInformation = classForName("com.ibm.r2a.internal.command.line.execution.ITableInformation"))),
								"ITableInformation", false, false, true);
		// ITableInformation declares only operations: getNumberOfRows and getLine.
		addEOperation(	iTableInformationEClass,
									ecorePackage.getEInt(),
									"getNumberOfRows");
		// getLine takes an int line and returns a String array.
		addEParameter(	addEOperation(	iTableInformationEClass,
																	theTypesPackage.getStringArray(),
																	"getLine"),
									ecorePackage.getEInt(),
									"line");

		initEClass(	iPersisterEClass,
								(classIPersister != null	? classIPersister	:	(classIPersister = classForName("com.ibm.r2a.internal.command.line.execution.IPersister"))),
								"IPersister", false, false, true);
		initEAttribute(	getIPersister_PersistancetypeName(),
											theTypesPackage.getString(),
											"persistancetypeName", null, 0, 1, 	(classIPersister != null	? classIPersister	:	(classIPersister = classForName("com.ibm.r2a.internal.command.line.execution.IPersister"))),
											false, false, true, false, false, true, false, true);
		// save takes the report first and the directory second, and returns an IReport.
		EOperation theIPersisterEOperation__save = addEOperation(	iPersisterEClass,
																															this.getIReport(),
																															"save");
		addEParameter(	theIPersisterEOperation__save,
									this.getIReport(),
									"report");
		addEParameter(	theIPersisterEOperation__save,
									theTypesPackage.getFile(),
									"directory");
		// persistanceTypeCompatibleWith takes a String persistanceType and returns boolean.
		addEParameter(	addEOperation(	iPersisterEClass,
																	ecorePackage.getEBoolean(),
																	"persistanceTypeCompatibleWith"),
									theTypesPackage.getString(),
									"persistanceType");

		initEClass(	iLogExecutionListenerEClass,
								(classILogExecutionListener != null	? classILogExecutionListener	:	(classILogExecutionListener = classForName("com.ibm.r2a.internal.command.line.execution.ILogExecutionListener"))),
								"ILogExecutionListener", false, false, true);
		// executionReport is a 0..1 containment, so the listener owns the report it holds.
		initEReference(	getILogExecutionListener_ExecutionReport(),
											this.getIReport(),
											null,
											"executionReport", null, 0, 1, 	(classILogExecutionListener != null	? classILogExecutionListener	:	(classILogExecutionListener = classForName("com.ibm.r2a.internal.command.line.execution.ILogExecutionListener"))),
											false, false, true, true, false, false, true, false, true);

		initEClass(	iCommandLineExecutionEClass,
								(classICommandLineExecution != null	? classICommandLineExecution	:	(classICommandLineExecution = classForName("com.ibm.r2a.internal.command.line.execution.ICommandLineExecution"))),
								"ICommandLineExecution", false, false, true);
		// execute is void, and its parameter order matches delegateExecution above.
		EOperation theICommandLineExecutionEOperation__execute = addEOperation(	iCommandLineExecutionEClass,
																																						null,
																																						"execute");
		addEParameter(	theICommandLineExecutionEOperation__execute,
									this.getIExecutionListener(),
									"reportListener");
		addEParameter(	theICommandLineExecutionEOperation__execute,
									theTypesPackage.getIWorkspace(),
									"workspace");
		// getEstimatedExecutionItems takes the same IWorkspace and returns int.
		addEParameter(	addEOperation(	iCommandLineExecutionEClass,
																	ecorePackage.getEInt(),
																	"getEstimatedExecutionItems"),
									theTypesPackage.getIWorkspace(),
									"workspace");

		// IXmlPersister adds nothing of its own here. All its features and operations come from
		// IFilePersister and IPersister.
		initEClass(	iXmlPersisterEClass,
								(classIXmlPersister != null	? classIXmlPersister	:	(classIXmlPersister = classForName("com.ibm.r2a.internal.command.line.execution.IXmlPersister"))),
								"IXmlPersister", false, false, true);

		// The first boolean of initEClass marks a class abstract. This is the only call that
		// passes true, so IAbstractReportPersister is the one abstract class in the metamodel.
		initEClass(	iAbstractReportPersisterEClass,
								(classIAbstractReportPersister != null	? classIAbstractReportPersister	:	(classIAbstractReportPersister = classForName("com.ibm.r2a.internal.command.line.execution.IAbstractReportPersister"))),
								"IAbstractReportPersister", true, false, true);
		initEAttribute(	getIAbstractReportPersister_ReportType(),
											theTypesPackage.getString(),
											"reportType", null, 0, 1, 	(classIAbstractReportPersister != null	? classIAbstractReportPersister	:	(classIAbstractReportPersister = classForName("com.ibm.r2a.internal.command.line.execution.IAbstractReportPersister"))),
											false, false, true, false, false, true, false, true);
		initEAttribute(	getIAbstractReportPersister_ClientName(),
											theTypesPackage.getString(),
											"clientName", null, 0, 1, 	(classIAbstractReportPersister != null	? classIAbstractReportPersister	:	(classIAbstractReportPersister = classForName("com.ibm.r2a.internal.command.line.execution.IAbstractReportPersister"))),
											false, false, true, false, false, true, false, true);

		initEClass(	iReportInformationEClass,
								(classIReportInformation != null	? classIReportInformation	:	(classIReportInformation = classForName("com.ibm.r2a.internal.command.line.execution.IReportInformation"))),
								"IReportInformation", false, false, true);
		// client is a 0..1 non-containment reference that resolves proxies, so report information
		// only points at its client.
		initEReference(	getIReportInformation_Client(),
											this.getICommandLineExecutionClient(),
											null,
											"client", null, 0, 1, 	(classIReportInformation != null	? classIReportInformation	:	(classIReportInformation = classForName("com.ibm.r2a.internal.command.line.execution.IReportInformation"))),
											false, false, true, false, true, false, true, false, true);
		// timeStamp is a primitive long, unlike the boxed executionTimeStamp on IExecutionSummary
		// and IExecutionReportLog.
		initEAttribute(	getIReportInformation_TimeStamp(),
											ecorePackage.getELong(),
											"timeStamp", null, 0, 1, 	(classIReportInformation != null	? classIReportInformation	:	(classIReportInformation = classForName("com.ibm.r2a.internal.command.line.execution.IReportInformation"))),
											false, false, true, false, false, true, false, true);
		// executionReport is contained, so the information object owns the report.
		initEReference(	getIReportInformation_ExecutionReport(),
											this.getIReport(),
											null,
											"executionReport", null, 0, 1, 	(classIReportInformation != null	? classIReportInformation	:	(classIReportInformation = classForName("com.ibm.r2a.internal.command.line.execution.IReportInformation"))),
											false, false, true, true, false, false, true, false, true);

		// IIdentityTransformer adds nothing here. typeName and transformReport come from
		// ITransformer.
		initEClass(	iIdentityTransformerEClass,
								(classIIdentityTransformer != null	? classIIdentityTransformer	:	(classIIdentityTransformer = classForName("com.ibm.r2a.internal.command.line.execution.IIdentityTransformer"))),
								"IIdentityTransformer", false, false, true);

		initEClass(	configuredExecutionConfigurationEClass,
								(classConfiguredExecutionConfiguration != null	? classConfiguredExecutionConfiguration	:	(classConfiguredExecutionConfiguration = classForName("com.ibm.r2a.internal.command.line.execution.ConfiguredExecutionConfiguration"))),
								"ConfiguredExecutionConfiguration", false, false, true);
		// This init(args) is separate from the one CommandLineConfiguration declares, since
		// ConfiguredExecutionConfiguration extends IExecutionConfiguration, not
		// CommandLineConfiguration.
		EOperation theConfiguredExecutionConfigurationEOperation__init = addEOperation(	configuredExecutionConfigurationEClass,
																																											null,
																																											"init");
		addEParameter(	theConfiguredExecutionConfigurationEOperation__init,
									theTypesPackage.getStringArray(),
									"args");

		initEClass(	iReportEClass,
								(classIReport != null	? classIReport	:	(classIReport = classForName("com.ibm.r2a.internal.command.line.execution.IReport"))),
								"IReport", false, false, true);
		// These two attributes are inherited by every IReport subclass. They sit at local indices
		// 0 and 1 only on IReport itself.
		initEAttribute(	getIReport_ReportType(),
											theTypesPackage.getString(),
											"reportType", null, 0, 1, 	(classIReport != null	? classIReport	:	(classIReport = classForName("com.ibm.r2a.internal.command.line.execution.IReport"))),
											false, false, true, false, false, true, false, true);
		initEAttribute(	getIReport_ReportName(),
											theTypesPackage.getString(),
											"reportName", null, 0, 1, 	(classIReport != null	? classIReport	:	(classIReport = classForName("com.ibm.r2a.internal.command.line.execution.IReport"))),
											false, false, true, false, false, true, false, true);

		initEClass(	iDocumentReportEClass,
								(classIDocumentReport != null	? classIDocumentReport	:	(classIDocumentReport = classForName("com.ibm.r2a.internal.command.line.execution.IDocumentReport"))),
								"IDocumentReport", false, false, true);
		// document and the return type of toXml are both the types package's Document.
		initEAttribute(	getIDocumentReport_Document(),
											theTypesPackage.getDocument(),
											"document", null, 0, 1, 	(classIDocumentReport != null	? classIDocumentReport	:	(classIDocumentReport = classForName("com.ibm.r2a.internal.command.line.execution.IDocumentReport"))),
											false, false, true, false, false, true, false, true);
		addEOperation(	iDocumentReportEClass,
									theTypesPackage.getDocument(),
									"toXml");

		initEClass(	iSimpleExecutionClientExtensionEClass,
								(classISimpleExecutionClientExtension != null	? classISimpleExecutionClientExtension	:	(classISimpleExecutionClientExtension = classForName("com.ibm.r2a.internal.command.line.execution.ISimpleExecutionClientExtension"))),
								"ISimpleExecutionClientExtension", false, false, true);
		// This is a containment list (0..-1) of ISimpleCommandLineExecutionClient, so the
		// extension owns those clients.
		initEReference(	getISimpleExecutionClientExtension_ISimpleCommandLineExecutionClient(),
											this.getISimpleCommandLineExecutionClient(),
											null,
											"ISimpleCommandLineExecutionClient", null, 0, -1, 	(classISimpleExecutionClientExtension != null	? classISimpleExecutionClientExtension	:	(classISimpleExecutionClientExtension = classForName("com.ibm.r2a.internal.command.line.execution.ISimpleExecutionClientExtension"))),
											false, false, true, true, false, false, true, false, true);

		initEClass(	iFilePersisterEClass,
								(classIFilePersister != null	? classIFilePersister	:	(classIFilePersister = classForName("com.ibm.r2a.internal.command.line.execution.IFilePersister"))),
								"IFilePersister", false, false, true);
		initEAttribute(	getIFilePersister_FileExtension(),
											theTypesPackage.getString(),
											"fileExtension", null, 0, 1, 	(classIFilePersister != null	? classIFilePersister	:	(classIFilePersister = classForName("com.ibm.r2a.internal.command.line.execution.IFilePersister"))),
											false, false, true, false, false, true, false, true);
		// getFileName takes an IReport and returns a String.
		addEParameter(	addEOperation(	iFilePersisterEClass,
																	theTypesPackage.getString(),
																	"getFileName"),
									this.getIReport(),
									"report");

		initEClass(	iPersisterInformationEClass,
								(classIPersisterInformation != null	? classIPersisterInformation	:	(classIPersisterInformation = classForName("com.ibm.r2a.internal.command.line.execution.IPersisterInformation"))),
								"IPersisterInformation", false, false, true);
		initEAttribute(	getIPersisterInformation_PersisterType(),
											theTypesPackage.getString(),
											"persisterType", null, 0, 1, 	(classIPersisterInformation != null	? classIPersisterInformation	:	(classIPersisterInformation = classForName("com.ibm.r2a.internal.command.line.execution.IPersisterInformation"))),
											false, false, true, false, false, true, false, true);
		// File is multi-valued (0..-1) and typed by the types package's File.
		initEAttribute(	getIPersisterInformation_File(),
											theTypesPackage.getFile(),
											"File", null, 0, -1, 	(classIPersisterInformation != null	? classIPersisterInformation	:	(classIPersisterInformation = classForName("com.ibm.r2a.internal.command.line.execution.IPersisterInformation"))),
											false, false, true, false, false, true, false, true);

		initEClass(	iMultiReportEClass,
								(classIMultiReport != null	? classIMultiReport	:	(classIMultiReport = classForName("com.ibm.r2a.internal.command.line.execution.IMultiReport"))),
								"IMultiReport", false, false, true);
		// This containment list is the last feature initialized. createResource then creates a
		// resource under the namespace URI that holds this package.
		initEReference(	getIMultiReport_IReport(),
											this.getIReport(),
											null,
											"IReport", null, 0, -1, 	(classIMultiReport != null	? classIMultiReport	:	(classIMultiReport = classForName("com.ibm.r2a.internal.command.line.execution.IMultiReport"))),
											false, false, true, true, false, false, true, false, true);

		// Create resource
		createResource("http:///com/ibm/r2a/internal/command/line/execution.ecore");
	}

	/**
	 * Resolves the Java interface for an EClass by its fully qualified name with Class.forName,
	 * using this class's loader.
	 */
	static Class classForName(String className) {
		try	{
			return Class.forName(className);
		} catch(ClassNotFoundException e) {
			// A missing class becomes NoClassDefFoundError, an unchecked Error.
			// initializePackageContents then stops partway with isInitialized already true.
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

} //ExecutionPackageImpl
