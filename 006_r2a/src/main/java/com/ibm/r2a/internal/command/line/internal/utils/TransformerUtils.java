/*
 * Builds the chain of persisters that transform and save the report of a command-line execution.
 * getExecutionReportPersister unwraps a multi-report into its report informations.
 * extractTransformers narrows persister kinds by any "persistKind" argument, and
 * extractAllTransformer walks clients and their report informations, asking createBasicTransformer
 * for one basic persister per client transformer plus an identity one when none is present. The
 * results go into a multi-persister, wrapped so a save drives the progress monitor.
 * getPersisterFrom separately asks one client's extension for its persisters and filters them.
 */
package com.ibm.r2a.internal.command.line.internal.utils;

import com.ibm.r2a.command.line.mode.R2ACommandLineModePlugin;
import com.ibm.r2a.internal.command.line.execution.CommandLineConfiguration;
import com.ibm.r2a.internal.command.line.execution.ExecutionFactory;
import com.ibm.r2a.internal.command.line.execution.IBasicReportPersister;
import com.ibm.r2a.internal.command.line.execution.ICommandLineExecutionClient;
import com.ibm.r2a.internal.command.line.execution.IExecutionClientCollector;
import com.ibm.r2a.internal.command.line.execution.IExecutionConfiguration;
import com.ibm.r2a.internal.command.line.execution.IMultiPersister;
import com.ibm.r2a.internal.command.line.execution.IMultiReport;
import com.ibm.r2a.internal.command.line.execution.IPersister;
import com.ibm.r2a.internal.command.line.execution.IReport;
import com.ibm.r2a.internal.command.line.execution.IReportInformation;
import com.ibm.r2a.internal.command.line.execution.ITransformer;
import com.ibm.r2a.internal.command.line.execution.impl.IPersisterImpl;
import com.ibm.r2a.internal.util.ArrayUtils;
import com.ibm.r2a.internal.util.filter.AbstractFilter;
import com.ibm.r2a.internal.util.filter.impl.AbstractFilterImpl;
import com.ibm.r2a.internal.util.filter.impl.AlwaysTrueFilter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Extracts information from arguments and report on how to transform reports and where the results should be stored.
 */
public final class TransformerUtils {

    /**
     * private constructor
     * default constructor
     */
    private TransformerUtils() {
        super();
    }

    /**
     * Builds a persister on the iMultiReport from the specification into the configuration. The result is
     * a persister that will include inside it all configured master transformations.
     * @param monitor progress monitor
     * @param configuration execution configurationr coming from Transformation section
     * @param commandLineConfiguration command line argument specification coming from the xml
     * @param report report to extract persisters from.
     * @return IPersister based on specified transformer and persisters.
     */
    public static IPersister getExecutionReportPersister (IProgressMonitor monitor, IExecutionConfiguration configuration, CommandLineConfiguration commandLineConfiguration, IReport report) {
    	// The report must be an IMultiReport, or this cast fails; its list of report informations
    	// is what the extraction walks.
    	IBasicReportPersister[] persisters = extractTransformers(monitor, configuration, commandLineConfiguration, ((IMultiReport) report).getIReport());
    	
    	IMultiPersister persister = ExecutionFactory.eINSTANCE.createIMultiPersister();
    	// The multi-persister takes the extracted persisters in array order, so they follow client
    	// order and then report-information order.
    	persister.getIPersister().addAll(ListUtils.getList(persisters));
    	
        // The number of contained persisters becomes the total work given to beginTask when the
        // wrapper saves; e.g. three extracted persisters mean a task of 3 units.
        return new IMonitoredPersister(monitor, persister, persister.getIPersister().size());
    }
    
    
    
    /**
     * Used to extract persisters from report information based only on command line arguments.
     * @param client execution client.
     * @param report report to extract persisters from.
     * @param filter filter specifying if some of the persisters should not be included in the persisters array.
     * @return array of persisters
     */
    public static IPersister[] getPersisterFrom (ICommandLineExecutionClient client, IReport report, AbstractFilter filter) {
        R2ACommandLineModePlugin plugin = R2ACommandLineModePlugin.getDefault();
        IExecutionClientCollector collector = plugin.getCollector();
        // The client's unique name selects its extension from the collector, which supplies the
        // persisters for this report; those failing the filter are dropped and the rest are
        // returned as an array.
        return ( IPersister[] )ListUtils.getFilteredList( filter, ListUtils.getList( collector.getExecutionClientExtensionFor( client.getUniqueName()).getPersisters( client, report))).toArray( new IPersister[ 0]);        
    }    
    


	private static IBasicReportPersister[] extractTransformers(IProgressMonitor monitor, IExecutionConfiguration configuration, CommandLineConfiguration commandLineConfiguration, List reportinformations) {
		// With no "persistKind" argument every persister kind passes.
		AbstractFilter persisterFilter = AlwaysTrueFilter.INSTANCE;
		//Extract kind of persisters to be used.
		if (commandLineConfiguration.hasSpecificInformation("persistKind")) {
			// Every value given for "persistKind" becomes an allowed type; with values a and b, a
			// persister passes if it is compatible with either.
			persisterFilter = new PersisterTypeFilter((String [])ArgumentUtils.getValues(commandLineConfiguration.getArgs(), "persistKind").toArray(new String[0]));
		}
		return extractAllTransformer(monitor, reportinformations, persisterFilter);
	}
	
	/**
	 * Core method extracting all transformers for the report information being
	 * tested.
	 * 
	 * @param reportinformations arguments in which are stored transformers
	 *            and filters information for where to extract properties.
	 * @return transformer array constructed from specified paramters and arguments.
	 */
	private static IBasicReportPersister[] extractAllTransformer(IProgressMonitor monitor, List reportinformations, AbstractFilter persisterFilter) {
		IBasicReportPersister[] persisters = new IBasicReportPersister[0];
        IExecutionClientCollector collector = R2ACommandLineModePlugin.getDefault().getCollector();
		// The client names gathered from the report informations drive the outer loop, and each
		// one is then matched back against the same list.
		String[] clients = ReportUtils.getInformations(reportinformations, ReportUtils.nameClient);
		for (int i = 0; i < clients.length; i++) {
			// Keeps only entries that pass the report-information filter and carry this client's
			// name.
			IReportInformation[] reportinforms = (IReportInformation[]) ListUtils.getFilteredList(FilterUtils.createAndFilter(ReportUtils.REPORTINFORMATIONFILTER, new ReportUtils.ClientNameReportFilter(clients[i])), reportinformations).toArray(new IReportInformation[0]);
			for (int j = 0; j < reportinforms.length; j++) {
				// The group name is looked up through the extension of the entry's own client, and
				// the entry's execution report is what the transformers are built for; the array
				// grows by append, one batch per entry.
				persisters = (IBasicReportPersister[]) ArrayUtils.append(persisters, createBasicTransformer(monitor, clients[i], collector.getGroupName( collector.getExecutionClientExtensionFor( reportinforms[j].getClient().getUniqueName())), reportinforms[j].getExecutionReport(), persisterFilter), IBasicReportPersister.class);
			}
		}
		return persisters;
	}
	
	private static AbstractFilter createFilterForClientandDocumentExecution(String clientName, IReport report) {
		// Limits a persister to report informations of this client whose document execution
		// matches the given report.
		return FilterUtils.createAndFilter(ReportUtils.REPORTINFORMATIONFILTER, FilterUtils.createAndFilter(new ReportUtils.ClientNameReportFilter(clientName), new ReportUtils.ClientDocumentExecutionIdReportFilter(report)));
	}
	
	
    /**
     * Matches a transformer by exact type name; the argument must be an ITransformer, or the cast
     * fails.
     */
    private static class TypeTransformationFilter extends AbstractFilterImpl {
	 private String type;
	 public TypeTransformationFilter(String type){this.type = type;}
	 public boolean satisfies(Object transformer) {
	 	return ((ITransformer)transformer).getTypeName().equals(type);
	 }
	}
	
	/**
	 * Accepts an object only when it is an IPersister compatible with at least one listed type, so
	 * non-persisters and an empty type list reject everything.
	 */
	public static class PersisterTypeFilter extends AbstractFilterImpl {
	    private String[] types;
	    
	    public PersisterTypeFilter ( String[] types) {
	    	this.types = types;
	    }
	    public boolean satisfies( Object o) {
	    	if (o instanceof IPersister) {
	    		for (int i = 0; i < this.types.length; i++) {
	    		 if (((IPersister)o).persistanceTypeCompatibleWith( this.types[i])) return true;
	    		}
	    		return false;
	    	} else
	    		return false;
	    }
	}
	
	/**
	 * Returns one persister per transformer the client's extension supplies, plus an identity
	 * persister when needed; e.g. two transformers of other types give three persisters.
	 */
	private static IBasicReportPersister[] createBasicTransformer(IProgressMonitor monitor, String clientName, String groupName,  IReport report, AbstractFilter persisterFilter) {
		List array = new ArrayList(10);
		IExecutionClientCollector collector = R2ACommandLineModePlugin.getDefault().getCollector();
         
		try{
			// Any exception from here on is logged through the plugin, and the persisters
			// collected so far are still returned, possibly none.
			ITransformer[] transformers = collector.getExecutionClientExtensionFor(clientName).getTransformers( collector.getExecutionClient( clientName), report);   
			for (int i = 0; i < transformers.length; i++) {
				IBasicReportPersister persister = ExecutionFactory.eINSTANCE.createIBasicReportPersister();
				persister.setMonitor(monitor);
				// Each persister writes under a relative directory derived from the group and
				// client names.
				persister.setRelativeDirectoryName(PluginFileUtils.getDirectory(groupName, clientName));
				persister.setReportFilter(createFilterForClientandDocumentExecution(clientName, report));
				persister.setExecutionclienttransformer(transformers[i]);
				persister.setPersistersFilter(persisterFilter);
				array.add(persister);
			}
			// An identity persister is appended only when no supplied transformer has the identity
			// type name, so the client never gets two.
			if (!hasIdentityTransformer(transformers)) { 
				array.add(createIdentityTransformer(monitor, clientName, groupName, report, persisterFilter));
			}
		} catch (Exception e) {
			R2ACommandLineModePlugin.getDefault().error(e);
		}
		return (IBasicReportPersister[]) array.toArray(new IBasicReportPersister[0]);
	}
	
	/**
	 * Compares the type name by exact, case-sensitive string equality.
	 */
	private final static boolean hasIdentityTransformer (ITransformer[] transformers) {
		for (int i = 0; i < transformers.length; i++) {
			if (transformers[i].getTypeName().equals("ID_TRANSFORMER_TYPE")) return true;
		}
		return false;
	}
	
	/**
	 * Sets up the same directory, report filter, persister filter and monitor as the
	 * per-transformer persisters, but pairs them with a factory-made identity transformer.
	 */
	private final static IBasicReportPersister createIdentityTransformer (IProgressMonitor monitor, String clientName, String groupName, IReport report, AbstractFilter persisterFilter) {
		IBasicReportPersister persisters = ExecutionFactory.eINSTANCE.createIBasicReportPersister();
		persisters.setRelativeDirectoryName(PluginFileUtils.getDirectory(groupName, clientName));
		persisters.setReportFilter(createFilterForClientandDocumentExecution(clientName, report));
		persisters.setExecutionclienttransformer( ExecutionFactory.eINSTANCE.createIIdentityTransformer());
		persisters.setPersistersFilter(persisterFilter);
		persisters.setMonitor(monitor);
		return persisters;
	}
	
	
	/**
	 * monitored IPersister.
	 * 
	 */
	private final static class IMonitoredPersister extends IPersisterImpl {
		private IPersister wrapped;
		private IProgressMonitor monitor;
		/**
		 * The total work units announced to the monitor; the basic persisters were given the same
		 * monitor and report progress against it.
		 */
		private int all;
		
		public IMonitoredPersister (IProgressMonitor monitor, IPersister wrapped, int all) {
			this.monitor = monitor;
			this.wrapped = wrapped;
			this.all = all;
		}
		
		/**
		 * Opens the task with the full unit count before delegating, then renames the task and
		 * marks it done once the wrapped save returns its report.
		 */
		public IReport save(IReport report, File destinationFile) {
			this.monitor.beginTask("Transformation and Persistance", all);
			
		   IReport persisted = wrapped.save(report, destinationFile);
		   monitor.setTaskName("End Transformation and Persistance");
		   monitor.done();
		   return persisted;
		}
		
	}
    
    
}
