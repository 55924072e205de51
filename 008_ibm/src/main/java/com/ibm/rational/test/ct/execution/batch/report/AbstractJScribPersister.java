package com.ibm.rational.test.ct.execution.batch.report;

import com.ibm.r2a.internal.command.line.execution.IReport;
import com.ibm.r2a.internal.command.line.execution.impl.IPersisterImpl;
import com.ibm.rational.jscrib.core.DDocument;
import com.ibm.rational.test.ct.execution.NXTExecutionCore;
import com.ibm.rational.test.ct.execution.report.GenerationUtils;
import com.ibm.rational.test.ct.infrastructure.log.Log;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Platform;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.hyades.models.hierarchy.TRCAgent;
import org.eclipse.hyades.models.hierarchy.util.HierarchyResourceSetImpl;
import org.osgi.framework.Bundle;

/**
 * Base for report persisters that build JScrib documents from execution files, append line level
 * coverage reports from loaded profiling agents, and hand them to a subclass to write.
 */
public abstract class AbstractJScribPersister extends IPersisterImpl {
	protected String persistancetypeName="";
	protected String extensionName="";

	/**
	 * abstract method : write the Jscrib or llc reports.
	 * @param docs the docs
	 * @param fileName the file name
	 * @return error message if an error occurs, null elswhere
	 */
	abstract protected String write(DDocument[] docs,String fileName);
	
	/**
	 * Gets the persistancetype name.
	 * @return Returns a String
	 */
	public String getPersistancetypeName() {
		return persistancetypeName;
	}
	
	/**
	 * get the file extension
	 * @return the extension file name
	 */
	public String getFileExtension() {
		return extensionName;
	}
	
	/**
	 * to call the reporter of profiling data through reflection
	 */
	private List reflexionCallBlueratReporter (TRCAgent agent) {
        	// call the llc reporter : 
		List llcReports = null;
		try {
			Bundle llcBundle = Platform.getBundle("com.ibm.rational.pd.linelevelcoverage");
			Class llcReporterClass = llcBundle.loadClass("com.ibm.rational.pd.linelevelcoverage.export.ExportLLCProvider");
			Field llcReportField = llcReporterClass.getField("LLCtoXML");
			String strLlcReport = (String) llcReportField.get(null);
			// getExporter(String, org.eclipse.emf.ecore.EObject)
			Method getExporterMtd = llcReporterClass.getDeclaredMethod("getExporter", new Class[] {Class.forName("java.lang.String"), Class.forName("org.eclipse.emf.ecore.EObject")});
			Object aBlRtReporter = getExporterMtd.invoke(null, new Object[] {strLlcReport, agent.getAgentProxy()});
			Method getDocMtd = aBlRtReporter.getClass().getDeclaredMethod("getExportedData", null);		
			// list of DDocument reports : tag and next are added by the caller
			llcReports = (List) getDocMtd.invoke(aBlRtReporter);
		} catch (Exception ex1) {
			Log.error(NXTExecutionCore.getDefault(), -1, "error invoking BlueRat reporter", ex1);    		
		}
		return llcReports;
	}

	/**
	 * collects the line level coverage reports of all the loaded profiling agents
	 */
	private List computeProfilingReports (ConfigurationReport configReport) {
		List members = new ArrayList();
		HierarchyResourceSetImpl hResSetInst =  HierarchyResourceSetImpl.getInstance() ;
		EList hResList = hResSetInst.getResources();
		
		if (!hResList.isEmpty()) {
			HashMap hOptions = new HashMap();
			hOptions.put("DECLARE_XML", Boolean.TRUE);
			for (Iterator it = hResList.iterator(); it.hasNext();) {
				Resource aResource = (Resource)it.next();
				EList contents	= aResource.getContents();
				Iterator contentIt = contents.iterator();
				while (contentIt.hasNext()) {
					EObject content = (EObject)contentIt.next();
					if (content instanceof TRCAgent) {
						TRCAgent agent = (TRCAgent)content;
						List llcJscrib = null;
						try {
							// compute llc reports : 
							llcJscrib = reflexionCallBlueratReporter (agent);
							if (llcJscrib != null) {
								// Documents without a tag get "LLC_" plus their position in this
								// agent's list, e.g. the third becomes "LLC_2". The counter
								// restarts for each agent, so two agents can produce the same tag.
								int i=0;
								DDocument prevDoc= null;
								for (Iterator itDoc=llcJscrib.iterator();itDoc.hasNext();) {
									DDocument currDoc=(DDocument) itDoc.next();
									if ((currDoc.getTag() == null) || "".equals(currDoc.getTag()) ) {
										currDoc.setTag("LLC_"+i);
									}
									// Chains each document to the one after it, in list order; the
									// last keeps whatever next it already had.
									if (prevDoc != null) {
										prevDoc.setNext(currDoc);
									}
									prevDoc = currDoc;
									i++;
								}							
							}
						} catch (Exception ex1) {
							ex1.printStackTrace();
						}
						// Documents are added even if chaining threw partway, as long as the
						// exporter returned a non-empty list.
						if ( (llcJscrib != null) && (llcJscrib.size() != 0) ) {
							members.addAll(llcJscrib);
						}
					}
				}
			}
		}
		return members;
	}

	/**
	 * compute the jscrib documents report according to the user options
	 * @param configReport the configuration report specifying all the report characteristics (false, files, folder...)
	 * @return the report in JScrib format
	 */
	private DDocument[] computeJScribReport(ConfigurationReport configReport) {
		DDocument[] docs = null;
		docs  = GenerationUtils.instance().generate( 
		            new NullProgressMonitor(), 
		            configReport.getAllExecFile(), 
			        configReport.getDestFolderName(),
		            configReport.isOnlyFalse(), 
		            configReport.isOneFile()
		        );
		List llcProfReports = computeProfilingReports(configReport);
		// Coverage documents go after the generated documents, so docs[0] stays the first
		// generated document, which the HTML writer uses as its index. For example, 2 generated
		// and 3 coverage documents give an array of 5 with coverage at indexes 2 to 4.
		if( llcProfReports != null && llcProfReports.size()!=0){
		        	DDocument[] tmp = new DDocument[llcProfReports.size()+docs.length];
				int j=0;
				for(int i=0; i<docs.length; i++){
					tmp[j]=docs[i];
				j++;
				}
				for ( Iterator it=llcProfReports.iterator();it.hasNext();) {				
					tmp[j] = (DDocument) it.next();
					j++;
				}
				docs=tmp;
			}	
		return docs;
	}

	
	/**
	 *	fill a configuration report from the given report.
	 * @param report the report to fill
	 * @param outReportDirectory the output directory of the report
	 * @return the filled configuration report
	 */
	private ConfigurationReport fillConfigurationReport(IReport report,File outReportDirectory){
		// The report must be a ConfigurationReport; any other IReport fails the cast with a
		// ClassCastException.
		ConfigurationReport r = (ConfigurationReport) report;
		r.setDestFolderName(outReportDirectory.getAbsolutePath());
		return r;
	}
	
	/**
	 *	updates the configuration report Report before generating the report.
	 * @param report the report to update
	 */
	protected void updateConfigurationReport(ConfigurationReport report){};

	/**
	 *	restore the configuration report Report after generating the report.
	 * @param report the report to restore
	 */
	protected void restoreConfigurationReport(ConfigurationReport report){};
	
	/**
	 * Order matters: the subclass hook adjusts the configuration before documents are generated
	 * from it. restoreConfigurationReport is not called here, so changes made by the hook stay on
	 * the caller's report.
	 */
	public IReport save(IReport report, File outReportDirectory){
		ConfigurationReport r  = fillConfigurationReport(report,outReportDirectory);
		updateConfigurationReport(r);
		DDocument[] docs = computeJScribReport(r);
		r.displayReportParams();
		String writeError = write(docs,r.getDestFolderName());
		// A non-null message from write is logged and rethrown as an unchecked exception, so the
		// caller gets no returned report.
		if(writeError!=null){
			UnsupportedOperationException e = new UnsupportedOperationException(writeError);
			Log.error(NXTExecutionCore.getDefault(), -1, "error generating report\n", e);            
			throw e;
		}
		// The returned report is a new object that carries only the name and this persister's
		// type, not the input configuration.
		ConfigurationReport report1 = new ConfigurationReport();
		report1.setReportName(report.getReportName());
		report1.setReportType(persistancetypeName);
		return report1;
	}
}
