/*
 * Generates the C++ text for one standard operation of a classifier. It first ORs the operation's
 * flag into an integer property of the transform context, then picks a template and modifier rules
 * from the operation type. It fills the header template's tokens and, for a non-inline operation,
 * also fills a body template that uses the classifier's qualified name. Both results are handed to
 * the context through the CPPOutput helpers.
 */
package com.ibm.xtools.transform.uml2.cpp.internal.cpp.write;

import com.ibm.xtools.transform.core.ITransformContext;
import com.ibm.xtools.transform.uml2.cpp.internal.core.CPPGenUtils;
import com.ibm.xtools.transform.uml2.cpp.internal.core.GeneratedBuffer;

import java.util.HashMap;

import org.eclipse.uml2.Classifier;
import org.eclipse.uml2.VisibilityKind;

/**
 * Writes the standard operations (constructor, copy constructor, destructor
 * and assignment operator) of a classifier into the generated C++ code.
 */
public class CPPStandardOperation extends CPPOutput
{

    /**
     * Returns false for a null context, a null classifier or an unrecognised type, and true once
     * both texts are added. The flag is recorded before the classifier and type checks, so it is
     * set even when nothing is generated.
     */
    public static final boolean create(int operationType, Classifier myClassifier, VisibilityKind visibility, String comment, String body, boolean isInline,
            boolean isVirtual, boolean isExplicit, ITransformContext parentContext)
    {
        // Without a context nothing can be recorded, so this check comes before SetStdOperation.
        if (parentContext == null)
            return false;
        // record that a standard operation of this type was created
        SetStdOperation(operationType, parentContext);
        if (myClassifier == null)
            return false;

        if (visibility == null)
        {
            // A missing visibility defaults to public.
            visibility = VisibilityKind.PUBLIC_LITERAL;
        }

        String templateName;

        // These flags limit which caller modifiers are honoured. For example, isVirtual only
        // affects a destructor, and isExplicit only affects the two constructors.
        boolean doInline = false;
        boolean doExplicit = false;
        boolean doVirtual = false;
        // Empty defaults stay in place for types that do not read them: the destructor leaves both
        // empty, and the constructors leave assignmentString empty.
        String initString = "";
        String assignmentString = "";

        // operation types are bit flags: 1 constructor, 2 copy constructor,
        // 4 destructor, 8 assignment
        switch (operationType)
        {
            case 1:
                templateName = "constructor";
                doInline = true;
                doExplicit = true;
                doVirtual = false;
                initString = (String) parentContext.getPropertyValue("com.ibm.xtools.transform.uml2.cpp.ConstructorString");
                break;

            case 2:
                templateName = "copy_constructor";
                doInline = true;
                doExplicit = true;
                doVirtual = false;
                initString = (String) parentContext.getPropertyValue("com.ibm.xtools.transform.uml2.cpp.CopyConstructorString");
                break;

            case 4:
                templateName = "destructor";
                doInline = true;
                doExplicit = false;
                doVirtual = true;
                break;

            case 8:
                templateName = "assignment";
                doInline = true;
                doExplicit = false;
                doVirtual = false;
                assignmentString = (String) parentContext.getPropertyValue("com.ibm.xtools.transform.uml2.cpp.AssignmentString");
                break;

            // Only the single flags 1, 2, 4 and 8 are accepted. A combined value such as 3 returns
            // false here, although SetStdOperation has already ORed it into the property.
            default:
                return false;

        }

        SetHeaderVisibility(visibility, parentContext);

        // create generated buffer to hold code
        GeneratedBuffer opBuffer = new GeneratedBuffer();

        // The classifier's template name becomes the {name} token, the C++ name of the operation.
        String name = getTemplateName(myClassifier);

        // Modifiers always appear in the order inline, explicit, virtual, each with a trailing
        // space. An inline explicit constructor gets "inline explicit ". A destructor with
        // isExplicit set but isVirtual clear gets only "inline ", or "" if not inline.
        String prefix = "";
        if (doInline && isInline)
        {
            prefix = "inline ";
        }
        if (doExplicit && isExplicit)
        {
            prefix += "explicit ";
        }        
        if (doVirtual && isVirtual)
        {
            prefix += "virtual ";
        }
        // An inline body goes into the header, so it gets a block comment
        // rather than a line comment.
        if (body == null || body.length() == 0)
        {
            if (isInline)
                body = "/* TODO */";
            else
                body = "// TODO Auto-generated method stub"; 
        }
        // A non-inline header gets an empty body token, so only the declaration is written there
        // and the real body goes to the body template.
        String headerBody = "";
        if (isInline)
            headerBody = body;

        // Fill in the header template tokens
        HashMap map = new HashMap();
        map.put("prefix", prefix);
        map.put("name", name);
        map.put("comment", comment);
        map.put("initialize", initString);
        map.put("body", headerBody);
        map.put("assignment", assignmentString);
        
        // Inline operations use the "i_" variant of the header template, for example
        // "i_destructor" instead of "destructor".
        String strHeader = CPPGenUtils.ReplaceTokens(getHeaderTemplate(isInline ? "i_" + templateName : templateName), map);

        opBuffer.addHeader(strHeader, true);

        if (!isInline)
        {
            // The qualified name and template string are needed only for an out-of-line definition
            // in the body file.
            String long_name = getLongName(myClassifier, true, true, parentContext);
            String template_name = getTemplateString(myClassifier);

            // The map is reused, and clearing it keeps header-only tokens such as prefix and
            // comment out of the body template.
            map.clear();
            map.put("template", template_name);
            map.put("long_name", long_name);
            map.put("name", name);
            map.put("initialize", initString);
            map.put("body", body);
            map.put("assignment", assignmentString);
            
            String strBody = CPPGenUtils.ReplaceTokens(getBodyTemplate(templateName), map);
            opBuffer.addBody(strBody, true);
        }

        // Both parts are passed on even for an inline operation, whose opBuffer received no body
        // text.
        addHeader(opBuffer.getHeader(), parentContext, true);
        addBody(opBuffer.getBody(), parentContext, true);

        return true;
    }

    /**
     * ORs a flag into the context's integer property, so repeated calls accumulate. For example, a
     * current value of 1 plus add 4 gives 5. The property must already hold an Integer, since a
     * null value would throw on intValue().
     */
    protected static void SetStdOperation(int add, ITransformContext ruleContext)
    {
        Integer currentOps = (Integer) ruleContext.getPropertyValue("com.ibm.xtools.transform.uml2.cpp.stdOperationsID");
        int newOps = currentOps.intValue() | add;
        ruleContext.setPropertyValue("com.ibm.xtools.transform.uml2.cpp.stdOperationsID", new Integer(newOps));
    }

}
