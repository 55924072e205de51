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

import org.eclipse.equinox.app.IApplication;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc -->
 * The <b>Adapter Factory</b> for the model.
 * It provides an adapter <code>createXXX</code> method for each class of the model.
 * <!-- end-user-doc -->
 * @see com.ibm.r2a.internal.command.line.execution.ExecutionPackage
 * @generated
 */
public class ExecutionAdapterFactory extends AdapterFactoryImpl {
   /**
    * The cached model package.
    * <!-- begin-user-doc -->
    * <!-- end-user-doc -->
    * @generated
    */
   protected static ExecutionPackage modelPackage;

   /**
    * Creates an instance of the adapter factory.
    * <!-- begin-user-doc -->
    * <!-- end-user-doc -->
    * @generated
    */
   public ExecutionAdapterFactory() {
      if (modelPackage == null) {
         modelPackage = ExecutionPackage.eINSTANCE;
      }
   }

   /**
    * Returns whether this factory is applicable for the type of the object.
    * <!-- begin-user-doc -->
    * This implementation returns <code>true</code> if the object is either the model's package or is an instance object of the model.
    * <!-- end-user-doc -->
    * @return whether this factory is applicable for the type of the object.
    * @generated
    */
   public boolean isFactoryForType(Object object) {
      if (object == modelPackage) {
         return true;
      }
      if (object instanceof EObject) {
         return ((EObject)object).eClass().getEPackage() == modelPackage;
      }
      return false;
   }

   /**
    * The switch that delegates to the <code>createXXX</code> methods.
    * <!-- begin-user-doc -->
    * <!-- end-user-doc -->
    * @generated
    */
   protected ExecutionSwitch modelSwitch = new ExecutionSwitch() {
      public Object caseICommandLineExecutionClient(ICommandLineExecutionClient object) {
         return createICommandLineExecutionClientAdapter();
      }
      public Object caseIAbstractMultiClientsExecution(IAbstractMultiClientsExecution object) {
         return createIAbstractMultiClientsExecutionAdapter();
      }
      public Object caseIExecutionRunner(IExecutionRunner object) {
         return createIExecutionRunnerAdapter();
      }
      public Object caseISimpleCommandLineExecutionClient(ISimpleCommandLineExecutionClient object) {
         return createISimpleCommandLineExecutionClientAdapter();
      }
      public Object caseIExecutionClientCollector(IExecutionClientCollector object) {
         return createIExecutionClientCollectorAdapter();
      }
      public Object caseIExecutionClientExtension(IExecutionClientExtension object) {
         return createIExecutionClientExtensionAdapter();
      }
      public Object caseIExecutionConfiguration(IExecutionConfiguration object) {
         return createIExecutionConfigurationAdapter();
      }
      public Object caseCommandLineConfiguration(CommandLineConfiguration object) {
         return createCommandLineConfigurationAdapter();
      }
      public Object caseIExecutionListener(IExecutionListener object) {
         return createIExecutionListenerAdapter();
      }
      public Object caseIExecutionSummary(IExecutionSummary object) {
         return createIExecutionSummaryAdapter();
      }
      public Object caseIReportManager(IReportManager object) {
         return createIReportManagerAdapter();
      }
      public Object caseIXSLTransformer(IXSLTransformer object) {
         return createIXSLTransformerAdapter();
      }
      public Object caseCommandLineApplication(CommandLineApplication object) {
         return createCommandLineApplicationAdapter();
      }
      public Object caseIBasicReportPersister(IBasicReportPersister object) {
         return createIBasicReportPersisterAdapter();
      }
      public Object caseIMultiPersister(IMultiPersister object) {
         return createIMultiPersisterAdapter();
      }
      public Object caseIExecutionReportLog(IExecutionReportLog object) {
         return createIExecutionReportLogAdapter();
      }
      public Object caseIMultiThreadedClientExecution(IMultiThreadedClientExecution object) {
         return createIMultiThreadedClientExecutionAdapter();
      }
      public Object caseITransformer(ITransformer object) {
         return createITransformerAdapter();
      }
      public Object caseICSVPersister(ICSVPersister object) {
         return createICSVPersisterAdapter();
      }
      public Object caseITableInformation(ITableInformation object) {
         return createITableInformationAdapter();
      }
      public Object caseIPersister(IPersister object) {
         return createIPersisterAdapter();
      }
      public Object caseILogExecutionListener(ILogExecutionListener object) {
         return createILogExecutionListenerAdapter();
      }
      public Object caseICommandLineExecution(ICommandLineExecution object) {
         return createICommandLineExecutionAdapter();
      }
      public Object caseIXmlPersister(IXmlPersister object) {
         return createIXmlPersisterAdapter();
      }
      public Object caseIAbstractReportPersister(IAbstractReportPersister object) {
         return createIAbstractReportPersisterAdapter();
      }
      public Object caseIReportInformation(IReportInformation object) {
         return createIReportInformationAdapter();
      }
      public Object caseIIdentityTransformer(IIdentityTransformer object) {
         return createIIdentityTransformerAdapter();
      }
      public Object caseConfiguredExecutionConfiguration(ConfiguredExecutionConfiguration object) {
         return createConfiguredExecutionConfigurationAdapter();
      }
      public Object caseIReport(IReport object) {
         return createIReportAdapter();
      }
      public Object caseIDocumentReport(IDocumentReport object) {
         return createIDocumentReportAdapter();
      }
      public Object caseISimpleExecutionClientExtension(ISimpleExecutionClientExtension object) {
         return createISimpleExecutionClientExtensionAdapter();
      }
      public Object caseIFilePersister(IFilePersister object) {
         return createIFilePersisterAdapter();
      }
      public Object caseIPersisterInformation(IPersisterInformation object) {
         return createIPersisterInformationAdapter();
      }
      public Object caseIMultiReport(IMultiReport object) {
         return createIMultiReportAdapter();
      }
      public Object caseEclipseProgressMonitor(IProgressMonitor object) {
         return createEclipseProgressMonitorAdapter();
      }
      public Object casePlatformRunnable(IApplication object) {
         return createPlatformRunnableAdapter();
      }
      public Object defaultCase(EObject object) {
         return createEObjectAdapter();
      }
   };

   /**
    * Creates an adapter for the <code>target</code>.
    * <!-- begin-user-doc -->
    * <!-- end-user-doc -->
    * @param target the object to adapt.
    * @return the adapter for the <code>target</code>.
    * @generated
    */
   public Adapter createAdapter(Notifier target) {
      return (Adapter)modelSwitch.doSwitch((EObject)target);
   }


   /**
    * Creates a new adapter for an object of class '{@link com.ibm.r2a.internal.command.line.execution.ICommandLineExecutionClient <em>ICommand Line Execution Client</em>}'.
    * <!-- begin-user-doc -->
    * This default implementation returns null so that we can easily ignore cases;
    * it's useful to ignore a case when inheritance will catch all the cases anyway.
    * <!-- end-user-doc -->
    * @return the new adapter.
    * @see com.ibm.r2a.internal.command.line.execution.ICommandLineExecutionClient
    * @generated
    */
   public Adapter createICommandLineExecutionClientAdapter() {
      return null;
   }

   /**
    * Creates a new adapter for an object of class '{@link com.ibm.r2a.internal.command.line.execution.IAbstractMultiClientsExecution <em>IAbstract Multi Clients Execution</em>}'.
    * <!-- begin-user-doc -->
    * This default implementation returns null so that we can easily ignore cases;
    * it's useful to ignore a case when inheritance will catch all the cases anyway.
    * <!-- end-user-doc -->
    * @return the new adapter.
    * @see com.ibm.r2a.internal.command.line.execution.IAbstractMultiClientsExecution
    * @generated
    */
   public Adapter createIAbstractMultiClientsExecutionAdapter() {
      return null;
   }

   /**
    * Creates a new adapter for an object of class '{@link com.ibm.r2a.internal.command.line.execution.ICommandLineExecution <em>ICommand Line Execution</em>}'.
    * <!-- begin-user-doc -->
    * This default implementation returns null so that we can easily ignore cases;
    * it's useful to ignore a case when inheritance will catch all the cases anyway.
    * <!-- end-user-doc -->
    * @return the new adapter.
    * @see com.ibm.r2a.internal.command.line.execution.ICommandLineExecution
    * @generated
    */
   public Adapter createICommandLineExecutionAdapter() {
      return null;
   }

   /**
    * Creates a new adapter for an object of class '{@link com.ibm.r2a.internal.command.line.execution.IXmlPersister <em>IXml Persister</em>}'.
    * <!-- begin-user-doc -->
    * This default implementation returns null so that we can easily ignore cases;
    * it's useful to ignore a case when inheritance will catch all the cases anyway.
    * <!-- end-user-doc -->
    * @return the new adapter.
    * @see com.ibm.r2a.internal.command.line.execution.IXmlPersister
    * @generated
    */
   public Adapter createIXmlPersisterAdapter() {
      return null;
   }

   /**
    * Creates a new adapter for an object of class '{@link com.ibm.r2a.internal.command.line.execution.IAbstractReportPersister <em>IAbstract Report Persister</em>}'.
    * <!-- begin-user-doc -->
    * This default implementation returns null so that we can easily ignore cases;
    * it's useful to ignore a case when inheritance will catch all the cases anyway.
    * <!-- end-user-doc -->
    * @return the new adapter.
    * @see com.ibm.r2a.internal.command.line.execution.IAbstractReportPersister
    * @generated
    */
   public Adapter createIAbstractReportPersisterAdapter() {
      return null;
   }

   /**
    * Creates a new adapter for an object of class '{@link com.ibm.r2a.internal.command.line.execution.IReportInformation <em>IReport Information</em>}'.
    * <!-- begin-user-doc -->
    * This default implementation returns null so that we can easily ignore cases;
    * it's useful to ignore a case when inheritance will catch all the cases anyway.
    * <!-- end-user-doc -->
    * @return the new adapter.
    * @see com.ibm.r2a.internal.command.line.execution.IReportInformation
    * @generated
    */
   public Adapter createIReportInformationAdapter() {
      return null;
   }

   /**
    * Creates a new adapter for an object of class '{@link com.ibm.r2a.internal.command.line.execution.IIdentityTransformer <em>IIdentity Transformer</em>}'.
    * <!-- begin-user-doc -->
    * This default implementation returns null so that we can easily ignore cases;
    * it's useful to ignore a case when inheritance will catch all the cases anyway.
    * <!-- end-user-doc -->
    * @return the new adapter.
    * @see com.ibm.r2a.internal.command.line.execution.IIdentityTransformer
    * @generated
    */
   public Adapter createIIdentityTransformerAdapter() {
      return null;
   }

   /**
    * Creates a new adapter for an object of class '{@link com.ibm.r2a.internal.command.line.execution.ConfiguredExecutionConfiguration <em>Configured Execution Configuration</em>}'.
    * <!-- begin-user-doc -->
    * This default implementation returns null so that we can easily ignore cases;
    * it's useful to ignore a case when inheritance will catch all the cases anyway.
    * <!-- end-user-doc -->
    * @return the new adapter.
    * @see com.ibm.r2a.internal.command.line.execution.ConfiguredExecutionConfiguration
    * @generated
    */
   public Adapter createConfiguredExecutionConfigurationAdapter() {
      return null;
   }

   /**
    * Creates a new adapter for an object of class '{@link com.ibm.r2a.internal.command.line.execution.IReport <em>IReport</em>}'.
    * <!-- begin-user-doc -->
    * This default implementation returns null so that we can easily ignore cases;
    * it's useful to ignore a case when inheritance will catch all the cases anyway.
    * <!-- end-user-doc -->
    * @return the new adapter.
    * @see com.ibm.r2a.internal.command.line.execution.IReport
    * @generated
    */
   public Adapter createIReportAdapter() {
      return null;
   }

   /**
    * Creates a new adapter for an object of class '{@link com.ibm.r2a.internal.command.line.execution.IDocumentReport <em>IDocument Report</em>}'.
    * <!-- begin-user-doc -->
    * This default implementation returns null so that we can easily ignore cases;
    * it's useful to ignore a case when inheritance will catch all the cases anyway.
    * <!-- end-user-doc -->
    * @return the new adapter.
    * @see com.ibm.r2a.internal.command.line.execution.IDocumentReport
    * @generated
    */
   public Adapter createIDocumentReportAdapter() {
      return null;
   }

   /**
    * Creates a new adapter for an object of class '{@link com.ibm.r2a.internal.command.line.execution.ISimpleExecutionClientExtension <em>ISimple Execution Client Extension</em>}'.
    * <!-- begin-user-doc -->
    * This default implementation returns null so that we can easily ignore cases;
    * it's useful to ignore a case when inheritance will catch all the cases anyway.
    * <!-- end-user-doc -->
    * @return the new adapter.
    * @see com.ibm.r2a.internal.command.line.execution.ISimpleExecutionClientExtension
    * @generated
    */
   public Adapter createISimpleExecutionClientExtensionAdapter() {
      return null;
   }

   /**
    * Creates a new adapter for an object of class '{@link com.ibm.r2a.internal.command.line.execution.IFilePersister <em>IFile Persister</em>}'.
    * <!-- begin-user-doc -->
    * This default implementation returns null so that we can easily ignore cases;
    * it's useful to ignore a case when inheritance will catch all the cases anyway.
    * <!-- end-user-doc -->
    * @return the new adapter.
    * @see com.ibm.r2a.internal.command.line.execution.IFilePersister
    * @generated
    */
   public Adapter createIFilePersisterAdapter() {
      return null;
   }

   /**
    * Creates a new adapter for an object of class '{@link com.ibm.r2a.internal.command.line.execution.IPersisterInformation <em>IPersister Information</em>}'.
    * <!-- begin-user-doc -->
    * This default implementation returns null so that we can easily ignore cases;
    * it's useful to ignore a case when inheritance will catch all the cases anyway.
    * <!-- end-user-doc -->
    * @return the new adapter.
    * @see com.ibm.r2a.internal.command.line.execution.IPersisterInformation
    * @generated
    */
   public Adapter createIPersisterInformationAdapter() {
      return null;
   }

   /**
    * Creates a new adapter for an object of class '{@link com.ibm.r2a.internal.command.line.execution.IMultiReport <em>IMulti Report</em>}'.
    * <!-- begin-user-doc -->
    * This default implementation returns null so that we can easily ignore cases;
    * it's useful to ignore a case when inheritance will catch all the cases anyway.
    * <!-- end-user-doc -->
    * @return the new adapter.
    * @see com.ibm.r2a.internal.command.line.execution.IMultiReport
    * @generated
    */
   public Adapter createIMultiReportAdapter() {
      return null;
   }

   /**
    * Creates a new adapter for an object of class '{@link com.ibm.r2a.internal.command.line.execution.IExecutionRunner <em>IExecution Runner</em>}'.
    * <!-- begin-user-doc -->
    * This default implementation returns null so that we can easily ignore cases;
    * it's useful to ignore a case when inheritance will catch all the cases anyway.
    * <!-- end-user-doc -->
    * @return the new adapter.
    * @see com.ibm.r2a.internal.command.line.execution.IExecutionRunner
    * @generated
    */
   public Adapter createIExecutionRunnerAdapter() {
      return null;
   }

   /**
    * Creates a new adapter for an object of class '{@link com.ibm.r2a.internal.command.line.execution.ISimpleCommandLineExecutionClient <em>ISimple Command Line Execution Client</em>}'.
    * <!-- begin-user-doc -->
    * This default implementation returns null so that we can easily ignore cases;
    * it's useful to ignore a case when inheritance will catch all the cases anyway.
    * <!-- end-user-doc -->
    * @return the new adapter.
    * @see com.ibm.r2a.internal.command.line.execution.ISimpleCommandLineExecutionClient
    * @generated
    */
   public Adapter createISimpleCommandLineExecutionClientAdapter() {
      return null;
   }

   /**
    * Creates a new adapter for an object of class '{@link com.ibm.r2a.internal.command.line.execution.IExecutionClientCollector <em>IExecution Client Collector</em>}'.
    * <!-- begin-user-doc -->
    * This default implementation returns null so that we can easily ignore cases;
    * it's useful to ignore a case when inheritance will catch all the cases anyway.
    * <!-- end-user-doc -->
    * @return the new adapter.
    * @see com.ibm.r2a.internal.command.line.execution.IExecutionClientCollector
    * @generated
    */
   public Adapter createIExecutionClientCollectorAdapter() {
      return null;
   }

   /**
    * Creates a new adapter for an object of class '{@link com.ibm.r2a.internal.command.line.execution.IExecutionClientExtension <em>IExecution Client Extension</em>}'.
    * <!-- begin-user-doc -->
    * This default implementation returns null so that we can easily ignore cases;
    * it's useful to ignore a case when inheritance will catch all the cases anyway.
    * <!-- end-user-doc -->
    * @return the new adapter.
    * @see com.ibm.r2a.internal.command.line.execution.IExecutionClientExtension
    * @generated
    */
   public Adapter createIExecutionClientExtensionAdapter() {
      return null;
   }

   /**
    * Creates a new adapter for an object of class '{@link com.ibm.r2a.internal.command.line.execution.IExecutionConfiguration <em>IExecution Configuration</em>}'.
    * <!-- begin-user-doc -->
    * This default implementation returns null so that we can easily ignore cases;
    * it's useful to ignore a case when inheritance will catch all the cases anyway.
    * <!-- end-user-doc -->
    * @return the new adapter.
    * @see com.ibm.r2a.internal.command.line.execution.IExecutionConfiguration
    * @generated
    */
   public Adapter createIExecutionConfigurationAdapter() {
      return null;
   }

   /**
    * Creates a new adapter for an object of class '{@link com.ibm.r2a.internal.command.line.execution.CommandLineConfiguration <em>Command Line Configuration</em>}'.
    * <!-- begin-user-doc -->
    * This default implementation returns null so that we can easily ignore cases;
    * it's useful to ignore a case when inheritance will catch all the cases anyway.
    * <!-- end-user-doc -->
    * @return the new adapter.
    * @see com.ibm.r2a.internal.command.line.execution.CommandLineConfiguration
    * @generated
    */
   public Adapter createCommandLineConfigurationAdapter() {
      return null;
   }

   /**
    * Creates a new adapter for an object of class '{@link com.ibm.r2a.internal.command.line.execution.IExecutionListener <em>IExecution Listener</em>}'.
    * <!-- begin-user-doc -->
    * This default implementation returns null so that we can easily ignore cases;
    * it's useful to ignore a case when inheritance will catch all the cases anyway.
    * <!-- end-user-doc -->
    * @return the new adapter.
    * @see com.ibm.r2a.internal.command.line.execution.IExecutionListener
    * @generated
    */
   public Adapter createIExecutionListenerAdapter() {
      return null;
   }

   /**
    * Creates a new adapter for an object of class '{@link com.ibm.r2a.internal.command.line.execution.IExecutionSummary <em>IExecution Summary</em>}'.
    * <!-- begin-user-doc -->
    * This default implementation returns null so that we can easily ignore cases;
    * it's useful to ignore a case when inheritance will catch all the cases anyway.
    * <!-- end-user-doc -->
    * @return the new adapter.
    * @see com.ibm.r2a.internal.command.line.execution.IExecutionSummary
    * @generated
    */
   public Adapter createIExecutionSummaryAdapter() {
      return null;
   }

   /**
    * Creates a new adapter for an object of class '{@link com.ibm.r2a.internal.command.line.execution.IReportManager <em>IReport Manager</em>}'.
    * <!-- begin-user-doc -->
    * This default implementation returns null so that we can easily ignore cases;
    * it's useful to ignore a case when inheritance will catch all the cases anyway.
    * <!-- end-user-doc -->
    * @return the new adapter.
    * @see com.ibm.r2a.internal.command.line.execution.IReportManager
    * @generated
    */
   public Adapter createIReportManagerAdapter() {
      return null;
   }

   /**
    * Creates a new adapter for an object of class '{@link com.ibm.r2a.internal.command.line.execution.IXSLTransformer <em>IXSL Transformer</em>}'.
    * <!-- begin-user-doc -->
    * This default implementation returns null so that we can easily ignore cases;
    * it's useful to ignore a case when inheritance will catch all the cases anyway.
    * <!-- end-user-doc -->
    * @return the new adapter.
    * @see com.ibm.r2a.internal.command.line.execution.IXSLTransformer
    * @generated
    */
   public Adapter createIXSLTransformerAdapter() {
      return null;
   }

   /**
    * Creates a new adapter for an object of class '{@link com.ibm.r2a.internal.command.line.execution.CommandLineApplication <em>Command Line Application</em>}'.
    * <!-- begin-user-doc -->
    * This default implementation returns null so that we can easily ignore cases;
    * it's useful to ignore a case when inheritance will catch all the cases anyway.
    * <!-- end-user-doc -->
    * @return the new adapter.
    * @see com.ibm.r2a.internal.command.line.execution.CommandLineApplication
    * @generated
    */
   public Adapter createCommandLineApplicationAdapter() {
      return null;
   }

   /**
    * Creates a new adapter for an object of class '{@link com.ibm.r2a.internal.command.line.execution.IBasicReportPersister <em>IBasic Report Persister</em>}'.
    * <!-- begin-user-doc -->
    * This default implementation returns null so that we can easily ignore cases;
    * it's useful to ignore a case when inheritance will catch all the cases anyway.
    * <!-- end-user-doc -->
    * @return the new adapter.
    * @see com.ibm.r2a.internal.command.line.execution.IBasicReportPersister
    * @generated
    */
   public Adapter createIBasicReportPersisterAdapter() {
      return null;
   }

   /**
    * Creates a new adapter for an object of class '{@link com.ibm.r2a.internal.command.line.execution.IMultiPersister <em>IMulti Persister</em>}'.
    * <!-- begin-user-doc -->
    * This default implementation returns null so that we can easily ignore cases;
    * it's useful to ignore a case when inheritance will catch all the cases anyway.
    * <!-- end-user-doc -->
    * @return the new adapter.
    * @see com.ibm.r2a.internal.command.line.execution.IMultiPersister
    * @generated
    */
   public Adapter createIMultiPersisterAdapter() {
      return null;
   }

   /**
    * Creates a new adapter for an object of class '{@link com.ibm.r2a.internal.command.line.execution.IExecutionReportLog <em>IExecution Report Log</em>}'.
    * <!-- begin-user-doc -->
    * This default implementation returns null so that we can easily ignore cases;
    * it's useful to ignore a case when inheritance will catch all the cases anyway.
    * <!-- end-user-doc -->
    * @return the new adapter.
    * @see com.ibm.r2a.internal.command.line.execution.IExecutionReportLog
    * @generated
    */
   public Adapter createIExecutionReportLogAdapter() {
      return null;
   }

   /**
    * Creates a new adapter for an object of class '{@link com.ibm.r2a.internal.command.line.execution.IMultiThreadedClientExecution <em>IMulti Threaded Client Execution</em>}'.
    * <!-- begin-user-doc -->
    * This default implementation returns null so that we can easily ignore cases;
    * it's useful to ignore a case when inheritance will catch all the cases anyway.
    * <!-- end-user-doc -->
    * @return the new adapter.
    * @see com.ibm.r2a.internal.command.line.execution.IMultiThreadedClientExecution
    * @generated
    */
   public Adapter createIMultiThreadedClientExecutionAdapter() {
      return null;
   }

   /**
    * Creates a new adapter for an object of class '{@link com.ibm.r2a.internal.command.line.execution.ITransformer <em>ITransformer</em>}'.
    * <!-- begin-user-doc -->
    * This default implementation returns null so that we can easily ignore cases;
    * it's useful to ignore a case when inheritance will catch all the cases anyway.
    * <!-- end-user-doc -->
    * @return the new adapter.
    * @see com.ibm.r2a.internal.command.line.execution.ITransformer
    * @generated
    */
   public Adapter createITransformerAdapter() {
      return null;
   }

   /**
    * Creates a new adapter for an object of class '{@link com.ibm.r2a.internal.command.line.execution.ICSVPersister <em>ICSV Persister</em>}'.
    * <!-- begin-user-doc -->
    * This default implementation returns null so that we can easily ignore cases;
    * it's useful to ignore a case when inheritance will catch all the cases anyway.
    * <!-- end-user-doc -->
    * @return the new adapter.
    * @see com.ibm.r2a.internal.command.line.execution.ICSVPersister
    * @generated
    */
   public Adapter createICSVPersisterAdapter() {
      return null;
   }

   /**
    * Creates a new adapter for an object of class '{@link com.ibm.r2a.internal.command.line.execution.ITableInformation <em>ITable Information</em>}'.
    * <!-- begin-user-doc -->
    * This default implementation returns null so that we can easily ignore cases;
    * it's useful to ignore a case when inheritance will catch all the cases anyway.
    * <!-- end-user-doc -->
    * @return the new adapter.
    * @see com.ibm.r2a.internal.command.line.execution.ITableInformation
    * @generated
    */
   public Adapter createITableInformationAdapter() {
      return null;
   }

   /**
    * Creates a new adapter for an object of class '{@link com.ibm.r2a.internal.command.line.execution.IPersister <em>IPersister</em>}'.
    * <!-- begin-user-doc -->
    * This default implementation returns null so that we can easily ignore cases;
    * it's useful to ignore a case when inheritance will catch all the cases anyway.
    * <!-- end-user-doc -->
    * @return the new adapter.
    * @see com.ibm.r2a.internal.command.line.execution.IPersister
    * @generated
    */
   public Adapter createIPersisterAdapter() {
      return null;
   }

   /**
    * Creates a new adapter for an object of class '{@link com.ibm.r2a.internal.command.line.execution.ILogExecutionListener <em>ILog Execution Listener</em>}'.
    * <!-- begin-user-doc -->
    * This default implementation returns null so that we can easily ignore cases;
    * it's useful to ignore a case when inheritance will catch all the cases anyway.
    * <!-- end-user-doc -->
    * @return the new adapter.
    * @see com.ibm.r2a.internal.command.line.execution.ILogExecutionListener
    * @generated
    */
   public Adapter createILogExecutionListenerAdapter() {
      return null;
   }

   /**
    * Creates a new adapter for an object of class '{@link org.eclipse.core.runtime.IProgressMonitor <em>Eclipse Progress Monitor</em>}'.
    * <!-- begin-user-doc -->
    * This default implementation returns null so that we can easily ignore cases;
    * it's useful to ignore a case when inheritance will catch all the cases anyway.
    * <!-- end-user-doc -->
    * @return the new adapter.
    * @see org.eclipse.core.runtime.IProgressMonitor
    * @generated
    */
   public Adapter createEclipseProgressMonitorAdapter() {
      return null;
   }

   /**
    * Creates a new adapter for an object of class '{@link org.eclipse.equinox.app.IApplication <em>Platform Runnable</em>}'.
    * <!-- begin-user-doc -->
    * This default implementation returns null so that we can easily ignore cases;
    * it's useful to ignore a case when inheritance will catch all the cases anyway.
    * <!-- end-user-doc -->
    * @return the new adapter.
    * @see org.eclipse.equinox.app.IApplication
    * @generated
    */
   public Adapter createPlatformRunnableAdapter() {
      return null;
   }

   /**
    * Creates a new adapter for the default case.
    * <!-- begin-user-doc -->
    * This default implementation returns null.
    * <!-- end-user-doc -->
    * @return the new adapter.
    * @generated
    */
   public Adapter createEObjectAdapter() {
      return null;
   }

} //ExecutionAdapterFactory
