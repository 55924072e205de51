/*
 * Tree node for one merge conflict. It shows an icon and text that reflect whether the conflict is
 * resolved and how. Text comes from the IConflictRenderer it was given. The icon is built once per
 * conflict-type/state key and stored in the shared image registry. Later nodes with the same key
 * reuse that image instead of creating new ones.
 */
package com.ibm.xtools.comparemerge.emf.model.internal.nodes;

import com.ibm.xtools.comparemerge.emf.internal.Conflict;
import com.ibm.xtools.comparemerge.emf.internal.Delta;
import com.ibm.xtools.comparemerge.emf.model.internal.controller.ModelMergeManager;
import com.ibm.xtools.comparemerge.emf.model.internal.l10n.ResourceManager;
import com.ibm.xtools.comparemerge.emf.model.internal.utils.IConflictRenderer;
import com.ibm.xtools.comparemerge.ui.internal.utils.OverlayImageDescriptor;

import java.util.Iterator;
import java.util.List;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.swt.graphics.Image;

public class ModelMergeConflictNode
	extends ModelMergeStructureNode
{
	private Conflict _conflict;
	private IConflictRenderer _renderer;

	public ModelMergeConflictNode(
		ModelMergeManager manager,
		ImageRegistry imageRegistry,
		IConflictRenderer renderer,
		Conflict conflict)
	{
		super(manager, imageRegistry);
		_renderer = renderer;
		_conflict = conflict;
	}
	
	public boolean isShowAll()
	{
		return false;
	}

	public Conflict getConflict()
	{
		return _conflict;
	}

	/**
	 * Adapters from the superclass take precedence; only when it returns null is the wrapped
	 * Conflict offered for Conflict.class.
	 */
	public Object getAdapter(Class adapter)
	{
		Object object = super.getAdapter(adapter);
		if (object != null) return object;

		if (adapter == Conflict.class) return _conflict;

		return null;
	}

	// Abstrat Overrides

	protected Image prepareImage()
	{
		// The registry key starts with the conflict type's text and gains a state suffix only when
		// resolved, e.g. a resolved conflict whose deltas are all unaccepted becomes type +
		// "_ign".
		String conflictType = _conflict.getType().toString();
		boolean resolved = _conflict.isResolved();
		boolean ignored = false;

		// A resolved conflict counts as ignored unless at least one of its deltas was accepted; a
		// resolved conflict with an empty delta list is therefore ignored.
		if (resolved) {
			ignored = true;

			List deltas = _conflict.getDeltas();
			for (Iterator iter = deltas.iterator(); iter.hasNext();) {
				Delta delta = (Delta)iter.next();
				if (delta.isAccepted()) {
					ignored = false;
					break;
				}
			}

			if (ignored) {
				conflictType += "_ign"; //$NON-NLS-1$
			}
			else {
				conflictType += "_res"; //$NON-NLS-1$
			}
		}

		Image image = _imageRegistry.get(conflictType);

		// Every conflict type uses the same base icon; the type in the key only keeps cache
		// entries apart.
		if (image == null) {
			String name = null;

			name = "conflictGeneric.gif"; //$NON-NLS-1$

			try {
				ImageDescriptor desc = ResourceManager.getInstance().createImageDescriptor(name);
				image = desc.createImage();

				// Accepted overlay for a resolved conflict with an accepted delta, rejected
				// overlay for an ignored one; unresolved conflicts get the plain icon.
				if (resolved) {
					String overlayName = "ovrAccepted.gif"; //$NON-NLS-1$
					if (ignored) overlayName = "ovrRejected.gif"; //$NON-NLS-1$

					ImageDescriptor overlay = ResourceManager.getInstance().createImageDescriptor(overlayName);
					if (overlay != null) {
						OverlayImageDescriptor overlayedDesc = new OverlayImageDescriptor(image, overlay);
						Image base = image;
						image = overlayedDesc.createImage();
						// The base image is disposed once the composite exists, since only the
						// composite is kept in the registry.
						base.dispose();
					}
				}

				// Only non-null images are cached; on any exception the result is null and nothing
				// is stored, so the next call retries.
				if (image != null) {
					_imageRegistry.put(conflictType, image);
				}
			}
			catch (Throwable e) {
				image = null;
			}
		}

		return image;
	}

	protected String prepareShortName()
	{
		return _renderer.renderShortName(_conflict);
	}

	protected String prepareDescription()
	{
		return _renderer.renderDescription(_conflict);
	}

	protected int prepareEventType()
	{
		// conflict event priority
		return 4;
	}

}
