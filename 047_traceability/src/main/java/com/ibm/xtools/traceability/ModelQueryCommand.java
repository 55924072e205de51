package com.ibm.xtools.traceability;

import com.ibm.xtools.common.core.internal.command.CommandResult;
import com.ibm.xtools.traceability.internal.TraceabilityPlugin;
import com.ibm.xtools.traceability.internal.commands.TraceRelationshipSet;
import com.ibm.xtools.traceability.internal.commands.TraceToElementsCommand;
import com.ibm.xtools.traceability.internal.commands.TraceToJavaClassesCommand;
import com.ibm.xtools.traceability.internal.l10n.TraceResourceManager;

import java.util.Collection;
import java.util.HashSet;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.Status;

/**
 * This class provides a generalized method for querying a model.
 */
public class ModelQueryCommand {

	/**
	 * Option to query for requirements
	 */
	public static final int SPECIFICATION = 1;

	/**
	 * Option to query for implementation
	 */
	public static final int IMPLEMENTATION = 2;

	/**
	 * Option to query for Java Implementation
	 */
	public static final int JAVA_IMPLEMENTATION = 6;

	private TraceRelationshipSet relationships;

	/**
	 * Constructor
	 */
	public ModelQueryCommand() {
		this.relationships = new TraceRelationshipSet();
	}

	/**
	 * Run the query
	 * 
	 * @param elements
	 *            the list of elements to start from
	 * @param searchDirection
	 *            search requirements and/or implementation
	 * @param javaProjects
	 *            list of java projects to search
	 * @param progressMonitor
	 *            the progress monitor
	 * @return the status of the operation
	 */
	public IStatus run(List elements, int searchDirection, Collection javaProjects, IProgressMonitor progressMonitor) {

		// A direction of 0 selects nothing, so a plain status is returned and no command runs.
		if (searchDirection == 0)
			return new Status(IStatus.OK, TraceabilityPlugin.getPluginId(), 0, TraceResourceManager
							.getI18NString("ModelQueryCommand.EmptyQueryStatus"), null);

		MultiStatus status;
		status = new MultiStatus(TraceabilityPlugin.getPluginId(), 0, TraceResourceManager
						.getI18NString("ModelQueryCommand.QueryStatus"), null);

		// JAVA_IMPLEMENTATION is 6, so masking keeps both bit 2 (IMPLEMENTATION) and bit 4; for
		// example a direction of 7 yields 6 here and 1 below.
		int searchDirections = (searchDirection & JAVA_IMPLEMENTATION);
		if (searchDirections != 0) {
			TraceToElementsCommand traceToImplCmd;
			CommandResult traceToImplResult;
			traceToImplCmd = new TraceToElementsCommand(TraceResourceManager
							.getI18NString("TraceToDialog.TraceToDialog"), elements, searchDirections, javaProjects); //$NON-NLS-1$
			traceToImplCmd.execute(progressMonitor);
			traceToImplResult = traceToImplCmd.getCommandResult();
			if (traceToImplResult != null) {
				status.add(traceToImplResult.getStatus());
			}
			// Results of the implementation pass accumulate in the same set as the specification
			// pass, so the set may hold relationships from both.
			relationships.addAll(traceToImplCmd.getRelationships());
		}

		// Only bit 1 is passed on here, so the specification pass never sees the implementation
		// bits.
		searchDirections = (searchDirection & SPECIFICATION);
		if (searchDirections != 0) {
			TraceToElementsCommand traceToReqCmd;
			CommandResult traceToReqResult;
			traceToReqCmd = new TraceToElementsCommand(TraceResourceManager
							.getI18NString("TraceToDialog.TraceToDialog"), elements, searchDirections); //$NON-NLS-1$
			traceToReqCmd.execute(progressMonitor);
			traceToReqResult = traceToReqCmd.getCommandResult();
			if (traceToReqResult != null) {
				status.add(traceToReqResult.getStatus());
			}
			relationships.addAll(traceToReqCmd.getRelationships());
		}

		// clear the class cache
		TraceToJavaClassesCommand.clearRelationships();

		return status;
	}

	/**
	 * Return the results of running this command.
	 * 
	 * @return the results of running this command.
	 */
	public HashSet getResults() {
		// The live set is returned, so callers see later additions from another run of this
		// instance.
		return relationships;
	}
}
