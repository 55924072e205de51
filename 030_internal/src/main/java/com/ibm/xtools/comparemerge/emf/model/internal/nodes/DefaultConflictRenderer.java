/*
 * Produces localized labels for conflicts. The short name is chosen from the conflict type value
 * and, for two of those types, from whether the conflicting moves are reorders. The description
 * depends only on whether the conflict is resolved.
 */
package com.ibm.xtools.comparemerge.emf.model.internal.nodes;

import com.ibm.xtools.comparemerge.emf.internal.Conflict;
import com.ibm.xtools.comparemerge.emf.internal.Delta;
import com.ibm.xtools.comparemerge.emf.internal.DeltaUtil;
import com.ibm.xtools.comparemerge.emf.internal.MoveDelta;
import com.ibm.xtools.comparemerge.emf.model.internal.controller.ModelMergeManager;
import com.ibm.xtools.comparemerge.emf.model.internal.l10n.ResourceManager;
import com.ibm.xtools.comparemerge.emf.model.internal.utils.IConflictRenderer;
import com.ibm.xtools.comparemerge.emf.model.internal.utils.IDifferenceRenderer;

public class DefaultConflictRenderer
    implements IConflictRenderer
{
    /**
     * Holds the merge manager and difference renderer passed in at construction time.
     */
    public DefaultConflictRenderer(ModelMergeManager mergeManager, IDifferenceRenderer diffRenderer) {
        _diffRenderer = diffRenderer;
        _mergeManager = mergeManager;
    }

    /**
     * Types 0, 1, 4, 5, 7 and 10 map directly to a fixed key. Types 8 and 9 inspect the first two
     * deltas. Any other value falls through to the generic conflict label.
     */
    public String renderShortName(Conflict conflict) {
        switch (conflict.getType().getValue()) {
        case 0:
            return ResourceManager.getI18NString("ConflictRenderer.AddAddName"); //$NON-NLS-1$
        case 1:
            return ResourceManager.getI18NString("ConflictRenderer.AddDeleteName"); //$NON-NLS-1$
        case 4:
            return ResourceManager.getI18NString("ConflictRenderer.ChangeChangeName"); //$NON-NLS-1$
        case 5:
            return ResourceManager.getI18NString("ConflictRenderer.ChangeDeleteName"); //$NON-NLS-1$
        case 7:
            return ResourceManager.getI18NString("ConflictRenderer.DeleteDeleteName"); //$NON-NLS-1$
        case 8: {
            Delta firstDelta = (Delta) conflict.getDeltas().get(0);
            Delta secondDelta = (Delta) conflict.getDeltas().get(1);
            // The first delta is used when it is a move; otherwise the second is assumed to be the
            // move and is cast without a check.
            MoveDelta moveDelta = (MoveDelta)(DeltaUtil.isMove(firstDelta) ? firstDelta : secondDelta);
            if (DeltaUtil.isReorder(moveDelta)) {
                return ResourceManager.getI18NString("ConflictRenderer.ReorderDeleteName"); //$NON-NLS-1$
            } else {
                return ResourceManager.getI18NString("ConflictRenderer.MoveDeleteName"); //$NON-NLS-1$
            }
        }
        case 9: {
            MoveDelta firstDelta = (MoveDelta) conflict.getDeltas().get(0);
            MoveDelta secondDelta = (MoveDelta) conflict.getDeltas().get(1);
            // Both reorders gives the reorder name, and neither gives the move name. Exactly one
            // reorder, e.g. first a reorder and second a plain move, gives the mixed reorder-move
            // label.
            if (DeltaUtil.isReorder(firstDelta) && DeltaUtil.isReorder(secondDelta)) {
                return ResourceManager.getI18NString("ConflictRenderer.ReorderReorderName"); //$NON-NLS-1$
            } else if (!DeltaUtil.isReorder(firstDelta) && !DeltaUtil.isReorder(secondDelta)) {
                return ResourceManager.getI18NString("ConflictRenderer.MoveMoveName"); //$NON-NLS-1$
            } else {
                return ResourceManager.getI18NString("ConflictRenderer.ReorderMoveConflict"); //$NON-NLS-1$
            }
        }
        case 10:
            return ResourceManager.getI18NString("ConflictRenderer.CompositeCompositeConflict"); //$NON-NLS-1$
        }
        return ResourceManager.getI18NString("ConflictRenderer.GenericConflict"); //$NON-NLS-1$
    }

    /**
     * The result reflects only the conflict's resolved flag at call time, so the label changes
     * once the conflict is resolved.
     */
    public String renderDescription(Conflict conflict) {
        if (conflict.isResolved()) {
            return ResourceManager.getI18NString("ConflictRenderer.conflictDescriptionResolved"); //$NON-NLS-1$
        } else {
            return ResourceManager.getI18NString("ConflictRenderer.conflictDescriptionUnresolved"); //$NON-NLS-1$
        }
    }

    protected IDifferenceRenderer _diffRenderer;
    protected ModelMergeManager _mergeManager;
}
