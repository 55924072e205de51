package com.ibm.xtools.viz.ui.internal.editors;

import com.ibm.xtools.presentation.internal.ui.parts.IDiagramEditorInput;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IEditorPart;

/**
 * This interface defines an UMLVisualizerEditor-specific extension point to
 * IDiagramEditorInput.
 * 
 */
public interface IVizDiagramEditorInput
    extends IDiagramEditorInput {
    /**
     * Called when this input is being used as an input to an editor
     *
     * @param editorPart the editor using this diagram input
     */
    public void attachEditor(IEditorPart editorPart);

    /**
     * Called when editor part no longer uses this input
     *
     * @param editorPart the editor no longer using this diagram input
     */
    public void detachEditor(IEditorPart editorPart);

    /**
     * Called when editor gets activated.
     *
     * @param editorPart the editor being activated.
     */
    public void handleEditorActivation(IEditorPart editorPart);

    /**
     * Gets the suggested file to use as the default when the user chooses the Save As action
     *
     * @return IFile suggested by this input; <code>null</code> if none
     */
    public IFile getSuggestionForSaveAs();

    /**
     * Checks if this input has changed
     *
     * @return <code>true</code> if this input has unsaved changes; <code>false</code> otherwise
     */
    public boolean isDirty();

    /**
     * Save changes made so far
     *
     * @param source the source editor part that requested the save action
     * @param monitor the progress monitor to inform on the save action progress; can be <code>null</code>
     * @param parent parent shell to use as a parent of save dialog, if necessary
     */
    public void save(
        IEditorPart source,
        IProgressMonitor monitor,
        Shell parent);
}
