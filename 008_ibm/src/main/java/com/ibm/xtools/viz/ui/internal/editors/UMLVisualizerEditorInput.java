package com.ibm.xtools.viz.ui.internal.editors;

import com.ibm.xtools.notation.Diagram;
import com.ibm.xtools.presentation.internal.ui.parts.IDiagramEditorInput;

import java.lang.ref.WeakReference;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.Assert;
import org.eclipse.ui.part.FileEditorInput;

public class UMLVisualizerEditorInput
	extends FileEditorInput
	implements IDiagramEditorInput {

	/**
	 * Weak reference: the input does not keep the diagram alive, so getDiagram can return null
	 * after collection.
	 */
	private WeakReference diagram;

	/**
	 * @param file
	 *            the input file
	 * @param diagram
	 *            the input diagram
	 */
	public UMLVisualizerEditorInput(IFile file, Diagram diagram) {
		super(file);
		// A null diagram is rejected at construction.
		Assert.isNotNull(diagram);
		setDiagram(diagram);
	}

	
	/**
	 * @see com.ibm.xtools.presentation.internal.ui.parts.IDiagramEditorInput#clone(org.eclipse.core.resources.IFile)
	 */
	public Object clone(IFile file) {
		// The clone shares the same diagram, which may already be null if collected.
		return new UMLVisualizerEditorInput(file, diagram);
	}

	private UMLVisualizerEditorInput(IFile file, WeakReference diagram) {
		super(file);
		this.diagram = diagram;
	}

	/**
	 * @see com.ibm.xtools.presentation.internal.ui.parts.IDiagramEditorInput#getDiagram()
	 */
	public Diagram getDiagram() {
		return (Diagram) diagram.get();
	}

	/**
	 * Sets the input diagram
	 * 
	 * @param diagram
	 *            diagram element used as an editor input
	 */
	protected void setDiagram(Diagram diagram) {
		this.diagram = new WeakReference(diagram);
	}
}
