/*
 * Lists the entries of every map the bound source holds and binds one entry per match call: the
 * key end always, and the value end only when the link has one that is still unbound. getEntries
 * collects the entries of all the source's maps through the map check action's getMaps.
 * createMatchState stores an iterator over them, which match advances until an entry fits. A value
 * end that is already bound works as a filter instead of being bound. Each accepted entry is
 * recorded in the matching history so it is not returned twice.
 */
package de.galvirix.mlsdm.interpreter.searchModel.model.action;

import de.galvirix.mlexpressions.MLExpression;
import de.galvirix.mlsdm.interpreter.searchModel.model.MLSDMMatchingAction;
import de.galvirix.mlsdm.interpreter.searchModel.patternMatcher.MLSDMSearchModelBasedMatcher;
import de.galvirix.mlstorypatterns.AbstractStoryPatternLink;
import de.galvirix.mlstorypatterns.AbstractStoryPatternObject;
import de.galvirix.mlstorypatterns.MapEntryLink;
import de.galvirix.mlstorypatterns.StoryPattern;
import de.galvirix.sdm.interpreter.core.patternmatcher.searchModelBased.MatchMultipleNodesMatchingTransaction;
import de.galvirix.sdm.interpreter.core.patternmatcher.searchModelBased.MatchState;
import de.galvirix.sdm.interpreter.core.patternmatcher.searchModelBased.MatchingAction;
import de.galvirix.sdm.interpreter.core.patternmatcher.searchModelBased.PatternConstraint;
import de.galvirix.sdm.interpreter.core.patternmatcher.searchModelBased.PatternNode;
import de.galvirix.sdm.interpreter.core.patternmatcher.searchModelBased.SearchModelMatchingTransaction;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.eclipse.emf.common.util.EMap;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EStructuralFeature;

/**
 * Binds the key end of a map entry link, and its value end if the link has an unbound one, to each
 * entry of the bound source's maps. A bound value end must equal the entry's value.
 */
public class MLSDMMapEntryMatchingAction extends
		MLSDMMatchingAction
{
	/**
	 * The map entry link this action matches; only clonePristine uses it.
	 */
	private MapEntryLink																												link;

	/**
	 * Pattern node whose object owns the maps; it must be bound first.
	 */
	private PatternNode<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression>	sourceNode;

	/**
	 * Pattern node for the entry value, or null when the link has no value end.
	 */
	private PatternNode<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression>	valueNode;

	/**
	 * Pattern node that receives each entry's key.
	 */
	private PatternNode<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression>	keyNode;

	/**
	 * @param valueNode
	 *            null if the link has no value end
	 */
	public MLSDMMapEntryMatchingAction(int id, MLSDMSearchModelBasedMatcher matcher, MapEntryLink link,
			PatternNode<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression> sourceNode,
			PatternNode<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression> valueNode,
			PatternNode<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression> keyNode)
	{
		super(id, matcher);

		this.link = link;
		this.sourceNode = sourceNode;
		this.valueNode = valueNode;
		this.keyNode = keyNode;

		// Only the source is required. The key is bound here, and the value end may be bound or
		// unbound.
		this.addRequiredBinding(sourceNode);
	}

	/**
	 * A bound key leaves nothing for this action to bind, hence the infinite estimate. Otherwise
	 * the estimate is the total entry count over all maps, e.g. maps with 3 and 2 entries give 5.
	 */
	@Override
	protected double doEstimateCardinality()
	{
		return this.keyNode.isBound() ? Double.POSITIVE_INFINITY : this.getEntries().size();
	}

	/**
	 * Reads the source's current value each time it is called, so the estimate and the match state
	 * reflect the source as it is bound at that moment. Entries of all maps go into one list in
	 * the order getMaps returns the maps.
	 */
	private List<Map.Entry<Object, Object>> getEntries()
	{
		List<Map.Entry<Object, Object>> entries = new ArrayList<Map.Entry<Object, Object>>();
		for (EMap<Object, Object> map : MLSDMMapCheckMatchingAction.getMaps(this.matcher, this.matcher.getVariable(this.sourceNode.getSpo().getName()).getValue()))
		{
			entries.addAll(map);
		}
		return entries;
	}

	@Override
	public MatchState createMatchState()
	{
		// The list is built fresh here, so the iterator walks that list and not the maps
		// themselves.
		return new MLSDMMapEntryMatchState(this.getEntries().iterator());
	}

	@Override
	public SearchModelMatchingTransaction<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression> match(
			MatchState matchState)
	{
		MatchMultipleNodesMatchingTransaction<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression> transaction = new MatchMultipleNodesMatchingTransaction<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression>(
				this.getPatternConstraint());
		// Worked out on every call, because whether the value node is bound can change between
		// calls.
		boolean bindValue = this.valueNode != null && !this.valueNode.isBound();

		Iterator<Map.Entry<Object, Object>> entries = ((MLSDMMapEntryMatchState) matchState).entries;
		while (entries.hasNext())
		{
			Map.Entry<Object, Object> entry = entries.next();
			boolean valueMatches;
			if (bindValue)
			{
				// Binding a value that is the same object as its key is refused. In a map {a→b,
				// c→c}, only a→b can bind both ends.
				valueMatches = entry.getValue() != entry.getKey() && this.matcher.instanceMatchesSPO(entry.getValue(), this.valueNode.getSpo());
			}
			else
			{
				// With no value end every entry passes. With a bound one, the entry's value must
				// equal that binding, with null equal to null.
				valueMatches = this.valueNode == null || Objects.equals(entry.getValue(), this.matcher.getVariable(this.valueNode.getSpo().getName()).getValue());
			}

			// The Map.Entry object itself is the history key, and the key must fit the key pattern
			// object.
			if (valueMatches && this.matcher.instanceMatchesSPO(entry.getKey(), this.keyNode.getSpo()) && this.matcher.checkMatchingHistory(this.getPatternConstraint(), entry))
			{
				this.matcher.updateMatchingHistory(this.getPatternConstraint(), entry);
				this.addBinding(transaction, this.keyNode, entry.getKey());
				if (bindValue)
				{
					this.addBinding(transaction, this.valueNode, entry.getValue());
				}
				transaction.setValid(true);
				return transaction;
			}
		}
		// When no entries are left, the transaction comes back without being marked valid.
		return transaction;
	}

	@Override
	public String toString()
	{
		return "map entry\t(" + this.sourceNode.getSpo().getName() + "[" + this.keyNode.getSpo().getName() + "]"
				+ (this.valueNode == null ? "" : " -> " + this.valueNode.getSpo().getName()) + ")";
	}

	/**
	 * When there is no value end, clonePNs is looked up with null for the value node.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public MatchingAction<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression> clonePristine(
			PatternConstraint<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression> clonePatternConstraint,
			Map<Object, Object> clonePNs)
	{
		MLSDMMapEntryMatchingAction clone = new MLSDMMapEntryMatchingAction(this.id, this.matcher, this.link,
				(PatternNode<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression>) clonePNs.get(this.sourceNode),
				(PatternNode<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression>) clonePNs.get(this.valueNode),
				(PatternNode<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression>) clonePNs.get(this.keyNode));
		clone.setPatternConstraint(clonePatternConstraint);
		return clone;
	}

	/**
	 * Holds the iterator over the snapshot of entries for one run of this action; it moves forward
	 * across match calls.
	 */
	private static class MLSDMMapEntryMatchState extends
			MatchState
	{
		private final Iterator<Map.Entry<Object, Object>>	entries;

		private MLSDMMapEntryMatchState(Iterator<Map.Entry<Object, Object>> entries)
		{
			this.entries = entries;
		}
	}
}
