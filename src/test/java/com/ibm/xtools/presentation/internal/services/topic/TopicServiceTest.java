/*
 * Checks that topics are shared by id, that a query leads back to its topic, and that a diagram
 * holds a topic query as its element.
 */
package com.ibm.xtools.presentation.internal.services.topic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.ibm.xtools.notation.Diagram;
import com.ibm.xtools.notation.NotationFactory;
import com.ibm.xtools.topic.Topic;
import com.ibm.xtools.topic.TopicQuery;

/**
 * Topics, their queries and the diagrams that show them.
 */
public class TopicServiceTest {

	@Test
	public void queryFindsItsTopicAndDiagramItsQuery() {
		Topic topic = TopicService.createTopic("test.related", "Related"); //$NON-NLS-1$ //$NON-NLS-2$
		// A second create with the same id returns the first topic, whatever name is given.
		assertSame(topic, TopicService.createTopic("test.related", "Other name")); //$NON-NLS-1$ //$NON-NLS-2$
		TopicQuery query = TopicService.createTopicQuery(topic);
		assertSame(topic, TopicService.getTopic(query));
		assertTrue(TopicService.isTopicOfQuery(topic, query));
		assertFalse(TopicService.isTopicOfQuery(TopicService.createTopic("test.other", "Other"), query)); //$NON-NLS-1$ //$NON-NLS-2$
		// A query made from an unknown id still leads to a topic carrying that id.
		assertEquals("test.unknown", TopicService.getTopic(TopicService.createTopicQuery("test.unknown")).getId()); //$NON-NLS-1$ //$NON-NLS-2$

		Diagram diagram = NotationFactory.eINSTANCE.createDiagram();
		// A diagram without an element has no query; once the query is its element it is found,
		// and removing the reference leaves the element null.
		assertNull(TopicService.getInstance().extractTopicQueryFromDiagram(diagram));
		diagram.setElement(query);
		assertSame(query, TopicService.getInstance().extractTopicQueryFromDiagram(diagram));
		TopicService.getInstance().removeTopicQueryReference(diagram);
		assertNull(diagram.getElement());
	}
}
