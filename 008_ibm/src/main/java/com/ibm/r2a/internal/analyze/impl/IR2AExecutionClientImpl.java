/*
 * Implements the command-line client that runs the code review rule engine and hands back its
 * results as a report. configure looks up the engine by name. delegateExecution then scopes the
 * engine to the workspace, runs it inside an Eclipse job and waits, while a LocalEngineListener
 * collects matches and metrics into a result set. That result set is wrapped in an R2AReport,
 * which the two IReportPersister instances added at construction cast back to write XML and HTML
 * files, and the remaining methods are EMF reflective accessors that map feature IDs onto the
 * unique name and the engine.
 */
package com.ibm.r2a.internal.analyze.impl;

import com.ibm.r2a.internal.analyze.AnalyzePackage;
import com.ibm.r2a.internal.analyze.IR2AExecutionClient;
import com.ibm.r2a.internal.command.line.execution.IExecutionListener;
import com.ibm.r2a.internal.command.line.execution.IPersister;
import com.ibm.r2a.internal.command.line.execution.impl.IReportImpl;
import com.ibm.r2a.internal.command.line.execution.impl.ISimpleCommandLineExecutionClientImpl;
import com.ibm.r2a.internal.command.line.mode.client.R2ACmdLClientPlugin;
import com.ibm.r2a.internal.engine.IAnalysisScope;
import com.ibm.r2a.internal.engine.IResultSet;
import com.ibm.r2a.internal.engine.IRuleEngine;
import com.ibm.r2a.internal.engine.impl.EngineListenerProgressMonitorAdapter;
import com.ibm.r2a.internal.engine.impl.MultiEngineListener;
import com.ibm.r2a.internal.engine.impl.WorkspaceScope;
import com.ibm.r2a.internal.reporting.jscrib.HtmlCompleteReport;
import com.ibm.r2a.internal.reporting.jscrib.XmlReport;

import java.io.File;

import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/** 
 <!-- begin-user-doc -->
 An implementation of the model object '<em><b>IR2AExecution Client</b></em>'.
 <!-- end-user-doc -->
 <p>
 The following features are implemented:
 </p>
 <ul>
   <li>{@link com.ibm.r2a.internal.analyze.impl.IR2AExecutionClientImpl#getEngine <em>Engine</em>}</li>
 </ul>
 */
public class IR2AExecutionClientImpl extends ISimpleCommandLineExecutionClientImpl implements IR2AExecutionClient {
  /** 
   The cached value of the '{@link #getEngine() <em>Engine</em>}' reference.
   @see #getEngine()
   */
  protected IRuleEngine engine = null;

  /** 
   Constructs a new instance.
   */
  public IR2AExecutionClientImpl() {
    super();
    // CLIENTNAME is a compile-time constant, so it is available here even though it is declared
    // further down.
    setUniqueName(CLIENTNAME);
    loadPersisters();
  }

  /** 
   * Load the available persisters
   */
  private void loadPersisters() {
    // Persisters are appended in order, XML first and then HTML, and both write files named
    // CodeReviewReport with their type as the extension.
    getIPersister().add(getJScribPersister());
    getIPersister().add(getHtmlPersister());
  }

  /** 
   * @return jscrib persister
   */
  private IPersister getJScribPersister() {
    return new IReportPersister(new XmlReport(), REPORTNAMEFILE, JSCRIB, JSCRIB);
  }

  /** 
   * @return html persister
   */
  private IPersister getHtmlPersister() {
    return new IReportPersister(new HtmlCompleteReport(), REPORTNAMEFILE, HTML, HTML);
  }

  @Override
  public void configure(File workspace, String[] parms) {
    // The superclass runs first, so its configuration is in place before the engine is chosen; if
    // the lookup throws, the error is logged and the engine keeps its previous value, which is
    // null on a new client.
    super.configure(workspace, parms);
    try {
      setEngine(ConfigurationUtils.getEngine("Code Review"));
    } catch (Exception e) {
      R2ACmdLClientPlugin.getDefault().error(e);
    }
  }

  protected EClass eStaticClass() {
    return AnalyzePackage.eINSTANCE.getIR2AExecutionClient();
  }

  public IRuleEngine getEngine() {
    return engine;
  }

  /**
   * Stores the engine without touching the other end and, when listeners are attached, appends a
   * SET notification to msgs, creating the chain if msgs is null; the caller must dispatch it.
   */
  public NotificationChain basicSetEngine(IRuleEngine newEngine, NotificationChain msgs) {
    IRuleEngine oldEngine = engine;
    engine = newEngine;
    if (eNotificationRequired()) {
      ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, AnalyzePackage.IR2A_EXECUTION_CLIENT__ENGINE, oldEngine, newEngine);
      if (msgs == null) msgs = notification; else msgs.add(notification);
    }
    return msgs;
  }

  public void setEngine(IRuleEngine newEngine) {
    // The engine reference is initialized as containment, so a change detaches the old engine from
    // this container and attaches the new one before storing it, and all resulting notifications
    // are dispatched together; setting the same engine only sends a SET notification whose old and
    // new values are equal.
    if (newEngine != engine) {
      NotificationChain msgs = null;
      if (engine != null) msgs = ((InternalEObject)engine).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - AnalyzePackage.IR2A_EXECUTION_CLIENT__ENGINE, null, msgs);
      if (newEngine != null) msgs = ((InternalEObject)newEngine).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - AnalyzePackage.IR2A_EXECUTION_CLIENT__ENGINE, null, msgs);
      msgs = basicSetEngine(newEngine, msgs);
      if (msgs != null) msgs.dispatch();
    }
    else if (eNotificationRequired()) eNotify(new ENotificationImpl(this, Notification.SET, AnalyzePackage.IR2A_EXECUTION_CLIENT__ENGINE, newEngine, newEngine));
  }

  /**
   * A non-negative featureID names one of this object's own features, so the engine is cleared
   * when it is removed; a negative ID refers to this object's own container link, which is
   * dropped.
   */
  public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
    if (featureID >= 0) {
      switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
      case AnalyzePackage.IR2A_EXECUTION_CLIENT__ENGINE:
        return basicSetEngine(null, msgs);
      default:
        return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
      }
    }
    return eBasicSetContainer(null, featureID, msgs);
  }

  /**
   * IDs are resolved against this class, so 0 maps to the inherited unique name and 5 to the
   * engine, and any other ID goes to the dynamic features.
   */
  public Object eGet(EStructuralFeature eFeature, boolean resolve) {
    switch (eDerivedStructuralFeatureID(eFeature)) {
    case AnalyzePackage.IR2A_EXECUTION_CLIENT__UNIQUE_NAME:
      return getUniqueName();
    case AnalyzePackage.IR2A_EXECUTION_CLIENT__ENGINE:
      return getEngine();
    default:
      return eDynamicGet(eFeature, resolve);
    }
  }

  public void eSet(EStructuralFeature eFeature, Object newValue) {
    switch (eDerivedStructuralFeatureID(eFeature)) {
    case AnalyzePackage.IR2A_EXECUTION_CLIENT__UNIQUE_NAME:
      setUniqueName((String)newValue);
      return;
    case AnalyzePackage.IR2A_EXECUTION_CLIENT__ENGINE:
      setEngine((IRuleEngine)newValue);
      return;
    default:
      eDynamicSet(eFeature, newValue);
      return;
    }
  }

  public void eUnset(EStructuralFeature eFeature) {
    switch (eDerivedStructuralFeatureID(eFeature)) {
    case AnalyzePackage.IR2A_EXECUTION_CLIENT__UNIQUE_NAME:
      setUniqueName(UNIQUE_NAME_EDEFAULT);
      return;
    case AnalyzePackage.IR2A_EXECUTION_CLIENT__ENGINE:
      setEngine((IRuleEngine)null);
      return;
    default:
      eDynamicUnset(eFeature);
      return;
    }
  }

  public boolean eIsSet(EStructuralFeature eFeature) {
    switch (eDerivedStructuralFeatureID(eFeature)) {
    case AnalyzePackage.IR2A_EXECUTION_CLIENT__UNIQUE_NAME:
      // The name counts as set only when it differs from the default, compared by equals, or by
      // nullness when the default is null.
      return UNIQUE_NAME_EDEFAULT == null ? uniqueName != null : !UNIQUE_NAME_EDEFAULT.equals(uniqueName);
    case AnalyzePackage.IR2A_EXECUTION_CLIENT__ENGINE:
      return engine != null;
    default:
      return eDynamicIsSet(eFeature);
    }
  }

  private LocalEngineListener listener = null;

  private final static String CLIENTNAME = "CodeReview";

  private static final String XMI_PERSISTANCE_TYPE = "R2AXMIPERSISTANCETYPE";

  private static final String HTML = "HTML";

  private static final String REPORTNAMEFILE = "CodeReviewReport";

  private static final String JSCRIB = "XML";

  /* Runs the engine over the workspace scope in a job, waits for it and reports the raw result set. */
  public void delegateExecution(final IExecutionListener executionListener, final IWorkspace workspace) {
    // The scope must be set before the listener is built, because ConfigurationUtils.getListener
    // reads the engine's scope for the result set header; configure must already have set the
    // engine, since this call is outside the try.
    getEngine().setScope(getAnalysisScope(workspace));
    final LocalEngineListener listener = ConfigurationUtils.getListener(getEngine(), executionListener);
    try {
      // The job is named after the current review, or gets an empty name when there is none.
      Job job = new Job(getEngine().getCurrentReviewName() != null ? getEngine().getCurrentReviewName() : "") {
        public IStatus run(IProgressMonitor monitor) {
          new MultiEngineListener(listener, new EngineListenerProgressMonitorAdapter(monitor));
          getEngine().analyze(listener);
          return Status.OK_STATUS;
        }
      };
      job.schedule();
      // join blocks until run returns, so the result set is complete before it is reported.
      job.join();
      executionListener.reportGenerated(this, createIExecutionDocumentReport(listener.getResultSet(), TYPE_RAW_REPORT, NAME_RAW_REPORT));
    } catch (Exception e) {
      R2ACmdLClientPlugin.getDefault().error(e);
    }
    // Progress advances by one unit whether the run succeeded or failed.
    executionListener.worked(1);
  }

  /** 
   * Wraps a result set in a report with the given type and name.
   * @param set
   * @param TYPE_RAW_REPORT2
   * @param NAME_RAW_REPORT2
   * @return report
   */
  private static R2AReport createIExecutionDocumentReport(IResultSet set, String TYPE_RAW_REPORT2, String NAME_RAW_REPORT2) {
    // The report holds the result set itself, and IReportPersister.saveToFile reads it back
    // through getResultSet.
    R2AReport report = new R2AReport(set);
    report.setReportName(NAME_RAW_REPORT2);
    report.setReportType(TYPE_RAW_REPORT2);
    return report;
  }

  /** 
   * @param workspace
   * @return scope
   */
  private static IAnalysisScope getAnalysisScope(IWorkspace workspace) {
    return WorkspaceScope.INSTANCE;
  }

  /**
   * Carries the result set so persisters can reach it; IReportPersister only handles reports of
   * this type.
   */
  public static class R2AReport extends IReportImpl {
    public R2AReport(IResultSet set) {
      this.set = set;
    }

    public IResultSet getResultSet() {
      return set;
    }

    private IResultSet set;
  }

  private static String TYPE_RAW_REPORT = "R2AMATCHES";

  private static String NAME_RAW_REPORT = "R2ARAWREPORT";

}
