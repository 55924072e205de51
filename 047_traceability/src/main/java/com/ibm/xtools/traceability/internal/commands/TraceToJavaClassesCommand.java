/*
 * Gives the traceability commands optional access to Java-element visualisation through an
 * IVizJavaElementsCommand implementation loaded by name from the plugin's bundle on first use. The
 * instance and a retry flag are static, so one load attempt serves every caller and a failed load
 * is not retried. Each public method delegates to that instance or falls back to a neutral result:
 * false, an empty list, or no action.
 */
package com.ibm.xtools.traceability.internal.commands;

import com.ibm.xtools.traceability.internal.TraceabilityPlugin;

import java.util.ArrayList;
import java.util.Collection;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.osgi.framework.Bundle;

public class TraceToJavaClassesCommand {
	private static IVizJavaElementsCommand vizJavaElementsCommand;
	private static boolean tryToLoadVizJavaClassesCommandClass = true;
	
	private static IVizJavaElementsCommand getVizJavaElementsCommand() {
		if (tryToLoadVizJavaClassesCommandClass && vizJavaElementsCommand == null) {
			Bundle bundle = TraceabilityPlugin.getPlugin().getBundle();
			try {
				Class VizJavaClassesCommandClass = bundle.loadClass("com.ibm.xtools.traceability.viz.internal.commands.VizJavaElementsCommand");
				vizJavaElementsCommand = (IVizJavaElementsCommand)VizJavaClassesCommandClass.newInstance();
			}
			catch (ClassNotFoundException e) {
			} catch (InstantiationException e) {
			} catch (IllegalAccessException e) {
			}
			// After a failed load the flag turns false and later calls return null at once; after
			// a success, the null check alone prevents reloading.
			tryToLoadVizJavaClassesCommandClass = vizJavaElementsCommand != null;
		}
		return vizJavaElementsCommand;
	}
	
	public static boolean isEnabled() {
		if (getVizJavaElementsCommand() != null) {
			return true;
		}
		return false;
	}
	
	public static void run(Collection javaProjects, IProgressMonitor monitor,
			boolean needRelationships) {
		// A null monitor, or a null or empty project collection, skips the run entirely.
		if (monitor == null) {
			return;
		}
		
		if (javaProjects == null || javaProjects.isEmpty()) {
			return;
		}
		
		IVizJavaElementsCommand command = getVizJavaElementsCommand();
		if (command != null) {
			command.run(monitor, javaProjects, needRelationships);
		}
	}
	
	public static Collection getRelationships() {
		IVizJavaElementsCommand command = getVizJavaElementsCommand();
		if (command != null) {
			return command.getRelationships();
		}
		return new ArrayList();
	}
	
	public static void clearRelationships() {
		IVizJavaElementsCommand command = getVizJavaElementsCommand();
		if (command != null) {
			command.clearRelationships();
		}
	}
	
	public static boolean isVizElement(EObject eObject) {
		IVizJavaElementsCommand command = getVizJavaElementsCommand();
		if (command != null) {
			return command.isVizElement(eObject);
		}
		return false;
	}
}
