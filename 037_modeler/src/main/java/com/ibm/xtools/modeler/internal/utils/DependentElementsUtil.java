package com.ibm.xtools.modeler.internal.utils;

import com.ibm.xtools.common.ui.internal.services.editor.EditorService;
import com.ibm.xtools.emf.msl.internal.ResourceUtil;
import com.ibm.xtools.modeler.internal.ModelerPlugin;
import com.ibm.xtools.notation.Diagram;
import com.ibm.xtools.notation.View;
import com.ibm.xtools.presentation.internal.editparts.DiagramEditPart;
import com.ibm.xtools.presentation.internal.ui.parts.IDiagramWorkbenchPart;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.ui.IEditorPart;

/**
 * Provides utilities for processing dependencies between model resources and
 * diagrams. 
 */
public class DependentElementsUtil {
	
	/**
	 * Returns a list of model resources that are dependent on the supplied list
	 * of resources.
	 * 
	 * @param resources
	 *            List of model resources.
 	 * @return List of dependent resources.
	 */
	public static List getDependentResources(List resources) {
		// Collects exports in first-seen order, with no resource listed twice.
		List dependentResources = new ArrayList();
		for (Iterator i = resources.iterator(); i.hasNext();) {
			Resource res = (Resource) i.next();
			
			// A resource with no exports adds nothing to the result.
			Collection exports = ResourceUtil.getExports(res);
			for (Iterator j = exports.iterator(); j.hasNext();) {
				Resource export = (Resource) j.next();
				
				if (!dependentResources.contains(export)) {
					dependentResources.add(export);
				}
			}
		}
		
		return dependentResources;
	}
	
	/**
	 * Returns a list of diagrams that will be no longer be valid if the
	 * supplied list of models were closed.
	 * 
	 * @param modelsToClose
	 *            List of model resources.
	 * @param dependentModels
	 *            List of dependent model resources
	 * @return List of dependent diagrams.
	 */
	public static List getDependentDiagrams(List modelsToClose, List dependentModels) {
		// Quick check
		if (dependentModels.isEmpty()) {
			// Returns a fresh list, so callers may modify the result.
			return new ArrayList();
		}
		
		// List diagrams open in the editor that are owned by the dependent
		// models
		List dependentModelDiagrams = new ArrayList();
		// Only diagrams open in registered editors are considered, not every diagram in the
		// dependent models.
		List openDiagrams = getDiagrams();
		for (Iterator i = openDiagrams.iterator(); i.hasNext();) {
			EObject openDiagram = (EObject) i.next();
			Resource openDiagramModel = openDiagram.eResource(); 

			if (dependentModels.contains(openDiagramModel)) {
				dependentModelDiagrams.add(openDiagram);
			}
		}
		
		// Returns the same empty list instead of scanning further.
		if (dependentModelDiagrams.isEmpty()) {
			return dependentModelDiagrams;
		}
		
		// Find only diagram resources with elements referenced elements in the
		// model to be closed
		List dependentDiagrams = new ArrayList();
		// A diagram is added at most once: the first dependent top-level view ends the search for
		// that diagram.
		for (Iterator diagrams = dependentModelDiagrams.iterator(); diagrams
				.hasNext();) {
			Diagram diagram = (Diagram) diagrams.next();
			// Each top-level view is checked together with all its descendants, through
			// isViewDependentOnModel.
			List views = diagram.getChildren();

			for (Iterator j = views.iterator(); j.hasNext();) {
				View view = (View) j.next();

				boolean isDependent = false;
				for (Iterator k = modelsToClose.iterator(); k.hasNext();) {
					Resource modelToClose = (Resource) k.next();
					
					if (isViewDependentOnModel(view, modelToClose)) {
						dependentDiagrams.add(diagram);
						isDependent = true;
						break;
					}
				}

				if (isDependent) {
					break;
				}
			}
		}
		return dependentDiagrams;
	}
	
	/**
	 * Returns a list of open diagrams.
	 */
	private static List getDiagrams() {
		// Editor parts without a diagram, or that are not diagram parts, are skipped.
		List diagrams = new ArrayList();
		List editorParts = EditorService.getInstance()
				.getRegisteredEditorParts();
		for (Iterator i = editorParts.iterator(); i.hasNext();) {
			Object obj = i.next();
			if (obj instanceof IDiagramWorkbenchPart) {
				Diagram diagram = ((IDiagramWorkbenchPart) obj).getDiagram();
				if (diagram != null) {
					diagrams.add(diagram);
				}
			}
		}
		return diagrams;
	}

	/**
	 * Returns if a view is dependent on the supplied model.
	 * 
	 * @param view	view whose resource is to be checked
	 * @param model
	 *            model containing referenced elements
	 */
	private static boolean isViewDependentOnModel(View view, Resource model) {
		// Checks the view's own element, then its children recursively, and returns true on the
		// first match.
		EObject reference = view.getElement();
		if (reference != null) {
			if (isReferencingModel(reference, model)) {
				return true;
			}
			
			// Need to examine instance in the referenced model
			EObject referenceInstance = getReferenceInstance(reference); 
			if (referenceInstance != null) {
				if (isReferencingModel(referenceInstance, model)) {
					return true;
				}
			}
		}
		
		List children = view.getChildren();
		for (Iterator i = children.iterator(); i.hasNext();) {
			View childView = (View) i.next();
			
			if (isViewDependentOnModel(childView, model)) {
				return true;
			}
		}
		
		return false;
	}		

	/**
	 * Returns whether or not the supplied element is contained in the
	 * specified model.
	 * 
	 * @param reference
	 *            view reference object
	 * @param model
	 *            model to be checked for the reference
	 */
	private static boolean isReferencingModel(EObject reference, Resource model) {
		// Compares by identity; an element with no resource never matches.
		Resource targetModel = reference.eResource();
		if (targetModel != null) {
			if (targetModel == model) {
				return true;
			}
		}

		return false;
	}	

	/**
	 * Accessor to reference instance.
	 * 
	 * @param reference
	 *            reference model element object
	 * @return Reference to reference instance
	 */
	private static EObject getReferenceInstance(EObject reference) {
		return null;
	}

	/**
	 * Closes the diagrams in the supplied list.
	 * 
	 * @param dependentDiagrams
	 *            List of diagrams to be closed.
	 */
	public static void closeDependentDiagrams(List dependentDiagrams) {
		// Without an active page no editor can be closed, so the method does nothing.
		if (ModelerPlugin.getActivePage() == null) {
			return;
		}
		
		List editors = EditorService.getInstance().getRegisteredEditorParts();
		
		for (Iterator diagrams = dependentDiagrams.iterator(); diagrams.hasNext();) {
			Diagram dependentDiagram = (Diagram) diagrams.next();
			for (Iterator i = editors.iterator(); i.hasNext();) {
				IEditorPart editorPart = (IEditorPart) i.next();
				if (editorPart instanceof IDiagramWorkbenchPart) {
					Diagram diagram = ((IDiagramWorkbenchPart) editorPart)
							.getDiagram();
					// Matches by identity, so an equal but different diagram object is not closed.
					// At most one editor is closed for each diagram.
					if (dependentDiagram == diagram) {
						// Passing true asks the page to save the editor before it closes.
						ModelerPlugin.getActivePage().closeEditor(editorPart, true);
						break;
					}
				}
			}
		}
	}
	
	/**
	 * Refresh the diagrams in the supplied list.
	 * 
	 * @param dependentDiagrams
	 *            List of diagrams to be refreshed.
	 */
	public static void refreshDependentDiagrams(List dependentDiagrams) {
		// Without an active page nothing is refreshed.
		if (ModelerPlugin.getActivePage() == null) {
			return;
		}
		
		List editors = EditorService.getInstance().getRegisteredEditorParts();
		
		for (Iterator diagrams = dependentDiagrams.iterator(); diagrams.hasNext();) {
			Diagram dependentDiagram = (Diagram) diagrams.next();
			for (Iterator i = editors.iterator(); i.hasNext();) {
				IEditorPart editorPart = (IEditorPart) i.next();
				if (editorPart instanceof IDiagramWorkbenchPart) {
					Diagram diagram = ((IDiagramWorkbenchPart) editorPart)
							.getDiagram();
					if (dependentDiagram == diagram) {
						DiagramEditPart diagramEditPart = ((IDiagramWorkbenchPart) editorPart)
								.getDiagramEditPart();
						if (diagramEditPart != null) {
							// The "refresh" request is handled by the diagram edit part; a null or
							// non-executable command is ignored.
							Command refreshCommand = diagramEditPart
									.getCommand(new Request("refresh"));
							if (refreshCommand != null) {
								if (refreshCommand.canExecute()) {
									refreshCommand.execute();
								}
							}
						}
						// Stops after the first editor that shows this diagram, whether or not a
						// refresh ran.
						break;
					}
				}
			}
		}
	}
}
