package com.ibm.xtools.uml.diagrams.sequence.internal.editparts;

import com.ibm.xtools.gef.internal.figures.NodeFigure;
import com.ibm.xtools.gef.internal.figures.OneLineBorder;
import com.ibm.xtools.gef.internal.figures.WrapLabel;
import com.ibm.xtools.presentation.internal.editparts.GateEditPart;
import com.ibm.xtools.presentation.internal.editparts.IGraphicalEditPart;
import com.ibm.xtools.presentation.internal.editparts.ShapeCompartmentEditPart;
import com.ibm.xtools.presentation.internal.figures.ShapeCompartmentFigure;
import com.ibm.xtools.presentation.internal.view.IShapeView;
import com.ibm.xtools.uml.diagrams.sequence.internal.I10n.SequenceDiagramResourceMgr;
import com.ibm.xtools.uml.diagrams.sequence.internal.common.RefreshManager;
import com.ibm.xtools.uml.diagrams.sequence.internal.draw2d.CombinedFragmentFrameFigure;
import com.ibm.xtools.uml.diagrams.sequence.internal.draw2d.IInteractionShapeCompartmentLayout;
import com.ibm.xtools.uml.diagrams.sequence.internal.draw2d.LifelineFigure;
import com.ibm.xtools.uml.diagrams.sequence.internal.editpolicies.CFActionBarEditPolicy;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.MarginBorder;
import org.eclipse.draw2d.geometry.Insets;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartListener;
import org.eclipse.swt.SWT;
import org.eclipse.uml2.CombinedFragment;
import org.eclipse.uml2.InteractionOperator;

/**
 * The Combined Fragment EditPart
 */
public class CombinedFragmentEditPart
    extends RectangularFragment
    implements IConstraintEditPart {

    /**
     * Nested Interaction Operator constants
     */
    private static final String OPT = SequenceDiagramResourceMgr.getInstance().getString(
        "CombinedFragment.OPTIONAL"); //$NON-NLS-1$
    private static final String ALT = SequenceDiagramResourceMgr.getInstance().getString(
        "CombinedFragment.ALTERNATIVE"); //$NON-NLS-1$
    private static final String BREAK = SequenceDiagramResourceMgr.getInstance().getString(
        "CombinedFragment.BREAK"); //$NON-NLS-1$
    private static final String LOOP = SequenceDiagramResourceMgr.getInstance().getString(
        "CombinedFragment.LOOP"); //$NON-NLS-1$
    private static final String DISRUPTABLE = SequenceDiagramResourceMgr.getInstance().getString(
        "CombinedFragment.Disruptable"); //$NON-NLS-1$        
    private static final String SEQ = SequenceDiagramResourceMgr.getExternalizedString("CombinedFragment.SEQ"); //$NON-NLS-1$ 
    private static final String PAR = SequenceDiagramResourceMgr.getExternalizedString("CombinedFragment.PAR"); //$NON-NLS-1$ 
    private static final String STRICT = SequenceDiagramResourceMgr.getExternalizedString("CombinedFragment.STRICT"); //$NON-NLS-1$
    private static final String CRITICAL_REGION = SequenceDiagramResourceMgr
        .getExternalizedString("CombinedFragment.REGION"); //$NON-NLS-1$
    private static final String NEG = SequenceDiagramResourceMgr.getExternalizedString("CombinedFragment.NEG"); //$NON-NLS-1$
    private static final String ASSERT = SequenceDiagramResourceMgr
        .getExternalizedString("CombinedFragment.ASSERT"); //$NON-NLS-1$
    private static final String IGNORE = SequenceDiagramResourceMgr
        .getExternalizedString("CombinedFragment.IGNORE"); //$NON-NLS-1$
    private static final String CONSIDER = SequenceDiagramResourceMgr
        .getExternalizedString("CombinedFragment.CONSIDER"); //$NON-NLS-1$

    /**
     * The interaction operator type
     */
    private InteractionOperator interactionOperatorType = null;

    /**
     * The interaction operator label
     */
    private WrapLabel label = new WrapLabel("");//$NON-NLS-1$

    /**
     * private instance of Lifeline Constraint
     */
    private ILifelineConstraint lifelineConstraint;

    /**
     * Constructor
     * 
     * @param view
     */
    public CombinedFragmentEditPart(IShapeView view) {
        super(view);
        refreshOperatorLabel();
    }

    /**
     * Updates the operator label with the string representing the interaction operator.
     */
    private void refreshOperatorLabel() {
        // This cast assumes the view always resolves to a CombinedFragment. Here a null element
        // would throw, although refresh checks for null before calling.
        InteractionOperator intOp = ((CombinedFragment)getView().resolveSemanticElement())
            .getInteractionOperator();
        if (intOp == InteractionOperator.ALT_LITERAL) {
            // get the interaction keywords from the combined fragment
            // and see if it should be disruptable, if so, display it
            CombinedFragment cf = (CombinedFragment)getView().resolveSemanticElement();
            String alternative = ALT;
            // Only the exact, case-sensitive keyword "disruptable" switches the label. The first
            // match wins and later keywords are ignored.
            for (Iterator iter = cf.getKeywords().iterator(); iter.hasNext();) {
                String keyword = (String)iter.next();
                if (keyword.equals("disruptable")) { //$NON-NLS-1$
                    alternative = DISRUPTABLE;
                    break;
                }
            }
            label.setText(alternative);
        } else if (intOp == InteractionOperator.LOOP_LITERAL) {
            label.setText(LOOP);
        } else if (intOp == InteractionOperator.OPT_LITERAL) {
            label.setText(OPT);
        } else if (intOp == InteractionOperator.BREAK_LITERAL) {
            label.setText(BREAK);
        } else if (intOp == InteractionOperator.SEQ_LITERAL) {
            label.setText(SEQ);
        } else if (intOp == InteractionOperator.PAR_LITERAL) {
            label.setText(PAR);
        } else if (intOp == InteractionOperator.STRICT_LITERAL) {
            label.setText(STRICT);
        } else if (intOp == InteractionOperator.CRITICAL_LITERAL) {
            label.setText(CRITICAL_REGION);
        } else if (intOp == InteractionOperator.NEG_LITERAL) {
            label.setText(NEG);
        } else if (intOp == InteractionOperator.ASSERT_LITERAL) {
            label.setText(ASSERT);
        } else if (intOp == InteractionOperator.IGNORE_LITERAL) {
            label.setText(IGNORE);
        } else if (intOp == InteractionOperator.CONSIDER_LITERAL) {
            // An operator outside these literals leaves the previous label text in place, while
            // interactionOperatorType is still updated below.
            label.setText(CONSIDER);
        }

        // This method runs from the constructor and on every refresh, so the check keeps the label
        // from being added to the pentagon twice.
        if (!getPentagonDescriptorFigure().getChildren().contains(label)) {
            getPentagonDescriptorFigure().add(label);
        }

        this.interactionOperatorType = intOp;
    }

    /**
     * Override to add custom Edit Policy
     */
    protected void createDefaultEditPolicies() {
        super.createDefaultEditPolicies();
        installEditPolicy("ActionBarEditPolicy", new CFActionBarEditPolicy()); //$NON-NLS-1$
        // Installing null under this role clears any connector handles policy that the superclass
        // installed.
        installEditPolicy("ConnectorHandlesPolicy", null); //$NON-NLS-1$
    }

    /**
     * Creates the frame figure with the pentagon descriptor and the covered lifelines.
     */
    protected NodeFigure createFrameFigure() {
        CombinedFragmentFrameFigure frame = new CombinedFragmentFrameFigure();
        frame.add(getPentagonDescriptorFigure(), 0);
        // sort the covered lifelines as the constraints
        List coveredLifelienEPL = getCoveredLifelineEditParts();
        // Lifelines are added in sorted order, which relies on LifelineEditPart being Comparable.
        // The covered list itself is sorted in place.
        Collections.sort(coveredLifelienEPL);
        for (ListIterator liter = coveredLifelienEPL.listIterator(); liter.hasNext();) {
            LifelineEditPart lep = (LifelineEditPart)liter.next();
            frame.addLifeline((LifelineFigure)lep.getFigure());
        }
        return frame;
    }

    /**
     * override to ensure that messages have correct color and shape when passing thru a
     * combined fragment
     */
    protected void addChildVisual(EditPart childEditPart, int index) {
        // Fix up the Gates Figures so that they display along this combined
		// fragment correctly
        if (childEditPart instanceof GateEditPart) {
            GateEditPart gep = (GateEditPart)childEditPart;
            // Gates are placed against the main figure, so they line up with the fragment's frame
            // rather than with the compartment.
            gep.setLocator(new FragmentGateLocator(gep, getMainFigure()));
        }
        super.addChildVisual(childEditPart, index);

        // In order to handle the situation where messages travel through
        // combined fragments, we need to make sure that the operand
        // child (shape compartment) has a transparent background
        if (childEditPart instanceof ShapeCompartmentEditPart) {
            ShapeCompartmentEditPart childCompartmentEP = (ShapeCompartmentEditPart)childEditPart;

            // if there are multiple operands we need dotted lines
            // between each operand - draw it here, since it is in the view
            boolean found = true;
            // This scans from the last child backwards. The last operand gets a plain 26-unit side
            // margin, and every earlier operand gets a dashed one-line border as the separator
            // below it. Every operand's border is reset each time a compartment is added.
            for (int i = getChildren().size() - 1; i >= 0; i--) {
                if (getChildren().get(i) instanceof ShapeCompartmentEditPart) {
                    if (found) {
                        found = false;
                        ((ShapeCompartmentEditPart)getChildren().get(i)).getFigure().setBorder(
                            new MarginBorder(0, 26, 0, 26));
                    } else {
                        ((ShapeCompartmentEditPart)getChildren().get(i)).getFigure().setBorder(
                            new OneLineBorder(1, 32) {

                                /**
                                 * Unless this is pushed state, when the whole CF is selected, this will
                                 * set the color of all the operand lines black.
                                 */
                                public void paint(
                                    IFigure figure,
                                    Graphics graphics,
                                    Insets insets) {
                                    // Pushing and popping the state keeps the dash style from
                                    // leaking into whatever paints after this border.
                                    graphics.pushState();
                                    graphics.setLineStyle(SWT.LINE_DASH);
                                    super.paint(figure, graphics, insets);
                                    graphics.popState();
                                }

                                public Insets getInsets(IFigure figure) {
                                    Insets in = super.getInsets(figure);
                                    // The side insets are narrowed to 3 so the dashed separator
                                    // runs almost the full width of the fragment.
                                    in.right = 3;
                                    in.left = 3;
                                    return in;
                                }
                            });
                    }

                }

            }
            ShapeCompartmentFigure f = (ShapeCompartmentFigure)childCompartmentEP.getFigure();
            makeTransparent(f);
            childCompartmentEP.addEditPartListener(new EditPartListener() {

                // Constraint links mirror the edit part tree. A nested constraint edit part
                // becomes a child of this fragment's constraint, and this constraint becomes its
                // parent.
                public void childAdded(EditPart child, int index) {
                    if (child instanceof IConstraintEditPart) {
                        IConstraintEditPart intereditPart = (IConstraintEditPart)child;
                        // add as child of this constraint
                        CombinedFragmentEditPart.this.getConstraint().addChildConstraint(
                            intereditPart.getConstraint());
                        // add this as parent of the added child
                        intereditPart.getConstraint().setParentConstraint(
                            CombinedFragmentEditPart.this.getConstraint());
                    }
                }

                public void removingChild(EditPart child, int index) {
                    if (child instanceof IConstraintEditPart) {
                        IConstraintEditPart intereditPart = (IConstraintEditPart)child;
                        // remove from this Constraint
                        CombinedFragmentEditPart.this.getConstraint().removeChildConstraint(
                            intereditPart.getConstraint());
                        // remove this as the parent of the removed child
                        intereditPart.getConstraint().setParentConstraint(null);
                    }
                }

                // Activation repeats the childAdded linking, so a part added before it was active
                // is still linked. Whether a second add duplicates an entry depends on
                // addChildConstraint.
                public void partActivated(EditPart child) {
                    if (child instanceof IConstraintEditPart) {
                        IConstraintEditPart intereditPart = (IConstraintEditPart)child;
                        // add as child of this constraint
                        CombinedFragmentEditPart.this.getConstraint().addChildConstraint(
                            intereditPart.getConstraint());
                        // add this as parent of the added child
                        intereditPart.getConstraint().setParentConstraint(
                            CombinedFragmentEditPart.this.getConstraint());
                    }
                }

                public void partDeactivated(EditPart child) {
                }

                public void selectedStateChanged(EditPart editPart) {
                }

            });
        }
    }

    /**
     * Make this figure and all of its children transparent.
     */
    private void makeTransparent(IFigure f) {
        // This recursion reaches every descendant figure, so nested operand content never paints
        // an opaque background over messages that pass through.
        f.setOpaque(false);
        for (ListIterator iter = f.getChildren().listIterator(); iter.hasNext();) {
            Object o = iter.next();
            if (o instanceof IFigure) {
                IFigure child = (IFigure)o;
                makeTransparent(child);
            }
        }
    }

    /**
     * @see com.ibm.xtools.uml.diagrams.sequence.internal.editparts.IConstraintEditPart#getConstraint()
     */
    public ILifelineConstraint getConstraint() {
        if (lifelineConstraint == null) {
            // The constraint is created lazily on first request and initialized once. Later calls
            // return the same instance.
            lifelineConstraint = new LifelineConstraint(this, null) {

                /**
                 * Only lifelines not covered by this combined fragment are hidden.
                 */
                public boolean hidesLifeline(LifelineEditPart lep) {
                    if (CombinedFragmentEditPart.this.getCoveredLifelineEditParts().contains(lep)) {
                        return false;
                    }
                    return true;
                }
            };
            ((LifelineConstraint)lifelineConstraint).initialize();
        }
        return lifelineConstraint;
    }

    /**
     * @see com.ibm.xtools.uml.diagrams.sequence.internal.editparts.IConstraintEditPart#constraintMoved(com.ibm.xtools.uml.diagrams.sequence.internal.editparts.ILifelineConstraint)
     */
    public void constraintMoved(ILifelineConstraint cons) {
        // Only layouts that understand lifeline constraints are told about the move. Any other
        // parent layout is left alone and is not revalidated.
        if (getFigure().getParent().getLayoutManager() instanceof IInteractionShapeCompartmentLayout) {
            ((IInteractionShapeCompartmentLayout)getFigure().getParent().getLayoutManager())
                .constraintMoved(cons);
            getFigure().getParent().revalidate();
        }
    }

    /**
     * @return The nearest ancestor InteractionEditPart of the given edit part, or null if none.
     */
    public InteractionEditPart getInteractionEditPart(IGraphicalEditPart igep) {
        // This walks up the parent chain to the first InteractionEditPart. It stops with null at
        // the root or at a parent that is not a graphical edit part.
        if (igep.getParent() == null) {
            return null;
        }
        if (igep.getParent() instanceof IGraphicalEditPart) {
            if (igep.getParent() instanceof InteractionEditPart) {
                return (InteractionEditPart)igep.getParent();
            } else {
                return getInteractionEditPart((IGraphicalEditPart)igep.getParent());
            }
        }
        return null;
    }

    /**
     * Validates the figures of the interaction operands.
     */
    public void validate() {
        // we need to do this here because if a combined fragment with operand are added to a
        // different
        // shape, the operands have not had their layout call. This manifests itself when adding
        // the combined fragments from the palette to the diagram
        for (ListIterator iter = getChildren().listIterator(); iter.hasNext();) {
            // Operand figures are validated explicitly, because a fragment dropped into another
            // shape has not yet laid out its operands.
            Object obj = iter.next();
            if (obj instanceof InteractionOperandEditPart) {
                InteractionOperandEditPart opep = (InteractionOperandEditPart)obj;
                opep.getFigure().validate();
            }
        }
    }

    /**
     * Get the interaction compartment. This will be different for fragments that nest other
     * fragments (execution specs).
     */
    public InteractionCompartmentEditPart getInteractionCompartment() {
        InteractionEditPart iep = getInteractionEditPart(this);
        // This assumes an enclosing interaction exists. If there is none, iep is null and the call
        // throws.
        return (InteractionCompartmentEditPart)iep.getShapeCompartmentEditPart();
    }

    /**
     * Refreshes the operands, the lifelines on the frame figure and the operator label.
     */
    public void refresh() {
        // Once the semantic element is gone, nothing is refreshed, which avoids the cast failures
        // in refreshOperatorLabel.
        if (getView().resolveSemanticElement() == null) {
            return;
        }
        for (int i = 0; i < getChildren().size(); i++) {
            if (getChildren().get(i) instanceof InteractionOperandEditPart) {
                InteractionOperandEditPart iep = (InteractionOperandEditPart)getChildren().get(i);
                // The links to the previous fragment are refreshed for each operand before
                // super.refresh rebuilds the children.
                RefreshManager.refreshPrevFragment(iep);
            }
        }
        super.refresh();
        // need to make sure that the lifeline set on the figure is the same as the ones
        // the model looks at.
        boolean shouldValidate = false;
        List lifelineFigures = ((CombinedFragmentFrameFigure)getMainFigure()).getLifelines();
        List figures = new ArrayList();
        for (int i = 0; i < getCoveredLifelineEditParts().size(); i++) {
            LifelineEditPart lep = (LifelineEditPart)getCoveredLifelineEditParts().get(i);
            figures.add(lep.getFigure());
            // check to see if one is missing
            if (!lifelineFigures.contains(lep.getFigure())) {
                shouldValidate = true;
            }
        }
        // check to see if one is non-existent
        if (lifelineFigures.size() != figures.size()) {
            shouldValidate = true;
        }

        ((CombinedFragmentFrameFigure)getMainFigure()).setLifelines(figures);
        if (shouldValidate) {
            // The lifeline list is always replaced, but the tree is invalidated only when the sets
            // differ, so layout is not redone on every refresh.
            getFigure().invalidateTree();
        }
        refreshOperatorLabel();
    }

    /**
     * Get the interaction operator type.
     */
    public InteractionOperator getInteractionOperatorType() {
        return interactionOperatorType;
    }
}
