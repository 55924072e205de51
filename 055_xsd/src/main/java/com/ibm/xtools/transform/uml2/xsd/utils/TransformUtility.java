package com.ibm.xtools.transform.uml2.xsd.utils;

import com.ibm.xtools.transform.core.AbstractContentExtractor;
import com.ibm.xtools.transform.core.AbstractTransform;
import com.ibm.xtools.transform.core.ITransformContext;
import com.ibm.xtools.transform.core.ITransformationDescriptor;
import com.ibm.xtools.transform.core.Transform;
import com.ibm.xtools.transform.core.TransformationServiceUtil;
import com.ibm.xtools.transform.uml2.IsElementKindCondition;
import com.ibm.xtools.transform.uml2.UMLElementKindExtractor;
import com.ibm.xtools.transform.uml2.xsd.l10n.LocalizedStrings;
import com.ibm.xtools.transform.uml2.xsd.rules.CommentRule;

import java.util.Iterator;

import org.eclipse.emf.common.util.EList;
import org.eclipse.uml2.Model;
import org.eclipse.uml2.UML2Package;

/**
 * A set of helper methods that encapsulate UML2XSDTransform domain information. The functionality
 * here is more common to various transformation rules.
 */
public class TransformUtility {
    private TransformUtility() {
        // Prevent instantiation
    }

    /**
     * Creates and returns the default transform for the Comment rule.
     */
    public static AbstractContentExtractor getCommentExtractor() {
        // The transform id and extractor id are literal identifiers used as given.
        Transform commentTransform = new Transform("com.ibm.xtools.transform.uml2.xsd.commnet.transform"); //$NON-NLS-1$
        commentTransform.setAcceptCondition(
                new IsElementKindCondition(UML2Package.eINSTANCE.getComment()));
        commentTransform.add(new CommentRule());

        UMLElementKindExtractor commentExtractor = new UMLElementKindExtractor(
                "com.ibm.xtools.uml2.xsd.comment.extractor", commentTransform, //$NON-NLS-1$
                UML2Package.eINSTANCE.getComment());

        return commentExtractor;
    }

    /**
     * Retrieves the value associated with the specified transform context property. If no value is found 
     * to be associated with the property, an IllegalArgumentException is thrown.
     *  
     * @param context the current transform context in session
     * @param propertyId the transform context property key
     * @return the property value
     */
    public static boolean getBooleanTransformProperty(ITransformContext context, String propertyId) {
        Object property = context.getPropertyValue(propertyId);
        if ( property == null ) {
            // A missing property is an error instead of defaulting to false.
            throw new IllegalArgumentException(String.valueOf(propertyId));
        }
        
        // A value of any other type, such as an Integer, reads as false; strings compare
        // case-insensitively against "true".
        boolean pvalue = false;
        if ( property instanceof String ) {
            pvalue = ((String)property).equalsIgnoreCase("true"); //$NON-NLS-1$
        }
        else if ( property instanceof Boolean ) {
            pvalue = ((Boolean)property).booleanValue();
        }
        
        return pvalue;
    }
    
    /**
     * Returns the transformation with the specified ID.
     */
    public static AbstractTransform getTransformationById(String transformId) {
        // Passes the descriptor straight on; an unknown id is not checked here.
        ITransformationDescriptor descriptor =
            TransformationServiceUtil.getTransformationDescriptor(transformId);
        return TransformationServiceUtil.createTransformation(descriptor);
    }
     
    /**
     * Validates the specified UML model content. If the provided model does not meet 
     * attached constraint (i.e., must contain a top-level schema package), UML2XSD will
     * exclude the model in the transformation. Otherwise, no message is returned.
     * 
     * @param context the current transform context in session
     * @param model the model to be validated
     * 
     * @return a notification message informing the user the action that will be taken on the model; null otherwise.
     */
    public static String modelHasValidPackage(ITransformContext context, Model model) {
        // Only direct nested packages are examined, not deeper ones.
        EList nestedPackages = model.getNestedPackages();
        
        // An empty model is rejected even when unmarked packages are processed.
        if ( nestedPackages.isEmpty() ) {
            return LocalizedStrings.getIString(
                    "UmlToXsdTransformationProvider.defaultSourceErrMsg"); //$NON-NLS-1$
        }
        
        String result = null;
        
        // Exclude model from the transformation if a nested package is not marked as a schema and the rule
        // is set to exclude unmarked packages. This action is reversed when the rule is not set to exclude
        // unmarked packages.
        boolean processUnmarkedPackage =
            getBooleanTransformProperty(
                    context, "processUnmarkedPackage"); //$NON-NLS-1$
        
        // When unmarked packages are processed, any non-empty model is accepted.
        if ( !processUnmarkedPackage ) {
            Iterator iter = nestedPackages.iterator();
            boolean isValid = false;
            
            // The model is valid as soon as one top-level package is a schema.
            while ( iter.hasNext() && !isValid ) {
                
                org.eclipse.uml2.Package candidatePkg = (org.eclipse.uml2.Package)iter.next();
                isValid = QueryUtility.isSchema(candidatePkg);
            }
            
            if ( ! isValid ) {
                result = LocalizedStrings.getIString(
                        "UmlToXsdTransformationProvider.invalidModelMsg"); //$NON-NLS-1$
            }
        }
        
        return result;
    }
    
    /**
     * Validates the specified UML package. If the package does not meet the context requirements,
     * UML2XSD will exclude the package in the transformation. Otherwise, no message is returned.
     * 
     * @param context the current transform context in session
     * @param pkg the package to be validated
     * 
     * @return a notification message informing the user the action that will be taken on the package; otherwise null
     */
    public static String isValidPackage(ITransformContext context, org.eclipse.uml2.Package pkg) {
        
        // Null means the package is accepted.
        String result = null;
        // Exclude package from the transformation if it is not marked as a schema and the rule
        // is set to exclude unmarked packages. This action is reversed when the rule is not set to exclude
        // unmarked packages.
        boolean processUnmarkedPackage =
            getBooleanTransformProperty(
                    context, "processUnmarkedPackage"); //$NON-NLS-1$
        
        // Both conditions are required: the package is excluded only when unmarked packages are
        // not processed and it lacks the schema marking.
        if ( !processUnmarkedPackage && !QueryUtility.isSchema(pkg) ) {
            result = LocalizedStrings.getIString("UmlToXsdTransformationProvider.invalidPackageMsg"); //$NON-NLS-1$
        }
        
        return result;
    }
}
