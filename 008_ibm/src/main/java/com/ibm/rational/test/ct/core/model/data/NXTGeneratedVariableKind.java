/*
 * Defines a fixed EMF-style enumeration of eleven kinds of generated variable, where each instance
 * pairs an int code with a literal name. The int constants are the codes. The *_LITERAL fields are
 * the only instances, because the constructor is private. VALUES_ARRAY lists those instances in
 * code order. Callers map a stored literal or code back to an instance through the two get
 * methods, and both return null when nothing matches. getUserFriendlyText turns an instance's code
 * into display text through NXTCore.
 */
package com.ibm.rational.test.ct.core.model.data;

import com.ibm.rational.test.ct.core.NXTCore;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

/**
 * <p><tt>NXTGeneratedVariableKind</tt> represents the possible values kind of generated variable. The values are
 * <ul>
 * 	<li>
 * 		{@link NXTGeneratedVariableKind#RETURN_LITERAL _return}
 * 	</li>
 *	<li>
 * 		{@link NXTGeneratedVariableKind#THROW_LITERAL _throw}
 * 	</li>
 *	<li>
 * 		{@link NXTGeneratedVariableKind#IF_LITERAL _if}
 * 	</li>
 *	<li>
 * 		{@link NXTGeneratedVariableKind#WHILE_LITERAL _while}
 * 	</li>
 *	<li>
 * 		{@link NXTGeneratedVariableKind#DO_LITERAL _do}
 * 	</li>
 *	<li>
 * 		{@link NXTGeneratedVariableKind#SWITCH_LITERAL _switch}
 * 	</li>
 *	<li>
 * 		{@link NXTGeneratedVariableKind#SYNCHRONIZED_LITERAL _synchronized}
 * 	</li>
 *	<li>
 * 		{@link NXTGeneratedVariableKind#ASSERT_EXPRESSION_LITERAL _assertExpression}
 * 	</li>
 *	<li>
 * 		{@link NXTGeneratedVariableKind#ASSERT_MESSAGE_LITERAL _assertMessage}
 * 	</li>
 *	<li>
 * 		{@link NXTGeneratedVariableKind#FOR_LITERAL _for}
 * 	</li>
 *	<li>
 * 		{@link NXTGeneratedVariableKind#NONE_LITERAL none}
 * 	</li>
 * </ul>
 * </p>
 */
public final class NXTGeneratedVariableKind extends AbstractEnumerator {
		
	/**
	 * Codes 0 to 10 are what getValue returns and what the switch statements below compare
	 * against, so each code must stay unique.
	 */
	public static final int RETURN 						= 0;
	public static final int THROW 						= 1;
	public static final int IF 								= 2;
	public static final int WHILE 						= 3;
	public static final int DO 								= 4;
	public static final int SWITCH 						= 5;
	public static final int SYNCHRONIZED 			= 6;
	public static final int ASSERT_EXPRESSION = 7;
	public static final int ASSERT_MESSAGE		= 8;
	public static final int FOR   						= 9;
	public static final int NONE    					= 10;
		
	/**
	 * Each literal passes its code and the name that toString returns. get(String) matches on that
	 * name, so names such as "_for" and "none" must stay distinct.
	 */
	public static final NXTGeneratedVariableKind RETURN_LITERAL						= new NXTGeneratedVariableKind(RETURN, "_return");
	public static final NXTGeneratedVariableKind THROW_LITERAL						= new NXTGeneratedVariableKind(THROW, "_throw");
	public static final NXTGeneratedVariableKind IF_LITERAL								= new NXTGeneratedVariableKind(IF, "_if");
	public static final NXTGeneratedVariableKind WHILE_LITERAL						= new NXTGeneratedVariableKind(WHILE, "_while");
	public static final NXTGeneratedVariableKind DO_LITERAL								= new NXTGeneratedVariableKind(DO, "_do");
	public static final NXTGeneratedVariableKind SWITCH_LITERAL						= new NXTGeneratedVariableKind(SWITCH, "_switch");
	public static final NXTGeneratedVariableKind SYNCHRONIZED_LITERAL			= new NXTGeneratedVariableKind(SYNCHRONIZED, "_synchronized");
	public static final NXTGeneratedVariableKind ASSERT_EXPRESSION_LITERAL= new NXTGeneratedVariableKind(ASSERT_EXPRESSION, "_assertExpression");
	public static final NXTGeneratedVariableKind ASSERT_MESSAGE_LITERAL		= new NXTGeneratedVariableKind(ASSERT_MESSAGE, "_assertMessage");
	public static final NXTGeneratedVariableKind FOR_LITERAL							= new NXTGeneratedVariableKind(FOR, "_for");
	public static final NXTGeneratedVariableKind NONE_LITERAL							= new NXTGeneratedVariableKind(NONE, "none");
		
	/**
	 * Element order follows the codes, so index i holds the instance whose value is i; for
	 * example, index 9 is FOR_LITERAL.
	 */
	private static final NXTGeneratedVariableKind[] VALUES_ARRAY =
		new NXTGeneratedVariableKind[] {
			RETURN_LITERAL,
			THROW_LITERAL,
			IF_LITERAL,
			WHILE_LITERAL,
			DO_LITERAL,
			SWITCH_LITERAL,
			SYNCHRONIZED_LITERAL,
			ASSERT_EXPRESSION_LITERAL,
			ASSERT_MESSAGE_LITERAL,
			FOR_LITERAL,
			NONE_LITERAL
	};

	/**
	 * Read-only list view over VALUES_ARRAY; any attempt to add or remove throws
	 * UnsupportedOperationException.
	 */
	public static final List VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/**
	 * Scans the instances in array order and returns the first whose name equals literal exactly
	 * and case-sensitively. For example, "_while" gives WHILE_LITERAL, while "while" or null gives
	 * null.
	 */
	public static NXTGeneratedVariableKind get(String literal) {
		for (int i = 0; i < VALUES_ARRAY.length; i++) {
			NXTGeneratedVariableKind result = VALUES_ARRAY[i];
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		return null;
	}
	
	/**
	 * Maps a code to its instance; any code outside 0 to 10, such as 11 or -1, falls through to
	 * null.
	 */
	public static NXTGeneratedVariableKind get(int value) {
		switch (value) {
			case RETURN: 							return RETURN_LITERAL;
			case THROW: 							return THROW_LITERAL;
			case IF: 									return IF_LITERAL;
			case WHILE:								return WHILE_LITERAL;
			case DO:									return DO_LITERAL;
			case SWITCH:							return SWITCH_LITERAL;
			case SYNCHRONIZED: 				return SYNCHRONIZED_LITERAL;
			case FOR:									return FOR_LITERAL;
			case NONE:								return NONE_LITERAL;
			case ASSERT_EXPRESSION: 	return ASSERT_EXPRESSION_LITERAL;
			case ASSERT_MESSAGE:			return ASSERT_MESSAGE_LITERAL;
		}
		return null;	
	}

	/**
	 * Constructor
	 * @param value - the value of the enum
	 * @param name - name of the enum
	 */
	private NXTGeneratedVariableKind(int value, String name) {
		// AbstractEnumerator keeps the value for getValue and the name for getName and toString.
		super(value, name);
	}
	
	/**
	 * get the user friendly name
	 */
	public String getUserFriendlyText() {
		// Each case passes NXTCore.getString a fixed key whose suffix is the literal name without
		// its leading underscore; for example, FOR uses NXTGeneratedVariableKind.for.
		switch(getValue()) {
			case RETURN:
			{
				return NXTCore.getString("NXTGeneratedVariableKind.return");
			}
			case THROW:
			{
				return NXTCore.getString("NXTGeneratedVariableKind.throw");
			}
			case IF:
			{
				return NXTCore.getString("NXTGeneratedVariableKind.if");
			}
			case WHILE:
			{
				return NXTCore.getString("NXTGeneratedVariableKind.while");
			}
			case DO:
			{
				return NXTCore.getString("NXTGeneratedVariableKind.do");
			}
			case SWITCH:
			{
				return NXTCore.getString("NXTGeneratedVariableKind.switch");
			}
			case SYNCHRONIZED:
			{
				return NXTCore.getString("NXTGeneratedVariableKind.synchronized");
			}
			case ASSERT_EXPRESSION:
			{
				return NXTCore.getString("NXTGeneratedVariableKind.assertExpression");
			}
			case ASSERT_MESSAGE:
			{
				return NXTCore.getString("NXTGeneratedVariableKind.assertMessage");
			}
			case FOR:
			{
				return NXTCore.getString("NXTGeneratedVariableKind.for");
			}
			// NONE has no case of its own, so NONE_LITERAL yields null here, as would any unknown
			// code.
			default:
			{
				return null;
			}
		}
	}
}
