/*
 * Copies UML comments into XSD annotations on a generated schema component. processAllComments
 * walks an element's owned comments and hands each one to processComment. processComment gets an
 * annotation for the container from findOrCreateAnnotation, then appends either an appinfo or a
 * documentation child, chosen by the XSDProfile annotation stereotype. Components with a single
 * annotation slot reuse one annotation, so several comments become sibling children of it; schemas
 * and redefines get a fresh annotation for each comment.
 */
package com.ibm.xtools.transform.uml2.xsd.rules.impl;

import java.util.Iterator;

import org.eclipse.uml2.Comment;
import org.eclipse.uml2.Element;
import org.eclipse.uml2.EnumerationLiteral;
import org.eclipse.uml2.Stereotype;
import org.eclipse.xsd.XSDAnnotation;
import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDAttributeGroupDefinition;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDComponent;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDFacet;
import org.eclipse.xsd.XSDFactory;
import org.eclipse.xsd.XSDImport;
import org.eclipse.xsd.XSDInclude;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDModelGroupDefinition;
import org.eclipse.xsd.XSDNotationDeclaration;
import org.eclipse.xsd.XSDRedefine;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDWildcard;
import org.eclipse.xsd.util.XSDSwitch;

public class CommentRuleImpl
{
    private CommentRuleImpl()
    {
    }

    /**
     * Without the stereotype, the comment body becomes user information with no source or
     * language. With it, the source, language and kind tag values are read. A kind literal named
     * "applicationInfo" produces application information, which ignores language; any other kind
     * produces user information that carries both attributes.
     */
    public static XSDAnnotation processComment(XSDComponent container, Comment srcComment)
    {
        XSDAnnotation annotation = findOrCreateAnnotation(container);
        Stereotype st = srcComment.getAppliedStereotype("XSDProfile::annotation");
        if(st == null)
        {
            createUserInfo(annotation, null, null, srcComment.getBody());
        }
        else
        {
            String source = (String) srcComment.getValue(st, "source");
            String language = (String) srcComment.getValue(st, "language");
            EnumerationLiteral kind = (EnumerationLiteral) srcComment.getValue(st, "kind");
            if("applicationInfo".equals(kind.getName()))
                createApplicationInfo(annotation, source, srcComment.getBody());
            else
                createUserInfo(annotation, source, language, srcComment.getBody());
        }

        return annotation;
    }

    /**
     * Comments are handled in the order the element owns them, so the output children keep that
     * order. An element with no owned comments leaves the container untouched, and no annotation
     * is created.
     */
    public static void processAllComments(XSDComponent container, Element e)
    {
        Iterator comments = e.getOwnedComments().iterator();
        while(comments.hasNext())
        {
            Comment comment = (Comment)comments.next();
            processComment(container,comment);            
        }
    }
    /**
     * Returns the annotation of the container, creating and attaching one if needed. Schemas and
     * redefines always get a new annotation added to their contents.
     */
    private static XSDAnnotation findOrCreateAnnotation(XSDComponent container)
    {
        final XSDFactory xsdFactory = XSDFactory.eINSTANCE;
        // XSDSwitch dispatches on the container's runtime type and returns the value of the
        // matching case.
        XSDAnnotation annotation = (XSDAnnotation)new XSDSwitch(){
        	
            // Each single-slot case follows the same pattern: keep the existing annotation so that
            // repeated comments share it, otherwise create one, then set it on the component.
            public Object caseXSDWildcard(XSDWildcard object)
            {
                XSDAnnotation annotation = object.getAnnotation();
                if(annotation == null)
                {
                    annotation = xsdFactory.createXSDAnnotation();
                }
                // Setting it every time attaches a newly created annotation; for an existing one
                // it stores the same object again.
                object.setAnnotation(annotation);
                return annotation;
            }

            public Object caseXSDSimpleTypeDefinition(XSDSimpleTypeDefinition object)
            {
                XSDAnnotation annotation = object.getAnnotation();
                if(annotation == null)
                {
                    annotation = xsdFactory.createXSDAnnotation();
                }
                object.setAnnotation(annotation);
                return annotation;
            }

            public Object caseXSDNotationDeclaration(XSDNotationDeclaration object)
            {
                XSDAnnotation annotation = object.getAnnotation();
                if(annotation == null)
                {
                    annotation = xsdFactory.createXSDAnnotation();
                }
                object.setAnnotation(annotation);
                return annotation;
            }

            public Object caseXSDModelGroupDefinition(XSDModelGroupDefinition object)
            {
                XSDAnnotation annotation = object.getAnnotation();
                if(annotation == null)
                {
                    annotation = xsdFactory.createXSDAnnotation();
                }
                object.setAnnotation(annotation);
                return annotation;
            }

            public Object caseXSDModelGroup(XSDModelGroup object)
            {
                XSDAnnotation annotation = object.getAnnotation();
                if(annotation == null)
                {
                    annotation = xsdFactory.createXSDAnnotation();
                }
                object.setAnnotation(annotation);
                return annotation;
            }

            public Object caseXSDInclude(XSDInclude object)
            {
                XSDAnnotation annotation = object.getAnnotation();
                if(annotation == null)
                {
                    annotation = xsdFactory.createXSDAnnotation();
                }
                object.setAnnotation(annotation);
                return annotation;
            }

            public Object caseXSDImport(XSDImport object)
            {
                XSDAnnotation annotation = object.getAnnotation();
                if(annotation == null)
                {
                    annotation = xsdFactory.createXSDAnnotation();
                }
                object.setAnnotation(annotation);
                return annotation;
            }

            public Object caseXSDFacet(XSDFacet object)
            {
                XSDAnnotation annotation = object.getAnnotation();
                if(annotation == null)
                {
                    annotation = xsdFactory.createXSDAnnotation();
                }
                object.setAnnotation(annotation);
                return annotation;
            }

            public Object caseXSDElementDeclaration(XSDElementDeclaration object)
            {
                XSDAnnotation annotation = object.getAnnotation();
                if(annotation == null)
                {
                    annotation = xsdFactory.createXSDAnnotation();
                }
                object.setAnnotation(annotation);
                return annotation;
            }

            public Object caseXSDComplexTypeDefinition(XSDComplexTypeDefinition object)
            {
                XSDAnnotation annotation = object.getAnnotation();
                if(annotation == null)
                {
                    annotation = xsdFactory.createXSDAnnotation();
                }
                object.setAnnotation(annotation);
                return annotation;
            }

            public Object caseXSDAttributeGroupDefinition(XSDAttributeGroupDefinition object)
            {
                XSDAnnotation annotation = object.getAnnotation();
                if(annotation == null)
                {
                    annotation = xsdFactory.createXSDAnnotation();
                }
                object.setAnnotation(annotation);
                return annotation;
            }

            public Object caseXSDAttributeDeclaration(XSDAttributeDeclaration object)
            {
                XSDAnnotation annotation = object.getAnnotation();
                if(annotation == null)
                {
                    annotation = xsdFactory.createXSDAnnotation();
                }
                object.setAnnotation(annotation);
                return annotation;
            }

            // Redefines and schemas can hold many annotations among their contents, so a new one
            // is appended on every call rather than looked up. Two comments on a schema therefore
            // give two separate annotation elements.
            public Object caseXSDRedefine(XSDRedefine object)
            {
                XSDAnnotation annotation = xsdFactory.createXSDAnnotation();
                object.getContents().add(annotation);
                return annotation;
            }

            // Same rule as for redefines: each call adds one more annotation to the schema
            // contents.
            public Object caseXSDSchema(XSDSchema object)
            {
                XSDAnnotation annotation = xsdFactory.createXSDAnnotation();
                object.getContents().add(annotation);
                return annotation;
            }
            
        }.doSwitch(container);
        // For a component type that has no case above, the switch's default case decides the
        // result.
        return annotation;
    }

	private static void createApplicationInfo(XSDAnnotation annotation, String source, String text)
	{
        // The appinfo element is created without a source; the attribute is set afterwards only
        // when it is non-empty, so null and "" both leave it off.
        org.w3c.dom.Element element = annotation.createApplicationInformation(null);
        if(source != null && source.length() > 0)
        {
            element.setAttribute("source", source);
        }
        // A null body still produces an appinfo element, just an empty one.
        if(text != null)
        { 
            element.appendChild(element.getOwnerDocument().createTextNode(
            		specialCharacterCleanup(text)));
        }
        // appendChild places the new child after any earlier appinfo or documentation entries in
        // the same annotation.
        annotation.getElement().appendChild(element);		
	}
	
    private static void createUserInfo(XSDAnnotation annotation, String source, String language, String text)
    {
        org.w3c.dom.Element element = annotation.createUserInformation(null);
        if(source != null && source.length() > 0)
        {
            element.setAttribute("source", source);
        }
        if(language != null && language.length()>0)
        {
            // The language goes into the XML namespace attribute; for example "en" yields
            // xml:lang="en" on the documentation element.
            element.setAttributeNS("http://www.w3.org/XML/1998/namespace", "xml:lang", language); //$NON-NLS-1$ //$NON-NLS-2$
        }
        if(text != null)
        { 
            element.appendChild(element.getOwnerDocument().createTextNode(
            		specialCharacterCleanup(text)));
        }
        annotation.getElement().appendChild(element);
    }

    private static String specialCharacterCleanup(String text)
    {
        // Converts CRLF pairs to single newlines, e.g. "a\r\nb" becomes "a\nb"; a lone "\r" is
        // kept unchanged.
        return text.replaceAll("\r\n", "\n"); //$NON-NLS-1$ //$NON-NLS-2$          
    }

}
