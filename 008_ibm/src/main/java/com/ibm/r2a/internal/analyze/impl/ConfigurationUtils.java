package com.ibm.r2a.internal.analyze.impl;

import com.ibm.r2a.internal.command.line.execution.IExecutionListener;
import com.ibm.r2a.internal.command.line.internal.utils.TimeUtils;
import com.ibm.r2a.internal.engine.IAnalysisScope;
import com.ibm.r2a.internal.engine.IResultSet;
import com.ibm.r2a.internal.engine.IRuleEngine;
import com.ibm.r2a.internal.engine.R2ARuleEnginePlugin;
import com.ibm.r2a.internal.reporting.ui.ResultSetUtils;

/**
 * Static helpers only; the private constructor blocks instantiation.
 */
public final class ConfigurationUtils {
  private ConfigurationUtils() {
  }

  /** 
   * Looks up a rule engine by name.
   * @throws Exception
   * @return engine
   */
  public static IRuleEngine getEngine(String name) throws Exception {
    // Lookup is by display name; failures surface as a checked exception for the caller to report.
    return R2ARuleEnginePlugin.getDefault().getEngine(name);
  }

  /** 
   * Creates a listener whose result set describes the given engine's current run.
   * @param engine
   * @param listener
   * @return listener
   */
  public static LocalEngineListener getListener(IRuleEngine engine, IExecutionListener listener) {
    // Reads name, the name of the review that runs and scope from the engine, so the scope must already be set before
    // this is called.
    return getListener(engine.getName(), engine.getCurrentReview().getName(), engine.getScope(), listener);
  }

  /** 
   * Creates a listener and fills in its result set header.
   * @param name
   * @param reviewName
   * @param scope
   * @param listener
   * @return listener
   */
  private static LocalEngineListener getListener(String name, String reviewName, IAnalysisScope scope, IExecutionListener listener) {
    LocalEngineListener listener1 = new LocalEngineListener(listener);
    IResultSet resultSet = listener1.getResultSet();
    resultSet.setEngineName(name);
    resultSet.setTimeStamp(TimeUtils.getTimeStamp());
    // A null review name is stored as an empty string so the result set never records null here.
    resultSet.setReviewName(reviewName != null ? reviewName : "");
    // The scope must not be null; its name and root resource names are read directly.
    resultSet.setScopeName(scope.getName());
    resultSet.setRootResourceNames(ResultSetUtils.getResourceNames(scope));
    return listener1;
  }

}
