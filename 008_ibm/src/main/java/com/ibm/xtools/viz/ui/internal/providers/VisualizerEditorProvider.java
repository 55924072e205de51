/*
 * Decides which inputs open in the "UMLVisualizerEditor" editor and opens them. canOpen accepts
 * file inputs whose extension equals Names.EXTENSION_LETTERS. It also accepts diagram inputs whose
 * diagram lies in a resource with a file path ending in that text. openEditor turns a diagram
 * input that has a resource into a workspace file input before handing it on. The editor therefore
 * gets a file-based input whenever a file exists behind the diagram.
 */
package com.ibm.xtools.viz.ui.internal.providers;

import com.ibm.xtools.common.ui.internal.services.editor.AbstractEditorProvider;
import com.ibm.xtools.emf.msl.internal.ResourceUtil;
import com.ibm.xtools.emf.msl.internal.util.MSLUtil;
import com.ibm.xtools.notation.Diagram;
import com.ibm.xtools.presentation.internal.ui.parts.IDiagramEditorInput;
import com.ibm.xtools.viz.ui.internal.util.Names;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.part.FileEditorInput;

public class VisualizerEditorProvider
        extends AbstractEditorProvider {

    protected boolean canOpen(IEditorInput editorInput) {
        if (editorInput instanceof IFileEditorInput) {
            // The extension is compared without its dot, as IFile reports it.
            String fileExtension = ((FileEditorInput)editorInput).getFile().getFileExtension();
            // files without an extension have a null extension
            return(fileExtension != null && fileExtension.equals(Names.EXTENSION_LETTERS));
        } else if (editorInput instanceof IDiagramEditorInput) {
            IDiagramEditorInput diaEditor = (IDiagramEditorInput)editorInput;
            Diagram diagram = diaEditor.getDiagram();
            if (diagram == null)
                return false;
            // A diagram without a resource or a file path is not opened here; otherwise the path
            // suffix decides whether it can be opened.
            Resource notationModel = ((EObject)diagram).eResource();
            if (notationModel == null)
                return false;
            String fileName = ResourceUtil.getFilePath(notationModel);
            // The path is checked as a string suffix, since it comes from the resource and not
            // from an IFile.
            return(fileName != null && fileName.endsWith(Names.EXTENSION_LETTERS));
        } else
            return false;
    }

    protected String getEditorId(IEditorInput editorInput) {
        return "UMLVisualizerEditor";
    }

    public IEditorPart openEditor(IEditorInput editorInput){

        if (editorInput instanceof IDiagramEditorInput){

            IDiagramEditorInput diagEditorInput = (IDiagramEditorInput)editorInput;
            FileEditorInput fileEditorInput = null;

            // This relies on a non-null diagram, which canOpen requires.
            Diagram diagram = diagEditorInput.getDiagram();

            Resource model = ((EObject)diagram).eResource();
            if (model != null){
                // The file path comes from MSLUtil here, while canOpen uses ResourceUtil.
                String diagramFileName = MSLUtil.getFilePath(model);
                Path diagramPath = new Path(diagramFileName);
                // Maps the absolute file-system location to the workspace file handle for the
                // editor input.
                IFile diagramFile = ResourcesPlugin.getWorkspace().getRoot().getFileForLocation(diagramPath);
                fileEditorInput = new FileEditorInput(diagramFile);
                return super.openEditor(fileEditorInput);
            }

            // A diagram with no resource is opened from its original diagram input.
            return super.openEditor(editorInput);
        }

        // Inputs that are not diagram inputs are passed through unchanged.
        return super.openEditor(editorInput);
    }
}
