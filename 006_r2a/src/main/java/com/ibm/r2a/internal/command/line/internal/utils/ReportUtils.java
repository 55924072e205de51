package com.ibm.r2a.internal.command.line.internal.utils;

import com.ibm.r2a.internal.command.line.execution.ExecutionFactory;
import com.ibm.r2a.internal.command.line.execution.IDocumentReport;
import com.ibm.r2a.internal.command.line.execution.IExecutionReportLog;
import com.ibm.r2a.internal.command.line.execution.IExecutionSummary;
import com.ibm.r2a.internal.command.line.execution.IMultiReport;
import com.ibm.r2a.internal.command.line.execution.IPersisterInformation;
import com.ibm.r2a.internal.command.line.execution.IReport;
import com.ibm.r2a.internal.command.line.execution.IReportInformation;
import com.ibm.r2a.internal.util.filter.AbstractFilter;
import com.ibm.r2a.internal.util.filter.impl.AbstractFilterImpl;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.w3c.dom.Document;

/**
 * <p>
 * Utilities methods dealing with the report model of the execution.
 * </p> 
 *
 */
public final class ReportUtils {

	private ReportUtils(){}
	
	/**
	 * Shared filter keeping only IReportInformation objects.
	 */
	public static AbstractFilter REPORTINFORMATIONFILTER = new ClientReportFilter();
	private static class ClientReportFilter extends AbstractFilterImpl {
	
		public boolean satisfies(Object object) {
			return object instanceof IReportInformation;
		}
	}
	
	
	public static class ClientNameReportFilter extends AbstractFilterImpl {
		
		private String name;
		
		public ClientNameReportFilter(String clientName){
			name = clientName;
		}	
		
		public boolean satisfies(Object object) {
			// Objects that are not IReportInformation are rejected before the cast.
			return object instanceof IReportInformation && ((IReportInformation) object).getClient().getUniqueName().equals(name);
		}
	}

	public static class ClientDocumentExecutionIdReportFilter extends AbstractFilterImpl {
		
		private IReport typeId;
		
		public ClientDocumentExecutionIdReportFilter(IReport id){
			typeId = id;
		}	
		
		public boolean satisfies(Object object) {
			return object instanceof IReportInformation && ((IReportInformation) object).getExecutionReport().equals(typeId);
		}
	}

	
	/**
	 * Creates a new {@link IExecutionSummary} with <i>timeStamp</i>.
	 * @param timeStamp the time stamp given
	 * @return the new {@link IExecutionSummary}
	 */
	public static IExecutionSummary createExecutionSummary(Long timeStamp){
		IExecutionSummary result = ExecutionFactory.eINSTANCE.createIExecutionSummary();
		result.setExecutionTimeStamp(timeStamp);
		return result;
	}
	
	public static final class NameClientReport implements IStrInformationExtractor {
		public String extract(IReportInformation reportInformation) {
			return reportInformation.getClient().getUniqueName();
		}
	}
	
	public static final IStrInformationExtractor nameClient = new NameClientReport();
	public interface IStrInformationExtractor {
		String extract(IReportInformation reportInFormation);	
	}
	
	/**
	 * Gets values extracted thorugh the {@link IStrInformationExtractor} of all the {@link IReportInformation} contained in the {@link List}.
	 * @param list the {@link List} containing {@link IReportInformation}
	 * @param extractor the {@link IStrInformationExtractor} used.
	 * @return an array of {@link String}
	 */
	public static String[] getInformations(List list, IStrInformationExtractor extractor){
	
		// Non-report entries of the list are dropped before extraction.
		Iterator it = ListUtils.getFilteredList(REPORTINFORMATIONFILTER, list).iterator();
		List result = new ArrayList(10);
		
		while (it.hasNext()){
		
			IReportInformation report = (IReportInformation) it.next();
			// Keeps each distinct value once, in first-seen order; the extractor is called twice
			// per report.
			if (!result.contains(extractor.extract(report))){
				result.add(extractor.extract(report));
			}
		}
		return (String[]) result.toArray(new String[0]);
	}
	
	
	/**
	 * Allows to build the {@link IExecutionReportLog} 
	 * @param client the client name
	 * @param className the report type
	 * @param name the report name
	 * @param input the report set as persister information
	 * @return the new {@link IExecutionReportLog}
	 */
	public static IExecutionReportLog createClientExecutionReport(String client, String className, String name, IReport input){
	
		IExecutionReportLog executionReportLog = ExecutionFactory.eINSTANCE.createIExecutionReportLog();
		executionReportLog.setClientName(client);
		executionReportLog.setReportType(className);
		// The log is stamped with the time of creation, not the time of the execution.
		executionReportLog.setExecutionTimeStamp(TimeUtils.getLongTimeStamp());
		executionReportLog.setPersisterinformation(input);
		executionReportLog.setReportName(name);
		
		return executionReportLog;	
	}
	
		
	/**
	 * A multi-report adds its child reports rather than itself; a null report adds nothing. The
	 * summary passed in is modified and returned.
	 */
	public static IExecutionSummary loadExecutionReport(IExecutionSummary summary, IReport executionReport){

		if (executionReport instanceof IMultiReport){
			IMultiReport multiReport = (IMultiReport) executionReport;
			if (multiReport.getIReport().size() != 0){
				IReport reports[] = (IReport[]) multiReport.getIReport().toArray(new IReport[0]);
				for (int i = 0; i < reports.length; i++){
					// The children are copied to an array first because adding them to the
					// summary's containment list removes them from the multi-report's list.
					summary.getIReport().add(reports[i]);
				}
			}
		}
		else if (executionReport != null) {
			summary.getIReport().add(executionReport);
		}
		
		return summary;
	}
	
	
	public static IExecutionReportLog createExecutionClientReport(IReport document, IReportInformation client){
		return createClientExecutionReport(
				client.getClient().getUniqueName(),
				client.getExecutionReport().getReportType(), 
				client.getExecutionReport().getReportName(),
				document);
	}

	/**
	 * Creates a new {@link IDocumentReport}.
	 * @param document the document of the report
	 * @param className the report type
	 * @param name the report name
	 * @return the new {@link IDocumentReport}
	 */
	public static IDocumentReport createIExecutionDocumentReport (Document document, String className, String name){
		
		IDocumentReport executionDocumentReport = ExecutionFactory.eINSTANCE.createIDocumentReport();
		executionDocumentReport.setDocument(document);
		executionDocumentReport.setReportName(name);
		executionDocumentReport.setReportType(className);
		return executionDocumentReport;
		
	}
	
	
	/**
	 * Creates a new {@link IPersisterInformation} with the given persister type.
	 * @return the new {@link IPersisterInformation}
	 */
	public static IPersisterInformation createPersisterInformation(String reportClass){
		IPersisterInformation persister = ExecutionFactory.eINSTANCE.createIPersisterInformation();
		persister.setPersisterType(reportClass);
		return persister;
	}

}
