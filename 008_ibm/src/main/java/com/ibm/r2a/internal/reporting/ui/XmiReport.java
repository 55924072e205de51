/*
 * Implements a report that saves an IResultSet as XMI and can load that file back into the rule
 * engine view. create() remembers the File it was given, writes the set to it and reports two work
 * units to the monitor. open(3) reads the remembered File, points the named engine at the saved
 * review and scope, then shows the restored matches. It produces no DOM document and ignores the
 * filtered-file count.
 */
package com.ibm.r2a.internal.reporting.ui;

import com.ibm.r2a.internal.engine.IResultSet;
import com.ibm.r2a.internal.engine.IRuleEngine;
import com.ibm.r2a.internal.engine.R2ARuleEnginePlugin;
import com.ibm.r2a.internal.engine.view.RuleEngineView;
import com.ibm.r2a.internal.engine.view.util.EmfUtils;
import com.ibm.r2a.internal.reporting.IUiReport;

import java.io.File;
import java.io.IOException;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.w3c.dom.Document;

public class XmiReport implements IUiReport {

	private File docFile = null;

    /**
     * Only mode 3 loads the saved results into the rule engine view; other modes do nothing.
     */
    public void open(int mode) {
        switch (mode) {
            case 3:
                open();
                break;
                
            default:
                break;
        }
    }
    
    private void open() {
        final RuleEngineView view = RuleEngineView.getInstance();
        
        final EObject[] result = EmfUtils.loadAsXMI(getDocumentFile());
        
        // Only the first loaded root object is examined: anything other than an IResultSet leaves
        // the view unchanged, and an empty array throws here.
        if (result[0] instanceof IResultSet) {
            final IResultSet resultSet = (IResultSet)result[0];
            final IRuleEngine theEngine = R2ARuleEnginePlugin.getDefault().getEngine(resultSet.getEngineName());

            // The engine's review and scope are set before the results are rebuilt and handed to
            // the view's tree viewer.
            ResultSetUtils.updateEngineFromResultSet(resultSet, theEngine);
            view.setResults(ResultSetUtils.convertToRuleEngineResults(resultSet, view.getTreeViewer()));
        }
    }
    
    public Document getDocument() {
        return null;
    }
    
    public boolean create(IResultSet results, File directory, IProgressMonitor monitor) throws IOException {
		monitor.beginTask(R2ARuleEnginePlugin.getDefault().getString(getClass(), "SAVING"), 2);
        // The File passed as directory becomes the document file, and open() later reads this same
        // File.
        setDocumentFile(directory);
        monitor.worked(1);

        monitor.setTaskName(R2ARuleEnginePlugin.getDefault().getString(getClass(), "GENERATING_XMI"));
        
        EmfUtils.saveAsXMI(results, directory);

        monitor.worked(1);
        monitor.setTaskName("");
        return true;
    }

    public File getDocumentFile() {
        return docFile;
    }

    public void setDocumentFile(File docFile) {
        this.docFile = docFile;
    }

    public void setNumberOfFilteredFiles(int filtered) {}

    public int getNumberOfFilteredFiles() { return 0; }
}
