/*
 * Static helpers for the traceability features. They resolve the source and target ends of UML
 * relationships, including associations, and decide which elements count as trace relationships,
 * requirements or implementations. They also check whether an artifact's file exists on disk, send
 * query results to the model report view or the console, and collect the open modeling models
 * under a read operation. TraceRelationship and the query commands call these helpers to navigate
 * and present links.
 */
package com.ibm.xtools.traceability.internal;

import com.ibm.xtools.common.core.internal.services.parser.IParser;
import com.ibm.xtools.common.core.internal.util.ConsoleUtil;
import com.ibm.xtools.common.core.internal.util.Log;
import com.ibm.xtools.common.core.internal.util.Trace;
import com.ibm.xtools.common.ui.internal.util.WorkbenchPartActivator;
import com.ibm.xtools.emf.msl.internal.EObjectUtil;
import com.ibm.xtools.emf.msl.internal.MObjectType;
import com.ibm.xtools.emf.msl.internal.MRunnable;
import com.ibm.xtools.emf.msl.internal.OperationUtil;
import com.ibm.xtools.emf.msl.internal.ProxyUtil;
import com.ibm.xtools.emf.msl.internal.ResourceUtil;
import com.ibm.xtools.emf.query.conditions.eobjects.EObjectCondition;
import com.ibm.xtools.emf.query.conditions.eobjects.EObjectTypeRelationCondition;
import com.ibm.xtools.emf.query.conditions.eobjects.TypeRelation;
import com.ibm.xtools.modeler.internal.ui.views.tasklist.ValidationProblemsReporter;
import com.ibm.xtools.modeler.ui.editors.internal.actions.ShowHideActionsHelper;
import com.ibm.xtools.traceability.TraceRelationship;
import com.ibm.xtools.traceability.internal.commands.TraceToJavaClassesCommand;
import com.ibm.xtools.traceability.internal.l10n.TraceResourceManager;
import com.ibm.xtools.traceability.internal.views.ModelReportView;
import com.ibm.xtools.uml.core.internal.providers.parser.NameParser;
import com.ibm.xtools.uml.core.internal.util.UMLType;
import com.ibm.xtools.uml.core.internal.util.UMLTypeUtil;
import com.ibm.xtools.uml2.msl.internal.operations.AssociationOperations;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.part.ISetSelectionTarget;
import org.eclipse.uml2.Abstraction;
import org.eclipse.uml2.Artifact;
import org.eclipse.uml2.Association;
import org.eclipse.uml2.Dependency;
import org.eclipse.uml2.Deployment;
import org.eclipse.uml2.DirectedRelationship;
import org.eclipse.uml2.Element;
import org.eclipse.uml2.Extend;
import org.eclipse.uml2.Generalization;
import org.eclipse.uml2.Include;
import org.eclipse.uml2.Model;
import org.eclipse.uml2.Property;
import org.eclipse.uml2.Relationship;
import org.eclipse.uml2.TemplateBinding;
import org.eclipse.uml2.UML2Package;
import org.eclipse.uml2.UseCase;

public class TraceabilityHelper {

	/**
	 * Codes returned by getBrokenArtifactType; any value other than ELEMENT_OK makes
	 * isBrokenArtifact return true.
	 */
	public static final int ELEMENT_OK = 0;

	public static final int ELEMENT_ERROR = 1;

	public static final int ARTIFACT_INVALID_FILE_NAME = 2;

	public static final int ARTIFACT_NO_FILE_NAME = 3;

	private static TraceabilityHelper myself;

	private TraceabilityHelper() {
	}

	/**
	 * The instance is created on the first call and reused after that.
	 */
	public static TraceabilityHelper getInstance() {
		if (myself == null)
			myself = new TraceabilityHelper();
		return myself;
	}
	
	/**
	 * Looks the element up by its UMLType from UMLTypeUtil, so typesToFind must hold UMLType
	 * values for any match to occur.
	 */
	public static boolean isElementInList(Element e, List typesToFind) {
		// Find the type so we can properly compare it in the list
		UMLType theType = UMLTypeUtil.getTypeInfo(e);
		return typesToFind.contains(theType);
	}

	/**
	 * Uses the type of the secondary association end. Only when no such end exists does it fall
	 * back to end1, and it returns null if neither is present.
	 */
	public static EObject getSource(Association association) {
		Property p = AssociationOperations.getSecondaryAssociationEnd(association);
		EObject eo = null;
		if (p != null) {
			return p.getType();
		} else {
			// if this is one of our flat associations use end1 and end2 fields
			p = AssociationOperations.getEnd1(association);
			if (p != null) {
				eo = p.getType();
			}
		}
		return eo;
	}

	/**
	 * Same approach as getSource, using the primary end and falling back to end2.
	 */
	public static EObject getTarget(Association association) {
		Property p = AssociationOperations.getPrimaryAssociationEnd(association);
		EObject eo = null;
		if (p != null) {
			return p.getType();
		} else {
			// if this is one of our flat associations use end1 and end2 fields
			p = AssociationOperations.getEnd2(association);
			if (p != null) {
				eo = p.getType();
			}
		}
		return eo;
	}

	/**
	 * Directed relationships return their own target list. An association yields a list with at
	 * most one element, and any other relationship yields an empty list.
	 */
	public static List getTargets(Relationship relationship) {
		if (relationship instanceof DirectedRelationship) {
			return ((DirectedRelationship) relationship).getTargets();
		} else {
			ArrayList list = new ArrayList();
			if (relationship instanceof Association) {
				EObject eo = getTarget((Association) relationship);
				if (eo != null)
					list.add(eo);
			}
			return list;
		}
	}

	/**
	 * A TraceRelationship gives a one-element list whose element can be null, because getTarget
	 * may return null. Objects that are neither kind give an empty list.
	 */
	public static List getTargets(Object object) {
		if (object instanceof Relationship) {
			return getTargets((Relationship) object);
		} else {
			ArrayList list = new ArrayList();
			if (object instanceof TraceRelationship) {
				TraceRelationship tr = (TraceRelationship) object;
				list.add(tr.getTarget());
			}
			return list;
		}
	}

	/**
	 * Same dispatch as getTargets, built on getSource for associations.
	 */
	public static List getSources(Relationship relationship) {
		if (relationship instanceof DirectedRelationship) {
			return ((DirectedRelationship) relationship).getSources();
		} else {
			ArrayList list = new ArrayList();
			if (relationship instanceof Association) {
				EObject eo = getSource((Association) relationship);
				
				if (eo != null) {
					list.add(eo);
				}
			}
			return list;
		}
	}

	public static List getSources(Object object) {
		if (object instanceof Relationship) {
			return getSources((Relationship) object);
		} else {
			ArrayList list = new ArrayList();
			if (object instanceof TraceRelationship) {
				TraceRelationship tr = (TraceRelationship) object;
				list.add(tr.getSource());
			}
			return list;
		}
	}

	/**
	 * A null element also counts as broken, because getBrokenArtifactType returns ELEMENT_ERROR
	 * for it.
	 */
	public static boolean isBrokenArtifact(EObject element) {
		boolean retval = false;
		int brokenArtifactType = getBrokenArtifactType(element);
		if (brokenArtifactType != TraceabilityHelper.ELEMENT_OK) {
			retval = true;
		}
		return retval;
	}

	/**
	 * Only Artifacts are checked on disk; any other non-null element is ELEMENT_OK. An artifact
	 * with an empty name gives ARTIFACT_NO_FILE_NAME. A name that java.io.File cannot find gives
	 * ARTIFACT_INVALID_FILE_NAME, and a relative name resolves against the process working
	 * directory.
	 */
	public static int getBrokenArtifactType(EObject element) {

		if (element == null)
			return ELEMENT_ERROR;

		if (element instanceof Artifact) {
			String filename = ((Artifact) element).getFileName();
			if (filename == null || filename.length() == 0) {
				return ARTIFACT_NO_FILE_NAME;
			}
			File file = new File(filename);
			if (!file.exists()) {
				return ARTIFACT_INVALID_FILE_NAME;
			}
		}
		return ELEMENT_OK;
	}

	/**
	 * With no results, the message is written to the console and the report view is updated only
	 * if it is already open. With results, the view is opened or brought forward. A missing active
	 * window or page ends the call once the console message has been written.
	 */
	public static void showInModelReportView(Collection relationships, String commandLabel) {
		IViewPart viewpart = null;
		if (relationships.isEmpty()) {
			ConsoleUtil.println(ValidationProblemsReporter.PXDE_OUTPUT_CATEGORY, new StringBuffer().append(commandLabel)
							.append(TraceResourceManager.getI18NString("TraceabilityHelper.NoResults")).toString()); //$NON-NLS-1$
			ConsoleUtil.showConsole(ValidationProblemsReporter.PXDE_OUTPUT_CATEGORY);
			// We do not want to make the modelreport view visible if there are no results,
			// but we do still want to update the view if it is already open.
			// PlatformUI search required to get IWorkbenchPage to use to find the view.
			IWorkbenchWindow window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
			if (window==null) {
				return;
			}
			IWorkbenchPage page = window.getActivePage();
			if (page==null) {
				return;
			}
			viewpart = page.findView("com.ibm.xtools.traceability.internal.views.modelreport"); //$NON-NLS-1$
		} else {
			viewpart = WorkbenchPartActivator.showView("com.ibm.xtools.traceability.internal.views.modelreport"); //$NON-NLS-1$
		}
		// The instanceof test also covers a null viewpart, which happens when findView does not
		// find an open view.
		if (viewpart instanceof ModelReportView) {
			ModelReportView mrv = (ModelReportView) viewpart;
			mrv.setInput(relationships);
		}
	}

	/**
	 * Returns null if the resource manager throws; the failure is traced and logged as a warning
	 * with RESOURCE_FAILURE.
	 */
	public static ImageDescriptor getImageDescriptor(String arg) {
		ImageDescriptor image = null;
		try {
			image = TraceResourceManager.getInstance().getImageDescriptor(arg);
		} catch (Exception e) {

			Trace.catching(TraceabilityPlugin.getPlugin(),
							DebugOptions.EXCEPTIONS_CATCHING,
							TraceabilityHelper.class,
							new StringBuffer().append(e.getMessage()).append(": ").append(arg).toString(), e); //$NON-NLS-1$
			Log.warning(TraceabilityPlugin.getPlugin(), DebugOptions.RESOURCE_FAILURE, new StringBuffer().append(e.getMessage()).append(
							": ").append(arg).toString(), //$NON-NLS-1$
							e);
		}
		return image;
	}

	public static List getTraceabilityRelationshipTypes() {
		return ShowHideActionsHelper.getTraceTypeInfos();

	}

	/**
	 * Matches the same six relationship kinds as isTraceRelationship, subtypes included, for use
	 * as a query condition.
	 */
	public static EObjectCondition getTraceRelationshipsCondtion() {
		return new EObjectTypeRelationCondition(UML2Package.eINSTANCE.getDependency(), TypeRelation.SAMETYPE_OR_SUBTYPE_LITERAL)
		.OR(new EObjectTypeRelationCondition(UML2Package.eINSTANCE.getAssociation(), TypeRelation.SAMETYPE_OR_SUBTYPE_LITERAL))
		.OR(new EObjectTypeRelationCondition(UML2Package.eINSTANCE.getGeneralization(), TypeRelation.SAMETYPE_OR_SUBTYPE_LITERAL))
		.OR(new EObjectTypeRelationCondition(UML2Package.eINSTANCE.getTemplateBinding(), TypeRelation.SAMETYPE_OR_SUBTYPE_LITERAL))
		.OR(new EObjectTypeRelationCondition(UML2Package.eINSTANCE.getInclude(), TypeRelation.SAMETYPE_OR_SUBTYPE_LITERAL))
		.OR(new EObjectTypeRelationCondition(UML2Package.eINSTANCE.getExtend(), TypeRelation.SAMETYPE_OR_SUBTYPE_LITERAL));
	}
	
	/**
	 * Because instanceof is used, subtypes such as Abstraction qualify through Dependency.
	 */
	public static boolean isTraceRelationship(EObject eo) {
		if (eo instanceof Dependency 
				|| eo instanceof Association
				|| eo instanceof Generalization
				|| eo instanceof TemplateBinding
				|| eo instanceof Include
				|| eo instanceof Extend)
			return true;
		return false;
	}

	/**
	 * Not the same set as isTraceRelationship: among dependencies only Abstraction and Deployment
	 * count, and associations are excluded.
	 */
	public static boolean couldBeCircularTraceRelationship(Relationship r) {
		if (r instanceof Abstraction
				|| r instanceof Generalization
				|| r instanceof TemplateBinding
				|| r instanceof Deployment
				|| r instanceof Include
				|| r instanceof Extend)
		    return true;
		else
			return false;
		}
	/**
	 * 
	 * @param viewId - the view id of the Model Explorer to be displayed
	 * @param selection - the list of elements to select
	 */
	public static void showInModelExplorer(String viewId, List selection) {
		// The selection is applied only when the view implements ISetSelectionTarget; otherwise
		// the view opens without a selection.
		IViewPart part =  WorkbenchPartActivator.showView(viewId);
		if (part!=null && part instanceof ISetSelectionTarget) {
			ISelection s = new StructuredSelection(selection);
			((ISetSelectionTarget)part).selectReveal(s);
		}
	}

	/**
	 * Runs inside OperationUtil.runAsRead and fills the final list from within the runnable, which
	 * returns null. A resource is kept when its first root is a Model of type MODELING that either
	 * maps to a workspace file or has the INVALID_EXTENSION marker as its extension.
	 */
	public static List getOpenModels() {
		final List models = new ArrayList();
	
		OperationUtil.runAsRead(new MRunnable() {
			public Object run() {
				List resources = ResourceUtil.getResourceSet().getResources();
				for (Iterator i = resources.iterator(); i.hasNext();) {
	
					Resource resource = (Resource) i.next();
					// Unloaded resources are skipped, so getFirstRoot is called only on loaded
					// contents.
					if (!resource.isLoaded()) {
						continue;
					}
	
					EObject root = ResourceUtil.getFirstRoot(resource);
					if (root instanceof Model
							&& EObjectUtil.getType(root) == MObjectType.MODELING) {
						String extension = root.eResource().getURI()
								.fileExtension();
						
						// A model whose extension equals INVALID_EXTENSION is kept even without a
						// workspace file. One whose extension equals EPHEMERAL_INVALID_EXTENSION
						// is dropped even if it has one.
						String INVALID_EXTENSION = "@@@@@InvalidExtension@@@@@"; //$NON-NLS-1$
						String EPHEMERAL_INVALID_EXTENSION = "@@@@@EphemeralInvalidExtension@@@@@"; //$NON-NLS-1$
	
						// Not all UML root models have file extensions (e.g instanceModels)
						// Also, we need a check so that we dont include emphemeral models with an invalidated extension  
						if ((computeResource(root) != null || INVALID_EXTENSION
								.equals(extension))
								&& !EPHEMERAL_INVALID_EXTENSION.equals(extension)) {
							
							models.add(root);
						}
					}
				}
				return null;
			}
		});
	
		return models;
	}

	/*
	 * Returns the workspace file of a root object.
	 * 
	 * @return The file or <code>null</code>
	 */
	static IFile computeResource(EObject model) {
	
		IFile file = null;
		// Only root objects, which have no container, are resolved; contained objects give null.
		// getFileForLocation also gives null for a location outside the workspace.
		if (!(model.eContainer() != null)) {
			String path = ResourceUtil.getFilePath(model.eResource()); // The returned string could be an empty string
	
			if ((path != null) && (path.length() != 0)) {
				file = ResourcesPlugin.getWorkspace().getRoot()
				.getFileForLocation(new Path(path));
			}
		}
	
		return file;
	}
	
	/**
	 * Compares the resource URI's extension without regard to case, so "XMI" also matches; a null
	 * extension gives false. The object must belong to a resource.
	 */
	public static boolean isWBIElement(EObject eo) {
		String ext = eo.eResource().getURI().fileExtension();
		if(ext != null && ext.toLowerCase().equals("xmi")) //$NON-NLS-1$
			return true;

		return false;
		
	}
	
	/**
	 * Artifacts are both requirements and implementations; isImplementation also accepts elements
	 * that TraceToJavaClassesCommand.isVizElement recognizes.
	 */
	public static boolean isRequirement(EObject eo) {
		if (eo instanceof Artifact || eo instanceof UseCase)
			return true;
		
		return false;
		
	}
	
	public static boolean isImplementation(EObject eo) {
		if (eo instanceof Artifact || TraceToJavaClassesCommand.isVizElement(eo))
			return true;
		return false;
	}

	/**
	 * Casts to InternalEObject, so the argument must implement it, as standard EMF objects do.
	 */
	public static String getElementName(EObject e) {
		return ProxyUtil.getProxyName((InternalEObject)e);

	}
	
	/**
	 * Formats the stereotype text through the stereotype parser with option flags 0.
	 */
	public static String getElementStereotypeName(IAdaptable e) {
		IParser parser = NameParser.getStereotypeParser();
		return parser.getPrintString(e, 0);
	}
}
