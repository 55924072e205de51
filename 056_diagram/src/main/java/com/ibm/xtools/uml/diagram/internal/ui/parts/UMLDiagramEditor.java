package com.ibm.xtools.uml.diagram.internal.ui.parts;

import com.ibm.xtools.emf.msl.internal.ResourceUtil;
import com.ibm.xtools.notation.Diagram;
import com.ibm.xtools.presentation.internal.ui.parts.DiagramEditorWithFlyOutPalette;
import com.ibm.xtools.presentation.internal.view.IDiagramView;
import com.ibm.xtools.uml.diagram.internal.palette.PaletteContent;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.core.runtime.Assert;

/**
 * Base class for UML editors. Specializes to create and manage a UML palette. 
 */
public abstract class UMLDiagramEditor extends DiagramEditorWithFlyOutPalette
{
	/**
	 * Creates the default palette content for the diagram of the given view,
	 * using the workspace project that contains the diagram, if any.
	 * 
	 * @param diagView the diagram view
	 * @return the default palette content, or null if the view has no diagram
	 */
  protected Object getDefaultPaletteContent(IDiagramView diagView)	 {
              // A null view is a caller error and fails the assertion here instead of later at
              // getDiagram.
              Assert.isNotNull(diagView);
              
              Diagram diagram = diagView.getDiagram();
              PaletteContent defPaletteContent = null;
              // Without a diagram there is nothing to build a palette for, so the method returns
              // null.
              if (diagram != null)
              {         
                            IResource workspaceRes = getWorkspaceResource(diagram);
                                    // A diagram that is not stored in a workspace file still gets
                                    // a palette, built with a null project.
                                    IProject project = workspaceRes != null ? workspaceRes.getProject() : null;
                                    defPaletteContent = new PaletteContent(project, diagView);               
              }
              return defPaletteContent;
  }
  
    /**
    * Attempts to get the IResource of the workspace file that defines this diagram
    * @param diagram the Diagram
    * @return an IResource for the file that contains the specified diagram if 
    * possible, else null;
    * @see com.ibm.xtools.emf.msl.internal.ResourceUtil
    */
    private IResource getWorkspaceResource(Diagram diagram)
    {
                // A diagram not yet attached to an EMF resource has no file, so the result stays
                // null.
                Resource emfResource = diagram.eResource();
                IResource workspaceRes = null;
                if (emfResource != null)
                {
                                String filePath = ResourceUtil.getFilePath(emfResource); 
                                if (filePath != null)
                                {
                                                IPath path = new Path(filePath);
                                                // Only a non-empty path with at least one segment is
                                                // looked up; an empty path maps to no workspace
                                                // file.
                                                if (path != null && path.isEmpty() == false && path.segmentCount() > 0)
                                                {
                                                                IWorkspace workspace = ResourcesPlugin.getWorkspace();
                                                                // Each step that can yield null (workspace, root,
                                                                // file lookup) leaves the result null rather than
                                                                // throwing.
                                                                IWorkspaceRoot workspaceRoot = workspace != null ? workspace.getRoot() : null;
                                                                workspaceRes =
                                                                                workspaceRoot != null ? workspaceRoot.getFileForLocation(path) : null;
                                                }                          
                                }
                }
                return workspaceRes;    
    }
 }
