/*
 * Builds the Ecore metadata for the types that command-line execution uses: three abstract
 * interface classes bound to Eclipse platform interfaces, and fourteen data types bound to Java
 * classes and arrays. init() gets one instance of this package and one of the execution package.
 * It then runs construction in two phases across both of them: createPackageContents allocates
 * each classifier by its ID constant, and initializePackageContents names each one and binds its
 * Java class. Each phase is guarded so that a repeat call does nothing. The getters hand out the
 * classifiers, which stay null until the create phase has run.
 */
package com.ibm.r2a.internal.command.line.execution.types.impl;

import com.ibm.r2a.internal.command.line.execution.ExecutionPackage;
import com.ibm.r2a.internal.command.line.execution.impl.ExecutionPackageImpl;
import com.ibm.r2a.internal.command.line.execution.types.TypesFactory;
import com.ibm.r2a.internal.command.line.execution.types.TypesPackage;
import com.ibm.r2a.internal.util.filter.impl.FilterPackageImpl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EPackageImpl;
import java.io.File;
import java.net.URL;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.equinox.app.IApplication;
import org.w3c.dom.Document;
import com.ibm.r2a.internal.command.line.execution.IBasicReportPersister;
import com.ibm.r2a.internal.command.line.execution.ICommandLineExecutionClient;
import com.ibm.r2a.internal.command.line.execution.IExecutionClientExtension;
import com.ibm.r2a.internal.command.line.execution.IExecutionReportLog;
import com.ibm.r2a.internal.command.line.execution.IExecutionSummary;
import com.ibm.r2a.internal.command.line.execution.IPersister;
import com.ibm.r2a.internal.command.line.execution.IReportInformation;
import com.ibm.r2a.internal.command.line.execution.ITransformer;

/**
 * Classifier fields below are filled by createPackageContents and configured by
 * initializePackageContents, in that order.
 */
public class TypesPackageImpl extends EPackageImpl implements TypesPackage {
    private EClass eclipseProgressMonitorEClass = null;

    private EClass iWorkspaceEClass = null;

    private EClass platformRunnableEClass = null;

    private EDataType documentEDataType = null;

    private EDataType urlEDataType = null;

    private EDataType iExecutionClientExtensionArrayEDataType = null;

    private EDataType iExecutionReportArrayEDataType = null;

    private EDataType iExecutionClientArrayEDataType = null;

    private EDataType fileEDataType = null;

    private EDataType stringArrayEDataType = null;

    private EDataType iTransformerArrayEDataType = null;

    private EDataType iExecutionReportTransformerArrayEDataType = null;

    private EDataType iExecutionReportLogArrayEDataType = null;

    private EDataType objectEDataType = null;

    private EDataType stringEDataType = null;

    private EDataType iPersisterArrayEDataType = null;

    private EDataType iReportInformationArrayEDataType = null;

    /**
     * Private so that instances come only from init(); it passes the package's namespace URI and
     * the TypesFactory singleton to the EMF base class.
     */
    private TypesPackageImpl() {
        super("http:///com/ibm/r2a/internal/command/line/execution/types.ecore", TypesFactory.eINSTANCE);
    }

    /**
     * Static guard shared across the class, so the body of init() runs at most once per class
     * loader.
     */
    private static boolean isInited = false;

    /**
     * Returns the registered types package, creating and initializing it
     * together with the execution package on first use.
     */
    public static TypesPackage init() {
        // On later calls this returns whatever the global registry holds under the namespace URI,
        // not a field of this class.
        if (isInited) return (TypesPackage) EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/r2a/internal/command/line/execution/types.ecore");

        // Reuses an instance already registered under the URI when it is a TypesPackageImpl;
        // otherwise a fresh one is constructed.
        TypesPackageImpl theTypesPackage = (TypesPackageImpl) (EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/r2a/internal/command/line/execution/types.ecore") instanceof TypesPackageImpl ? EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/r2a/internal/command/line/execution/types.ecore")
                : new TypesPackageImpl());

        // Set before the dependencies are initialized, so a nested call to init() made while they
        // load takes the early return above instead of starting a second construction.
        isInited = true;

        // Initialize dependencies
        FilterPackageImpl.init();

        // The execution package comes from the registry when one is registered there, else from
        // ExecutionPackage.eINSTANCE; the cast requires it to be an ExecutionPackageImpl.
        ExecutionPackageImpl theExecutionPackage = (ExecutionPackageImpl) (EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/r2a/internal/command/line/execution.ecore") instanceof ExecutionPackageImpl ? EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/r2a/internal/command/line/execution.ecore")
                : ExecutionPackage.eINSTANCE);

        // Create package meta-data objects
        theTypesPackage.createPackageContents();
        // Both packages create their contents before either is initialized, because initialization
        // can refer to classifiers of the other package, and those must already exist.
        theExecutionPackage.createPackageContents();

        // Initialize created meta-data
        theTypesPackage.initializePackageContents();
        // The execution package's contents are initialized here, but only the types package is
        // frozen by this method.
        theExecutionPackage.initializePackageContents();

        // Mark meta-data to indicate it can't be changed
        theTypesPackage.freeze();

        // The returned package is frozen, so its metadata must not be edited after this point.
        return theTypesPackage;
    }

    /**
     * Returns null if createPackageContents has not yet run; the same holds for every classifier
     * getter below.
     */
    public EClass getEclipseProgressMonitor() {
        return eclipseProgressMonitorEClass;
    }

    public EClass getIWorkspace() {
        return iWorkspaceEClass;
    }

    public EClass getPlatformRunnable() {
        return platformRunnableEClass;
    }

    public EDataType getDocument() {
        return documentEDataType;
    }

    public EDataType getURL() {
        return urlEDataType;
    }

    public EDataType getIExecutionClientExtensionArray() {
        return iExecutionClientExtensionArrayEDataType;
    }

    public EDataType getIExecutionReportArray() {
        return iExecutionReportArrayEDataType;
    }

    public EDataType getIExecutionClientArray() {
        return iExecutionClientArrayEDataType;
    }

    public EDataType getFile() {
        return fileEDataType;
    }

    public EDataType getStringArray() {
        return stringArrayEDataType;
    }

    public EDataType getITransformerArray() {
        return iTransformerArrayEDataType;
    }

    public EDataType getIExecutionReportTransformerArray() {
        return iExecutionReportTransformerArrayEDataType;
    }

    public EDataType getIExecutionReportLogArray() {
        return iExecutionReportLogArrayEDataType;
    }

    public EDataType getObject() {
        return objectEDataType;
    }

    public EDataType getString() {
        return stringEDataType;
    }

    public EDataType getIPersisterArray() {
        return iPersisterArrayEDataType;
    }

    public EDataType getIReportInformationArray() {
        return iReportInformationArrayEDataType;
    }

    /**
     * Casts the factory held by the package; the constructor supplies TypesFactory.eINSTANCE, so
     * the cast holds unless the factory is replaced.
     */
    public TypesFactory getTypesFactory() {
        return (TypesFactory) getEFactoryInstance();
    }

    /**
     * Per-instance guard, separate from the static isInited, so that each instance creates its
     * contents once.
     */
    private boolean isCreated = false;

    /**
     * Each create call makes a classifier tagged with the ID constant from TypesPackage and adds
     * it to this package's classifier list.
     */
    public void createPackageContents() {
        if (isCreated) return;
        isCreated = true;

        // Create classes and their features
        eclipseProgressMonitorEClass = createEClass(ECLIPSE_PROGRESS_MONITOR);

        iWorkspaceEClass = createEClass(IWORKSPACE);

        platformRunnableEClass = createEClass(PLATFORM_RUNNABLE);

        // Create data types
        documentEDataType = createEDataType(DOCUMENT);
        // Data types are created in the same order as they are initialized below, with one ID
        // constant each.
        urlEDataType = createEDataType(URL);
        iExecutionClientExtensionArrayEDataType = createEDataType(IEXECUTION_CLIENT_EXTENSION_ARRAY);
        iExecutionReportArrayEDataType = createEDataType(IEXECUTION_REPORT_ARRAY);
        iExecutionClientArrayEDataType = createEDataType(IEXECUTION_CLIENT_ARRAY);
        fileEDataType = createEDataType(FILE);
        stringArrayEDataType = createEDataType(STRING_ARRAY);
        iTransformerArrayEDataType = createEDataType(ITRANSFORMER_ARRAY);
        iExecutionReportTransformerArrayEDataType = createEDataType(IEXECUTION_REPORT_TRANSFORMER_ARRAY);
        iExecutionReportLogArrayEDataType = createEDataType(IEXECUTION_REPORT_LOG_ARRAY);
        objectEDataType = createEDataType(OBJECT);
        stringEDataType = createEDataType(STRING);
        iPersisterArrayEDataType = createEDataType(IPERSISTER_ARRAY);
        iReportInformationArrayEDataType = createEDataType(IREPORT_INFORMATION_ARRAY);
    }

    private boolean isInitialized = false;

    /**
     * Must follow createPackageContents; before that every classifier field is null and the init
     * calls below would have nothing to configure.
     */
    public void initializePackageContents() {
        if (isInitialized) return;
        isInitialized = true;

        // Initialize package
        setName("types");
        // The namespace prefix is the full Java package name rather than a short token.
        setNsPrefix("com.ibm.r2a.internal.command.line.execution.types");
        // Matches the URI given to the constructor and used for the registry lookups in init().
        setNsURI("http:///com/ibm/r2a/internal/command/line/execution/types.ecore");

        // Initialize classes and features; add operations and parameters
        initEClass(eclipseProgressMonitorEClass, IProgressMonitor.class, "EclipseProgressMonitor", IS_ABSTRACT, IS_INTERFACE, !IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$

        initEClass(iWorkspaceEClass, IWorkspace.class, "IWorkspace", IS_ABSTRACT, IS_INTERFACE, !IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$

        // The model name is PlatformRunnable while the bound instance class is IApplication; model
        // references use the name and Java code gets the class.
        initEClass(platformRunnableEClass, IApplication.class, "PlatformRunnable", IS_ABSTRACT, IS_INTERFACE, !IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$

        // Initialize data types
        initEDataType(documentEDataType, Document.class, "Document", IS_SERIALIZABLE, !IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
        // Every data type is marked serializable and wraps an existing Java class, so none of them
        // gets generated code.
        initEDataType(urlEDataType, URL.class, "URL", IS_SERIALIZABLE, !IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
        initEDataType(iExecutionClientExtensionArrayEDataType, IExecutionClientExtension[].class, "IExecutionClientExtensionArray", IS_SERIALIZABLE, !IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
        // The model name IExecutionReportArray is bound to IExecutionSummary[]; renaming either
        // side changes what model references resolve to.
        initEDataType(iExecutionReportArrayEDataType, IExecutionSummary[].class, "IExecutionReportArray", IS_SERIALIZABLE, !IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
        initEDataType(iExecutionClientArrayEDataType, ICommandLineExecutionClient[].class, "IExecutionClientArray", IS_SERIALIZABLE, !IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
        initEDataType(fileEDataType, File.class, "File", IS_SERIALIZABLE, !IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
        initEDataType(stringArrayEDataType, String[].class, "StringArray", IS_SERIALIZABLE, !IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
        initEDataType(iTransformerArrayEDataType, ITransformer[].class, "ITransformerArray", IS_SERIALIZABLE, !IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
        // The model name IExecutionReportTransformerArray is bound to IBasicReportPersister[].
        initEDataType(iExecutionReportTransformerArrayEDataType, IBasicReportPersister[].class, "IExecutionReportTransformerArray", IS_SERIALIZABLE, !IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
        initEDataType(iExecutionReportLogArrayEDataType, IExecutionReportLog[].class, "IExecutionReportLogArray", IS_SERIALIZABLE, !IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
        // Object and String wrap the java.lang classes directly, so model features can hold plain
        // Java values.
        initEDataType(objectEDataType, Object.class, "Object", IS_SERIALIZABLE, !IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
        initEDataType(stringEDataType, String.class, "String", IS_SERIALIZABLE, !IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
        initEDataType(iPersisterArrayEDataType, IPersister[].class, "IPersisterArray", IS_SERIALIZABLE, !IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
        initEDataType(iReportInformationArrayEDataType, IReportInformation[].class, "IReportInformationArray", IS_SERIALIZABLE, !IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
    }

} //TypesPackageImpl
