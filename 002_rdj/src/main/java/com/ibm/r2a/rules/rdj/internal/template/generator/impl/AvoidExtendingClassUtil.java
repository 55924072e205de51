package com.ibm.r2a.rules.rdj.internal.template.generator.impl;

import com.ibm.r2a.internal.util.xml.impl.NodeUtil;

import org.eclipse.jdt.core.IType;
import org.w3c.dom.Document;

/**
 * Builds a one-element query template whose type declaration matches only when its resolved
 * binding is an instance of the given type.
 */
final public class AvoidExtendingClassUtil {

    public Document createDocument( IType type ) {

        String qualifiedName = type.getFullyQualifiedName();
        
        StringBuffer buffer = new StringBuffer();
        // The quotes inside the condition attribute are written as &quot; so the value stays
        // well-formed XML; the qualified name is inserted without escaping.
        buffer.append(  "<CompilationUnit match=\"first\" >" ).
        append( "<TypeDeclaration result=\"searched\" condition=\" ASTtype.type( this.resolveBinding() ).instanceOf(&quot;").
        append( qualifiedName ).
        append( "&quot;) " ).
        append( "\">" ).
        append(  "</TypeDeclaration>" ).
        append(  "</CompilationUnit>" );

        return NodeUtil.getDocument( buffer.toString() );
    }
}
