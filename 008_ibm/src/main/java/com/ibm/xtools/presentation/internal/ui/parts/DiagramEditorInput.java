package com.ibm.xtools.presentation.internal.ui.parts;

import org.eclipse.core.runtime.PlatformObject;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.IPersistableElement;

import com.ibm.xtools.notation.Diagram;

/**
 * An editor input holding a diagram in memory. Two inputs are equal when
 * they hold the same diagram.
 */
public class DiagramEditorInput
	extends PlatformObject
	implements IDiagramEditorInput {

	/** The diagram, until released. */
	private Diagram diagram;

	/**
	 * Creates an input for a diagram.
	 * 
	 * @param diagram the diagram
	 */
	public DiagramEditorInput(Diagram diagram) {
		this.diagram = diagram;
	}

	public Diagram getDiagram() {
		return diagram;
	}

	/**
	 * Replaces the diagram.
	 * 
	 * @param diagram the diagram, or <code>null</code>
	 */
	protected void setDiagram(Diagram diagram) {
		this.diagram = diagram;
	}

	/**
	 * Lets go of what the input holds; subclasses release what they add.
	 */
	protected void releaseInput() {
		setDiagram(null);
	}

	public boolean exists() {
		// Once released, the input no longer exists.
		return diagram != null;
	}

	public ImageDescriptor getImageDescriptor() {
		return ImageDescriptor.getMissingImageDescriptor();
	}

	/**
	 * @return the diagram's name
	 */
	public String getName() {
		String name = diagram == null ? null : diagram.getName();
		// Never null: a missing diagram or name gives the empty string.
		return name == null ? "" : name; //$NON-NLS-1$
	}

	/**
	 * A diagram held in memory isn't saved with the workbench.
	 */
	public IPersistableElement getPersistable() {
		return null;
	}

	public String getToolTipText() {
		return getName();
	}

	/**
	 * Adapts to the diagram.
	 */
	public Object getAdapter(Class adapter) {
		// Answered only when a diagram is held and is an instance of the requested type; otherwise
		// the platform's adapters are asked.
		if (diagram != null && adapter.isInstance(diagram))
			return diagram;
		return super.getAdapter(adapter);
	}

	public boolean equals(Object obj) {
		// Compares diagram identity and exactly the same class, so a subclass instance never
		// equals a base instance holding the same diagram. Equality and hash follow the diagram
		// held now, so they change with setDiagram and releaseInput.
		return obj instanceof DiagramEditorInput
			&& ((DiagramEditorInput) obj).getClass() == getClass()
			&& ((DiagramEditorInput) obj).diagram == diagram;
	}

	public int hashCode() {
		return diagram == null ? 0 : diagram.hashCode();
	}
}
