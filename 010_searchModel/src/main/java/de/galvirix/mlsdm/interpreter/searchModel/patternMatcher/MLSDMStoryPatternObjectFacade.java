/*
 * Answers the matcher's questions about one story pattern object: whether its modifier is CREATE,
 * whether its match type is OPTIONAL, and which constraints it carries.
 */
package de.galvirix.mlsdm.interpreter.searchModel.patternMatcher;

import de.galvirix.mlexpressions.MLExpression;
import de.galvirix.mlstorypatterns.AbstractStoryPatternObject;
import de.galvirix.mlstorypatterns.MatchTypeEnum;
import de.galvirix.mlstorypatterns.ModifierEnum;
import de.galvirix.mlstorypatterns.StoryPatternObject;

import java.util.Collection;
import java.util.Collections;

/**
 * What the matcher reads from a story pattern object.
 */
public class MLSDMStoryPatternObjectFacade
{
	public boolean isCreate(AbstractStoryPatternObject spo)
	{
		return spo.getModifier() == ModifierEnum.CREATE;
	}

	public boolean isOptional(AbstractStoryPatternObject spo)
	{
		return spo.getMatchType() == MatchTypeEnum.OPTIONAL;
	}

	public Collection<MLExpression> getConstraints(AbstractStoryPatternObject spo)
	{
		// Only a StoryPatternObject has constraints; any other kind of pattern object yields an
		// empty list, so callers can iterate without a type check.
		return spo instanceof StoryPatternObject ? ((StoryPatternObject) spo).getConstraints() : Collections.<MLExpression> emptyList();
	}
}
