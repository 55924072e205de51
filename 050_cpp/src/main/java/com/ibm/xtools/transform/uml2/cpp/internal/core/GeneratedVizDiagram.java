package com.ibm.xtools.transform.uml2.cpp.internal.core;

import com.ibm.xtools.common.core.internal.command.CommandResult;
import com.ibm.xtools.common.core.internal.util.Log;
import com.ibm.xtools.emf.msl.internal.ResourceUtil;
import com.ibm.xtools.notation.Bounds;
import com.ibm.xtools.notation.Diagram;
import com.ibm.xtools.notation.LayoutConstraint;
import com.ibm.xtools.notation.Node;
import com.ibm.xtools.presentation.internal.DiagramUtil;
import com.ibm.xtools.transform.core.ITransformContext;
import com.ibm.xtools.transform.uml2.cpp.internal.l10n.CPPString;
import com.ibm.xtools.umlnotation.UMLDiagramKind;
import com.ibm.xtools.viz.core.internal.IVizElement;
import com.ibm.xtools.viz.core.internal.vizref.VizRef;
import com.ibm.xtools.viz.core.internal.vizref.VizRefManager;
import com.ibm.xtools.viz.ui.internal.commands.AdaptPSMElementCommand;
import com.ibm.xtools.viz.ui.internal.editors.UMLVisualizerEditor;
import com.ibm.xtools.viz.ui.internal.editors.UMLVisualizerEditorInput;
import com.ibm.xtools.viz.ui.internal.util.VizDiagramFileCreator;
import com.ibm.xtools.viz.ui.internal.util.VizDiagramUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.eclipse.cdt.core.model.CModelException;
import org.eclipse.cdt.core.model.CoreModel;
import org.eclipse.cdt.core.model.ICElement;
import org.eclipse.cdt.core.model.IParent;
import org.eclipse.cdt.internal.core.model.TranslationUnit;
import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.uml2.Element;
import org.eclipse.uml2.UML2Package;

/**
 * Adds C++ classes and enumerations from the generated files to the class diagram in the
 * container. Elements already on the diagram are not added again.
 */
public class GeneratedVizDiagram
{
   Set diagramElements = new HashSet();

   protected IProgressMonitor _Progress    = new NullProgressMonitor();

   ITransformContext _context;
   
   /**
    * Layout of new nodes, in diagram units. Placement starts at (1500,1500) and each node moves
    * diagonally by (1000,1000).
    */
   private int initX = 1500;
   
   private int initY = 1500;
   
   private int dX = 1000;
   
   private int dY = 1000;
   
   /**
    * All work happens in the constructor. The progress argument is ignored in favour of a
    * NullProgressMonitor.
    */
   public GeneratedVizDiagram(List files, IContainer myContainer, IProgressMonitor progress, ITransformContext context)
   {
      _context=context;
      createVizElements(files, myContainer);
   }

   /**
    * Create viz elements in a diagram by going through the the list of files
    * and adding corresponding elements to the diagram.
    * 
    * @param files
    *            The list of files to discover elements in
    * @param myContainer
    *            The container the viz diagram will be added to.
    */
   private void createVizElements(List files, IContainer myContainer)
   {
      if (files == null || myContainer == null)
      {
         return;
      }
      IFile newFile = getDiagramFile(myContainer);

      if (newFile != null)
      {
         populateVizDiagram(files, newFile);
      }
      return;
   }

   /**
    * Given list of C++ files and the diagram file (*.umlvis), populate the
    * diagram with the discovered C++ elements
    * 
    * @param files
    *            The list of C++ files for which a {@link Diagram} is to be
    *            created.
    * @param newFile
    *            The actual *.umlvis file that will contain said diagram.
    */
   protected void populateVizDiagram(List files, IFile newFile)
   {
      
      // getLocation is assumed non-null here, which means the diagram file must be in the local
      // file system.
      String completeFileName = newFile.getLocation().toOSString();
      Resource notationModel = ResourceUtil.load(completeFileName);

      org.eclipse.emf.ecore.EObject root = ResourceUtil.getFirstRoot(notationModel);
      // Make sure a valid diagram object is obtained from the file.
      if (root instanceof Diagram)
      {
         Diagram diagram = (Diagram) ResourceUtil.getFirstRoot(notationModel);
         // Existing nodes must be discovered before filtering, so elements already shown are not
         // added again.
         discoverElementsOnDiagram(diagram);
         List cdtElements = getFilteredCDTElements(files);
         addElementsToDiagram(cdtElements, diagram);
         
         // Save the notation model with the new set of Viz elements(classes, enums
         // etc.)
         try
         {
            // Saving happens here because only the loaded resource is changed, not the workspace
            // file.
            notationModel.save(null);
         }
         catch (IOException e)
         {
            uml2cppPlugin.trace(e);
            String msg = CPPString.getFormattedString("VizDiagramSaveFailed_ERROR_",// $NON-NLS-1$
               newFile.getFullPath().toString());
            Log.error(uml2cppPlugin.getInstance(), 4,
               msg);
         }

      }
      else
      {
         String msg = CPPString.getFormattedString("VizDiagramFailed_ERROR_", //$NON-NLS-1$
            newFile.getFullPath().toString());
         Log.error(uml2cppPlugin.getInstance(), 4,	
            msg);
      }
   }

   /**
    * Add the discovered elements to the Viz diagram
    * 
    * @param cdtElements
    *            The list of already discovered CDT Elements
    * @param diagram
    *            The diagram to add the elements to 
    */
   protected void addElementsToDiagram(List cdtElements, Diagram diagram)
   {
	  // This shifts the start position away from any existing node that sits at it, so repeated
	  // runs do not stack the new nodes on the old ones.
	  fixNodeOverlaps(diagram);
	  int x = initX;
	  int y = initY;
      List nodes = new ArrayList();
      for (Iterator j = cdtElements.iterator(); j.hasNext();)
      {
         ICElement cdtElement = (ICElement) j.next();
         AdaptPSMElementCommand semanticElementCommand = new AdaptPSMElementCommand(
            "Adapt object to UML Element", cdtElement,
            getTargetType(cdtElement));
        semanticElementCommand.execute(_Progress);
        CommandResult result = semanticElementCommand.getCommandResult();

        // Elements that fail to adapt are skipped. Elements with an unknown kind are still passed
        // in with a null target type.
        if (result.getStatus().isOK())
        {
           Object object = result.getReturnValue();
           Element element = (Element) object;
           Node elementNode = DiagramUtil.createNode(diagram, element, null);
           LayoutConstraint layout = elementNode.getLayoutConstraint();
           if( layout instanceof Bounds )
           {
             Bounds elementBounds = (Bounds) layout;
             elementBounds.setX(x);
             elementBounds.setY(y);
             
            // place each new node diagonally offset from the previous one
            x += dX;
            y += dY;
	}
           nodes.add(elementNode);
        }
      }
   }

   protected void discoverElementsOnDiagram(Diagram diagram)
   {
      List existingElements = diagram.getChildren();
      for (Iterator e = existingElements.iterator(); e.hasNext();)
      {
         Object object = e.next();
         if (object instanceof Node)
         {
            org.eclipse.emf.ecore.EObject eElement = ((Node) object).getElement();
            if (eElement instanceof IVizElement)
            {
               VizRef vizRef = ((IVizElement) eElement).getVizRef();
               Object originatingElement = VizRefManager.resolveToPSMElement(vizRef);
               if (originatingElement instanceof ICElement) {
            	   diagramElements.add(originatingElement);
               }
            }
         }
      }

   }

   /**
    * If a node occupies the current start point, initX moves right by 4*dX (4000), and the scan
    * starts over until no node is there. For example, nodes at 1500 and 5500 move the start to
    * 9500. Only exact matches count, not overlapping bounds.
    */
   private void fixNodeOverlaps(Diagram diagram)
   {
	   boolean bLayout = true;
	   List existingElements = diagram.getChildren();
	   while ( bLayout )
	   {	   
		   bLayout = false;
		   for (Iterator e = existingElements.iterator(); e.hasNext();)
		   {
			   Object object = e.next();
			   if (object instanceof Node)
			   {
				   Node elementNode = (Node) object;
				   LayoutConstraint layout = elementNode.getLayoutConstraint();
				   if( layout instanceof Bounds )
				   {
					   Bounds elementBounds = (Bounds) layout;
					   int elementX = elementBounds.getX();
					   int elementY = elementBounds.getY();
					   if (elementX == initX && elementY == initY)
					   {
						   initX += (4*dX);
						   bLayout = true;
						   break;
					   }
				   }
			   }
		   }
	   }
   }
   
   /**
    * Return the target element type (Class or Enumeration) that the given
    * CDT Element will map to. If the target type is not known, null is
    * returned.
    * 
    * @param cElement
    *           for which we need to figure out the target uml element type
    * @return the target uml2 element that the input c element will eventually
    *         turn into 
    */
   private EClass getTargetType(ICElement cElement)
   {
      EClass target = null;
      int elementKind = cElement.getElementType();

      // Each element kind code gets a UML metaclass. Any kind not listed maps to null.
      switch (elementKind)
      {
         case 64 :
         case 65 :
         case 66 :
         case 78 :
            target = UML2Package.eINSTANCE.getClass_();
            break;
         case 63 :
            target = UML2Package.eINSTANCE.getEnumeration();
            break;
      }

      return target;
   }

   /**
    * Get the handle (IFile) for the diagram file that this class wants to
    * populate
    * 
    * @param myContainer
    *           The container that will contain our diagram file
    * @return Null if we fail to create the diagram file
    */
   protected IFile getDiagramFile(IContainer myContainer)
   {
      String fileName = myContainer.getName();
      IWorkbenchWindow window = uml2cppPlugin.getActiveWorkbenchWindow();
      Shell shell = window.getShell();
      // Must run before the file is reused or created. It can throw a TransformException or save
      // an open editor.
      if (!CheckDiagramFile(myContainer))
      {
         return null;
      }

      IFile diagramFile = myContainer.getFile(getVizDiagramPath(myContainer));

      if (diagramFile.exists())
      {
         return diagramFile;
      }

      // create viz diagram file.
      IFile newFile = VizDiagramUtil
         .createNewDiagramFile(VizDiagramFileCreator.getInstance(), myContainer
            .getFullPath(), fileName, VizDiagramUtil.getInitialContents(),
            UMLDiagramKind.CLASS_LITERAL, shell, _Progress);
      return newFile;
   }

   /**
    * Check whether the diagram file may be written. If the file is open in a
    * dirty editor, the user is asked to save it first or to skip it.
    * 
    * @param myContainer
    *           tells us where the diagram file is to be contained..
    * @return true if we are supposed to proceed with diagram file creation
    */
   private boolean CheckDiagramFile(IContainer myContainer)
   {
      IWorkbenchWindow window = uml2cppPlugin.getActiveWorkbenchWindow();
      Shell shell = window.getShell();
      IFile diagramFile = myContainer.getFile(getVizDiagramPath(myContainer));

      Set confirmedFiles = (Set) _context
            .getPropertyValue("com.ibm.xtools.transform.uml2.cpp.confirmedOverwrite"); //$NON-NLS-1$
      
      if (!GeneratedFiles.checkFile(diagramFile, confirmedFiles))
      {
         return false;
      }

      IWorkbenchPage[] allPages = window.getPages();
      for (int i = 0; i < allPages.length; i++)
      {
         IEditorPart[] allEditors = allPages[i].getDirtyEditors();
         for (int j = 0; j < allEditors.length; j++)
         {
            if (allEditors[j] instanceof UMLVisualizerEditor)
            {
               IEditorInput input = ((UMLVisualizerEditor) allEditors[j]).getEditorInput();
               if (input instanceof UMLVisualizerEditorInput)
               {
                  IFile editorFile = ((UMLVisualizerEditorInput) input).getFile();
                  if (editorFile.equals(diagramFile))
                  {
                     String location = diagramFile.getFullPath().toString();
                     MessageDialog askDialog = new MessageDialog(shell, CPPString
                        .getIString("File.Diagram.Title"), null, //$NON-NLS-1$
                        CPPString.getFormattedString("File.Diagram.Question", location), //$NON-NLS-1$
                        MessageDialog.QUESTION, new String[]
                        {
                           CPPString.getIString("File.Diagram.Save"), //$NON-NLS-1$
                           CPPString.getIString("File.Diagram.Skip"), //$NON-NLS-1$
                        }, 0);
                     // Button 0 is "Save". Any other answer, including closing the dialog, skips
                     // the diagram.
                     if (askDialog.open() != 0)
                     {
                        return false;
                     }
                     // The dirty editor is saved before the file is loaded, so its unsaved changes
                     // are not lost or overwritten.
                     allEditors[j].doSave(_Progress);
                  }
               }
            }
         }
      }
      return true;
   }

   /**
    * Refresh and parse the given C++ files and return the CDT elements
    * discovered in them.
    * 
    * @param files
    *           The list of C++ files for which a {@link Diagram} is to be
    *           created.
    * @return List of cdt elements read from the file list
    */
   protected List getFilteredCDTElements(List files)
   {
      List cdtElements = new ArrayList();
      for (Iterator i = files.iterator(); i.hasNext();)
      {
         IFile file = (IFile) i.next();

         try
         {
            file.refreshLocal(IResource.DEPTH_ZERO, null);
         }
         catch (CoreException e)
         {
            uml2cppPlugin.trace(e);
            continue;
         }

         Object element = CoreModel.getDefault().create(file);
         if (element instanceof TranslationUnit)
         {
            TranslationUnit tu = (TranslationUnit) element;
            // the unit is parsed when its children are first asked for
            cdtElements.addAll(discoverUnits(tu));
         }
      }
      return cdtElements;
   }

   /**
    * Recursively collect the elements of the parent passed in that are not
    * already on the diagram
    * 
    * @param parent
    */
   private List discoverUnits(IParent parent)
   {
      List res = new ArrayList();
      try
      {
         ICElement[] allChildren = parent.getChildren();
         for (int j = 0; j < allChildren.length; j++)
         {
            ICElement child = allChildren[j];
            int childType = child.getElementType();

            // element kinds that become nodes on the diagram
            if (childType == 64 || childType == 65
               || childType == 63
               || childType == 78 || childType == 66)
            {
               if( !diagramElements.contains(child) )
               {
                  res.add(child);
               }
            }
            // container elements are searched recursively
            else if (childType == 61)
            {
               res.addAll(discoverUnits((IParent) child));
            }
         }
      }
      catch (CModelException e)
      {
         uml2cppPlugin.trace(e);
         e.printStackTrace();
      }
      return res;
   }

  /**
    * Get the IPath for the Viz diagram. viz diagram is the model file and its path
    * is used when the model file is opened
    * 
    * @param container
    *           The container that contains the viz diagram file.
    * @return the IPath for the viz diagram model file..
    */
   public static IPath getVizDiagramPath(IContainer container)
   {
      // The diagram is named after its container, with the visualizer file extension added.
      String fileName = container.getName();
      VizDiagramFileCreator vizFileCreator = VizDiagramFileCreator.getInstance();
      return new Path(vizFileCreator.appendExtensionToFileName(fileName));
   }

}
