package com.ibm.xtools.transform.uml2.xsd.utils;

import java.util.Iterator;

import org.eclipse.emf.common.util.EList;
import org.eclipse.uml2.Substitution;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDComponent;
import org.eclipse.xsd.XSDConstraint;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDFactory;
import org.eclipse.xsd.XSDForm;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDModelGroupDefinition;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDProcessContents;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDTypeDefinition;
import org.eclipse.xsd.XSDWildcard;

/**
 * This class provides methods that shield most of the complexities of 
 * manipulating XSD Elements. 
 *
 */
public class ElementUtility {

    /**
     * Overloaded method which takes additional parameter - "Global",
     * indicating if the element to be created is global or local.
     * A global element is added directly to the contents list; a local
     * element is wrapped in a particle which is added to the list.
     * 
     * @param contents The list in which the Element is to be added.  This can
     * be either a local or global container.
     * @param elementName The name of the Element
     * @param elementType The type of the Element.  The type can be anonymous/resolved
     * indicated by {@link Boolean} parameter
     * @param isAnonymous Used to indicate if the type is anonymous(true)/resolved(false).
     * @param maxOccurs "maxOccurs" value of the element particle.
     * @param minOccurs "minOccurs" value of the element particle. 
     * @param isNillable "Nillable" value of the Element Declaration. "false" is default(valid in XSD).
     * @param fixedValue Fixed value of the ElementDeclaration. "null" is default
     * @param defaultValue Default value of the ElementDeclaration. "null" is the default
     * @param form Form of the ElementDeclaration.  "null" is the default
     * @param global boolean indicating if the Element to be created is 
     * a global element or not.
     * @return The created element declaration.
     */
    private static XSDElementDeclaration createElement(
        EList contents, String elementName,
        XSDTypeDefinition elementType, boolean isAnonymous,
        int maxOccurs, int minOccurs,
        boolean isNillable, String fixedValue,
        String defaultValue, String form, boolean global) {
        
        // Creating Element Declaration
        XSDFactory xsdFactory = XSDFactory.eINSTANCE;
        // The declaration is fully configured before it is added to a container, so callers only
        // ever see it attached in its final state.
        XSDElementDeclaration element =
            xsdFactory.createXSDElementDeclaration();

        // Setting Name
        element.setName(elementName);

        // Setting Type
        if (isAnonymous)
            element.setAnonymousTypeDefinition(elementType);
        else
            element.setTypeDefinition(elementType);

        // Setting Nillable
        if (isNillable)
            element.setNillable(true);

        // Setting Fixed Value
        if (fixedValue != null)
            setElementFixedValue(element, fixedValue);

        // Setting Default Value
        if (defaultValue != null)
            setElementDefaultValue(element, defaultValue);

        // Setting Form
        if (form != null)
            setElementForm(element, form);

        // If Element is global, then it's added directly to passed in container.
        // If not global, then the Element is added to a particle, and the particle is
        // added to the contents of the ModelGroup.  This format is according to XSD spec.
        if (global)
            contents.add(element);
        else {
            // A local element must sit inside a particle because a model group holds particles,
            // not declarations; occurrence bounds live on that particle.
            XSDParticle elementParticle = xsdFactory.createXSDParticle();
            elementParticle.setContent(element);

            // Setting MinOccurs (1 is the default and is left unset)
            if (minOccurs != 1)
                elementParticle.setMinOccurs(minOccurs);

            // Setting MaxOccurs (1 is the default and is left unset)
            if (maxOccurs != 1)
                elementParticle.setMaxOccurs(maxOccurs);

            // Adding the Particle to the contents of ModelGroup
            contents.add(elementParticle);
        }
        // For a local element the caller gets the declaration, not its particle; reach the
        // particle through the declaration's container when occurrences must change later.
        return element;
    }

    /**
     * Creates an element reference and adds to given model group
     * @param enclosingModelGroup
     * @param referredElement
     * @param maxOccurs
     * @param minOccurs
     * @return element reference
     */
    private static XSDElementDeclaration createElementReference(
        XSDModelGroup enclosingModelGroup,
        XSDElementDeclaration referredElement, int maxOccurs,
        int minOccurs) {
        XSDFactory xsdFactory = XSDFactory.eINSTANCE;
        XSDElementDeclaration element =
            xsdFactory.createXSDElementDeclaration();
        
        // Setting the resolved declaration makes this a ref to the existing element rather than a
        // new local one, so no name or type is set here.
        element.setResolvedElementDeclaration(referredElement);

        XSDParticle elementParticle = xsdFactory.createXSDParticle();
        elementParticle.setContent(element);

        // Occurrence values of 1 are the default and are left unset
        if (minOccurs != 1)
            elementParticle.setMinOccurs(minOccurs);

        // A maxOccurs of 1 is never written, so a caller cannot force an explicit maxOccurs="1"
        // through this method.
        if (maxOccurs != 1)
            elementParticle.setMaxOccurs(maxOccurs);

        // If the public overload found no model group for its container, enclosingModelGroup is
        // null here and this call throws NullPointerException.
        enclosingModelGroup.getContents().add(elementParticle);
        return element;
    }

    /**
     * Method to create an element wildcard
     * 
     * @param container The container to which the element wildcard is to be added.
     * @param namespace The namespace value of the element wildcard. Possible values are "##any" or "##other"
     * @param processContents The processContents value of the Element Wildcard. Possible values are "lax", "skip" or "strict".
     * @param maxOccurs MaxOccurs value of the element particle containing the wildcard.
     * @param minOccurs MinOccurs value of the element particle containing the wildcard.
     * @return a new XSDWildcard containing namespace, processContents, maxOccurs, minOccurs.
     */
    public static XSDWildcard createElementWildcard(
        XSDComponent container, String namespace,
        String processContents, int maxOccurs, int minOccurs) {
        XSDWildcard elementWC =
            XSDFactory.eINSTANCE.createXSDWildcard();
        // The namespace string is added as given, so a null namespace becomes a null entry in the
        // constraint list.
        elementWC.getLexicalNamespaceConstraint().add(namespace);

        // Setting Process Contents
        if ("lax".equals(processContents)) //$NON-NLS-1$
            elementWC.setProcessContents(XSDProcessContents.LAX_LITERAL);
        else if ("skip".equals(processContents)) //$NON-NLS-1$
            elementWC.setProcessContents(XSDProcessContents.SKIP_LITERAL);

        // Creating Particle to hold element wildcard
        XSDParticle elementParticle =
            XSDFactory.eINSTANCE.createXSDParticle();
        // Any processContents other than "lax" or "skip", including null or "strict", leaves the
        // wildcard at its default setting.
        elementParticle.setContent(elementWC);
        // Occurrence values of 1 are the default and are left unset
        if (minOccurs != 1)
            elementParticle.setMinOccurs(minOccurs);
        if (maxOccurs != 1)
            elementParticle.setMaxOccurs(maxOccurs);

        // Getting the model group of the passed in container type
        XSDModelGroup modelGroup = null;
        // A container that is not a complex type, group definition or model group leaves
        // modelGroup null, and the add below throws NullPointerException after the wildcard has
        // been built.
        if (container instanceof XSDComplexTypeDefinition)
            modelGroup =
                ComplexTypeUtility.getModelGroup(
                    (XSDComplexTypeDefinition) container);
        else if (container instanceof XSDModelGroupDefinition)
            modelGroup =
                ModelGroupUtility.getModelGroup(
                    (XSDModelGroupDefinition) container);
        else if (container instanceof XSDModelGroup)
            modelGroup = (XSDModelGroup) container;

        // Adding the particle to the list of contents of the model group
        modelGroup.getContents().add(elementParticle);

        // The wildcard is returned, not its particle, matching what the element creators return.
        return elementWC;
    }

    /**
     * Creates an element based on input parameters.  
     * @param container The container, which can be either a container of a local element
     * or of a global element.  If it is of a global element, the container is an
     * XSDSchema and the element is added to the schema's contents.
     * @param elementName The name of the element
     * @param elementType The type of the element .  The type can be anonymous/resolved
     * indicated by {@link Boolean} parameter
     * @param isAnonymous Used to indicate if the type is anonymous(true)/resolved(false)
     * @param maxOccurs "maxOccurs" value of the element particle.
     * @param minOccurs "minOccurs" value of the element particle.
     * @param isNillable "Nillable" value of the Element Declaration.
     * @param fixedValue Fixed value of the ElementDeclaration.
     * @param defaultValue Default value of the ElementDeclaration.
     * @param form Form of the ElementDeclaration.
     * @return The created element declaration.
     */
    public static XSDElementDeclaration createElement(
        XSDComponent container, String elementName,
        XSDTypeDefinition elementType, boolean isAnonymous,
        int maxOccurs, int minOccurs,
        boolean isNillable, String fixedValue,
        String defaultValue, String form) {
        // A resolved model group takes precedence; only when none is found is the container tested
        // as a schema.
        XSDModelGroup modelGroup = null;
        if (container instanceof XSDComplexTypeDefinition)
            modelGroup =
                ComplexTypeUtility.getModelGroup(
                    (XSDComplexTypeDefinition) container);
        else if (container instanceof XSDModelGroupDefinition)
            modelGroup =
                ModelGroupUtility.getModelGroup(
                    (XSDModelGroupDefinition) container);
        else if (container instanceof XSDModelGroup)
            modelGroup = (XSDModelGroup) container;
        
        // Set the boolean indicating if the element is being added to a global
        // or local container.  It's global only if the parameter passed in is of
        // type XSDSchema, which means the element is a top-level element
        boolean global = false;
        EList contents = null;
        // When the container is neither a model-group holder nor a schema, contents stays null and
        // the private createElement throws on add, after the declaration is fully built.
        if (modelGroup == null) {
            if (container instanceof XSDSchema) {
                // Top-level elements take no particle, so minOccurs and maxOccurs are ignored for
                // a schema container.
                global = true;
                contents = ((XSDSchema) container).getContents();
            }
        } else
            contents = modelGroup.getContents();
        return createElement(contents, elementName, elementType,
            isAnonymous, maxOccurs, minOccurs,
            isNillable, fixedValue, defaultValue,
            form, global);
    }

    /**
     * Method used to create a reference to an existing element. 
     * @param container The container to which the element reference is to be added.
     * @param referredElement The existing element to be referred.
     * @param maxOccurs The "maxOccurs" value of the element particle that holds the element reference.
     * @param minOccurs The "minOccurs" value of the element particle that holds the element reference.
     * @return The created element reference.
     */
    public static XSDElementDeclaration createElementReference(
        XSDComponent container,
        XSDElementDeclaration referredElement, int maxOccurs,
        int minOccurs) {

        // The same container dispatch as createElement, but without a schema branch: a reference
        // cannot be placed at schema top level through this method.
        XSDModelGroup modelGroup = null;
        if (container instanceof XSDComplexTypeDefinition)
            modelGroup =
                ComplexTypeUtility.getModelGroup(
                    (XSDComplexTypeDefinition) container);
        else if (container instanceof XSDModelGroupDefinition)
            modelGroup =
                ModelGroupUtility.getModelGroup(
                    (XSDModelGroupDefinition) container);
        else if (container instanceof XSDModelGroup)
            modelGroup = (XSDModelGroup) container;
        return createElementReference(
            modelGroup, referredElement, maxOccurs, minOccurs);
    }

    /**
     * Method to set the "Abstract" value of an Element.
     * @param element The Element for which the Abstract value is to be set.
     * @param value The value to be set
     */
    public static void setElementAbstractValue(
            XSDElementDeclaration element, boolean value) {
        // Passing false never clears an abstract flag that is already set.
        if (value)
            element.setAbstract(true);
    }

    /**
     * Method to set the default value of an Element Declaration
     * @param element The Element Declaration for which the default value is to be set.
     * @param value The value to be set.
     */
    public static void setElementDefaultValue(
            XSDElementDeclaration element, String value) {
        // Default and fixed share one constraint and one lexical value, so whichever setter runs
        // last wins; createElement applies fixed first, so a non-null default replaces a fixed
        // value.
        element.setConstraint(XSDConstraint.DEFAULT_LITERAL);
        element.setLexicalValue(value);
    }

    /**
     * Method to set the fixed value of an Element Declaration
     * @param element The Element Declaration for which the fixed value is to be set.
     * @param value The value to be set.
     */
    public static void setElementFixedValue(
            XSDElementDeclaration element, String value) {
        element.setConstraint(XSDConstraint.FIXED_LITERAL);
        element.setLexicalValue(value);
    }

    /**
     * Method to set the form of an Element Declaration
     * @param element The Element Declaration for which the form is to be set.
     * @param value The value to be set.
     */
    public static void setElementForm(
            XSDElementDeclaration element, String value) {
        // Any other form string, including "Qualified", leaves the form unset rather than failing.
        if ("qualified".equals(value)) //$NON-NLS-1$
            element.setForm(XSDForm.QUALIFIED_LITERAL);
        else if ("unqualified".equals(value)) //$NON-NLS-1$
            element.setForm(XSDForm.UNQUALIFIED_LITERAL);
    }

    /**
     * Method that returns the Superclass or Substitution Head of an Element.
     * If the source class has a substitution head or a superclass that is a
     * global element, that class is returned from the method. Substitution
     * contracts are checked before superclasses.
     * @param srcClass Class representing the element, whose superclass is required.
     * @return The Class that is a superclass or a substitution head of the element.
     */
    public static org.eclipse.uml2.Class getElementSubstitutionHead(
            org.eclipse.uml2.Class srcClass) {
        // Substitution contracts are searched first, and the first global-element contract wins
        // over any superclass; null means neither list has a global element.
        org.eclipse.uml2.Class superClass = null;
        for (Iterator substitutions =
            srcClass.getSubstitutions().iterator(); substitutions
            .hasNext();) {
            Substitution substitution =
                (Substitution) substitutions.next();
            // Contracts that are not UML classes, such as interfaces, are skipped rather than
            // treated as heads.
            if (!(substitution.getContract() instanceof org.eclipse.uml2.Class))
                continue;
            org.eclipse.uml2.Class candidate =
                (org.eclipse.uml2.Class) substitution.getContract();
            if (QueryUtility.isGlobalElement(candidate)) {
                superClass = candidate;
                break;
            }
        }

        if (superClass != null)
            return superClass;

        for (Iterator generals = srcClass.getSuperClasses().iterator(); generals
            .hasNext();) {
            org.eclipse.uml2.Class candidate =
                (org.eclipse.uml2.Class) generals.next();
            if (QueryUtility.isGlobalElement(candidate)) {
                superClass = candidate;
                break;
            }
        }

        return superClass;
    }

}
