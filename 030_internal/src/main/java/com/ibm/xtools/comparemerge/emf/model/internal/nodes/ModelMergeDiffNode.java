/*
 * Tree node for one delta. It supplies an icon whose look encodes the delta's kind and merge
 * state. Its text comes from the IDifferenceRenderer it was given, and its event type comes from
 * which side contributed the delta. Icons are keyed by type plus state suffixes in the shared
 * image registry. An icon is built only on a registry miss, by overlaying a state marker on a
 * per-kind base image.
 */
package com.ibm.xtools.comparemerge.emf.model.internal.nodes;

import com.ibm.xtools.comparemerge.core.internal.utils.ContributorType;
import com.ibm.xtools.comparemerge.emf.internal.Delta;
import com.ibm.xtools.comparemerge.emf.internal.DeltaUtil;
import com.ibm.xtools.comparemerge.emf.model.internal.controller.ModelMergeManager;
import com.ibm.xtools.comparemerge.emf.model.internal.l10n.ResourceManager;
import com.ibm.xtools.comparemerge.emf.model.internal.utils.IDifferenceRenderer;
import com.ibm.xtools.comparemerge.ui.internal.utils.OverlayImageDescriptor;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.swt.graphics.Image;

public class ModelMergeDiffNode
	extends ModelMergeStructureNode
{
	private Delta _delta;
	private IDifferenceRenderer _renderer;

	public ModelMergeDiffNode(
		ModelMergeManager manager,
		ImageRegistry imageRegistry,
		IDifferenceRenderer renderer,
		Delta delta)
	{
		super(manager, imageRegistry);
		_delta = delta;
		_renderer = renderer;
	}

	public boolean isShowAll()
	{
		return false;
	}

	public Delta getDelta()
	{
		return _delta;
	}

	/**
	 * Superclass adapters take precedence; the wrapped Delta is returned for Delta.class only as a
	 * fallback.
	 */
	public Object getAdapter(Class adapter)
	{
		Object object = super.getAdapter(adapter);
		if (object != null) return object;

		if (adapter == Delta.class) return _delta;

		return null;
	}

	// Abstract Overrides

	protected Image prepareImage()
	{
		String deltaType = _delta.getType().toString();

		// A move that is also a reorder gets its own key prefix so its icon is cached apart from
		// ordinary moves.
		if (DeltaUtil.isMove(_delta) && DeltaUtil.isReorder(_delta)) {
			deltaType = "ReorderDelta"; //$NON-NLS-1$
		}

		// Key is prefix, then "_atomic" if atomic, then "_acc" or "_rej" when resolved, else
		// "_conf" when it has conflicts; e.g. an unresolved, conflicting, non-atomic reorder gives
		// "ReorderDelta_conf".
		StringBuffer sb = new StringBuffer(deltaType);

		// Conflict status only affects the key when the delta is not resolved.
		boolean conflicting = !_delta.getConflicts().isEmpty();
		boolean resolved = _delta.isResolved();
		boolean accepted = _delta.isAccepted();
		boolean rejected = _delta.isRejected();
		boolean atomic = _delta.isAtomic();

		if (atomic) {
			sb.append("_atomic"); //$NON-NLS-1$
		}

		if (resolved) {
			if (accepted) {
				sb.append("_acc"); //$NON-NLS-1$
			}
			else if (rejected) {
				sb.append("_rej"); //$NON-NLS-1$
			}
		}
		else if (conflicting) {
			sb.append("_conf"); //$NON-NLS-1$
		}

		deltaType = sb.toString();

		Image image = _imageRegistry.get(deltaType);

		if (image == null) {
			String name = null;

			// delta type values: add, delete, change, move, composite
			switch (_delta.getType().getValue()) {
				case 0: {
					name = "deltaAdd.gif"; //$NON-NLS-1$
					break;
				}
				case 1: {
					name = "deltaDelete.gif"; //$NON-NLS-1$
					break;
				}
				case 2: {
					name = "deltaChange.gif"; //$NON-NLS-1$
					break;
				}
				case 3: {
					// Within the move case the reorder check picks the icon, matching the key
					// prefix chosen above.
					name = DeltaUtil.isReorder(_delta) ? "deltaReorder.gif" : "deltaMove.gif"; //$NON-NLS-1$ //$NON-NLS-2$ 
					break;
				}
				case 4: {
					// Composite deltas use the atomic flag to choose between two icons, and the
					// key already carries "_atomic" to keep them apart.
					if (atomic) {
						name = "deltaAtomic.gif"; //$NON-NLS-1$
					}
					else {
						name = "deltaComposite.gif"; //$NON-NLS-1$
					}
					break;
				}
				default:
					name = "deltaGeneric.gif"; //$NON-NLS-1$
			}

			try {
				ImageDescriptor desc = ResourceManager.getInstance().createImageDescriptor(name);
				image = desc.createImage();

				String overlayName = null;

				// Overlay precedence is accepted, then rejected, then conflicting; with none of
				// these the base icon is used unchanged.
				if (accepted) overlayName = "ovrAccepted.gif"; //$NON-NLS-1$
				else if (rejected) overlayName = "ovrRejected.gif"; //$NON-NLS-1$
				else if (conflicting) overlayName = "ovrConflicting.gif"; //$NON-NLS-1$

				if (overlayName != null) {
					ImageDescriptor overlay = ResourceManager.getInstance().createImageDescriptor(overlayName);
					if (overlay != null) {
						OverlayImageDescriptor overlayedDesc = new OverlayImageDescriptor(image, overlay);
						Image base = image;
						image = overlayedDesc.createImage();
						// The base image is disposed because only the overlaid image is cached.
						base.dispose();
					}
				}

				// Nothing is cached when creation fails, so a later call retries; the method then
				// returns null.
				if (image != null) {
					_imageRegistry.put(deltaType, image);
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
		return _renderer.renderShortName(_delta);
	}

	protected String prepareDescription()
	{
		return _renderer.renderDescription(_delta);
	}

	protected int prepareEventType()
	{
		// Left deltas map to 1 and right deltas to 2; any other contributor, including null,
		// throws IllegalStateException.
		ContributorType contributor = _mergeManager.getDeltaContributor(_delta);

		// event priorities for left and right contributors
		if (contributor == ContributorType.LEFT) {
			return 1;
		}
		else if (contributor == ContributorType.RIGHT) {
			return 2;
		}
		else {
			throw new IllegalStateException("Unknown Delta Contributor"); //$NON-NLS-1$
		}
	}

}
