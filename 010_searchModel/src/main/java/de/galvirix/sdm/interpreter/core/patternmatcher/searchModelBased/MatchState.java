package de.galvirix.sdm.interpreter.core.patternmatcher.searchModelBased;

/**
 * What a matching action keeps between its calls to match for one entry of the matcher into the
 * action, for example an iterator over the remaining candidates. Actions subclass it.
 */
public class MatchState
{
}
