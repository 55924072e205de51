/*
 * Shows a constraint's specification as wrapping text in a diagram compartment. Besides the
 * superclass's semantic listeners, it registers a named filter on the constraint's current
 * specification, so edits to that specification also reach handlePropertyChangeEvent. When the
 * constraint gets a new specification, the filter is dropped and re-added so it tracks the new
 * object, and the label is refreshed.
 */
package com.ibm.xtools.uml.diagram.internal.editparts;

import com.ibm.xtools.gef.internal.figures.WrapLabel;
import com.ibm.xtools.presentation.internal.editparts.TextCompartmentEditPart;
import com.ibm.xtools.presentation.internal.listener.NotificationEvent;
import com.ibm.xtools.presentation.internal.listener.PresentationListener;
import com.ibm.xtools.presentation.internal.view.ITextCompartmentView;

import java.beans.PropertyChangeEvent;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Label;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.uml2.Constraint;
import org.eclipse.uml2.UML2Package;

public class ValueSpecificationCompartmentEditPart extends TextCompartmentEditPart
{
    /**
     * Label for the tool tip.
     */
    private Label toolTipLabel = new Label();

    /**
     * @param view
     *            the view
     */
    public ValueSpecificationCompartmentEditPart(ITextCompartmentView view) {
        super(view);
    }

    /**
     * Additionally listens to the specification of the constraint.
     */
    protected void addSemanticListeners()
    {
        super.addSemanticListeners();
        // The semantic element must be a Constraint, or the cast fails; the filter is registered
        // under a fixed name so removeSemanticListeners can find it again.
        EObject eObject = getView().resolveSemanticElement();
        addListenerFilter("SemanticModelDiagram", this, //$NON-NLS-1$
            PresentationListener.getNotifier(((Constraint) eObject)
                .getSpecification()));
    }

    protected void removeSemanticListeners()
    {
        // Undoes addSemanticListeners in reverse order: the named filter first, then the
        // superclass listeners.
        removeListenerFilter("SemanticModelDiagram"); //$NON-NLS-1$
        super.removeSemanticListeners();
    }

    /**
     * Returns a Label with wrapping on.
     */
    protected IFigure createFigure()
    {
        WrapLabel label = new WrapLabel("");//$NON-NLS-1$
        
        label.setOpaque(false);
        label.setTextAlignment(1);
        label.setLabelAlignment(1);
        label.setTextWrap(true);
        
        return label;
    }

    protected IFigure getLabelToolTip()
    {
        // The same toolTipLabel instance is reused and its text is overwritten on each call.
        String s = getEditText();
        if ((s != null) && (s.length() > 0))
        {
            toolTipLabel.setText(s);
            return toolTipLabel;
        }
        return null;
    }

    /**
     * Changes of the view never affect the parser options here.
     */
    protected boolean isAffectingParserOptions(PropertyChangeEvent evt)
    {
        return false;
    }

    /**
     * @see com.ibm.xtools.presentation.internal.editparts.TextCompartmentEditPart#handlePropertyChangeEvent(java.beans.PropertyChangeEvent)
     */
    protected void handlePropertyChangeEvent(PropertyChangeEvent event)
    {
        if (event instanceof NotificationEvent){
            Object feature = ((NotificationEvent) event).getFeature();
            if (feature == UML2Package.eINSTANCE.getConstraint_Specification())
            {
                // Re-registering is needed because the filter was bound to the old specification
                // object and would otherwise miss edits to the new one.
                removeSemanticListeners();
                addSemanticListeners();
                refreshLabel();
            }

            if (feature == UML2Package.eINSTANCE.getOpaqueExpression_Body())
            {
                refreshLabel();
            }
        }

        // Every event, including the two handled above, is still passed to the superclass.
        super.handlePropertyChangeEvent(event);        
    }

}
