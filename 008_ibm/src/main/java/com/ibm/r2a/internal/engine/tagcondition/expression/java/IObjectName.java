/*
 * Names under which helper objects are published to expressions. Most values equal the keys that
 * BaseObjectsFactory.getExternalObjects puts in its map, and that method spells them as literals,
 * so renaming one side breaks the lookup; resource and CompilationUnit have no entry there. Field
 * names and values differ, e.g. bind is ASTtype.
 */
package com.ibm.r2a.internal.engine.tagcondition.expression.java;

public interface IObjectName {
	public static final String type                  ="type";
	public static final String name                  ="name";
	public static final String bind                  ="ASTtype";
	public static final String attribute             ="Att";
	public static final String debug                 ="Debug";
	public static final String scope                 ="ASTScope";
	public static final String exceptions            ="ASTExceptions";
	public static final String resource               ="resource";
	public static final String parentType    ="ASTParentType";
	public static final String statementSize     ="ASTStatement";
	public static final String liner                 ="ASTLiner";
	public static final String switchS          = "switchUtil";
	public static final String unit                    ="CompilationUnit";
	public static final String expression         ="ASTExpressionUtil";
	public static final String method         ="MethodUtil";
	public static final String serialization         ="SerializationUtil";
	public static final String converter        ="HexaConverterUtil";
	

}
