/*
 * Fills in text by evaluating the expressions it contains with JEXL. evaluateString treats the
 * text between each pair of delimiters as an expression, evaluates it against the variable map,
 * and copies the rest of the text unchanged. evaluate runs one expression and returns the
 * expression text itself when the result is null.
 */
package com.ibm.r2a.internal.util;

import java.util.Map;
import java.util.StringTokenizer;

import org.apache.commons.jexl.Expression;
import org.apache.commons.jexl.ExpressionFactory;
import org.apache.commons.jexl.JexlContext;
import org.apache.commons.jexl.JexlHelper;

/**
 * Expression evaluation utility. Uses JEXL internally.
 */
public class EvaluationUtils
{
	/**
	 * Evalutes a string like this String => This <variable translated to value []>
	 */
	public static final String evaluateString(String input, Map variables, char delimiter)
	throws Exception
	{
		boolean evaluate = false;
		StringBuffer buffer = new StringBuffer();
		// With returnDelims set to true, delimiters come back as their own tokens and switch the
		// evaluate flag. For example, "a$x$b" with '$' and x=1 gives the tokens a, $, x, $, b, and
		// the result is "a1b".
		StringTokenizer tokenizer = new StringTokenizer(input, String.valueOf(delimiter), true);
		while (tokenizer.hasMoreTokens())
		{
			String token = tokenizer.nextToken();
			if (evaluate)
			{
				if (token.charAt(0) == delimiter)
					evaluate = false;
				else					
					buffer.append(String.valueOf(
						evaluate(token, variables)));								
			}
			else
			{
				if (token.charAt(0) == delimiter)
					evaluate = true;
				else					
					buffer.append(token);						
			}				
		}
		return buffer.toString();
	}	

	/**
	 * Expects string to appear as <expression>
	 */
	public static final Object evaluateVariable(String expression, Map variables, char delimiter)
	throws Exception
	{
		return evaluate(StringUtils.trim(expression, delimiter), variables);
	}

	public static final Object evaluate(String expression, Map variables)
	throws Exception
	{
		Expression jexlExpression = ExpressionFactory.createExpression(expression);
		JexlContext jexlContext = JexlHelper.createContext();
		jexlContext.setVars(variables);
		Object result = jexlExpression.evaluate(jexlContext);
		// A null result is replaced by the expression string, so the caller never receives null.
		return (result == null) ? expression : result;
	}
}
