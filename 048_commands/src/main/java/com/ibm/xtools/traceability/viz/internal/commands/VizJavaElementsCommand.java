/*
 * Walks the open Java projects given to run and reads the buffer of each .java file, looking for
 * the TraceRelHelper annotation marker text. Each matching compilation unit goes to the UML
 * visualization service, which adapts its top-level classes and interfaces into UML elements. When
 * storeRelationships is set, the Abstraction client dependencies of those elements are gathered
 * into the shared relationships collection. getRelationships exposes that collection and
 * clearRelationships empties it.
 */
package com.ibm.xtools.traceability.viz.internal.commands;

import com.ibm.xtools.common.core.internal.util.Trace;
import com.ibm.xtools.traceability.internal.DebugOptions;
import com.ibm.xtools.traceability.internal.TraceabilityPlugin;
import com.ibm.xtools.traceability.internal.commands.IVizJavaElementsCommand;
import com.ibm.xtools.traceability.internal.l10n.TraceResourceManager;
import com.ibm.xtools.viz.core.internal.IVizElement;
import com.ibm.xtools.viz.core.internal.services.UMLVisualizationService;
import com.ibm.xtools.viz.j2se.internal.util.TraceRelHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceProxy;
import org.eclipse.core.resources.IResourceProxyVisitor;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jdt.core.IBuffer;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.uml2.Abstraction;
import org.eclipse.uml2.NamedElement;
import org.eclipse.uml2.UML2Package;

/**
 * Command to visualize Java elements, namely classes and interfaces defined
 * within the given Java projects.
 *
 */
public class VizJavaElementsCommand
	implements IVizJavaElementsCommand 
{
	private Collection javaProjects;

	private IProgressMonitor monitor;
	/**
	 * Initialised here so that getRelationships and clearRelationships work even before any run.
	 */
	private Collection relationships = new ArrayList();
	
	/**
	 * Read by visualizeJavaFile to decide whether Abstraction dependencies are collected.
	 */
	private boolean storeRelationships;

	/*
	 * @see com.ibm.xtools.traceability.internal.commands.IVizJavaElementsCommand#run(org.eclipse.core.runtime.IProgressMonitor,
	 *      java.util.Collection, boolean)
	 */	

	public void run(IProgressMonitor monitor, Collection javaProjects, boolean storeRelationships) {
		this.monitor = monitor;
		this.javaProjects = javaProjects;
		this.storeRelationships = storeRelationships;
		// The fields are already overwritten before this check, but an early return leaves the
		// previous relationships list in place.
		if (monitor == null || javaProjects == null || javaProjects.isEmpty()) {
			return;
		}		
		// A fresh list is made for each run that passes the checks, so a collection returned
		// earlier keeps the old results.
		relationships = new ArrayList();
		try {
			// The total work is one unit per project.
			monitor.beginTask(TraceResourceManager.getI18NString("VizJavaClassesCommand.TaskName"), javaProjects.size()); //$NON-NLS-1$ 
			
			Iterator iProjs = javaProjects.iterator();
			
			int count = 0;
			
			while(iProjs.hasNext()) {
				
				count++;
				
				monitor.worked(count);
				
				// Each element must be an IProject; any other type throws a ClassCastException,
				// which is not caught here.
				IProject proj = (IProject)iProjs.next();
				
				if (!proj.isOpen())
					continue;
				
				if (proj.hasNature(  JavaCore.NATURE_ID )) {					
					// We are ready to process this project
					proj.accept( new IResourceProxyVisitor(){
						// Returning true descends into a folder's children and false stops descent
						// below this resource, so files return either without effect beyond this
						// file.
						public boolean visit(IResourceProxy proxy) throws CoreException {
							
							if (monitor.isCanceled())
								return false;
							
							if (proxy.getType() != IResource.FILE)
								return true;
						
							String fullFileName = proxy.getName(); 
							
							int dotPos = fullFileName.lastIndexOf('.');
														
							// Rejects names with no dot, such as "Makefile", and names ending in a
							// dot, such as "name.".
							if (dotPos < 0 || dotPos == fullFileName.length() - 1)
								return false;
							
							String extension = fullFileName.substring(dotPos + 1);
							
							// Upper-casing the extension makes both "Foo.java" and "Foo.JAVA"
							// match.
							if (!"JAVA".equals(extension.toUpperCase())) {// Java extension? //$NON-NLS-1$
								return false;
							}
							
							IResource r = proxy.requestResource();
							if (r == null)
								return false;
							
							boolean exists = r.exists();
							if (!exists)
								return false;
							
							ICompilationUnit icu = (ICompilationUnit)JavaCore.create(r);
							if (icu == null)
								return false;
							
							IBuffer buffer = null;
							try {
								buffer = icu.getBuffer();
							} catch (JavaModelException jme) {
								Trace.catching(
									TraceabilityPlugin.getPlugin(),
									DebugOptions.EXCEPTIONS_CATCHING,
									getClass(),
									"getJavaImplementations", //$NON-NLS-1$
									jme);
								
								buffer = null;
							}
							
							// A buffer that cannot be obtained, whether the lookup threw or
							// returned null, causes the file to be skipped.
							if (buffer == null)
								return false;
							
							String fileContent = buffer.getContents();
							
							String partialAnnotationStr = TraceRelHelper.ANNOTATION_COMMON_PART;
							
							// Check whether the given file keeps such annotation in comments
							
							int partIdx = fileContent.indexOf(partialAnnotationStr);
							
							// Java files without the annotation are not visualized
							if (partIdx != -1) {
								// The match is a plain substring search, so the marker counts
								// wherever it appears in the file text.
								visualizeJavaFile(icu);
							}
							
							return true;
						}
					}, IResource.NONE);
					
					
					// Checked after each project's traversal so that a cancel stops before the
					// next project starts.
					if (monitor.isCanceled())
						return;
											
				}
			}
				
		} catch (JavaModelException e) {
			// An exception from hasNature or accept ends the whole run; any remaining projects are
			// skipped and relationships keeps what was gathered so far.
			Trace.catching(
					TraceabilityPlugin.getPlugin(),
					DebugOptions.EXCEPTIONS_CATCHING,
					getClass(),
					"run", //$NON-NLS-1$
					e);
		}	
		catch (CoreException e) {
			Trace.catching(
					TraceabilityPlugin.getPlugin(),
					DebugOptions.EXCEPTIONS_CATCHING,
					getClass(),
					"run", //$NON-NLS-1$
					e);
		}		
	}

	/**
	 * Returns the element produced while handling the last top-level type, or null when the unit
	 * has no types.
	 */
	private EObject visualizeJavaFile(ICompilationUnit jfile) {
		UMLVisualizationService service = UMLVisualizationService.getInstance();
		EObject result = null;
		EClass classElement = UML2Package.eINSTANCE.getClass_();
		
		EClass interfaceElement = UML2Package.eINSTANCE.getInterface();
		
		try {
			// getTypes yields only top-level types, so nested types are not adapted here.
			IType[] roots = jfile.getTypes();			
			
			for(int ntype = 0; ntype < roots.length; ntype++) {
				
				IType javaType = roots[ntype];					
					
				if (javaType.isInterface()) {
					result = service.adapt(javaType, interfaceElement);
				} else if (javaType.isClass()) {
					result = service.adapt(javaType, classElement);
				}
				// remember the relations, if appropriate
				if (result instanceof NamedElement){
					List clientDepends = ((NamedElement) result).getClientDependencies();
					if (storeRelationships && clientDepends != null){
						Iterator i = clientDepends.iterator();
						while (i.hasNext()){
							Object abstraction  = i.next();
							// Only Abstraction dependencies are kept, and duplicates are not
							// filtered.
							if (abstraction instanceof Abstraction){
								relationships.add(abstraction);
							}
						}
					}
				}
			}	
		} catch (JavaModelException e) {
			// A failure here stops processing of the remaining types in this file.
			Trace.catching(
					TraceabilityPlugin.getPlugin(),
					DebugOptions.EXCEPTIONS_CATCHING,
					getClass(),
					"visalizeJavaFile", e); //$NON-NLS-1$
		}

		return result;		
	}

	
	/*
	 *  (non-Javadoc)
	 * @see com.ibm.xtools.traceability.internal.commands.IVizJavaElementsCommand#getRelationships()
	 */
	public Collection getRelationships(){
		// Returns the live list rather than a copy, so later adds or a clear are visible to the
		// caller.
		return this.relationships;
	}
	/*
	 *  (non-Javadoc)
	 * @see com.ibm.xtools.traceability.internal.commands.IVizJavaElementsCommand#clearRelationships()
	 */
	public void clearRelationships(){
		// Empties the list in place, which also empties any collection that getRelationships
		// returned earlier.
		this.relationships.clear();
	}
	/**
	 * @param object the element to check
	 * @return whether the element is a visualized element
	 */
	public boolean isVizElement(EObject object) {
		// The decision is purely by type, so a null object yields false.
		return object instanceof IVizElement;
	}
	
	
	
}
