/*
 * Builds a rule engine whose one rule sits two categories deep, plus a result set with one match
 * for that rule. It then calls the private reordering in SimpleReportUtils twice through
 * reflection. The test checks that both calls give the same four-element list and that the match
 * keeps its rule name.
 */
package com.ibm.r2a.internal.analyze.impl;

import static org.junit.Assert.assertEquals;

import com.ibm.r2a.internal.engine.EngineFactory;
import com.ibm.r2a.internal.engine.ICategory;
import com.ibm.r2a.internal.engine.IMatch;
import com.ibm.r2a.internal.engine.IParameterizedXMLProblem;
import com.ibm.r2a.internal.engine.IResultSet;
import com.ibm.r2a.internal.engine.IRuleEngine;
import com.ibm.r2a.internal.engine.R2ARuleEnginePlugin;

import java.lang.reflect.Method;
import java.util.List;

import org.junit.Test;

public class SimpleReportUtilsTest {

	@Test
	public void reportOfARuleWithItsOwnTitleCanBeBuiltTwice() throws Exception {
		if (R2ARuleEnginePlugin.getDefault() == null)
			new R2ARuleEnginePlugin();
		EngineFactory factory = EngineFactory.eINSTANCE;
		IParameterizedXMLProblem rule = factory.createIParameterizedXMLProblem();
		rule.setName("naming_1");
		rule.setTemplateName("Naming");
		ICategory sub = factory.createICategory();
		sub.getRules().add(rule);
		ICategory root = factory.createICategory();
		root.getSubCategories().add(sub);
		IRuleEngine engine = factory.createIRuleEngine();
		engine.getCategories().add(root);
		IMatch match = factory.createIMatch();
		match.setRuleName("naming_1");
		IResultSet resultSet = factory.createIResultSet();
		resultSet.getResults().add(match);

		// reOrder is private and static, so it is looked up by its parameter types and invoked
		// with a null receiver.
		Method reOrder = SimpleReportUtils.class.getDeclaredMethod("reOrder", IResultSet.class, IRuleEngine.class);
		reOrder.setAccessible(true);
		List first = (List) reOrder.invoke(null, resultSet, engine);
		assertEquals(4, first.size());
		// The second call on the same inputs must return a list equal to the first, and the next
		// line checks that the match's rule name was not rewritten along the way.
		assertEquals(first, reOrder.invoke(null, resultSet, engine));
		assertEquals("naming_1", match.getRuleName());
	}
}
