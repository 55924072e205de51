/*
 * Static helpers that let the EJB visualization code work with EJB and EAR projects and their
 * models. They classify projects by EJB module version, open read or write edit models, and map
 * between compilation units, reflected JavaClass objects, JDT types and enterprise beans. They
 * also render bean deployment data as XML fragments, look up EJB-to-RDB mappers and mapped tables
 * for each backend, and read or assign XMI IDs and URIs. getURI and setID both take a write edit
 * model, save it if their work dirtied it, and release it with the caller's accessor in finally
 * blocks.
 */
package com.ibm.xtools.viz.ejb.internal.util;

import com.ibm.ejs.models.base.extensions.ejbext.EjbExtensionsHelper;
import com.ibm.etools.ear.earproject.EAREditModel;
import com.ibm.etools.ear.earproject.EARNatureRuntime;
import com.ibm.etools.ejb.ContainerManagedEntity;
import com.ibm.etools.ejb.EJBJar;
import com.ibm.etools.ejb.EnterpriseBean;
import com.ibm.etools.ejb.MessageDriven;
import com.ibm.etools.ejb.MessageDrivenDestination;
import com.ibm.etools.ejb.Session;
import com.ibm.etools.ejb.codegen.EJBGenHelpers;
import com.ibm.etools.ejb.ejbproject.EJBEditModel;
import com.ibm.etools.ejb.ejbproject.EJBNatureRuntime;
import com.ibm.etools.ejbrdbmapping.BackendManager;
import com.ibm.etools.ejbrdbmapping.EjbRdbDocumentRoot;
import com.ibm.etools.ejbrdbmapping.RDBEjbMapper;
import com.ibm.etools.emf.workbench.ui.listeners.AnnotationsValidateEditListener;
import com.ibm.etools.emf.workbench.ui.listeners.IValidateEditListener;
import com.ibm.etools.j2ee.common.EjbRef;
import com.ibm.etools.j2ee.common.EnvEntry;
import com.ibm.etools.j2ee.common.ResourceEnvRef;
import com.ibm.etools.j2ee.common.ResourceRef;
import com.ibm.etools.j2ee.commonarchivecore.exception.OpenFailureException;
import com.ibm.etools.j2ee.ejb.provider.HomeInterfaceProviderHelper;
import com.ibm.etools.j2ee.ejb.provider.J2EEJavaClassProviderHelper;
import com.ibm.etools.j2ee.ejb.provider.LocalHomeInterfaceProviderHelper;
import com.ibm.etools.j2ee.ejb.provider.LocalInterfaceProviderHelper;
import com.ibm.etools.j2ee.ejb.provider.RemoteInterfaceProviderHelper;
import com.ibm.etools.j2ee.j2eeproject.J2EENature;
import com.ibm.etools.j2ee.j2eeproject.J2EEProjectUtilities;
import com.ibm.etools.j2ee.workbench.J2EEEditModel;
import com.ibm.etools.rdbschema.RDBTable;
import com.ibm.wtp.emf.workbench.ProjectUtilities;
import com.ibm.wtp.emf.workbench.WorkbenchResourceHelper;
import com.ibm.xtools.common.core.internal.util.Trace;
import com.ibm.xtools.viz.core.internal.vizref.VizRef;
import com.ibm.xtools.viz.ejb.internal.UMLEJBPlugin;

import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.ecore.xmi.XMLResource;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IType;
import org.eclipse.jem.java.JavaClass;
import org.eclipse.jem.java.JavaRefFactory;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;

public class EJBUtil {

	/**
	 * Shared error status for this plugin, with code 1 and the literal message ERROR.
	 */
	public static IStatus ERROR_STATUS = new Status(IStatus.ERROR, 
			UMLEJBPlugin.getPluginId(), 1, "ERROR", null); //$NON-NLS-1$
	
	/**
	 * This utiltiy method returns the EJB version for the EJB project it 
	 * has been passed.
	 * 
	 * @param project The EJB project
	 * @return The EJB project version or 20 if the specified project is not an EJBProject.
	 */
	public static int getEJBProjectVersion(IProject project){
		// A project with no EJB nature runtime falls back to 20, so a result of 20 alone cannot
		// tell a 2.0 module from a non-EJB project; use isEJBProject for that.
		J2EENature nature = J2EENature.getRegisteredRuntime(project);
		if(nature instanceof EJBNatureRuntime)
			return ((EJBNatureRuntime)nature).getModuleVersion();
		return 20;
	}
	
	/**
	 * Each isEJBxxProject method resolves the registered J2EE nature and compares its module
	 * version to one constant; a non-EJB nature gives false.
	 */
	public static boolean isEJB20Project(IProject project){
		J2EENature nature = J2EENature.getRegisteredRuntime(project);
		if(nature instanceof EJBNatureRuntime)
			return ((EJBNatureRuntime)nature).getModuleVersion() == 20;
		return false;
	}

	public static boolean isEJB11Project(IProject project){
		J2EENature nature = J2EENature.getRegisteredRuntime(project);
		if(nature instanceof EJBNatureRuntime)
			return ((EJBNatureRuntime)nature).getModuleVersion() == 11;
		return false;
	}

	public static boolean isEJB10Project(IProject project){
		J2EENature nature = J2EENature.getRegisteredRuntime(project);
		if(nature instanceof EJBNatureRuntime)
			return ((EJBNatureRuntime)nature).getModuleVersion() == 10;
		return false;
	}
	
	public static boolean isEJB21Project(IProject project){
		J2EENature nature = J2EENature.getRegisteredRuntime(project);
		if(nature instanceof EJBNatureRuntime)
			return ((EJBNatureRuntime)nature).getModuleVersion() == 21;
		return false;
	}	

	public static boolean isEJBProject(IProject project){		
		// True only for module versions 10, 11, 20 and 21, so an EJB nature that reports any other
		// version counts as not an EJB project here.
		return isEJB20Project(project) 
			|| isEJB11Project(project)
			|| isEJB21Project(project)
			|| isEJB10Project(project);
	}
		
	public static EJBEditModel getEJBEditModelForRead(IProject project, Object accessor){
		// Returns null when the project has no EJB nature, so callers must check for null; a model
		// obtained here is tied to the accessor object passed in.
		if(!EJBNatureRuntime.hasRuntime(project))
			return null;	
		EJBNatureRuntime runtime = EJBNatureRuntime.getRuntime(project);
		return runtime.getEJBEditModelForRead(accessor);
	}
	
	public static EAREditModel getEAREditModelForRead(IProject project, Object accessor){
		// Same pattern for EAR projects: null without an EAR nature, otherwise a read model keyed
		// by the accessor.
		if(!EARNatureRuntime.hasRuntime(project))
			return null;
		EARNatureRuntime runtime = EARNatureRuntime.getRuntime(project);
		return runtime.getEarEditModelForRead(accessor);		
	}
	
	public static EAREditModel getEAREditModelForWrite(IProject project, Object accessor){
		// Write variant of the EAR lookup; getURI and setID use it and release access with the
		// same accessor when they are done.
		if(!EARNatureRuntime.hasRuntime(project))
			return null;
		EARNatureRuntime runtime = EARNatureRuntime.getRuntime(project);
		return runtime.getEarEditModelForWrite(accessor);		
	}
	
	public static EJBEditModel getEJBEditModelForWrite(IProject project, Object accessor){
		// Write variant of the EJB lookup; getURI and setID pair it with save and releaseAccess
		// using the same accessor.
		if(!EJBNatureRuntime.hasRuntime(project))
			return null;	
		EJBNatureRuntime runtime = EJBNatureRuntime.getRuntime(project);
		return runtime.getEJBEditModelForWrite(accessor);
	}
	
	public static String getPluginPath(Plugin plugin){
		try {
			// Resolves the bundle's root entry to a platform URL; only a file-protocol URL yields
			// a path, any other protocol gives null, and an IOException is printed and also gives
			// null.
			URL url = Platform.resolve(plugin.getBundle().getEntry("/"));
			if(!url.getProtocol().equals("file"))//$NON-NLS-1$
				return null;
			return url.getPath();
		} catch (IOException e) {			
			e.printStackTrace();
		}
		return null;
	}
		
	public static String getEJBEnvEntriesXMLTag(EnterpriseBean bean){
		
		// Builds one env-entry element per environment property, in list order; an empty list
		// yields an empty string rather than null.
		List envVars = bean.getEnvironmentProperties();
		int length = envVars.size();
		if(length == 0)
			return ""; //$NON-NLS-1$
		StringBuffer entries = new StringBuffer();
		for(int i=0;i<length;i++){
			EnvEntry entry = (EnvEntry)envVars.get(i);
			entries.append("<env-entry>");//$NON-NLS-1$
			entries.append("<description>");//$NON-NLS-1$
			// Values are appended as returned by the model, so a null description, name, type or
			// value is written as the text null.
			entries.append(entry.getDescription());
			entries.append("</description>");//$NON-NLS-1$
			entries.append("<env-entry-name>"); //$NON-NLS-1$
			entries.append(entry.getName());
			entries.append("</env-entry-name>"); //$NON-NLS-1$
			entries.append("<env-entry-type>"); //$NON-NLS-1$
			entries.append(entry.getType());
			entries.append("</env-entry-type>"); //$NON-NLS-1$
			entries.append("<env-entry-value>"); //$NON-NLS-1$
			entries.append(entry.getValue());
			entries.append("</env-entry-value>"); //$NON-NLS-1$
			entries.append("</env-entry>"); //$NON-NLS-1$
		}		
		return entries.toString();
	}
	
	public static String getEJBResourcesXMLTag(EnterpriseBean bean){
		
		// Emits one resource-ref element per resource reference with description, name, type, auth
		// and sharing scope; no references gives an empty string.
		List resourceReferences = bean.getResourceRefs();
		int length = resourceReferences.size();
		if(length == 0)
			return ""; //$NON-NLS-1$
		
		StringBuffer entries = new StringBuffer();
		for(int i=0;i<length;i++){
			ResourceRef ref = (ResourceRef)resourceReferences.get(i);
			entries.append("<resource-ref>");//$NON-NLS-1$
			entries.append("<description>");//$NON-NLS-1$
			entries.append(ref.getDescription());
			entries.append("</description>");//$NON-NLS-1$;
			entries.append("<res-ref-name>");//$NON-NLS-1$;
			entries.append(ref.getName());
			entries.append("</res-ref-name>");//$NON-NLS-1$;
			entries.append("<res-type>");//$NON-NLS-1$;
			entries.append(ref.getType());
			entries.append("</res-type>");//$NON-NLS-1$
			entries.append("<res-auth>");//$NON-NLS-1$
			entries.append(ref.getAuth());
			entries.append("</res-auth>");//$NON-NLS-1$
			entries.append("<res-sharing-scope>");//$NON-NLS-1$
			entries.append(ref.getResSharingScope());
			entries.append("</res-sharing-scope>");//$NON-NLS-1$
			entries.append("</resource-ref>");//$NON-NLS-1$
		}
		
		return entries.toString();
	}

	public static String getEJBResourcesEnvXMLTag(EnterpriseBean bean){
		
		// Same shape for resource environment references, writing only description, name and type
		// inside each resource-env-ref element.
		List resourceEnvReferences = bean.getResourceEnvRefs();
		int length = resourceEnvReferences.size();
		if(length == 0)
			return ""; //$NON-NLS-1$
		
		StringBuffer entries = new StringBuffer();
		for(int i=0;i<length;i++){
			ResourceEnvRef ref = (ResourceEnvRef)resourceEnvReferences.get(i);
			entries.append("<resource-env-ref>");//$NON-NLS-1$
			entries.append("<description>");//$NON-NLS-1$
			entries.append(ref.getDescription());
			entries.append("</description>");//$NON-NLS-1$;
			entries.append("<resource-env-ref-name>");//$NON-NLS-1$;
			entries.append(ref.getName());
			entries.append("</resource-env-ref-name>");//$NON-NLS-1$;
			entries.append("<resource-env-ref-type>");//$NON-NLS-1$;
			entries.append(ref.getType());
			entries.append("</resource-env-ref-type>");//$NON-NLS-1$
			entries.append("</resource-env-ref>");//$NON-NLS-1$
		}
		
		return entries.toString();
	}

	public static String getEJBMessageDrivenDestinationXMLTag(MessageDriven bean){
		
		// Produces an empty string when the bean has no destination; otherwise one
		// message-driven-destination element.
		MessageDrivenDestination dest = bean.getDestination();
		StringBuffer entries = new StringBuffer();
		
		if(dest != null){
			entries.append("<message-driven-destination>");//$NON-NLS-1$
			entries.append("<destination-type>");
			entries.append(dest.getType().toString());
			entries.append("</destination-type>");
			// Subscription durability is written only when explicitly set on the destination, so
			// an unset value leaves the element out entirely.
			if(dest.isSetSubscriptionDurability()){
				entries.append("<subscription-durability>");
				entries.append(dest.getSubscriptionDurability().toString());
				entries.append("</subscription-durability>");
			}
			entries.append("</message-driven-destination>");//$NON-NLS-1$;
		}
						
		return entries.toString();
	}


	
	public static IType getJDOMObject(JavaClass jc){
		// Null input gives null; otherwise the JDT type is found through the code-generation
		// helpers.
		IType result = null;
		if(jc != null)
			result = EJBGenHelpers.getType(jc);
		return result;
	}
	
	/*
	 * NOTE: This code does not handle inner classes or other nested constructs.
	 */
	public static JavaClass getJavaClass(IJavaElement je, ResourceSet rset){
				
		// The element name is cut at its first dot, so a name such as Foo.java becomes Foo.
		String nameWithPath = je.getElementName();		
		int index = nameWithPath.indexOf("."); //$NON-NLS-1$
		if(index > -1)
			nameWithPath = nameWithPath.substring(0,index);
		
		IJavaElement parent = je.getParent();
		// Walks up the Java element tree until it reaches the package fragment, whose name
		// supplies the package for reflection.
		while(parent.getElementType() != IJavaElement.PACKAGE_FRAGMENT){
			parent = parent.getParent();
		}
		
		String packageName = parent.getElementName();
		JavaRefFactory factory = JavaRefFactory.eINSTANCE;
		// Without a resource set nothing can be reflected, so null is returned even though the
		// names were computed.
		if(rset != null){
			return (JavaClass)factory.reflectType(packageName, nameWithPath, rset);
		}
		return null;
	}
	
	public static EnterpriseBean getEnterpriseBeanForBeanClass(ICompilationUnit cu, EJBEditModel ejbModel){
		EnterpriseBean result = null;
		// Requires an edit model; the bean class is reflected in the model's resource set and the
		// jar is asked for a bean referring to it.
		if((cu != null || ejbModel != null) && ejbModel != null){
			EJBJar jar = ejbModel.getEJBJar();
			if(jar != null){
				JavaClass jc = reflectJavaClass(cu, ejbModel.getResourceSet());
				result = jar.getEnterpriseBeanWithReference(jc);
				// A bean found only because the class is its home, remote or another interface is
				// rejected: the result is kept only when the class is that bean's ejb class,
				// compared by identity.
				if(result == null || result.getEjbClass() != jc)
					result = null;
			}
		}
		return result;
	}

	/**
	 * Builds a JavaClass object from a compilation unit, using its package and simple name.
	 * 
	 * If the resource set doesn't already contain an EMF representation of the java class, one will be created as a side
	 * effect of calling this method.
	 * 
	 * @param cu - compilation unit that defines the class
	 * @param rset - resource set in which the Java class is reflected.
	 * @return The reflected Java class, or null if either argument is null
	 */
	public static JavaClass reflectJavaClass( ICompilationUnit cu, ResourceSet rset){
		// Both arguments are required; the class is reflected by package and simple name, so the
		// compilation unit's file name must match its type name.
		if(cu == null || rset == null)
			return null;
		String name = getSimpleName(cu);
		String packageName = getPackageName(cu);
		return (JavaClass)JavaRefFactory.eINSTANCE.reflectType(packageName, name, rset);
	}
	
	public static String getSimpleName(ICompilationUnit cu){
		if(cu != null){
			// Strips the last extension, so Account.java gives Account; a name without a dot is
			// returned unchanged.
			String name = cu.getElementName();
			int index = name.lastIndexOf('.');
			if(index > -1)
				name = name.substring(0,index);
			return name;
		}
		return null;
	}
	
	public static String getPackageName(ICompilationUnit cu){
		if(cu != null){
			// The parent of a compilation unit is its package fragment, so its element name is the
			// package name.
			return cu.getParent().getElementName();
		}
		return null;
	}
	
	
	public static IFile getEResourceFile(EObject eObj){
		// An object that belongs to no resource has no workspace file, so null is returned.
		Resource resource = eObj.eResource();
		if(resource != null)
			return WorkbenchResourceHelper.getFile(resource);
		return null;
	}
	
	public static EnterpriseBean getLinkedEjb(EjbRef ejbRef){	
		// Link names containing # are treated as module-qualified ejb-link values such as
		// path#BeanName and are resolved through an EAR; plain names are resolved in the referring
		// bean's own jar.
		IProject project = ProjectUtilities.getProject(ejbRef);
		String linkName = ejbRef.getLink();
		if(linkName == null || linkName.indexOf('#')==-1){
			// The reference's container is cast to EnterpriseBean, so this branch expects the ref
			// to be owned directly by a bean.
			EnterpriseBean bean = (EnterpriseBean)ejbRef.eContainer();
			return ejbRef.getLinkedEjb(bean.getEjbJar());
		}
		else {
			try {
				// Uses the first EAR that references the project; an OpenFailureException while
				// opening the EAR is traced and the method returns null.
				return J2EEProjectUtilities.getFirstReferencingEARProject(project)
						.asEARFile().getEnterpiseBeanFromRef(ejbRef ,linkName);
			} catch (OpenFailureException e) {
				Trace.trace(UMLEJBPlugin.getDefault(), e.toString());
			}		
		}
		return null;
	}
		
	public static boolean sameType(EnterpriseBean bean, EnterpriseBean bean2){	
		// Beans are classified in order bean-managed entity, container-managed entity,
		// message-driven, session; true only when both fall in the same class.
		if(bean.isBeanManagedEntity()){
			if(bean2.isBeanManagedEntity())
				return true;
		}
		else if(bean.isContainerManagedEntity()){
			if(bean2.isContainerManagedEntity())
				return true;
		}
		else if(bean.isMessageDriven()){
			if(bean2.isMessageDriven())
				return true;
		}
		else if(bean.isSession()){
			if(bean2.isSession()){
				// Two session beans also need equal session types, so a stateful and a stateless
				// session bean give false.
				if(((Session)bean).getSessionType().equals(((Session)bean2).getSessionType()))
					return true;
			}
		}
		return false;
	}
	
	public static boolean sameCMPVersion(ContainerManagedEntity bean, ContainerManagedEntity bean2){
		// Compares CMP version IDs by value, e.g. two CMP 2.x entities give true, a 1.x and a 2.x
		// give false.
		return bean.getCMPVersionID() == bean2.getCMPVersionID();
	}

	public static boolean isSubType(EnterpriseBean bean){
		// A bean is a subtype when the jar's extension records a supertype for it.
		return EjbExtensionsHelper.getEJBJarExtension(bean.getEjbJar()).getSupertype(bean) != null;	
	}
		
	public static boolean sameProject(EObject obj1, EObject obj2){
		// Both objects are mapped to their projects; if either cannot be resolved the result is
		// false.
		IProject project = ProjectUtilities.getProject(obj1);
		IProject project2 = ProjectUtilities.getProject(obj2);
		if(project != null && project2 != null)
			return project.equals(project2);
		return false;
	}
	
	public static List getMappedTables(EnterpriseBean bean) {
		// Collects tables across every backend: for each backend ID the map resource is loaded,
		// its first root is the document root, and the bean's mapper is found by bean name.
		List tables = new ArrayList();
		IProject project = ProjectUtilities.getProject(bean);
		BackendManager manager = BackendManager.singleton(EJBNatureRuntime.getRuntime(project));
		List list = manager.getAllBackendIDs();		
		for(int i =0; i< list.size(); i++) {
			String backendId = (String) list.get(i);
			Resource resource = manager.findMapResource(backendId);
			// Backends whose map resource is missing or empty are skipped instead of failing the
			// whole lookup.
			if (resource == null || resource.getContents().isEmpty()) {
				continue;
			}
			EjbRdbDocumentRoot docRoot = (EjbRdbDocumentRoot)resource.getContents().get(0);			
			RDBEjbMapper mapper = docRoot.findMapperForEJB(bean.getName());
			if (mapper != null) {
				List rdbTables = mapper.getRDBEnd();	
				// Tables are appended without removing duplicates, so a table mapped in two
				// backends appears twice in the result.
				for(int j = 0; j< rdbTables.size(); j++) {
					tables.add(rdbTables.get(j));
				}
			}
		}
		return tables;
	}
	
	public static List getMappers(EnterpriseBean bean){
		// Walks the backends like getMappedTables but returns one mapper per backend that maps
		// this bean, in backend ID order.
		List mappers = new ArrayList();
		IProject project = ProjectUtilities.getProject(bean);
		BackendManager manager = BackendManager.singleton(EJBNatureRuntime.getRuntime(project));
		List list = manager.getAllBackendIDs();		
		for(int i =0; i< list.size(); i++) {
			String backendId = (String) list.get(i);
			Resource resource = manager.findMapResource(backendId);
			if (resource == null || resource.getContents().isEmpty()) {
				continue;
			}
			EjbRdbDocumentRoot docRoot = (EjbRdbDocumentRoot)resource.getContents().get(0);			
			RDBEjbMapper mapper = docRoot.findMapperForEJB(bean.getName());
			if (mapper != null) {
				mappers.add(mapper);
			}
		}
		return mappers;
	}
	
	public static String getBackendID(RDBTable table){
		IProject project = ProjectUtilities.getProject(table);
		// The backend ID is derived from the resource that holds the table, not from the table
		// itself.
		BackendManager manager = BackendManager.singleton(EJBNatureRuntime.getRuntime(project));
		
		return manager.getBackendID(table.eResource());
	}
	
	
	
	public static RDBEjbMapper getMapper(EnterpriseBean bean, String mappingName){
		// The mapping name is used as a backend ID; a missing or empty map resource, or no mapper
		// for the bean name, gives null.
		IProject project = ProjectUtilities.getProject(bean);
		BackendManager manager = BackendManager.singleton(EJBNatureRuntime.getRuntime(project));
		Resource resource = manager.findMapResource(mappingName);
		if(resource != null){	
			if(!resource.getContents().isEmpty()){
				EjbRdbDocumentRoot docRoot = (EjbRdbDocumentRoot)resource.getContents().get(0);			
				return docRoot.findMapperForEJB(bean.getName());
			}
		}
		return null;
	}
	
	/**
	 * Gets the existing uri for the input EObject.
	 * Will return null if the object has no resource or no ID in its resource.
	 * @param eObj
	 * @return
	 */
	public static URI getExistingURI(EObject eObj){
		// The object's resource, if any, is cast to XMLResource; a URI is returned only when that
		// resource already holds an ID for the object, otherwise null.
		XMLResource resource = (XMLResource)eObj.eResource();
		if(resource != null){
			String id = resource.getID(eObj);
			if(id != null)
				return EcoreUtil.getURI(eObj);
		}
		return null;
	}
	
	public static URI getURI(EObject eObj, IProject project, Object accessor){
		// Returns early with an existing ID-based URI; only objects without one go on to open a
		// write edit model.
		if(project == null || eObj == null)
			return null;
		
		URI uri = getExistingURI(eObj);
		if(uri != null)
			return uri;
			
		J2EEEditModel wkgEditModel = null;
		boolean isDirty = false;
		try {
			// EJB nature takes precedence over EAR nature; a project with neither produces null
			// with no model acquired.
			if(EJBNatureRuntime.hasRuntime(project))
				wkgEditModel = (J2EEEditModel)getEJBEditModelForWrite(project, accessor);
			else if (EARNatureRuntime.hasRuntime(project))
				wkgEditModel = getEAREditModelForWrite(project, accessor);
			if(wkgEditModel == null)
				return null;

			// The dirty flag is captured before computing the URI so that the finally block can
			// tell whether this call caused new changes.
			isDirty = wkgEditModel.isDirty();		
			
			return EcoreUtil.getURI(eObj);
		} finally {
			if(wkgEditModel != null)
				try {
					// If the model was clean and is now dirty, it is saved outright; if it was
					// already dirty, saveIfNecessary decides. Access is released in every case by
					// the inner finally.
					if(wkgEditModel.isDirty()){
						if(!isDirty)
							wkgEditModel.save(accessor);
						else
							wkgEditModel.saveIfNecessary(accessor);
					}
				} finally {
					wkgEditModel.releaseAccess(accessor);
				}
		}
		
	}

	public static void setID(EObject eObj, IProject project, Object accessor, String id){
		// Assigns an XMI ID inside a write edit model so that the change is saved; a null project
		// or missing model makes this a no-op.
		if(project == null)
			return;

		J2EEEditModel wkgEditModel = null;
		if(EJBNatureRuntime.hasRuntime(project))
			wkgEditModel = (J2EEEditModel)getEJBEditModelForWrite(project, accessor);
		else if (EARNatureRuntime.hasRuntime(project))
			wkgEditModel = getEAREditModelForWrite(project, accessor);
		if(wkgEditModel == null)
			return;

		// Recorded before setting the ID: for example, a clean model that becomes dirty from setID
		// is saved, while a model with earlier edits goes through saveIfNecessary.
		boolean isDirty = wkgEditModel.isDirty();
		
		try {
			Resource resource = eObj.eResource();
			// Objects outside an XMLResource cannot carry an XMI ID; the return still runs the
			// finally block, so the write access is released.
			if(resource == null || !(resource instanceof XMLResource))			
				return;		
			((XMLResource)eObj.eResource()).setID(eObj, id);
		} finally {		
			try {
				if(wkgEditModel.isDirty()){
					if(!isDirty)
						wkgEditModel.save(accessor);
					else
						wkgEditModel.saveIfNecessary(accessor);
				}
			} finally {
				wkgEditModel.releaseAccess(accessor);
			}
		}
	}
		
	public static EObject getEObject(URI uri, IProject ejbJarProject){
		// Resolves the URI in the project's workspace resource set, loading the target resource on
		// demand; a null URI, project or resource set gives null.
		if (uri != null && ejbJarProject != null){
			ResourceSet rset = WorkbenchResourceHelper.getResourceSet(ejbJarProject);
			if (rset == null){
				return null;
			}
			return rset.getEObject(uri, true);
		}
		return null;
	}
	
	/**
	 * Looks for an open EJB project with the given name in the workspace.  Returns null if
	 * there is no such project.
	 * @param name
	 * @return
	 */
	public static IProject findEJBProject(String name) {
		if (name == null) {
			return null;
		}
		// Linear scan of workspace projects; a match must be open, have exactly this name and pass
		// isEJBProject.
		IProject[] projs = ResourcesPlugin.getWorkspace().getRoot().getProjects();
		for (int i = 0; i < projs.length; i++) {
			if (projs[i].isOpen() && projs[i].getName().equals(name)) {
				if(isEJBProject(projs[i]))
					return projs[i];
			}
		}		
		return null;
		
	}
	
	public static boolean isEnterpriseBeanVizRef(VizRef ref){
		// Recognizes enterprise-bean references by handler ID, matching only the session, entity
		// and message-driven bean handlers; null gives false.
		if(ref == null)
			return false;
		String handlerId = ref.getHandlerId();
		//quick comparison
		return handlerId.equals("ejbSessionBean") //$NON-NLS-1$
				|| handlerId.equals("ejbEntityBean") //$NON-NLS-1$
				|| handlerId.equals("ejbMessageDrivenBean"); //$NON-NLS-1$
	}

	
	/**
	 * retrieves the default display or the current display running the thread
	 * @return Display
	 */
	public static Display getDisplay() {
		// On a UI thread the current display is returned; any other thread gets the default
		// display.
		Display display = Display.getCurrent();
		if (display == null) {
			display = Display.getDefault();
		}
		return display;
	}
	
	/**
	 * Validates the state of an EObject through the validate-edit listener of the active part's
	 * edit model, if that listener is an AnnotationsValidateEditListener. Otherwise returns an OK status.
	 * @param eObj
	 * @return IStatus
	 */
	public static IStatus validateState(EObject eObj){
		
		// Starts from OK, so the result stays OK unless an annotations validate-edit listener is
		// found and reports otherwise.
		IStatus returnStatus = Status.OK_STATUS;
		
		IProject project = ProjectUtilities.getProject(eObj);
		
		// The edit model is looked up through the viz edit-model manager for the object's project,
		// then paired with the active workbench part to find the listener.
		EJBEditModel ejbModel = EJBVizEditModelManager.getInstance().getEditModelForProject(project);
		
		IWorkbenchWindow window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();		   
		IWorkbenchPage page = window.getActivePage();
		IWorkbenchPart part  = page.getActivePart();
		
		IValidateEditListener listener = EJBVizEditModelManager.getInstance().getValidateEditListenerForEditModel(part,ejbModel);
		
		if(listener instanceof AnnotationsValidateEditListener){
			returnStatus = ((AnnotationsValidateEditListener)listener).validateState(eObj);
		}
		
		return returnStatus;
	}
	
	/**
	 * For a given J2EEJavaClassProviderHelper, returns the JDOM IType of the given target.
	 * 
	 * @param helper
	 * @return
	 */
	public static IType getITypeForJ2EEJavaClassProviderHelper(J2EEJavaClassProviderHelper helper){
		JavaClass specificType = null;
		// The checks are independent ifs, not else-ifs, so if a helper matched more than one type
		// the last match in the order local, local home, remote, home would win.
		if(helper instanceof LocalInterfaceProviderHelper)
			specificType = helper.getEjb().getLocalInterface();
		if(helper instanceof LocalHomeInterfaceProviderHelper)
			specificType = helper.getEjb().getLocalHomeInterface();
		if(helper instanceof RemoteInterfaceProviderHelper)
			specificType = helper.getEjb().getRemoteInterface();
		if(helper instanceof HomeInterfaceProviderHelper)
			specificType = helper.getEjb().getHomeInterface();
		// A helper of none of these kinds, or a bean lacking that interface, yields null.
		if(specificType != null)
			return EJBUtil.getJDOMObject(specificType);
		return null;
	}
	
	/**
	 * Returns the existing J2EEJavaClassProviderHelper objects based on the relationships defined in this bean.
	 * 
	 * @param ejb
	 * @return
	 */
	public static List getAllJ2EEInterfaceProviderHelpersOnBean(EnterpriseBean ejb){
		// Adds one helper per interface the bean declares, in the order local, local home, remote,
		// home; a bean with none gives an empty list.
		List result = new ArrayList();
		if(ejb.getLocalInterface() != null){
			LocalInterfaceProviderHelper helper = new LocalInterfaceProviderHelper(ejb);
			result.add(helper);
		}
		if(ejb.getLocalHomeInterface() != null){
			LocalHomeInterfaceProviderHelper helper = new LocalHomeInterfaceProviderHelper(ejb);
			result.add(helper);			
		}
		if(ejb.getRemoteInterface() != null){
			RemoteInterfaceProviderHelper helper = new RemoteInterfaceProviderHelper(ejb);
			result.add(helper);		
		}
		if(ejb.getHomeInterface() != null){
			HomeInterfaceProviderHelper helper = new HomeInterfaceProviderHelper(ejb);
			result.add(helper);
		}						
		return result;
	}
	
}
