/*
 * Bridges to an optional requirements integration: an ITraceToReqProCommand implementation is
 * loaded by name from this plugin's bundle when first needed, then cached in static state shared
 * by all callers. If the class can't be found, instantiated or accessed, the failure is remembered
 * and never retried. Every query then delegates to that instance or returns a neutral fallback, so
 * callers such as the trace expansion need no presence check of their own.
 */
package com.ibm.xtools.traceability.internal.commands;

import com.ibm.xtools.traceability.TraceRelationship;
import com.ibm.xtools.traceability.internal.TraceabilityPlugin;

import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.swt.graphics.Image;
import org.osgi.framework.Bundle;

public class TraceToReqProRequirementCommand {
	private static ITraceToReqProCommand traceToReqProCommand;
	private static boolean tryToLoadTraceToReqProCommandClass = true;
	
	public static ITraceToReqProCommand getTraceToReqProCommand() {
		// When loading fails, only one attempt is made for the life of the class; a cached
		// instance short-circuits later calls.
		if (tryToLoadTraceToReqProCommandClass && traceToReqProCommand == null) {
			Bundle bundle = TraceabilityPlugin.getPlugin().getBundle();
			try {
				Class traceToReqProCommandClass = bundle.loadClass("com.ibm.xtools.traceability.reqpro.internal.commands.TraceToReqProCommand");
				traceToReqProCommand = (ITraceToReqProCommand)traceToReqProCommandClass.newInstance();
			}
			catch (ClassNotFoundException e) {
			} catch (InstantiationException e) {
			} catch (IllegalAccessException e) {
			}
			tryToLoadTraceToReqProCommandClass = traceToReqProCommand != null;
		}
		return traceToReqProCommand;
	}
	
	public static boolean isReqProExists() {
		if (getTraceToReqProCommand() != null) {
			return true;
		}
		return false;
	}
	
	public static TraceRelationshipSet getRequirements(Collection elements,
			IProgressMonitor monitor) {
		ITraceToReqProCommand command = getTraceToReqProCommand();
		if (command != null) {
			return command.getRequirements(elements, monitor);
		}
		// An empty set lets callers merge the result with addAll unconditionally.
		return new TraceRelationshipSet();
	}
	
	public static Set getElementsHasRequirements(Collection elements,
			IProgressMonitor monitor) {
		ITraceToReqProCommand command = getTraceToReqProCommand();
		if (command != null) {
			return command.getElementsHasRequirements(elements, monitor);
		}
		return new HashSet();
	}
	
	public static void showInRequirementExplorer(List requirements) {
		ITraceToReqProCommand command = getTraceToReqProCommand();
		if (command != null) {
			command.showInRequirementExplorer(requirements);
		}
	}
	
	public static Image getReqProRequirementImage(TraceRelationship relationship) {
		ITraceToReqProCommand command = getTraceToReqProCommand();
		if (command != null) {
			return command.getReqProRequirementImage(relationship);
		}
		// Callers must accept a null image when the integration is missing.
		return null;
	}
	
	public static String getReqProRequirementDisplayName(EObject eObject) {
		ITraceToReqProCommand command = getTraceToReqProCommand();
		if (command != null) {
			return command.getReqProRequirementDisplayName(eObject);
		}
		// A missing integration yields empty display text, not null.
		return "";
	}
	
	public static String getReqProRequirementComment(TraceRelationship relationship) {
		ITraceToReqProCommand command = getTraceToReqProCommand();
		if (command != null) {
			return command.getReqProRequirementComment(relationship);
		}
		// The comment text falls back to an empty string in the same way.
		return "";
	}
	
	public static boolean isElementReqProRequirement(EObject eObject) {
		ITraceToReqProCommand command = getTraceToReqProCommand();
		if (command != null) {
			return command.isElementReqProRequirement(eObject);
		}
		return false;
	}
}
