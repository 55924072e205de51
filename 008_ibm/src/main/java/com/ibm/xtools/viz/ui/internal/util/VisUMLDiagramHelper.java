/*
 * Extends the UML diagram helper so that objects the base helper rejects can still be placed on a
 * diagram by adapting them through the VizUI handlers. Both createViews and canCreateViews defer
 * first to the superclass. When it declines, they ask getAdaptDescriptors, which maps each object
 * through its handlers to PSM elements paired with a target EClass. canCreateViews only checks
 * whether an adapt command is executable, while createViews executes the commands and turns each
 * adapted UML element into a node. openDiagramEditor opens diagrams stored in a resource through a
 * visualizer editor input.
 */
package com.ibm.xtools.viz.ui.internal.util;

import com.ibm.xtools.common.core.internal.command.CommandResult;
import com.ibm.xtools.common.ui.internal.services.editor.EditorService;
import com.ibm.xtools.emf.msl.internal.util.MSLUtil;
import com.ibm.xtools.notation.Diagram;
import com.ibm.xtools.notation.Node;
import com.ibm.xtools.uml.diagram.internal.UMLDiagramHelper;
import com.ibm.xtools.umlnotation.UMLDiagramKind;
import com.ibm.xtools.viz.ui.internal.commands.AdaptPSMElementCommand;
import com.ibm.xtools.viz.ui.internal.editors.UMLVisualizerEditorInput;
import com.ibm.xtools.viz.ui.internal.requests.AdaptPSMElementRequest;
import com.ibm.xtools.viz.ui.internal.services.IVizUIHandler;
import com.ibm.xtools.viz.ui.internal.services.VizUIService;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.ui.IEditorInput;
import org.eclipse.uml2.Element;
import org.eclipse.uml2.Relationship;

public class VisUMLDiagramHelper
	extends UMLDiagramHelper
{
	/**
	 * Null arguments throw NullPointerException. If the base helper accepts the whole list, it
	 * creates all the views; otherwise the entire list goes through adaptation.
	 */
	public List createViews(Diagram diagram, List objects)
	{
		if (null == diagram)
		{
			throw new NullPointerException("Argument 'diagram' was null"); //$NON-NLS-1$
		}
		if (null == objects)
		{
			throw new NullPointerException("Argument 'objects' was null"); //$NON-NLS-1$
		}
		if (super.canCreateViews(diagram, objects))
		{
			return super.createViews(diagram, objects);
		}

		// The diagram kind selects which handlers apply and which target EClass each PSM element
		// gets.
		UMLDiagramKind diagramType = this.getUmlDiagramKind(diagram);
		List views = new ArrayList();

		// getAdaptDescriptors always returns a list, so an empty list simply yields no views.
		List adaptDescriptors = this.getAdaptDescriptors(objects, diagramType);
		if(adaptDescriptors != null)
		{
			for(Iterator descIter = adaptDescriptors.iterator(); descIter.hasNext();)
			{
				AdaptPSMElementRequest.AdaptElementDescriptor descriptor = (AdaptPSMElementRequest.AdaptElementDescriptor)descIter.next();
				Object elementToAdapt = descriptor.getElementToAdapt();
				EClass targetKind = descriptor.getTargetElementKind();
				// Descriptors whose handler gave no target EClass, or with a null element, are
				// skipped without producing a view.
				if(elementToAdapt != null && targetKind != null)
				{
					AdaptPSMElementCommand adaptCommand = new AdaptPSMElementCommand("AdaptCommand", elementToAdapt, targetKind); //$NON-NLS-1$
					// The command runs at once with a null progress monitor; its return value is
					// the adapted model object.
					adaptCommand.execute(new NullProgressMonitor());
					CommandResult adaptResult = adaptCommand.getCommandResult();
					Object adaptedEObject = adaptResult.getReturnValue();
					// Results that are not UML Elements, including null, are dropped, so the
					// returned list can be shorter than the descriptor list.
					if(adaptedEObject != null && adaptedEObject instanceof Element)
					{
						// Creating views for relationships is not supported here.
						if (adaptedEObject instanceof Relationship)
						{
							// Throwing here aborts the whole call, and the caller gets none of the
							// nodes created for earlier descriptors.
							throw new IllegalStateException();
						}
						Node view = createNode(diagram, (Element)adaptedEObject);
						views.add(view);
					}
				}
			}
			return views;
		}
		return views;
	}

	/**
	 * Returns true as soon as any one descriptor yields an executable command. The commands are
	 * built only to test them and are never executed here.
	 */
	public boolean canCreateViews(Diagram diagram, List objects)
	{
		if (null == diagram)
		{
			throw new NullPointerException("Argument 'diagram' was null"); //$NON-NLS-1$
		}
		if (null == objects)
		{
			throw new NullPointerException("Argument 'objects' was null"); //$NON-NLS-1$
		}
		if (super.canCreateViews(diagram, objects))
		{
			return true;
		}
		
		UMLDiagramKind umlDiagramKind = this.getUmlDiagramKind(diagram);
		
		List adaptDescriptors = this.getAdaptDescriptors(objects, umlDiagramKind);
		if(adaptDescriptors != null)
		{
			for(Iterator descIter = adaptDescriptors.iterator(); descIter.hasNext();)
			{
				AdaptPSMElementRequest.AdaptElementDescriptor descriptor = (AdaptPSMElementRequest.AdaptElementDescriptor)descIter.next();
				Object elementToAdapt = descriptor.getElementToAdapt();
				EClass targetKind = descriptor.getTargetElementKind();
				if(elementToAdapt != null && targetKind != null)
				{
					AdaptPSMElementCommand adaptCommand = new AdaptPSMElementCommand("AdaptCommand", elementToAdapt, targetKind); //$NON-NLS-1$
					if(adaptCommand.isExecutable())
					{
						return true;
					}
				}
			}
			// False when no descriptor has both parts set or no command is executable.
			return false;
		}
		return false;
	}

    /**
     * This method extracts a list of psmElements and the VizUI handler they map to
     * for the objects passed in, configured for supporting the desired DiagramKind.
     * @param objects A list of objects that can be handled by the VizUI service
     * and could be used to generate descriptors.
     * @param umlDiagramKind the UMLDiagramKind being used.
     * @return a list of ElementDescriptors
     */
    private List getAdaptDescriptors(List objects, UMLDiagramKind umlDiagramKind)
    {
		/*
		 * Several handlers may contribute the same element; the set
		 * keeps each equal descriptor only once.
		 */
		Set adaptDescriptors = new HashSet();    
        
        for(Iterator iter = objects.iterator(); iter.hasNext(); )
        {
            Object object = iter.next();
            // Objects with no handler list contribute nothing; a handler returning a null PSM list
            // is skipped too.
            List visUiHandlers = VizUIService.getInstance().getVizUIHandlers(object, umlDiagramKind);
            if(visUiHandlers != null)
			{
                for (Iterator handlerIter = visUiHandlers.iterator(); handlerIter.hasNext(); )
				{
                    IVizUIHandler visUIHandler = (IVizUIHandler) handlerIter.next();
                    List psmElements = visUIHandler.extractPSMElements(object, umlDiagramKind);
                    if (psmElements != null)
					{
                        for(Iterator psmElemIter = psmElements.iterator(); psmElemIter.hasNext(); )
						{
                            Object psmElement = psmElemIter.next();
                            EClass targetKind = visUIHandler.getTargetEClass(psmElement, umlDiagramKind);
                            // When two objects lead to equal element and target pairs, only one
                            // descriptor is kept, so only one node is created for them.
                            adaptDescriptors.add(new AdaptPSMElementRequest.AdaptElementDescriptor(psmElement, targetKind));
                        }
                    }
                }
            }
        }
        // Copied from the HashSet, so the order of descriptors, and of the created views, need not
        // follow the order of the input objects.
        return new Vector(adaptDescriptors);
    }
    
    /**
     * @see com.ibm.xtools.uml.diagram.internal.UMLDiagramHelper#openDiagramEditor(com.ibm.xtools.notation.Diagram)
     */
    public void openDiagramEditor(Diagram diagram)
    {
		// Only diagrams held in a resource get the visualizer editor input; others open through
		// the base helper.
		Resource resource = diagram.eResource();
		if(resource != null)
		{
			String filePath = MSLUtil.getFilePath(resource);
			// The resource's file path is resolved to a workspace file by location.
			// getFileForLocation returns null for paths outside the workspace, and that value is
			// passed on as the file.
			IFile file = ResourcesPlugin.getWorkspace().getRoot().getFileForLocation(new Path(filePath));
			IEditorInput editorInput = new UMLVisualizerEditorInput(file, diagram);
			EditorService.getInstance().openEditor(editorInput);
		}
		else
		{
			super.openDiagramEditor(diagram);
		}
    }
}
