package de.galvirix.mlsdm.interpreter.searchModel.patternMatcher;

/**
 * Hands out the facades through which the matcher reads the story diagram model; one factory is
 * shared by all matchers of an interpreter, so the parsed expressions are shared too.
 */
public class MLSDMFacadeFactory
{
	/**
	 * Created once with the factory. Every getter returns the same instance, so all matchers
	 * sharing the factory share the facades' state.
	 */
	private final MLSDMStoryPatternFacade		storyPatternFacade			= new MLSDMStoryPatternFacade();

	private final MLSDMStoryPatternObjectFacade	storyPatternObjectFacade	= new MLSDMStoryPatternObjectFacade();

	private final MLSDMExpressionFacade			expressionFacade			= new MLSDMExpressionFacade();

	public MLSDMStoryPatternFacade getStoryPatternFacade()
	{
		return this.storyPatternFacade;
	}

	public MLSDMStoryPatternObjectFacade getStoryPatternObjectFacade()
	{
		return this.storyPatternObjectFacade;
	}

	public MLSDMExpressionFacade getExpressionFacade()
	{
		return this.expressionFacade;
	}
}
