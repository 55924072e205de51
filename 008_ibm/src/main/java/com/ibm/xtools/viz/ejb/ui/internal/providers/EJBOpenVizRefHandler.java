package com.ibm.xtools.viz.ejb.ui.internal.providers;

import com.ibm.ejs.models.base.extensions.ejbext.EJBJarExtension;
import com.ibm.etools.application.Application;
import com.ibm.etools.application.Module;
import com.ibm.etools.ejb.CommonRelationship;
import com.ibm.etools.ejb.EJBJar;
import com.ibm.etools.ejbrdbmapping.RDBEjbMapper;
import com.ibm.etools.j2ee.common.SecurityRole;
import com.ibm.etools.j2ee.j2eeproject.J2EEModuleNature;
import com.ibm.etools.j2ee.j2eeproject.J2EENature;
import com.ibm.etools.j2ee.plugin.J2EEPlugin;
import com.ibm.etools.j2ee.ui.plugin.J2EEUIPlugin;
import com.ibm.etools.wsdl.Service;
import com.ibm.wtp.emf.workbench.ProjectUtilities;
import com.ibm.wtp.emf.workbench.WorkbenchResourceHelper;
import com.ibm.wtp.emf.workbench.edit.EditModel;
import com.ibm.xtools.common.core.internal.util.Log;
import com.ibm.xtools.common.core.internal.util.Trace;
import com.ibm.xtools.viz.core.internal.vizref.VizRef;
import com.ibm.xtools.viz.core.internal.vizref.VizRefManager;
import com.ibm.xtools.viz.ejb.internal.util.EJBVizEditModelManager;
import com.ibm.xtools.viz.ejb.ui.internal.UMLEjbUIDebugOptions;
import com.ibm.xtools.viz.ejb.ui.internal.UMLEjbUIPlugin;
import com.ibm.xtools.viz.ui.internal.services.IVizRefOpenHandler;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.ui.IEditorDescriptor;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.part.FileEditorInput;
import org.eclipse.ui.part.ISetSelectionTarget;
import com.ibm.xtools.viz.ejb.ui.internal.UMLEjbUIStatusCodes;

/**
 * Opens the editor that matches the kind of element a visualization reference resolves to, then
 * selects the element in it when the editor supports selection.
 */
public class EJBOpenVizRefHandler implements IVizRefOpenHandler {

	/**
	 * Lazily created shared instance; getInstance has no synchronization, so it relies on being
	 * called from one thread.
	 */
	private static EJBOpenVizRefHandler INSTANCE = null;

	/**
	 * Editor descriptors are looked up once by id and cached for the life of the class; a null
	 * result from the registry is looked up again on the next call.
	 */
	private static IEditorDescriptor ejbEditorDescriptor = null;
	private static IEditorDescriptor appEditorDescriptor = null;
	private static IEditorDescriptor webServicesEditorDescriptor = null;
	private static IEditorDescriptor mapEditorDescriptor = null;

	private static final String EJB_EDITOR_ID = "com.ibm.etools.ejb.ui.presentation.EJBMultiEditor"; //$NON-NLS-1$

	private static final String APP_EDITOR_ID = "com.ibm.etools.application.presentation.ApplicationEditor"; //$NON-NLS-1$

	private static final String WEB_SERVICES_EDITOR_ID = "com.ibm.etools.webservice.atk.ui.editor.ws.WebServicesEditor"; //$NON-NLS-1$

	/**
	 * Private constructor.
	 */
	private EJBOpenVizRefHandler() {
	}

	/**
	 * Gets the singleton.
	 */
	static public EJBOpenVizRefHandler getInstance() {
		if (INSTANCE == null) {
			INSTANCE = new EJBOpenVizRefHandler();
		}
		return INSTANCE;
	}

	/**
	 * Always returns true.
	 * @param vizRef The visualization reference for which an editor would
	 * be opened.
	 */
	public boolean canOpenVizRef(VizRef vizRef) {
		return true;
	}

	/**
	 * Opens the appropriate editor for the given EJB object.
	 * @param vizRef The visualization reference to be revealed in the editor.
	 * @param pm The progress monitor.
	 */
	public void openVizRef(VizRef vizRef, IProgressMonitor pm) {

		EObject psmElement = (EObject) VizRefManager.resolveToPSMElement(vizRef);

		IResource resource = null;

		IEditorDescriptor ejbDescriptor = null;
		IEditorPart ejbEditor = null;

		// The project and its nature decide which file is opened, while the element's type decides
		// which editor opens it.
		IProject project = ProjectUtilities.getProject(psmElement);
		J2EENature nature = J2EENature.getRegisteredRuntime(project);

		// if the project is a binary project, we have to open
		// the element in the input jar
		if (nature instanceof J2EEModuleNature &&
				((J2EEModuleNature) nature).isBinaryProject()) {
			resource = ((J2EEModuleNature) nature).getBinaryProjectInputJARResource();
		} else if (psmElement instanceof RDBEjbMapper) {
			RDBEjbMapper mapper = (RDBEjbMapper) psmElement;
			resource = WorkbenchResourceHelper.getFile(mapper.eResource());
		} else {
			resource = getFileFromJ2EEEditModel(project);
		}

		// An element counts as EJB content when its containment root is the jar or its extension,
		// and only while EJB support is available.
		if (isEJBInstance(psmElement) && isEJBAvailable()) {
			ejbDescriptor = getEjbEditorDescriptor();
		} else if (isApplicationInstance(psmElement)) {
			ejbDescriptor = getAppEditorDescriptor();
		} else if (isWebService(psmElement)) {
			ejbDescriptor = getWebServicesDescriptor();
		} else if (psmElement instanceof RDBEjbMapper) {
			ejbDescriptor = getMapEditorDescriptor();
		}

		if (ejbDescriptor == null) {
			return;
		}

		try {
			// The cast needs the resource to be a file; the binary jar resource and the edit model
			// result are both passed through this cast.
			ejbEditor = UMLEjbUIPlugin.getDefault().getWorkbench().getActiveWorkbenchWindow().getActivePage()
					.openEditor(new FileEditorInput((IFile) resource), ejbDescriptor.getId());

			if (ejbEditor instanceof ISetSelectionTarget) {
				StructuredSelection selection = null;
				// if a relationship is selected, select the first common role instead
				if (psmElement instanceof CommonRelationship) {
					selection = new StructuredSelection(((CommonRelationship) psmElement).getFirstCommonRole());
				} else {
					selection = new StructuredSelection(psmElement);
				}
				((ISetSelectionTarget) ejbEditor).selectReveal(selection);
			}

		} catch (PartInitException e) {
			Trace.catching(UMLEjbUIPlugin.getDefault(), UMLEjbUIDebugOptions.EXCEPTIONS_CATCHING, getClass(),
					"openVizRef", e); //$NON-NLS-1$
			Log.error(UMLEjbUIPlugin.getDefault(), UMLEjbUIStatusCodes.OPEN_DEPLOYMENT_DESCRIPTOR_FAILURE, e.getMessage(), e);
		}
	}

	/**
	 * Finds an editor by id through the J2EE UI plugin's active window and returns null when that
	 * id is not registered.
	 */
	private static IEditorDescriptor findEditorDescriptor(String id) {
		return J2EEUIPlugin.getActiveWorkbenchWindow().getWorkbench().getEditorRegistry().findEditor(id);
	}

	/**
	 * Returns the file behind the project's primary edit model resource, or null when there is no
	 * primary resource.
	 */
	private IResource getFileFromJ2EEEditModel(IProject project) {

		EditModel editModel = null;
		Resource resource = null;
		IResource result = null;

		editModel = (EditModel) EJBVizEditModelManager.getInstance().getEditModelForProject(project);
		resource = editModel.getPrimaryResource();
		if (resource != null) {
			result = WorkbenchResourceHelper.getFile(resource);
		}
		return result;
	}

	/**
	 * Return true, if the source model element is an EJB.
	 * @param object
	 * @return boolean
	 */
	protected boolean isEJBInstance(Object object) {
		// Walks the element up to the top of its containment tree, so beans, relationships and
		// other children of the jar all count.
		EObject root = getRootObject(object);
		return root instanceof EJBJar || root instanceof EJBJarExtension;
	}

	/**
	 * Return true, if the source model element is a Web Service.
	 * @param object
	 * @return boolean
	 */
	protected boolean isWebService(Object object) {
		return object instanceof Service;
	}

	/**
	 * Return true, if the source model element is an application file.
	 * @param object
	 * @return boolean
	 */
	protected boolean isApplicationInstance(Object object) {
		return object instanceof Application || object instanceof Module || object instanceof SecurityRole;
	}

	/**
	 * Returns the root object of a tree.
	 * @param object
	 * @return the root object, or null if the object is not an EObject
	 */
	protected EObject getRootObject(Object object) {
		EObject eObject = null;
		if (object instanceof EObject) {
			eObject = (EObject) object;
			while (eObject != null) {
				if (eObject.eContainer() == null) {
					break;
				}
				eObject = eObject.eContainer();
			}
		}
		return eObject;
	}

	/**
	 * Return true, if EJBs are available.
	 * @return boolean
	 */
	protected boolean isEJBAvailable() {
		return J2EEPlugin.isEJBSupportAvailable();
	}

	/**
	 * Returns the application editor descriptor
	 * @return IEditorDescriptor
	 */
	public static IEditorDescriptor getAppEditorDescriptor() {
		if (appEditorDescriptor == null) {
			appEditorDescriptor = findEditorDescriptor(APP_EDITOR_ID);
		}
		return appEditorDescriptor;
	}

	/**
	 * Method getEjbEditorDescriptor.
	 * @return IEditorDescriptor
	 */
	private IEditorDescriptor getEjbEditorDescriptor() {
		if (ejbEditorDescriptor == null) {
			ejbEditorDescriptor = findEditorDescriptor(EJB_EDITOR_ID);
		}
		return ejbEditorDescriptor;
	}

	/**
	 * Method getWebServicesDescriptor.
	 * @return IEditorDescriptor
	 */
	private IEditorDescriptor getWebServicesDescriptor() {
		if (webServicesEditorDescriptor == null) {
			webServicesEditorDescriptor = findEditorDescriptor(WEB_SERVICES_EDITOR_ID);
		}
		return webServicesEditorDescriptor;
	}

	/**
	 * Returns the EJB to RDB mapping editor descriptor
	 * @return IEditorDescriptor
	 */
	private IEditorDescriptor getMapEditorDescriptor() {
		if (mapEditorDescriptor == null) {
			mapEditorDescriptor = findEditorDescriptor("com.ibm.etools.ejbrdbmapping.presentation.EjbRdbMappingEditorID"); //$NON-NLS-1$
		}
		return mapEditorDescriptor;
	}
}
