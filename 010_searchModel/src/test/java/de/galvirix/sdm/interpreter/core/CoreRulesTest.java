/*
 * Checks two behaviours the search-model matcher relies on. One test builds a child scope over a
 * plain parent scope and records the notification type of each variable change through a listener
 * on the child's emitter. The other binds two pattern nodes through a multi-node transaction and
 * then rolls it back. StringMatcher is the smallest matcher the transactions need, and both tests
 * compare against the shared events list.
 */
package de.galvirix.sdm.interpreter.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import de.galvirix.sdm.interpreter.core.notifications.NotificationEmitter;
import de.galvirix.sdm.interpreter.core.notifications.NotificationType;
import de.galvirix.sdm.interpreter.core.patternmatcher.searchModelBased.MatchMultipleNodesMatchingTransaction;
import de.galvirix.sdm.interpreter.core.patternmatcher.searchModelBased.MatchSingleNodeMatchingTransaction;
import de.galvirix.sdm.interpreter.core.patternmatcher.searchModelBased.PatternNode;
import de.galvirix.sdm.interpreter.core.patternmatcher.searchModelBased.SearchModel;
import de.galvirix.sdm.interpreter.core.patternmatcher.searchModelBased.SearchModelBasedMatcher;
import de.galvirix.sdm.interpreter.core.patternmatcher.searchModelBased.SearchModelBuilder;
import de.galvirix.sdm.interpreter.core.patternmatcher.searchModelBased.SelectionStrategy;
import de.galvirix.sdm.interpreter.core.variables.NotifierVariablesScope;
import de.galvirix.sdm.interpreter.core.variables.VariablesScope;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

/**
 * Rules of the interpreter core that the matcher relies on: scope lookup and notifications, and
 * transactions that bind and roll back.
 */
public class CoreRulesTest
{
	// Story pattern objects are plain strings here: the name is the string, the type is unused.
	private static class StringMatcher extends SearchModelBasedMatcher<Object, Object, Object, Object, String, Object, Object, Object, Object>
	{
		/**
		 * The matcher and the scope share one emitter, so the listener installed by createScope
		 * sees what the matcher causes; the builder ignores the story pattern and returns an empty
		 * search model.
		 */
		StringMatcher(NotifierVariablesScope<Object, Object, Object, Object, String, Object, Object, Object, Object> scope)
		{
			super(scope, scope.getNotificationEmitter(), new SearchModelBuilder<Object, String, Object, Object, Object, Object>()
			{
				@Override
				public SearchModel<Object, String, Object, Object, Object, Object> createSearchModel(Object storyPattern)
				{
					return new SearchModel<Object, String, Object, Object, Object, Object>();
				}
			});
		}

		@Override
		public boolean instanceMatchesSPO(Object instance, String spo)
		{
			// Accepts every pairing, so the outcome depends only on binding and rollback, not on
			// type checks.
			return true;
		}

		@Override
		protected String getSpoName(String spo)
		{
			// The object's string is its variable name, which is why node "a" becomes variable a.
			return spo;
		}

		@Override
		protected Object getSpoType(String spo)
		{
			return null;
		}

		@Override
		protected boolean isSpoOptional(String spo)
		{
			return false;
		}

		@Override
		protected SelectionStrategy<Object, String, Object, Object, Object, Object> createSelectionStrategy()
		{
			return null;
		}

		@Override
		protected void applyRightHandSide(Object storyPattern, List<String> boundNames)
		{
		}
	}

	/**
	 * Filled by the listener of each scope built by createScope; JUnit 4 makes a fresh test
	 * instance per test method, so each test starts with an empty list.
	 */
	private final List<NotificationType>	events	= new ArrayList<NotificationType>();

	private NotifierVariablesScope<Object, Object, Object, Object, String, Object, Object, Object, Object> createScope(
			VariablesScope<Object, Object, Object, Object, String, Object, Object, Object, Object> parent)
	{
		NotificationEmitter<Object, Object, Object, Object, String, Object, Object, Object, Object> emitter = new NotificationEmitter<Object, Object, Object, Object, String, Object, Object, Object, Object>();
		// Only the notification type is kept; the scope, notifier and elements are dropped.
		emitter.addNotificationListener((type, scope, notifier, elements) -> this.events.add(type));
		return new NotifierVariablesScope<Object, Object, Object, Object, String, Object, Object, Object, Object>(emitter, parent, Collections.emptyMap());
	}

	@Test
	public void scopeLooksUpThroughParentAndChangesOnlyItself()
	{
		// The parent has no emitter, so its two variables add nothing to events.
		VariablesScope<Object, Object, Object, Object, String, Object, Object, Object, Object> parent = new VariablesScope<Object, Object, Object, Object, String, Object, Object, Object, Object>(null);
		parent.createVariable("x", null, 1);
		parent.createVariable("y", null, 2);
		NotifierVariablesScope<Object, Object, Object, Object, String, Object, Object, Object, Object> child = this.createScope(parent);

		child.createVariable("x", null, 3);
		// A second create of the same name in the child is expected to replace the value and
		// report VARIABLE_CHANGED rather than add a duplicate.
		child.createVariable("x", null, 4);
		assertEquals(4, child.getVariable("x").getValue());
		assertEquals(2, child.getVariable("y").getValue());
		// Lookup by value also falls through to the parent and returns the parent's own variable
		// object.
		assertSame(parent.getVariable("y"), child.getVariableFromValue(2));
		assertNull(child.getVariable("z"));

		// Deleting acts on the child only: its x uncovers the parent's, the parent's y stays.
		assertNull(child.deleteVariable("y"));
		// Unlike y, x exists in the child, so this delete emits the only VARIABLE_DELETED; the
		// delete of y above returned null and emitted nothing.
		child.deleteVariable("x");
		assertEquals(1, child.getVariable("x").getValue());
		assertEquals(2, parent.getVariable("y").getValue());
		// Traced: parent creates give nothing, x=3 gives created, x=4 gives changed, deleting y
		// gives nothing, deleting x gives deleted.
		assertEquals(List.of(NotificationType.VARIABLE_CREATED, NotificationType.VARIABLE_CHANGED, NotificationType.VARIABLE_DELETED), this.events);
	}

	@Test
	public void transactionsBindAndRollBack()
	{
		NotifierVariablesScope<Object, Object, Object, Object, String, Object, Object, Object, Object> scope = this.createScope(null);
		// Created before any binding so the rollback can be shown to leave unrelated variables
		// alone; its VARIABLE_CREATED is dropped by the clear below.
		scope.createVariable("c", null, "kept");
		StringMatcher matcher = new StringMatcher(scope);
		SearchModel<Object, String, Object, Object, Object, Object> searchModel = new SearchModel<Object, String, Object, Object, Object, Object>();
		PatternNode<Object, String, Object, Object, Object, Object> a = new PatternNode<Object, String, Object, Object, Object, Object>(0, searchModel, "a");
		PatternNode<Object, String, Object, Object, Object, Object> b = new PatternNode<Object, String, Object, Object, Object, Object>(1, searchModel, "b");

		MatchMultipleNodesMatchingTransaction<Object, String, Object, Object, Object, Object> transaction = new MatchMultipleNodesMatchingTransaction<Object, String, Object, Object, Object, Object>(null);
		for (PatternNode<Object, String, Object, Object, Object, Object> node : List.of(a, b))
		{
			MatchSingleNodeMatchingTransaction<Object, String, Object, Object, Object, Object> single = new MatchSingleNodeMatchingTransaction<Object, String, Object, Object, Object, Object>(null, matcher);
			single.setSPO(node.getSpo());
			// The target instance is the node's id, so a is bound to 0 and b to 1, the values
			// checked after execute.
			single.setTargetInstance(node.getId());
			transaction.addSingleNodeTransaction(single);
			transaction.addPatternNode(node);
		}

		transaction.execute();
		assertTrue(a.isBound() && b.isBound());
		assertEquals(0, matcher.getVariable("a").getValue());
		assertEquals(1, matcher.getVariable("b").getValue());

		// Cleared so the check below sees only what the rollback emits.
		this.events.clear();
		transaction.rollBack();
		assertFalse(a.isBound() || b.isBound());
		assertNull(matcher.getVariable("a"));
		assertNull(matcher.getVariable("b"));
		assertEquals("kept", matcher.getVariable("c").getValue());
		// One VARIABLE_DELETED per node the transaction bound, and none for c.
		assertEquals(List.of(NotificationType.VARIABLE_DELETED, NotificationType.VARIABLE_DELETED), this.events);
	}
}
