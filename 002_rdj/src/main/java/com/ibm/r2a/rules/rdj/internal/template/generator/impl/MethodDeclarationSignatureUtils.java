package com.ibm.r2a.rules.rdj.internal.template.generator.impl;

import com.ibm.r2a.internal.engine.rules.converter.impl.HexaConversionUtils;

import org.eclipse.jdt.core.Flags;

/**
 * Returns the signature of a method.
 * 
 */
class MethodDeclarationSignatureUtils {

    /**
     * Hide the constructor.
     */
    private MethodDeclarationSignatureUtils() {
        super();
    }

    /**
     * Returns the signature of a method. Some arguments are not used
     * (exception, return value).
     * 
     * @param methodName
     *            the method's name.
     * @param declaringClass
     *            the method's declaring class.
     * @param returnType
     *            the returned type.
     * @param returnIsArray
     *            true if the returned type is an array.
     * @param exceptionTypes
     *            the exceptions.
     * @param parameterTypes
     *            the parameters.
     * @param parameterIsArray
     *            true if the parameter type is an array.
     * @param parameterDimensions
     *            the dimension of the parameter type.
     * @return the signature.
     */
    public static String getSignature(
                                       final boolean isConstructor, 
                                       final String methodName, 
                                       final int modifiers, 
                                       final String declaringClass, 
                                       final String returnType, 
                                       final boolean returnIsArray, 
                                       final String[] exceptionTypes, 
                                       final String[] parameterTypes,
                                       final boolean[] parameterIsArray, 
                                       final int[] parameterDimensions) {
        // Both branches emit conditions on this.resolveBinding(), so the result suits declaration
        // nodes, not invocation nodes.
        if ( isConstructor ) {
            return getConstructorMethodDeclarationSignature( 
                                                             methodName, 
                                                             modifiers, 
                                                             declaringClass, 
                                                             returnType, 
                                                             returnIsArray, 
                                                             exceptionTypes, 
                                                             parameterTypes,
                                                             parameterIsArray, 
                                                             parameterDimensions );
        } else {
            return getMethodDeclarationSignature( 
                                                  methodName, 
                                                  modifiers, 
                                                  declaringClass, 
                                                  returnType, 
                                                  returnIsArray, 
                                                  exceptionTypes, 
                                                  parameterTypes,
                                                  parameterIsArray, 
                                                  parameterDimensions );
        }
    }

    /**
     * Returns the signature of the constructor. Some arguments are not used
     * (exception, return value).
     * 
     * @param methodName
     *            the method's name.
     * @param declaringClass
     *            the method's declaring class.
     * @param returnType
     *            the returned type.
     * @param returnIsArray
     *            true if the returned type is an array.
     * @param exceptionTypes
     *            the exceptions.
     * @param parameterTypes
     *            the parameters.
     * @param parameterIsArray
     *            true if the parameter type is an array.
     * @param parameterDimensions
     *            the dimension of the parameter type.
     * @return the signature.
     */
    private static String getConstructorMethodDeclarationSignature(
                                                                   final String methodName, 
                                                                   final int modifiers, 
                                                                   final String declaringClass, 
                                                                   final String returnType, 
                                                                   final boolean returnIsArray, 
                                                                   final String[] exceptionTypes, 
                                                                   final String[] parameterTypes,
                                                                   final boolean[] parameterIsArray, 
                                                                   final int[] parameterDimensions) {
        // Constructor form: name && " this.isConstructor() " && parameter count, plus
        // per-parameter checks when there are parameters. modifiers, declaringClass, returnType
        // and exceptionTypes are ignored.
        String signature = "";
        signature += getConstructorNamePart( methodName );
        signature += QueryUtils.getAndCondition();
        signature += " this.isConstructor() ";
        signature += QueryUtils.getAndCondition();
        signature += getConstructorQuantityParameters( parameterTypes );
        // With no parameters the count check alone already fixes the arity, and skipping this
        // block avoids a trailing " && ( )".
        if ( hasParameters( parameterTypes ) ) {
            signature += QueryUtils.getAndCondition();
            signature += addConstructorParameters( 
                                                   parameterTypes, 
                                                   parameterIsArray, 
                                                   parameterDimensions );
        }
        return signature;
    }

    /**
     * Returns the signature of a method. Some arguments are not used
     * (exception, return value).
     * 
     * @param methodName
     *            the method's name.
     * @param declaringClass
     *            the method's declaring class.
     * @param returnType
     *            the returned type.
     * @param returnIsArray
     *            true if the returned type is an array.
     * @param exceptionTypes
     *            the exceptions.
     * @param parameterTypes
     *            the parameters.
     * @param parameterIsArray
     *            true if the parameter type is an array.
     * @param parameterDimensions
     *            the dimension of the parameter type.
     * @return the signature.
     */
    private static String getMethodDeclarationSignature(
                                                         final String methodName, 
                                                         final int modifiers, 
                                                         final String declaringClass, 
                                                         final String returnType, 
                                                         final boolean returnIsArray, 
                                                         final String[] exceptionTypes, 
                                                         final String[] parameterTypes,
                                                         final boolean[] parameterIsArray, 
                                                         final int[] parameterDimensions) {
        // Method form: name && parameter count, then the per-parameter checks. Declaring class,
        // modifiers, return type and exceptions are not part of it.
        String signature = "";
        signature += getNamePart( methodName );
        signature += QueryUtils.getAndCondition();
        signature += getQuantityParameters( parameterTypes );
        if ( hasParameters( parameterTypes ) ) {
            signature += QueryUtils.getAndCondition();
            signature += addParameters( 
                                        parameterTypes, 
                                        parameterIsArray, 
                                        parameterDimensions );
        }
        return signature;
    }

    /*
     * Returns the condition on the returned type.
     */
    private static String getReturnedTypeCondition(
                                                    final String returnType, 
                                                    final boolean isArray) {
        String condition = "";
        condition += "this.resolveBinding().getReturnType().getQualifiedName().equals(";
        condition += HexaConversionUtils.getHexaConvertedQueryString( returnType );
        condition += ")";
        condition += QueryUtils.getAndCondition();
        condition += "(this.resolveBinding().getReturnType().isArray() == ";
        condition += String.valueOf( isArray );
        condition += ")";
        return condition;
    }

    /*
     * Returns the condition on the parameters.
     */
    private static String addParameters(
                                         final String[] parameterTypes, 
                                         final boolean[] parameterIsArray, 
                                         final int[] parameterDimensions) {
        // For each index i this emits three ANDed checks: qualified name, isArray, and
        // getDimensions. For two parameters that makes six checks inside a single pair of
        // parentheses.
        String condition = "(";
        // The three arrays must be at least as long as parameterTypes, or this throws
        // ArrayIndexOutOfBoundsException.
        for ( int i = 0; i < parameterTypes.length; i++ ) {
            condition += "Att.getElement( this.resolveBinding().getParameterTypes(),";
            condition += String.valueOf( i );
            condition += ").getQualifiedName().equals(";
            condition += HexaConversionUtils.getHexaConvertedQueryString( parameterTypes[i] );
            condition += ")";
            condition += QueryUtils.getAndCondition();
            condition += "( Att.getElement( this.resolveBinding().getParameterTypes(),";
            condition += String.valueOf( i );
            condition += ").isArray() == ";
            condition += String.valueOf( parameterIsArray[i] );
            condition += " )";
            condition += QueryUtils.getAndCondition();
            condition += "( Att.getElement( this.resolveBinding().getParameterTypes(),";
            condition += String.valueOf( i );
            condition += ").getDimensions() == ";
            condition += parameterDimensions[i];
            condition += " )";
            // No separator after the last parameter, so the group never ends in a dangling " && ".
            if ( i < ( parameterTypes.length - 1 ) ) {
                condition += QueryUtils.getAndCondition();
            }
        }
        condition += ")";
        return condition;
    }

    /*
     * Returns the condition on the constructor parameters.
     */
    private static String addConstructorParameters( 
                                                   final String[] parameterTypes, 
                                                   final boolean[] parameterIsArray, 
                                                   final int[] parameterDimensions ) {
        String condition = "(";
        for ( int i = 0 ; i < parameterTypes.length ; i++) {
            condition += "Att.getElement( this.resolveBinding().getParameterTypes(),";
            condition += String.valueOf(i);
            condition += ").getQualifiedName().equals(";
            condition += HexaConversionUtils.getHexaConvertedQueryString(parameterTypes[i]);
            condition += ")";
            condition += QueryUtils.getAndCondition();
            condition += "( Att.getElement( this.resolveBinding().getParameterTypes(),";
            condition += String.valueOf(i);
            condition += ").isArray() == ";
            condition += String.valueOf(parameterIsArray[i]);
            condition += " )";
            condition += QueryUtils.getAndCondition();
            condition += "( Att.getElement( this.resolveBinding().getParameterTypes(),";
            condition += String.valueOf(i);
            condition += ").getDimensions() == ";
            condition += parameterDimensions[i];
            condition += " )";
            if(i < (parameterTypes.length - 1)) {
                condition += QueryUtils.getAndCondition();
            }
        }
        condition += ")";
        return condition;
    }

    /*
     * Returns true if there is at least one parameter.
     */
    private static boolean hasParameters(final String[] parameterTypes) {
        return parameterTypes.length != 0;
    }

    /*
     * Returns the quantity constraint on the parameters.
     */
    private static String getQuantityParameters(final String[] parameterTypes) {
        String condition = "";
        // For example, two parameters produce
        // "(Att.getSize(this.resolveBinding().getParameterTypes()) == 2) ".
        condition += "(Att.getSize(this.resolveBinding().getParameterTypes()) == ";
        condition += String.valueOf(parameterTypes.length);
        condition += ") ";
        return condition;
    }

    /*
     * Returns the quantity constraint on the constructor parameters.
     */
    private static String getConstructorQuantityParameters(final String[] parameterTypes) {
        String condition = "";
        condition += "(Att.getSize(this.resolveBinding().getParameterTypes()) == ";
        condition += String.valueOf(parameterTypes.length);
        condition += ") ";
        return condition;
    }

    /*
     * Returns true if there is at least one exception type.
     */
    private static boolean hasException(final String[] exceptionTypes) {
        return exceptionTypes.length != 0;
    }

    /*
     * Returns the condition on the declaringClass. @param declaringClass
     */
    private static String getDeclaringClass(final String declaringClass) {
        String condition = "";
        condition += "this.resolveBinding().getDeclaringClass().getQualifiedName().equals(";
        condition += HexaConversionUtils.getHexaConvertedQueryString( declaringClass );
        condition += ")";
        return condition;
    }

    private static String getConstructorDeclaringClass(final String declaringClass) {
        String condition = "";
        condition += "this.resolveBinding().getDeclaringClass().getQualifiedName().equals(";
        condition += HexaConversionUtils.getHexaConvertedQueryString( declaringClass );
        condition += ")";
        return condition;
    }
    
    
    
    /*
     * Returns the condition on the modifier. @param modifier
     */
    private static String getModifierCondition(final int modifier) {
        String condition = "";
        condition += "ASTtype.modifier( this.getModifiers() ).";
        condition += convertModifierToMethodCall( modifier );
        condition += " ";
        return condition;
    }

    /*
     * Returns the query method call matching the modifier. @param modifier
     */
    private static String convertModifierToMethodCall(final int modifier) {
        // Checked in the order private, public, protected; package-private access maps to an empty
        // call, which leaves the query ending in a bare ".".
        if ( Flags.isPrivate( modifier ) ) {
            return "isPrivate()";
        } else if ( Flags.isPublic( modifier ) ) {
            return "isPublic()";
        } else if ( Flags.isProtected( modifier ) ) {
            return "isProtected()";
        } else {
            return "";
        }
    }

    /**
     * Returns the condition on the name. @param name
     */
    private static String getNamePart(final String name) {
        String condition = "";
        condition += "this.getName().getIdentifier().equals(";
        condition += HexaConversionUtils.getHexaConvertedQueryString( name );
        condition += ")";
        return condition;
    }

    /**
     * Returns the condition on the name. @param name
     */
    private static String getConstructorNamePart(final String name) {
        // Constructors are matched by their simple name, the same way as methods.
        String condition = "";
        condition += getNamePart( name );
        return condition;
    }
}
