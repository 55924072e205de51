/*
 * Shows a model compare or merge as a tree of conflict, left-difference and right-difference roots
 * built from the merge manager's session, and offers merge actions on the selected node. When the
 * compare input changes, compareInputChanged rebuilds every root: grouped conflicts first, then
 * single conflicts, then each side's deltas, with buildDeltaTree and buildDeltaCompositesTree
 * creating the nodes. One image registry is shared by every node built here. The action fields are
 * created in the constructor, chosen per node in fillContextMenu, and disposed and cleared when
 * the parent composite is disposed. updateStructureViewerTitle puts delta and conflict counts into
 * the pane title.
 */
package com.ibm.xtools.comparemerge.emf.model.internal.viewers;

import com.ibm.xtools.comparemerge.core.internal.controller.IMergeManagerCompareInput;
import com.ibm.xtools.comparemerge.core.internal.utils.CompareResult;
import com.ibm.xtools.comparemerge.core.internal.utils.ContributorType;
import com.ibm.xtools.comparemerge.emf.internal.Conflict;
import com.ibm.xtools.comparemerge.emf.internal.Delta;
import com.ibm.xtools.comparemerge.emf.internal.DeltaType;
import com.ibm.xtools.comparemerge.emf.internal.MergeSession;
import com.ibm.xtools.comparemerge.emf.internal.Session;
import com.ibm.xtools.comparemerge.emf.model.internal.actions.IgnoreGroupedConflictAction;
import com.ibm.xtools.comparemerge.emf.model.internal.actions.ResolveGroupedConflictAction;
import com.ibm.xtools.comparemerge.emf.model.internal.controller.ModelMergeController;
import com.ibm.xtools.comparemerge.emf.model.internal.controller.ModelMergeManager;
import com.ibm.xtools.comparemerge.emf.model.internal.l10n.ResourceManager;
import com.ibm.xtools.comparemerge.emf.model.internal.nodes.ModelMergeConflictNode;
import com.ibm.xtools.comparemerge.emf.model.internal.nodes.ModelMergeDiffNode;
import com.ibm.xtools.comparemerge.emf.model.internal.nodes.ModelMergeGroupedConflictNode;
import com.ibm.xtools.comparemerge.emf.model.internal.nodes.ModelMergeRootConflictNode;
import com.ibm.xtools.comparemerge.emf.model.internal.nodes.ModelMergeRootDiffNode;
import com.ibm.xtools.comparemerge.emf.model.internal.utils.IConflictRenderer;
import com.ibm.xtools.comparemerge.emf.model.internal.utils.IDifferenceRenderer;
import com.ibm.xtools.comparemerge.ui.internal.actions.IDisposableAction;
import com.ibm.xtools.comparemerge.ui.internal.actions.RedoAction;
import com.ibm.xtools.comparemerge.ui.internal.actions.StructureViewerAcceptAction;
import com.ibm.xtools.comparemerge.ui.internal.actions.StructureViewerAcceptAllAction;
import com.ibm.xtools.comparemerge.ui.internal.actions.StructureViewerIgnoreAction;
import com.ibm.xtools.comparemerge.ui.internal.actions.StructureViewerIgnoreAllAction;
import com.ibm.xtools.comparemerge.ui.internal.actions.StructureViewerRejectAction;
import com.ibm.xtools.comparemerge.ui.internal.actions.StructureViewerRejectAllAction;
import com.ibm.xtools.comparemerge.ui.internal.actions.StructureViewerResolveAction;
import com.ibm.xtools.comparemerge.ui.internal.actions.StructureViewerResolveAllAction;
import com.ibm.xtools.comparemerge.ui.internal.actions.UndoAction;
import com.ibm.xtools.comparemerge.ui.internal.controller.AbstractStructureController;
import com.ibm.xtools.comparemerge.ui.internal.controller.IContentViewerInput;
import com.ibm.xtools.comparemerge.ui.internal.utils.StructureNode;
import com.ibm.xtools.comparemerge.ui.internal.utils.VersionPickerNode;
import com.ibm.xtools.comparemerge.ui.internal.viewers.AbstractStructureViewer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.compare.CompareConfiguration;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.widgets.Composite;

public class ModelMergeStructureViewer
        extends AbstractStructureViewer {
    /**
     * Created once in the constructor and handed to every root, conflict and diff node this viewer
     * builds.
     */
    private ImageRegistry _imageRegistry;

    // model merge viewer actions
    private IAction _acceptAction;

    private IAction _acceptAllLeftAction;

    private IAction _acceptAllRightAction;

    private IAction _ignoreAction;

    private IAction _ignoreAllAction;

    private IAction _rejectAction;

    private IAction _rejectAllLeftAction;

    private IAction _rejectAllRightAction;

    private IAction _resolveLeftAction;

    private IAction _resolveRightAction;

    private IAction _resolveAllLeftAction;

    private IAction _resolveAllRightAction;

    /**
     * The three group actions are offered only when a ModelMergeGroupedConflictNode is selected.
     */
    private IAction _resolveGroupRightAction;

    private IAction _resolveGroupLeftAction;

    private IAction _ignoreGroupAction;

    private IAction _undoAction;

    private IAction _redoAction;

    /**
     * Construct a new model merge structure viewer on the specified parent
     * composite.
     * 
     * @param parent
     *            Composite to use as parent for this viewer's controls.
     */
    public ModelMergeStructureViewer(Composite parent,
            CompareConfiguration configuration) {
        // The base constructor runs before any field below is set, so nothing it calls can see
        // these actions yet.
        super(parent, configuration);
        _imageRegistry = new ImageRegistry();

        _acceptAction = new StructureViewerAcceptAction(this);

        _acceptAllLeftAction = new StructureViewerAcceptAllAction(this,
                ContributorType.LEFT);

        _acceptAllRightAction = new StructureViewerAcceptAllAction(this,
                ContributorType.RIGHT);

        _ignoreAction = new StructureViewerIgnoreAction(this);

        _ignoreAllAction = new StructureViewerIgnoreAllAction(this);

        _rejectAction = new StructureViewerRejectAction(this);

        _rejectAllLeftAction = new StructureViewerRejectAllAction(this,
                ContributorType.LEFT);

        _rejectAllRightAction = new StructureViewerRejectAllAction(this,
                ContributorType.RIGHT);

        _resolveLeftAction = new StructureViewerResolveAction(this,
                ContributorType.LEFT);

        _resolveRightAction = new StructureViewerResolveAction(this,
                ContributorType.RIGHT);

        _resolveAllLeftAction = new StructureViewerResolveAllAction(this,
                ContributorType.LEFT);

        _resolveAllRightAction = new StructureViewerResolveAllAction(this,
                ContributorType.RIGHT);

        _resolveGroupRightAction = new ResolveGroupedConflictAction(this,
                ContributorType.RIGHT);

        _resolveGroupLeftAction = new ResolveGroupedConflictAction(this,
                ContributorType.LEFT);

        _ignoreGroupAction = new IgnoreGroupedConflictAction(this);

        // Runs after every merge action exists but before the undo and redo actions are made, so
        // an override sees _undoAction and _redoAction still null.
        initialize();

        _undoAction = new UndoAction(this, configuration);

        _redoAction = new RedoAction(this, configuration);

        // Cleanup is tied to the parent composite's disposal, not to a call on this viewer.
        parent.addDisposeListener(new DisposeListener() {

            public void widgetDisposed(DisposeEvent e) {
                // Lists all seventeen action fields so that each one gets the same cleanup.
                IAction[] actions = new IAction[] {
                        _acceptAction, _acceptAllLeftAction,
                        _acceptAllRightAction, _ignoreAction, _ignoreAllAction,
                        _rejectAction, _rejectAllLeftAction,
                        _rejectAllRightAction, _resolveLeftAction,
                        _resolveRightAction, _resolveAllLeftAction,
                        _resolveAllRightAction, _resolveGroupRightAction,
                        _resolveGroupLeftAction, _ignoreGroupAction,
                        _undoAction, _redoAction };

                // Only actions that implement IDisposableAction are disposed; the rest are just
                // released when their fields are cleared below.
                for (int i = 0; i < actions.length; i++)
                    if (actions[i] instanceof IDisposableAction)
                        ((IDisposableAction) actions[i]).dispose();

                _acceptAction = null;

                _acceptAllLeftAction = null;

                _acceptAllRightAction = null;

                _ignoreAction = null;

                _ignoreAllAction = null;

                _rejectAction = null;

                _rejectAllLeftAction = null;

                _rejectAllRightAction = null;

                _resolveLeftAction = null;

                _resolveRightAction = null;

                _resolveAllLeftAction = null;

                _resolveAllRightAction = null;

                _resolveGroupRightAction = null;

                _resolveGroupLeftAction = null;

                _ignoreGroupAction = null;

                _undoAction = null;

                _redoAction = null;
            }
        });
    }

    /**
     * Initialization branch point.
     */
    protected void initialize() {
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.ibm.xtools.comparemerge.ui.internal.viewers.AbstractStructureViewer
     * #findController()
     */
    protected AbstractStructureController findController() {
        // Returns a new ModelMergeController bound to this viewer; the renderer getters below cast
        // getController() to that type and rely on it.
        return new ModelMergeController(this);
    }

    /**
     * Subclasses override to define the difference (left/right) delta
     * renderer.
     * 
     * @return the difference renderer
     */
    protected IDifferenceRenderer getDifferenceRenderer() {
        // An override of findController must still return a ModelMergeController, or this cast
        // throws ClassCastException.
        return((ModelMergeController) getController())
            .getDifferenceRenderer();
    }

    /**
     * Subclasses override to define the conflict delta renderer.
     * 
     * @return the conflict renderer
     */
    protected IConflictRenderer getConflictRenderer() {
        return((ModelMergeController) getController())
            .getConflictRenderer();
    }

    /**
     * Get the compare configuration's compare input Merge Manager
     * 
     * @return the model merge manager
     */
    protected ModelMergeManager getMergeManager() {
        // compareInputChanged checks the input's manager type before it calls this cast.
        return (ModelMergeManager) getController().getMergeManager();
    }

    /**
     * Compare input changed.
     */
    protected void compareInputChanged() {
        // Rebuilds all four roots from scratch on every change; nodes from earlier inputs are not
        // reused.
        IMergeManagerCompareInput newInput = getController().getCompareInput();
        // With no input, every root is set to null, so the viewer shows an empty tree.
        if (newInput == null) {
            // no compare input: clear all roots
            setConflictsRoot(null);
            setWarningsRoot(null);
            setDifferencesLeftRoot(null);
            setDifferencesRightRoot(null);
            return;
        }
        // Rejects any other manager type with an IllegalArgumentException that names its class,
        // before any root is replaced.
        if (!(newInput.getMergeManager() instanceof ModelMergeManager)) {
            throw new IllegalArgumentException(new StringBuffer(
                "Unsupported Merge Manager: ").append(newInput.getMergeManager()
                .getClass()).toString());
        }

        ModelMergeManager mergeManager = getMergeManager();
        // In version-picker mode no delta or conflict nodes are built: one VersionPickerNode
        // becomes the left-differences root and the other three roots are cleared.
        if (mergeManager.isVersionPickerMode()) {
            // in this situation we don't render the actual differences/conflicts
            CompareResult result = mergeManager.getBinaryComapreResult();
            StructureNode root;
            // The node's second argument depends only on whether the session is three-way.
            if (getController().getSessionInfo().isThreeWay()) {
                root = new VersionPickerNode(result, 1);
            }
            else {
                root = new VersionPickerNode(result, 4);
            }
            setDifferencesLeftRoot(root);
            setConflictsRoot(null);
            setWarningsRoot(null);
            setDifferencesRightRoot(null);
            return;
        }
        Session session = mergeManager.getSession();

        // Conflicts (treed delta ancestries)
        StructureNode conflictsRoot = new ModelMergeRootConflictNode(
            mergeManager, _imageRegistry);

        // Only three-way sessions fill the conflicts root; a two-way session still gets an empty
        // conflicts root.
        if (mergeManager.getSessionInfo().isThreeWay()) {
            // Add all conflicts under the Conflicts category
            List conflicts = session.getConflicts();
            if (conflicts != null) {
                // Works on a copy because processGroupedConflicts removes grouped conflicts from
                // the list; the session's own list is left unchanged.
                List conflictsList = new LinkedList(conflicts);
                // After this call the list holds only conflicts that were not grouped, and only
                // these get their own conflict node below.
                processGroupedConflicts(conflictsRoot, conflictsList);
                for (Iterator conflictsIter = conflictsList.iterator(); conflictsIter.hasNext();) {
                    Conflict conflict = (Conflict) conflictsIter.next();

                    ModelMergeConflictNode conflictNode = new ModelMergeConflictNode(
                        mergeManager, _imageRegistry, getConflictRenderer(), conflict);
                    List conflictingDeltas = conflict.getDeltas();
                    // The deltas are sorted by contributor, so the children of each conflict node
                    // come in a consistent left and right order.
                    conflictingDeltas = mergeManager.sortDeltasByContributor(conflictingDeltas);

                    for (Iterator deltasIter = conflictingDeltas.iterator(); deltasIter.hasNext();) {
                        Delta conflictingDelta = (Delta) deltasIter.next();
                        // Adds one flat node per delta, with no child deltas or nested conflicts,
                        // and skips system deltas.
                        buildDeltaCompositesTree(conflictNode, conflictingDelta);
                    }
                    conflictsRoot.add(conflictNode);
                }
            }
        }
        setConflictsRoot(conflictsRoot);

        // Left contributor's deltas
        StructureNode diffsLeftRoot = new ModelMergeRootDiffNode(
            mergeManager, _imageRegistry, ContributorType.LEFT);
        // A null delta list leaves the left root empty; each top-level delta is expanded
        // recursively by buildDeltaTree.
        List leftDeltas = session.getDeltas(mergeManager.getLeftResource());
        if (leftDeltas != null) {
            for (Iterator i = leftDeltas.iterator(); i.hasNext();) {
                Delta delta = (Delta) i.next();
                buildDeltaTree(diffsLeftRoot, delta);
            }
        }
        setDifferencesLeftRoot(diffsLeftRoot);

        // Right contributor's deltas
        StructureNode diffsRightRoot = new ModelMergeRootDiffNode(
            mergeManager, _imageRegistry, ContributorType.RIGHT);
        // Built the same way as the left side, from the right resource's deltas.
        List rightDeltas = session.getDeltas(mergeManager.getRightResource());
        if (rightDeltas != null) {
            for (Iterator i = rightDeltas.iterator(); i.hasNext();) {
                Delta delta = (Delta) i.next();
                buildDeltaTree(diffsRightRoot, delta);
            }
        }
        setDifferencesRightRoot(diffsRightRoot);
    }

    /**
     * Each conflict's left and right deltas are widened to candidate parents (the delta plus its
     * containers), and the conflict is recorded under every (left parent, right parent) pair. A
     * pair shared by two or more conflicts becomes one grouped node, and those conflicts leave
     * allConflicts. For example, if C1 and C2 both have their left delta in container P and their
     * right delta in container Q, pair (P,Q) holds {C1,C2} and is grouped. A conflict can land in
     * several groups; removing it again just finds it gone.
     */
    protected void processGroupedConflicts(StructureNode parent,
            List allConflicts) {

        // Map key that matches two deltas by identity on each side; (A,B) and (B,A) share a hash
        // code but are not equal.
        class Pair {
            public Delta left;

            public Delta right;

            public Pair(Delta left, Delta right) {
                this.left = left;
                this.right = right;
            }

            public int hashCode() {
                return this.left.hashCode() ^ this.right.hashCode();
            }

            public boolean equals(Object obj) {
                // The cast is unchecked; the map only ever compares Pair keys.
                Pair other = (Pair) obj;
                if ((this.left == other.left) && (this.right == other.right)) {
                    return true;
                }
                return false;
            }
        }

        ModelMergeManager mergeManager = getMergeManager();
        // Maps each Pair to a HashSet of conflicts, so adding the same conflict twice to one pair
        // is counted once.
        Map map = new HashMap();
        for (int i = 0; i < allConflicts.size(); i++) {
            Conflict conflict = (Conflict) allConflicts.get(i);

            Delta leftDelta = mergeManager.getConflictDelta(conflict,
                ContributorType.LEFT);
            Collection leftParents = getDeltaParentsForGrouping(leftDelta);

            Delta rightDelta = mergeManager.getConflictDelta(conflict,
                ContributorType.RIGHT);
            Collection rightParents = getDeltaParentsForGrouping(rightDelta);

            // Every left parent is paired with every right parent: a delta with 2 containers on
            // each side gives 3 × 3 = 9 pairs.
            for (Iterator leftIter = leftParents.iterator(); leftIter.hasNext();) {
                Delta leftParent = (Delta) leftIter.next();
                for (Iterator rightIter = rightParents.iterator(); rightIter.hasNext();) {
                    Delta rightParent = (Delta) rightIter.next();
                    Pair pair = new Pair(leftParent, rightParent);
                    Set associated = (Set) map.get(pair);
                    if (associated == null) {
                        associated = new HashSet();
                        map.put(pair, associated);
                    }
                    associated.add(conflict);
                }
            }
        }

        // HashMap iteration order is not fixed, so the order of grouped nodes under the parent can
        // vary from run to run.
        for (Iterator mapIter = map.keySet().iterator(); mapIter.hasNext();) {
            Pair pair = (Pair) mapIter.next();
            Set associated = (Set) map.get(pair);
            // A pair with a single conflict makes no group; that conflict stays in the list and
            // gets its own node later.
            if (associated.size() > 1) {
                // Copied from a HashSet, so the order of conflicts inside the group is not fixed.
                List groupedConflicts = new ArrayList(associated);

                ModelMergeGroupedConflictNode groupedNode = new ModelMergeGroupedConflictNode(
                    mergeManager, _imageRegistry, groupedConflicts);

                parent.add(groupedNode);
                for (Iterator groupIter = groupedConflicts.iterator(); groupIter.hasNext();) {
                    Conflict groupedConflict = (Conflict) groupIter.next();
                    allConflicts.remove(groupedConflict);
                }

                // Build a delta tree under groupedNode, with the left and right
                // contributor's copy of the deltas.
                buildDeltaTree(groupedNode, pair.left);
                // The grouped node holds two full delta trees, the left parent's and then the
                // right parent's, each with its nested conflicts and children.
                buildDeltaTree(groupedNode, pair.right);
            }
        }
    }

    /**
     * Returns the delta itself first; a non-composite delta with containers [A, B] gives [delta,
     * A, B].
     */
    protected Collection getDeltaParentsForGrouping(Delta delta) {
        List parents = new LinkedList();
        parents.add(delta);
        // composites are grouped by themselves only; other deltas also by
        // their containers
        if (delta.getType() != DeltaType.COMPOSITE_DELTA_LITERAL
                && delta.getContainers() != null) {
            // A composite delta, or a delta whose containers are null, adds nothing beyond itself.
            parents.addAll(delta.getContainers());
        }

        return parents;
    }

    /**
     * For a given rootNode StructureNode, recursively builds a delta and
     * associated conflict delta tree.
     * 
     * @param parentNode
     * @param delta
     */
    protected void buildDeltaTree(StructureNode parentNode,
            Delta delta) {
        // Skipping a system delta also skips its whole subtree, because its children are never
        // visited.
        if (delta.isSystemDelta()) {
            return;
        }
        // create the node for this delta and add it as a child to it parent
        ModelMergeDiffNode deltaNode = new ModelMergeDiffNode(
            getMergeManager(), _imageRegistry, getDifferenceRenderer(),
            delta);

        // The node is attached before its conflicts and children, so under each delta node the
        // conflict nodes come before the child delta nodes.
        parentNode.add(deltaNode);

        // For each conflict on this delta, construct a conflict node, find
        // the other deltas in the conflict and make a tree of these deltas
        Collection conflicts = delta.getConflicts();
        // Unlike the session lists in compareInputChanged, getConflicts and getChildren are used
        // here without a null check, so each must return a collection.
        Iterator conflictsIterator = conflicts.iterator();
        while (conflictsIterator.hasNext()) {
            Conflict deltaConflict = (Conflict) conflictsIterator.next();

            ModelMergeConflictNode deltaConflictNode = new ModelMergeConflictNode(
                getMergeManager(), _imageRegistry, getConflictRenderer(),
                deltaConflict);

            List conflictingDeltas = deltaConflict.getDeltas();
            Iterator conflictingDeltasIterator = conflictingDeltas.iterator();
            while (conflictingDeltasIterator.hasNext()) {
                Delta conflictingDelta = (Delta) conflictingDeltasIterator.next();
                // don't congest the tree with the same deltas
                if (conflictingDelta == delta) {
                    continue;
                }
                // The other deltas are added flat, which keeps the recursion from following
                // conflicts back and forth between deltas.
                buildDeltaCompositesTree(deltaConflictNode, conflictingDelta);
            }

            deltaNode.add(deltaConflictNode);
        }

        // Recurse to make node for this delta's children
        Collection childrenDeltas = delta.getChildren();
        Iterator childrenIterator = childrenDeltas.iterator();
        while (childrenIterator.hasNext()) {
            Delta childrenDelta = (Delta) childrenIterator.next();
            // Recursion depth follows the delta hierarchy; each child is checked again for being a
            // system delta.
            buildDeltaTree(deltaNode, childrenDelta);
        }
    }

    /**
     * Adds a node for the given conflicting delta under the given parent
     * node, unless it is a system delta.
     * 
     * @param parentNode
     * @param delta
     */
    protected void buildDeltaCompositesTree(StructureNode parentNode,
            Delta delta) {
        // Unlike buildDeltaTree, this builds one level only, with no conflicts and no children.
        if (delta.isSystemDelta()) {
            return;
        }
        // create the node for this delta and add it as a child to it parent
        ModelMergeDiffNode deltaNode = new ModelMergeDiffNode(
            getMergeManager(), _imageRegistry, getDifferenceRenderer(),
            delta);
        parentNode.add(deltaNode);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.xtools.comparemerge.ui.internal.controller.IContentViewer#getContentViewerInputFromSelection()
     */
    public IContentViewerInput getContentViewerInputFromSelection() {
        // Hands the content viewer whatever the base viewer marks as current.
        return getCurrent();
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.xtools.comparemerge.ui.internal.viewers.AbstractStructureViewer#fillContextMenu(org.eclipse.jface.action.IMenuManager)
     */
    protected void fillContextMenu(IMenuManager menuManager) {
        // Compare-only sessions add no items at all, not even undo and redo.
        if (!getMergeManager().getSessionInfo().isMergeSession()) {
            return; // Currently nothing to do in compare case
        }

        // With no selected node, nothing is added, including the edit group.
        StructureNode node = getSelectedNode();
        if (node == null) {
            return;
        }

        // MergeGroup is the belowGroup end marker for non-edit non-settings
        // actions
        menuManager.add(new Separator("MergeGroup")); //$NON-NLS-1$

        // EditGroup provides the standard belowGroup/afterGroup markers for edit items
        menuManager.add(new Separator("EditGroup")); //$NON-NLS-1$

        // The roots are matched by identity and checked before the instanceof tests, so a root
        // gets only its bulk actions even if its class also matches a later branch.
        if (node == _conflictsRoot) {
            menuManager.appendToGroup("MergeGroup", _resolveAllLeftAction); //$NON-NLS-1$
            menuManager.appendToGroup("MergeGroup", _resolveAllRightAction); //$NON-NLS-1$
            menuManager.appendToGroup("MergeGroup", _ignoreAllAction); //$NON-NLS-1$
        }
        else if (node == _warningsRoot) {}
        else if (node == _diffsLeftRoot) {
            // The left-differences root gets accept-all and reject-all for the left contributor;
            // the right root gets the same for the right.
            menuManager.appendToGroup("MergeGroup", _acceptAllLeftAction); //$NON-NLS-1$
            menuManager.appendToGroup("MergeGroup", _rejectAllLeftAction); //$NON-NLS-1$
        }
        else if (node == _diffsRightRoot) {
            menuManager.appendToGroup("MergeGroup", _acceptAllRightAction); //$NON-NLS-1$
            menuManager.appendToGroup("MergeGroup", _rejectAllRightAction); //$NON-NLS-1$                    
        }
        else if (node instanceof ModelMergeConflictNode) {
            // A single conflict can be resolved toward either side or ignored.
            menuManager.appendToGroup("MergeGroup", _resolveLeftAction); //$NON-NLS-1$
            menuManager.appendToGroup("MergeGroup", _resolveRightAction); //$NON-NLS-1$
            menuManager.appendToGroup("MergeGroup", _ignoreAction); //$NON-NLS-1$
        }
        else if (node instanceof ModelMergeDiffNode) {
            // The first matching branch wins, so this test comes before the grouped-conflict test.
            menuManager.appendToGroup("MergeGroup", _acceptAction); //$NON-NLS-1$
            menuManager.appendToGroup("MergeGroup", _rejectAction); //$NON-NLS-1$
        }

        else if (node instanceof ModelMergeGroupedConflictNode) {
            menuManager.appendToGroup("MergeGroup", _resolveGroupLeftAction); //$NON-NLS-1$
            menuManager.appendToGroup("MergeGroup", _resolveGroupRightAction); //$NON-NLS-1$
            menuManager.appendToGroup("MergeGroup", _ignoreGroupAction); //$NON-NLS-1$
        }

        // Undo and redo are added for every selected node in a merge session, including warnings
        // and unmatched node types.
        menuManager.appendToGroup("EditGroup", _undoAction); //$NON-NLS-1$
        menuManager.appendToGroup("EditGroup", _redoAction); //$NON-NLS-1$
    }

    protected void updateStructureViewerTitle() {
        ModelMergeManager mergeManager = getMergeManager();
        // With no manager, or in version-picker mode, the base class title is used.
        if (mergeManager == null || mergeManager.isVersionPickerMode()) {
            super.updateStructureViewerTitle();
            return;
        }
        String title;
        if (mergeManager.getSessionInfo().isThreeWay()) {
            Session session = mergeManager.getSession();
            // 3-way
            String key;
            int conflictsCount;

            // A merge session counts only unresolved conflicts through the MergeSession cast; a
            // compare session counts all of them.
            if (mergeManager.getSessionInfo().isMergeSession()) {
                key = "ModelMergeStructureViewer.StructureViewerTitle.ThreeWayMerge"; //$NON-NLS-1$
                conflictsCount = ((MergeSession) session).getUnresolvedConflictCount();
            }
            else {
                key = "ModelMergeStructureViewer.StructureViewerTitle.ThreeWayCompare"; //$NON-NLS-1$
                conflictsCount = session.getConflicts().size();
            }

            // Counts only top-level deltas on both sides, for example 3 left plus 2 right gives 5;
            // both getDeltas results must be non-null here.
            int deltasCount = session.getDeltas(mergeManager.getLeftResource()).size()
                    + session.getDeltas(mergeManager.getRightResource()).size();

            // The message key decides how the delta count and the conflict count appear in the
            // title.
            title = ResourceManager.getInstance().formatMessage(key,
                new Object[] { new Integer(deltasCount), new Integer(conflictsCount) });

        }
        else {
            // A two-way title counts only the left resource's top-level deltas.
            int deltasCount = mergeManager.getSession().getDeltas(mergeManager.getLeftResource()).size();
            title = ResourceManager.getInstance().formatMessage(
                "ModelMergeStructureViewer.StructureViewerTitle.TwoWay", //$NON-NLS-1$
                new Object[] { new Integer(deltasCount) });
        }
        // _svPane comes from the base viewer and shows the formatted title.
        _svPane.setText(title);
    }
}
