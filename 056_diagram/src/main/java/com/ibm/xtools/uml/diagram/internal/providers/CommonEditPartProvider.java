/*
 * Maps diagram views to the edit part classes that draw them, with one lookup table per view kind.
 * Each protected hook inherited from AbstractEditPartProvider reads a key from the view and
 * returns the matching Class, or null when the key is absent. For most hooks the key is the view's
 * semantic type string. Labels first pass through getAnnotationSemanticType, which can swap a role
 * label's type for a constraint label's type based on an annotation on its notation Node. Shapes
 * are keyed by the referenced element's EClass instead of a string. All tables are filled in the
 * constructor, and three Class objects loaded by name are cached in static fields shared by every
 * instance.
 */
package com.ibm.xtools.uml.diagram.internal.providers;

import com.ibm.xtools.notation.Node;
import com.ibm.xtools.presentation.internal.services.editpart.AbstractEditPartProvider;
import com.ibm.xtools.presentation.internal.view.ICompartmentView;
import com.ibm.xtools.presentation.internal.view.IConnectorView;
import com.ibm.xtools.presentation.internal.view.IDiagramView;
import com.ibm.xtools.presentation.internal.view.ILabelView;
import com.ibm.xtools.presentation.internal.view.IListCompartmentView;
import com.ibm.xtools.presentation.internal.view.IShapeView;
import com.ibm.xtools.presentation.internal.view.ITextCompartmentView;
import com.ibm.xtools.presentation.internal.view.IView;
import com.ibm.xtools.uml.core.internal.util.NonEClassType;
import com.ibm.xtools.umlnotation.UMLDiagramKind;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.emf.ecore.EAnnotation;
import org.eclipse.uml2.UML2Package;
import com.ibm.xtools.uml.diagram.internal.editparts.AttributeListCompartmentEditPart;
import com.ibm.xtools.uml.diagram.internal.editparts.CommentBodyCompartmentEditPart;
import com.ibm.xtools.uml.diagram.internal.editparts.CommentEditPart;
import com.ibm.xtools.uml.diagram.internal.editparts.ConstraintEditPart;
import com.ibm.xtools.uml.diagram.internal.editparts.ImageCompartmentEditPart;
import com.ibm.xtools.uml.diagram.internal.editparts.KindCompartmentEditPart;
import com.ibm.xtools.uml.diagram.internal.editparts.NameCompartmentEditPart;
import com.ibm.xtools.uml.diagram.internal.editparts.OperationListCompartmentEditPart;
import com.ibm.xtools.uml.diagram.internal.editparts.OwnedElementAssocEditPart;
import com.ibm.xtools.uml.diagram.internal.editparts.QualifierLabelEditPart;
import com.ibm.xtools.uml.diagram.internal.editparts.QualifierListCompartmentEditPart;
import com.ibm.xtools.uml.diagram.internal.editparts.ReferenceConnectionEditPart;
import com.ibm.xtools.uml.diagram.internal.editparts.RoleConstraintEditPart;
import com.ibm.xtools.uml.diagram.internal.editparts.SourceRoleConstraintListCompartmentEditPart;
import com.ibm.xtools.uml.diagram.internal.editparts.StereotypeCompartmentEditPart;
import com.ibm.xtools.uml.diagram.internal.editparts.TargetRoleConstraintListCompartmentEditPart;
import com.ibm.xtools.uml.diagram.internal.editparts.UMLDiagramEditPart;
import com.ibm.xtools.uml.diagram.internal.editparts.UMLOperationListItemEditPart;
import com.ibm.xtools.uml.diagram.internal.editparts.UMLStructuralFeatureListItemEditPart;
import com.ibm.xtools.uml.diagram.internal.editparts.ValueSpecificationCompartmentEditPart;

public class CommonEditPartProvider
    extends AbstractEditPartProvider
{

    /**
     * Maps a semantic-type string to a text compartment edit part class; it is the only table
     * built at its declaration, and the rest are built in the constructor.
     */
    private Map textCompartmentMap = new HashMap();

    /**
     * Keys are matched against getAnnotationSemanticType, so a role label view can land on a
     * constraint label entry.
     */
    private Map labelMap;

    private Map listCompartmentMap;

    private Map compartmentMap;

    /**
     * Keyed by EClass objects, not strings; Constraint and Comment are the two element types
     * registered here.
     */
    private Map shapeMap;

    /**
     * Keyed by NonEClassType semantic hints, which are compared against a connector view's
     * semantic type.
     */
    private Map connectorMap;

    /**
     * The label entries load their class once through a static field. The first instance fills the
     * field and later instances reuse it. A missing class stops construction with
     * NoClassDefFoundError.
     */
    public CommonEditPartProvider()
    {
        textCompartmentMap.put("Name", NameCompartmentEditPart.class);
        textCompartmentMap.put("Kind", KindCompartmentEditPart.class);
        textCompartmentMap.put("Attribute", UMLStructuralFeatureListItemEditPart.class);
        textCompartmentMap.put("Operation", UMLOperationListItemEditPart.class);
        // Same class as "Attribute", so both keys resolve to the identical Class object.
        textCompartmentMap.put("Qualifier", UMLStructuralFeatureListItemEditPart.class);
        textCompartmentMap.put("Stereotype", StereotypeCompartmentEditPart.class);
        textCompartmentMap.put("ValueSpecification", ValueSpecificationCompartmentEditPart.class);
        textCompartmentMap.put("CommentBody", CommentBodyCompartmentEditPart.class);
        textCompartmentMap.put("RoleConstraint", RoleConstraintEditPart.class);

        // Keyed by the result of getAnnotationSemanticType, not the raw semantic type. The name,
        // kind, multiplicity and role labels all share UMLLabelEditPart.
        labelMap = new HashMap();
        // The conditional fills the static cache on first use and reads it afterwards, so all six
        // entries hold the same Class object from a single Class.forName call.
        labelMap.put("NameLabel", cachedUMLLabelEditPart == null ? (cachedUMLLabelEditPart = createFromClassName("com.ibm.xtools.uml.diagram.internal.editparts.UMLLabelEditPart")) : cachedUMLLabelEditPart);
        labelMap.put("KindLabel", cachedUMLLabelEditPart == null ? (cachedUMLLabelEditPart = createFromClassName("com.ibm.xtools.uml.diagram.internal.editparts.UMLLabelEditPart")) : cachedUMLLabelEditPart);
        labelMap.put("FromMultiplicityLabel", cachedUMLLabelEditPart == null ? (cachedUMLLabelEditPart = createFromClassName("com.ibm.xtools.uml.diagram.internal.editparts.UMLLabelEditPart")) : cachedUMLLabelEditPart);
        labelMap.put("ToMultiplicityLabel", cachedUMLLabelEditPart == null ? (cachedUMLLabelEditPart = createFromClassName("com.ibm.xtools.uml.diagram.internal.editparts.UMLLabelEditPart")) : cachedUMLLabelEditPart);
        labelMap.put("FromRoleLabel", cachedUMLLabelEditPart == null ? (cachedUMLLabelEditPart = createFromClassName("com.ibm.xtools.uml.diagram.internal.editparts.UMLLabelEditPart")) : cachedUMLLabelEditPart);
        labelMap.put("ToRoleLabel", cachedUMLLabelEditPart == null ? (cachedUMLLabelEditPart = createFromClassName("com.ibm.xtools.uml.diagram.internal.editparts.UMLLabelEditPart")) : cachedUMLLabelEditPart);
        labelMap.put("ToQualifierLabel", QualifierLabelEditPart.class);
        labelMap.put("FromQualifierLabel", QualifierLabelEditPart.class);
        // Both constraint label keys share RoleConstraintLabelEditPart, cached the same way in its
        // own static field.
        labelMap.put("ToConstraintLabel", cachedRoleConstraintLabelEditPart == null ? (cachedRoleConstraintLabelEditPart = createFromClassName("com.ibm.xtools.uml.diagram.internal.editparts.RoleConstraintLabelEditPart")) : cachedRoleConstraintLabelEditPart);
        labelMap.put("FromConstraintLabel", cachedRoleConstraintLabelEditPart == null ? (cachedRoleConstraintLabelEditPart = createFromClassName("com.ibm.xtools.uml.diagram.internal.editparts.RoleConstraintLabelEditPart")) : cachedRoleConstraintLabelEditPart);

        listCompartmentMap = new HashMap();
        listCompartmentMap.put("AttributeCompartment", AttributeListCompartmentEditPart.class);
        listCompartmentMap.put("OperationCompartment", OperationListCompartmentEditPart.class);
        listCompartmentMap.put("QualifierCompartment", QualifierListCompartmentEditPart.class);
        listCompartmentMap.put("FromConstraintCompartment", SourceRoleConstraintListCompartmentEditPart.class);
        listCompartmentMap.put("ToConstraintCompartment", TargetRoleConstraintListCompartmentEditPart.class);

        compartmentMap = new HashMap();
        compartmentMap.put("ImageCompartment", ImageCompartmentEditPart.class);

        shapeMap = new HashMap();
        // EClass instances from the UML2 package singleton act as keys, so a lookup matches by
        // that EClass object.
        shapeMap.put(UML2Package.eINSTANCE.getConstraint(), ConstraintEditPart.class);
        shapeMap.put(UML2Package.eINSTANCE.getComment(), CommentEditPart.class);

        connectorMap = new HashMap();
        // A connector whose semantic type equals neither hint gets null from
        // getConnectorEditPartClass.
        connectorMap.put(NonEClassType.Reference.getSemanticHint(), ReferenceConnectionEditPart.class);
        connectorMap.put(NonEClassType.OwnedElement.getSemanticHint(), OwnedElementAssocEditPart.class);
    }

    protected Class getConnectorEditPartClass(IConnectorView view)
    {
        // Returns null for any semantic type not registered in the constructor, including a null
        // type, because HashMap.get(null) finds nothing unless a null key was put.
        return (Class)connectorMap.get(view.getSemanticType());
    }

    protected Class getListCompartmentEditPartClass(IListCompartmentView view)
    {
        return (Class)listCompartmentMap.get(view.getSemanticType());
    }

    protected Class getTextCompartmentEditPartClass(ITextCompartmentView view)
    {
        return (Class)textCompartmentMap.get(view.getSemanticType());
    }

    protected Class getLabelEditPartClass(ILabelView view)
    {
        // Unlike the other hooks, the key comes from getAnnotationSemanticType. For example, a
        // ToRoleLabel view whose Node carries a ToConstraintLabel annotation yields
        // RoleConstraintLabelEditPart instead of UMLLabelEditPart.
        return (Class)labelMap.get(getAnnotationSemanticType(view));
    }

    /**
     * Returns the view's semantic type, except for role labels backed by a notation Node: there
     * the source of a ToConstraintLabel annotation wins, then that of a FromConstraintLabel
     * annotation, and with neither the raw type is kept.
     */
    public static String getAnnotationSemanticType(IView view)
    {
        // getAdapter takes a Class, so the Node class is resolved by name once and kept in
        // cachedNode; a null or non-Node result skips the swap below.
        Object node = view.getAdapter(cachedNode == null ? (cachedNode = createNodeClass()) : cachedNode);
        String semanticType = view.getSemanticType();
        if((node instanceof Node)
            && ((semanticType == "ToRoleLabel") || (semanticType == "FromRoleLabel")))
        {
            // EMF finds annotations by source, so a found annotation's source equals the key and
            // semanticType becomes "ToConstraintLabel"; this To check runs first and wins when
            // both annotations exist.
            EAnnotation eAnnotation = ((Node)node).getEAnnotation("ToConstraintLabel");
            if(eAnnotation != null)
                semanticType = eAnnotation.getSource();
            else
            {
                eAnnotation = ((Node)node).getEAnnotation("FromConstraintLabel");
                if(eAnnotation != null)
                    semanticType = eAnnotation.getSource();
            }
        }
        return semanticType;
    }

    protected Class getCompartmentEditPartClass(ICompartmentView view)
    {
        return (Class)compartmentMap.get(view.getSemanticType());
    }

    protected Class getShapeEditPartClass(IShapeView view)
    {
        // The key is the EClass of the element the view references, as given by the inherited
        // getReferencedElementEClass; views of other element types get null.
        return (Class)shapeMap.get(getReferencedElementEClass(view));
    }

    protected Class getDiagramEditPartClass(IDiagramView view)
    {
        // Only freeform UML diagrams get UMLDiagramEditPart; other diagram kinds get null from
        // this provider.
        return (view.getSemanticType() == UMLDiagramKind.FREEFORM_LITERAL.getName()) ? UMLDiagramEditPart.class : null;
    }

    /**
     * Loads the named class, reporting a missing class as NoClassDefFoundError.
     */
    static Class createFromClassName(String className)
    {
        try
        {
            return Class.forName(className);
        }
        catch(ClassNotFoundException e)
        {
            // Rewrapping turns the checked exception into an Error, so callers such as the
            // constructor need no throws clause and a missing class aborts them.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    static Class createNodeClass()
    {
        return createFromClassName("com.ibm.xtools.notation.Node");
    }


    /**
     * Null until the first CommonEditPartProvider is constructed, then shared by all instances.
     */
    static Class cachedUMLLabelEditPart;

    static Class cachedRoleConstraintLabelEditPart;

    /**
     * Filled on the first getAnnotationSemanticType call, independently of the constructor.
     */
    static Class cachedNode;

}
