/*
 * Drives report generation in two passes. create stores the result set and output path, asks the
 * subclass for the report contents, and evaluates the subclass's jstml template into a jsml data
 * file. It then calls the subclass's generate to turn that file into the final document. The
 * contents object is bound under the name contents in the template's symbol table, together with
 * the current report styles. The output path sets the directory, base name and extension of both
 * files. The mode bits and the filtered-file count live on the instance and are not cleared
 * between runs.
 */
package com.ibm.r2a.internal.reporting.jscrib;

import com.ibm.r2a.internal.engine.IResultSet;
import com.ibm.r2a.internal.engine.R2ARuleEnginePlugin;
import com.ibm.r2a.internal.reporting.UiReport;
import com.ibm.r2a.internal.reporting.preferences.PreferencesInitializer;
import com.ibm.r2a.internal.reporting.preferences.R2ASymbolTable;
import com.ibm.rational.jscrib.jstml.JSTMLAnalyser;
import com.ibm.rational.jscrib.jstml.JSTMLSymbolTable;
import com.ibm.rational.jscrib.jstml.statement.IStatement;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;

/**
 *  Intermediate class for generating a jscrib based report
 *  
 *  This class use the jstml report jstml file to create a .jsml
 *  file which is in the specific document mark-up language format.  
 *  The jsml file is still not a complete document file, it is 
 *  pure data file in jstml elements.  The concrete sub-classes
 *  of JscribReport will use a specific writer (such as DHtmlWriter)
 *  to process the jsml file and generate the final 
 *  document files.  
 */
public abstract class JscribReport extends UiReport
{    
    ////////////////////////////////////////  Constants    ////////////////////////////////////////
    
    public final static String JSML_EXTENSION = "jsml";
    /**
     * Name under which the template reaches the IReportContents methods.
     */
    public final static String JSTMLVAR_CONTENTS = "contents";
    
    ////////////////////////////////////////  Instance     ////////////////////////////////////////
    private String outputAbsolutePath = "";
    private File jsmlFile = null;
    private File finalFile = null;
    
    private IReportContents reportContents = null;
    
    private IResultSet resultSet = null;    

    /**
     * Bit set of IReportContents flags; subclasses OR their bits in while building contents.
     */
    private int _mode = IReportContents.NONE;
    private int filteredFiles = 0;
    
    ////////////////////////////////////////  Methods      ////////////////////////////////////////

    protected abstract IReportContents getReportContents();
    
    /**
     * Clears per-run state so files or contents from an earlier run never leak into the next;
     * _mode and filteredFiles are deliberately left as they are.
     */
    private void reset()
    {
        resultSet = null;
        outputAbsolutePath = "";
        reportContents = null;
        jsmlFile = null;
        finalFile = null;
    }

    public final boolean create(IResultSet results,
            File output,
            IProgressMonitor monitor) throws Exception
    {
        // Three units of work: building contents, writing the jsml file, and writing the final
        // file, each reported with worked(1).
        monitor.beginTask(R2ARuleEnginePlugin.getDefault().getString(JscribReport.class, "GENERATING_REPORT"),3);
        try
        {
            monitor.setTaskName(R2ARuleEnginePlugin.getDefault().getString(JscribReport.class, "GENERATING_JSML_FILE"));
            
            // Must run before the fields below are set, because getReportContents and both
            // generation steps read resultSet and outputAbsolutePath.
            reset();
            
            resultSet = results;
            outputAbsolutePath = output.getAbsolutePath();
            
            // Called only after the result set and path are stored, since subclasses build the
            // contents from this report.
            reportContents = getReportContents();
            
            monitor.worked(1);
            
            // The timestamp is set before the template is evaluated so the template can read it.
            reportContents.setTimeStamp(System.currentTimeMillis());            
            jsmlFile = generateJsmlReport();

            monitor.worked(1);

            monitor.setTaskName(R2ARuleEnginePlugin.getDefault().getString(JscribReport.class, "GENERATING_MAIN_FILE"));

            finalFile = generate();

            monitor.worked(1);

            monitor.setTaskName("");
            // True only when both the jsml file and the final document were produced.
            return jsmlFile != null && finalFile != null;
        }
        catch (Exception exc)
        {
            throw exc;
        }
        finally
        {
            // Runs on success and on a rethrown exception, so the monitor is always ended.
            monitor.done();
        }
    }
    
    private File generateJsmlReport() throws Exception
    {
        File jsmlReport = null;
        FileOutputStream out = null;
        JSTMLAnalyser analyser = new JSTMLAnalyser();
        
        try
        {
            URL jstmlURL = getJstml();
            
            IStatement stmt = analyser.parse(jstmlURL.openStream(), jstmlURL);
            
            // Placed beside the final document with the jsml extension, for example /out/r.jsml
            // for /out/r.html.
            jsmlReport = new File(getOutputDirectory(), getReportBaseName()+"."+JSML_EXTENSION);
            out = new FileOutputStream(jsmlReport);
            
            JSTMLSymbolTable symbolTable = new R2ASymbolTable();
            
            symbolTable.addSymbol(JSTMLVAR_CONTENTS, reportContents);
            symbolTable.addSymbol("jstml_style_registry", PreferencesInitializer.getCurrentReportStyles());
            
            // Evaluating the parsed template writes the jsml markup straight into out, using the
            // symbols bound above.
            stmt.eval(symbolTable, out);
        }
        catch (Exception exc)
        {
            throw exc;
        }
        finally
        {
            if (out != null)
            {
                out.close();
            }
        }
        
        return jsmlReport;
    }
    
    protected abstract URL getJstml();
    
    public File getJsmlFile()
    {
        return jsmlFile;
    }
    
    public File getDocumentFile()
    {
        return finalFile;
    }

    /**
     * Derived classes must implement this method to generate the final document from the jsml file for reportContents
     */
    protected abstract File generate() throws Exception;

    protected final String getOutputDirectory()
    {
        // Everything before the last separator, so /out/r.html gives /out.
        return outputAbsolutePath.substring(0, outputAbsolutePath.lastIndexOf(File.separator));
    }
    
    protected final String getReportBaseName()
    {
        // Text between the last separator and the last dot, so /out/r.v1.html gives r.v1; the
        // output path therefore needs an extension.
        return outputAbsolutePath.substring(outputAbsolutePath.lastIndexOf(File.separator)+1, outputAbsolutePath.lastIndexOf("."));
    }
    
    protected final String getFileExtension()
    {
        // Takes the extension using the Eclipse Path class, for example html for /out/r.html.
        return new Path(outputAbsolutePath).getFileExtension();
    }
    
    public int getMode()
    {
        return _mode;
    }
    
    public void setMode(int mode)
    {
        _mode = mode;
    }
    
    /**
     * The result set passed to the current or most recent create call; it is null before the first
     * call.
     */
    public IResultSet getResultSet()
    {
        return resultSet;
    }
    
    /**
     * Not reset by create, so a value set by a caller carries over into later runs.
     */
    public int getNumberOfFilteredFiles()
    {
        return filteredFiles;
    }
    
    public void setNumberOfFilteredFiles(int value)
    {
        filteredFiles = value;
    }
}
