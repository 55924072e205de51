/*
 * Helpers for examining JDT types: telling classes from interfaces, picking methods of a type, and
 * an AST visitor that records whether a type's own compilation unit refers to that type. Methods
 * are chosen either by isSimilar against a template method or by a filter that wants public
 * one-parameter methods, an optional parameter type and a name fragment. The visitor's flag is set
 * only through its checkSelfLink methods and is never cleared, so a reused visitor keeps an
 * earlier true result.
 */
package com.ibm.r2a.internal.rules.architecturaldiscovery.util;

import com.ibm.r2a.internal.jdt.JavaCoreUtils;
import com.ibm.r2a.internal.jdt.utils.ASTUtils;
import com.ibm.r2a.internal.util.ArrayUtils;
import com.ibm.r2a.rules.rsa.RSAPlugin;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jdt.core.Flags;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.ASTVisitor;
import org.eclipse.jdt.core.dom.CompilationUnit;
import org.eclipse.jdt.core.dom.ITypeBinding;
import org.eclipse.jdt.core.dom.Type;

public class ArchitectureDiscoveryUtils {

protected ArchitectureDiscoveryUtils() {
    super();
}
    public static boolean isClass (Object obj) throws JavaModelException {
return obj instanceof IType && !((IType)obj).isInterface();
    }

    public static boolean isInterface (Object obj) throws JavaModelException {
return obj instanceof IType && ((IType)obj).isInterface();
    }
    public static IMethod findMethod (
	IType type, 
	IType targetType, 
	IMethod templateMethod, 
	String searchOption) {
// Returns null when nothing matches, so callers must check before use.
IMethod[] methods = findMethods (type, targetType, templateMethod, searchOption);
if (methods.length > 0)
	    return methods [0];
else
    return null;
    }


    public static IMethod[] findMethods(
	IType type,
	IType targetType,
	IMethod templateMethod,
	String searchOption
	) {
List mlist = (List)new ArrayList(10);
try {
IMethod [] methods = type.getMethods();
int nMethodsLength = methods.length;
for (int i = 0; i < nMethodsLength; i++) {
    // When a template is given, only isSimilar decides and targetType and searchOption are
    // ignored.
    if (templateMethod != null) {
	if (methods[i].isSimilar(templateMethod))
	    mlist.add (methods[i]);
    }
    else
	if(matchMethod (methods[i], type, targetType, searchOption))
	    mlist.add(methods[i]);
    }
} catch (JavaModelException e) {
// A model error is logged, and the methods gathered before it are still returned.
RSAPlugin.getDefault().error(e);
    }
return (IMethod [])ArrayUtils.toTypedArray(
mlist,
IMethod.class
);
        }

    private static boolean matchMethod (IMethod iMethod, IType iType, IType paramType, String searchOption) throws JavaModelException {
// avoid boolean logic explosion.
// allow any control sequence so long as logical result is preserved.

// this first.
if (
    !(Flags.isPublic(iMethod.getFlags()) &&
    iMethod.getNumberOfParameters () == 1)
)
    return false;

// A null paramType accepts any parameter type; otherwise the resolved type of the single parameter
// must equal it.
if (
    paramType != null &&
// a null type from the signature is never accepted.
    (JavaCoreUtils.getTypeFromSignature (iType, iMethod.getParameterTypes()[0]) == null ||
    !JavaCoreUtils.getTypeFromSignature (iType, iMethod.getParameterTypes()[0]).equals (paramType))
)
    return false;

// Case-insensitive substring test: an empty searchOption matches every name, and "add" matches
// "addListener".
if (
    !(searchOption.length() == 0 ||
    iMethod.getElementName().toUpperCase().indexOf (searchOption.toUpperCase()) >= 0)
)
    return false;
return true;
    }

    /**
    * Checks whether the compilation unit of a type refers back to the type itself.
    */
    public static abstract class ArchDiscoverySelfVisiting{

    /**
     * The visitor must be built for the same type to give a meaningful answer, since it compares
     * names against its own type.
     */
    public static boolean isInstantiated(
    IType type,
    ArchDiscoveryVisitor visitor)
    throws Exception
    {
    getCompilationUnit(type).accept(visitor);
    return visitor.isSelfLinked();
    }

    private static CompilationUnit getCompilationUnit(IType type){
    return ASTUtils.parse(type.getCompilationUnit(),true);
    }
    }

    public static class ArchDiscoveryVisitor extends ASTVisitor{
    private IType type;
    public ArchDiscoveryVisitor(IType type){
	super();
	this.type = type;
    }
    protected final void checkSelfLink(Type node, ASTNode loc)
    {
	// Primitive types and unresolved bindings never count as self links.
	if (!node.isPrimitiveType())
	    this.checkSelfLink(node.resolveBinding(), loc);
    }
    protected final void checkSelfLink(ITypeBinding binding, ASTNode loc)
    {
	if (binding == null || binding.isPrimitive())
	    return;
	this.checkSelfLink(binding.getQualifiedName(), loc);
    }
    protected final void checkSelfLink(String typeFQName, ASTNode loc){
	try{
	    // Resolves the name relative to the visited type; any exception, including a null lookup
	    // result, is swallowed and leaves the flag unchanged.
	    if(JavaCoreUtils.getType(this.type,typeFQName).equals(this.type)){
		this.bSelfLinked = true;
	    }
	}catch(Exception e){}
    }
    protected boolean isSelfLinked(){
	return bSelfLinked;
    }
    private boolean bSelfLinked = false;
    }
}
