package com.ibm.xtools.transform.uml2.xsd.utils;

import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDComponent;
import org.eclipse.xsd.XSDCompositor;
import org.eclipse.xsd.XSDFactory;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDModelGroupDefinition;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDSchema;

/**
 * Utility methods for XSD Model Group constructs.  This Class
 * deals with two XSD constructs:
 * <ol>
 *    <li> The XSD element &lt;group&gt;, which defines a list of element declarations that 
 *         can be reused multiple times</li> 
 *    <li> A subelement of the &lt;complexType&gt; element called the "model group", 
 *         which is composed of a list of element declarations. </li>
 *</ol>
 * The XSD Group element is related to a model group such that whenever the schema writer
 * manually defines a group, the &lt;group&gt; element is created to hold the model group component.</br>
 * </br>
 * <b>Glossary</b>:</br>
 *    Model Group:  A collection component comprised of one or more XSD element declarations</br>
 *    Model Group Definition:  Wrapper for a Model Group, used to create a global,
 *                             reusable model group for subsequent nested placement in
 *                             other model groups.</br>
 *    Compositor:  An enumerated value (SEQUENCE, CHOICE, ALL) used to organize
 *                 a model group</br>
 *    
 */
public class ModelGroupUtility {

    /**
     * Method to create a named Model Group or XSD &lt;group&gt; in the schema.
     * 
     * @param namedModelGroupContainer
     * @param namedModelGroupName
     * @param composition
     * @param isAnonymous If true, the group is neither named nor added to the schema.
     * @return The created model group definition.
     */
    public static XSDModelGroupDefinition createNamedModelGroup(
            XSDSchema namedModelGroupContainer, String namedModelGroupName,
            String composition, boolean isAnonymous) {

        // The model group is always created, even when isAnonymous is true, so the caller can
        // still embed the unnamed definition's group.
        XSDModelGroupDefinition namedMG =
            XSDFactory.eINSTANCE.createXSDModelGroupDefinition();

        // Creating the Model Group to be added to the ModelGroupDefinition
        namedMG.setModelGroup(XsdUtility.createModelGroup(composition));

        // An anonymous definition is not attached to any container; the caller owns placing it.
        if (!isAnonymous) {
            // Setting the name
            namedMG.setName(namedModelGroupName);

            // Adding MG to schema
            namedModelGroupContainer.getContents().add(namedMG);
        }
        
        return namedMG;
    }

    /**
     * Method to create a reference to an existing model group within the scope of the 
     * enclosing model group.
     * 
     * @param enclosingModelGroupContainer
     * @param referredModelGroup
     * @param isAnonymous
     * @param maxOccurs
     * @param minOccurs
     * @return The referred model group if anonymous, otherwise the created reference.
     */
    public static XSDModelGroupDefinition createModelGroupReference(
    		XSDComponent enclosingModelGroupContainer, 
    		XSDModelGroupDefinition referredModelGroup,
    		boolean isAnonymous, 
    		int maxOccurs, int minOccurs) {
        XSDFactory xsdFactory = XSDFactory.eINSTANCE;
        XSDModelGroupDefinition modelGroupReference = null;

        // Throws NullPointerException if the referred definition has no model group or compositor.
        boolean isAllReferredGroup = referredModelGroup.getModelGroup()
                                                       .getCompositor()
                                                       .equals(XSDCompositor.ALL_LITERAL);
        
        // One particle wraps either the group itself or a reference to it, and carries the
        // occurrence bounds in both cases.
        XSDParticle modelGroupParticle = xsdFactory.createXSDParticle();

        // If isAnonymous is true then the referred modelgroup is added as an anonymous
        // subelement of the enclosing component
        if (isAnonymous) {
            // In anonymous mode the referred definition's own model group object is moved here;
            // EMF containment will detach it from its previous parent.
            modelGroupParticle.setContent(getModelGroup(referredModelGroup));
        } else {
            // Otherwise a reference to it is created
            modelGroupReference =
            	xsdFactory.createXSDModelGroupDefinition();
            modelGroupReference.setResolvedModelGroupDefinition(referredModelGroup);
            modelGroupParticle.setContent(modelGroupReference);
        }

        // Occurrence values of 1 are the default and are left unset
        if (maxOccurs != 1)
            modelGroupParticle.setMaxOccurs(maxOccurs);
        // As with elements, 1 is the default for both bounds and is never written.
        if (minOccurs != 1)
            modelGroupParticle.setMinOccurs(minOccurs);

        // Adding referenced model group to enclosing container, if container is
        // non-null.
        if (enclosingModelGroupContainer instanceof XSDComplexTypeDefinition) {
            XSDComplexTypeDefinition complexType =
                (XSDComplexTypeDefinition) enclosingModelGroupContainer;
            // An "all" group cannot nest inside another group, so it replaces the complex type's
            // whole content particle, discarding any existing content.
            if (isAllReferredGroup)
                complexType.setContent(modelGroupParticle);
            else {
                XSDModelGroup enclosingModelGroup =
                    ComplexTypeUtility.getModelGroup(complexType);
                enclosingModelGroup.getContents().add(
                        modelGroupParticle);
            }
        } else if (enclosingModelGroupContainer instanceof XSDModelGroupDefinition) {
            // No "all" check here: an "all" group referenced from inside another group is added as
            // is.
            XSDModelGroupDefinition modelGroup =
                (XSDModelGroupDefinition) enclosingModelGroupContainer;

            XSDModelGroup enclosingModelGroup =
                getModelGroup(modelGroup);
            enclosingModelGroup.getContents().add(modelGroupParticle);
        } else if (enclosingModelGroupContainer instanceof XSDModelGroup) {
            // Any other container type leaves the particle unattached, while the reference is
            // still returned.
            XSDModelGroup enclosingModelGroup =
                (XSDModelGroup) enclosingModelGroupContainer;
            enclosingModelGroup.getContents().add(modelGroupParticle);
        }

        // If the model group is anonymous, then the model group itself
        // is returned; otherwise a reference to it is returned.
        return isAnonymous ? referredModelGroup : modelGroupReference;

    }

    /**
     *  Method to return the contained XSDModelGroup from a XSDModelGroupDefinition (aka &lt;group&gt;). 
     * @param namedModelGroup MG to access
     * @return Contained/wrapped XSDModelGroup
     */
    public static XSDModelGroup getModelGroup(XSDModelGroupDefinition namedModelGroup) {
        return namedModelGroup.getModelGroup();
    }

}
