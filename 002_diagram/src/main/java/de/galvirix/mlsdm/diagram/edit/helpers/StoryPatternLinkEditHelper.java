package de.galvirix.mlsdm.diagram.edit.helpers;

/**
 * This is edit helper of StoryPatternLink.
 * 
 * 
 * @generated
 */
public class StoryPatternLinkEditHelper extends MlsdmBaseEditHelper {
}
