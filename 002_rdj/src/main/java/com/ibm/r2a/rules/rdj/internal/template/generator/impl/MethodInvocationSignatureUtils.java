package com.ibm.r2a.rules.rdj.internal.template.generator.impl;

import com.ibm.r2a.internal.engine.rules.converter.impl.HexaConversionUtils;

/**
 * Returns the signature of a method.
 * 
 */
class MethodInvocationSignatureUtils {

    /**
     * Hide the constructor.
     */
    private MethodInvocationSignatureUtils() {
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
                                       final String declaringClass, 
                                       final String returnType, 
                                       final boolean returnIsArray, 
                                       final String[] exceptionTypes, 
                                       final String[] parameterTypes,
                                       final boolean[] parameterIsArray, 
                                       final int[] parameterDimensions) {
        // Constructor invocations query resolveConstructorBinding(), and other invocations query
        // resolveMethodBinding().
        if ( isConstructor ) {
            return getConstructorMethodInvocationSignature( 
                                                             methodName, 
                                                             declaringClass, 
                                                             returnType, 
                                                             returnIsArray, 
                                                             exceptionTypes, 
                                                             parameterTypes,
                                                             parameterIsArray, 
                                                             parameterDimensions );
        } else {
            return getMethodInvocationSignature( 
                                                  methodName, 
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
     * Returns the signature of a constructor invocation. Some arguments are
     * not used (exception, return value).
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
    private static String getConstructorMethodInvocationSignature(
                                                                   final String methodName, 
                                                                   final String declaringClass, 
                                                                   final String returnType, 
                                                                   final boolean returnIsArray, 
                                                                   final String[] exceptionTypes, 
                                                                   final String[] parameterTypes,
                                                                   final boolean[] parameterIsArray, 
                                                                   final int[] parameterDimensions) {
        // The constructor invocation form has no name check; it matches on the declaring class,
        // when one is given, and on the parameters.
        String signature = "";
        // A null declaringClass drops the class check and its separator together, so the string
        // never starts with " && ".
        if ( declaringClass != null ) {
            signature += getConstructorDeclaringClass( declaringClass );
            signature += QueryUtils.getAndCondition();
        }
        signature += getConstructorQuantityParameters( parameterTypes );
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
     * Returns the signature of a method invocation. Some arguments are not
     * used (exception, return value).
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
    private static String getMethodInvocationSignature(
                                                         final String methodName, 
                                                         final String declaringClass, 
                                                         final String returnType, 
                                                         final boolean returnIsArray, 
                                                         final String[] exceptionTypes, 
                                                         final String[] parameterTypes,
                                                         final boolean[] parameterIsArray, 
                                                         final int[] parameterDimensions) {
        // Method invocation form: name [&& declaring class] && parameter count [&& parameter
        // checks]; returnType and exceptions are ignored.
        String signature = "";
        signature += getNamePart( methodName );
        if ( declaringClass != null ) {
            signature += QueryUtils.getAndCondition();
            signature += getDeclaringClass( declaringClass );
        }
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
        condition += "this.resolveMethodBinding().getReturnType().getQualifiedName().equals(";
        condition += HexaConversionUtils.getHexaConvertedQueryString( returnType );
        condition += ")";
        condition += QueryUtils.getAndCondition();
        condition += "(this.resolveMethodBinding().getReturnType().isArray() == ";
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
        // Same shape as the constructor variant, except that each check goes through
        // resolveMethodBinding().
        String condition = "(";
        for ( int i = 0 ; i < parameterTypes.length ; i++) {
            condition += "Att.getElement( this.resolveMethodBinding().getParameterTypes(),";
            condition += String.valueOf(i);
            condition += ").getQualifiedName().equals(";
            condition += HexaConversionUtils.getHexaConvertedQueryString(parameterTypes[i]);
            condition += ")";
            condition += QueryUtils.getAndCondition();
            condition += "( Att.getElement( this.resolveMethodBinding().getParameterTypes(),";
            condition += String.valueOf(i);
            condition += ").isArray() == ";
            condition += String.valueOf(parameterIsArray[i]);
            condition += " )";
            condition += QueryUtils.getAndCondition();
            condition += "( Att.getElement( this.resolveMethodBinding().getParameterTypes(),";
            condition += String.valueOf(i);
            condition += ").getDimensions() == ";
            condition += String.valueOf(parameterDimensions[i]);
            condition += " )";
            // Separators go only between parameters, never after the last one.
            if(i < (parameterTypes.length - 1)) {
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
            condition += "Att.getElement( this.resolveConstructorBinding().getParameterTypes(),";
            condition += String.valueOf(i);
            condition += ").getQualifiedName().equals(";
            condition += HexaConversionUtils.getHexaConvertedQueryString(parameterTypes[i]);
            condition += ")";
            condition += QueryUtils.getAndCondition();
            condition += "( Att.getElement( this.resolveConstructorBinding().getParameterTypes(),";
            condition += String.valueOf(i);
            condition += ").isArray() == ";
            condition += String.valueOf(parameterIsArray[i]);
            condition += " )";
            condition += QueryUtils.getAndCondition();
            condition += "( Att.getElement( this.resolveConstructorBinding().getParameterTypes(),";
            condition += String.valueOf(i);
            condition += ").getDimensions() == ";
            condition += String.valueOf(parameterDimensions[i]);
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
        condition += "(Att.getSize(this.resolveMethodBinding().getParameterTypes()) == ";
        condition += String.valueOf(parameterTypes.length);
        condition += ") ";
        return condition;
    }

    /*
     * Returns the quantity constraint on the constructor parameters.
     */
    private static String getConstructorQuantityParameters(final String[] parameterTypes) {
        String condition = "";
        // For a constructor with one parameter this gives
        // "(Att.getSize(this.resolveConstructorBinding().getParameterTypes()) == 1) ".
        condition += "(Att.getSize(this.resolveConstructorBinding().getParameterTypes()) == ";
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
        condition += "this.resolveMethodBinding().getDeclaringClass().getQualifiedName().equals(";
        condition += HexaConversionUtils.getHexaConvertedQueryString( declaringClass );
        condition += ")";
        return condition;
    }
    
    private static String getConstructorDeclaringClass(final String declaringClass) {
        String condition = "";
        condition += "this.resolveConstructorBinding().getDeclaringClass().getQualifiedName().equals(";
        condition += HexaConversionUtils.getHexaConvertedQueryString( declaringClass );
        condition += ")";
        return condition;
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
}
