/*
 * Writes a result set to a file through a reporting IReport. The result set is taken out of the
 * R2AReport that is passed in, and the report given to the constructor creates the file.
 */
package com.ibm.r2a.internal.analyze.impl;

import com.ibm.r2a.command.line.mode.R2ACommandLineModePlugin;
import com.ibm.r2a.internal.command.line.execution.impl.IFilePersisterImpl;
import com.ibm.r2a.internal.engine.IResultSet;
import com.ibm.r2a.internal.reporting.IReport;

import java.io.File;

import org.eclipse.core.runtime.NullProgressMonitor;

public class IReportPersister extends IFilePersisterImpl {
  private String nameFile;

  private IReport ruleEngineReport;

  public IReportPersister(IReport report, String nameFile, String persistancetypeName, String fileExtension) {
    super.setPersistancetypeName(persistancetypeName);
    super.setFileExtension(fileExtension);
    this.ruleEngineReport = report;
    this.nameFile = nameFile;
  }

  public String getFileName(com.ibm.r2a.internal.command.line.execution.IReport report) {
    // The name is the fixed base plus the extension, e.g. CodeReviewReport and HTML give
    // CodeReviewReport.HTML.
    return nameFile + "." + getFileExtension();
  }

  public void saveToFile(com.ibm.r2a.internal.command.line.execution.IReport report, File file) {
    try {
      // A report of any other type fails this cast, and that exception is logged like any
      // generation error, so nothing is written.
      IResultSet resultSet = ((IR2AExecutionClientImpl.R2AReport)report).getResultSet();
      ruleEngineReport.create(resultSet, file, new NullProgressMonitor());
    } catch (Exception e) {
      R2ACommandLineModePlugin.getDefault().error(e);
    }
  }

}
