/*
 * Adapter factory that supplies property-sheet sources and workbench labels for ReqPro model
 * objects and project proxies. initialize must be called with the adapter manager to register the
 * factory for its seven types. After that, the platform calls getAdapter whenever an
 * IPropertySource or IWorkbenchAdapter is requested for one of those objects.
 */
package com.ibm.xtools.reqpro.ui.internal.adapters;

import com.ibm.xtools.reqpro.dataaccess.model.internal.api.RpApplication;
import com.ibm.xtools.reqpro.dataaccess.model.internal.api.RpDocument;
import com.ibm.xtools.reqpro.dataaccess.model.internal.api.RpNamedElement;
import com.ibm.xtools.reqpro.dataaccess.model.internal.api.RpPackage;
import com.ibm.xtools.reqpro.dataaccess.model.internal.api.RpProject;
import com.ibm.xtools.reqpro.dataaccess.model.internal.api.RpRequirement;
import com.ibm.xtools.reqpro.dataaccess.model.internal.api.RpView;
import com.ibm.xtools.reqpro.ui.internal.project.ProjectProxy;
import com.ibm.xtools.reqpro.ui.internal.views.properties.DocumentPropertySource;
import com.ibm.xtools.reqpro.ui.internal.views.properties.PackagePropertySource;
import com.ibm.xtools.reqpro.ui.internal.views.properties.ProjectPropertySource;
import com.ibm.xtools.reqpro.ui.internal.views.properties.RequirementPropertySource;
import com.ibm.xtools.reqpro.ui.internal.views.properties.ViewPropertySource;

import org.eclipse.core.runtime.IAdapterFactory;
import org.eclipse.core.runtime.IAdapterManager;
import org.eclipse.ui.model.IWorkbenchAdapter;
import org.eclipse.ui.model.WorkbenchAdapter;
import org.eclipse.ui.views.properties.IPropertySource;

public class ReqProAdapterFactory
	implements IAdapterFactory
{
	public void initialize(IAdapterManager adapterManager) { 
		adapterManager.registerAdapters(this, ProjectProxy.class);
		adapterManager.registerAdapters(this, RpProject.class);
		adapterManager.registerAdapters(this, RpPackage.class);
		adapterManager.registerAdapters(this, RpApplication.class);
		adapterManager.registerAdapters(this, RpRequirement.class);
		adapterManager.registerAdapters(this, RpView.class);
		adapterManager.registerAdapters(this, RpDocument.class);
	}
	
	public Class[] getAdapterList() { 
		// The two adapter types this factory offers; getAdapter returns null for any other type.
		return new Class[] { IPropertySource.class, IWorkbenchAdapter.class,};
	} 
	
	public Object getAdapter(final Object adaptableObject, Class adapterType) {

		if (adapterType.equals(IPropertySource.class)) {
			if (adaptableObject instanceof ProjectProxy) {
				ProjectProxy projectProxy = (ProjectProxy)adaptableObject;
				
				// A closed proxy gets no project source here. It falls through to the instanceof
				// chain below and, unless it also matches one of those types, reaches the final
				// null.
				if (projectProxy.isOpen()) {
					return new ProjectPropertySource(projectProxy.getProject());
				}
			}
			
			// The checks run in order, so an object that implements several of these interfaces
			// gets the source for the first match. RpApplication is registered but has no branch
			// here, so it gets null.
			if (adaptableObject instanceof RpProject) {
				return new ProjectPropertySource((RpProject)adaptableObject);
			}				
			else if (adaptableObject instanceof RpPackage) {
				return new PackagePropertySource((RpPackage)adaptableObject);
			}				
			else if (adaptableObject instanceof RpRequirement) {
				return new RequirementPropertySource((RpRequirement)adaptableObject);			
			}
			else if (adaptableObject instanceof RpView) {
				return new ViewPropertySource((RpView)adaptableObject);			
			}
			else if (adaptableObject instanceof RpDocument) {
				return new DocumentPropertySource((RpDocument)adaptableObject);			
			}
		}
		else if (adapterType.equals(IWorkbenchAdapter.class)) {
			// A new anonymous adapter is built per request and captures adaptableObject. getLabel
			// ignores its own argument o, and the other WorkbenchAdapter methods keep their
			// inherited behavior.
			return new WorkbenchAdapter() {
				public String getLabel(Object o) {
					// RpNamedElement is checked before ProjectProxy; an object that is neither
					// gets a null label.
					if (adaptableObject instanceof RpNamedElement) {
						return ((RpNamedElement)adaptableObject).getName();
					}
					else if (adaptableObject instanceof ProjectProxy) {
						return ((ProjectProxy)adaptableObject).getName();
					}
					else {
						return null;
					}
				}
			};
		}
		
		// Reached for unsupported adapter types and for property requests on objects that match no
		// branch, such as RpApplication or a closed proxy.
		return null;
	}
}
