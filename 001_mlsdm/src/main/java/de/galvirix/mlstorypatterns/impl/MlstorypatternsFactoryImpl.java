/*
 * Creates story pattern model objects and converts four enum data types to and from text, choosing
 * the case by the classifier ID of the EClass or EDataType passed in. Eight classifier IDs produce
 * new objects and four convert enums; any other ID raises IllegalArgumentException naming the
 * classifier. The static init returns the instance registered for the package when there is one,
 * so callers normally share one factory.
 */
package de.galvirix.mlstorypatterns.impl;

import de.galvirix.mlstorypatterns.AttributeAssignment;
import de.galvirix.mlstorypatterns.ContainmentLink;
import de.galvirix.mlstorypatterns.ExpressionLink;
import de.galvirix.mlstorypatterns.LinkOrderConstraint;
import de.galvirix.mlstorypatterns.LinkOrderConstraintEnum;
import de.galvirix.mlstorypatterns.LinkPositionConstraintEnum;
import de.galvirix.mlstorypatterns.MapEntryLink;
import de.galvirix.mlstorypatterns.MatchTypeEnum;
import de.galvirix.mlstorypatterns.MlstorypatternsFactory;
import de.galvirix.mlstorypatterns.MlstorypatternsPackage;
import de.galvirix.mlstorypatterns.ModifierEnum;
import de.galvirix.mlstorypatterns.StoryPattern;
import de.galvirix.mlstorypatterns.StoryPatternLink;
import de.galvirix.mlstorypatterns.StoryPatternObject;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

public class MlstorypatternsFactoryImpl extends EFactoryImpl implements MlstorypatternsFactory {
    /**
     * Returns the factory registered with the package, or a new one while the package is not
     * registered yet.
     */
    public static MlstorypatternsFactory init() {
        try {
            // Looks the factory up under the package's namespace URI; a lookup that throws is
            // logged through EcorePlugin and then handled like a missing registration.
            MlstorypatternsFactory theFactory = (MlstorypatternsFactory) EPackage.Registry.INSTANCE.getEFactory("http://www.galvirix.de/mlstorypatterns/1.0");
            if (theFactory != null)
                return theFactory;
        } catch (Exception exception) {
            EcorePlugin.INSTANCE.log(exception);
        }
        return new MlstorypatternsFactoryImpl();
    }

    public MlstorypatternsFactoryImpl() {
        super();
    }

    @Override
    public EObject create(EClass eClass) {
        switch (eClass.getClassifierID()) {
        case 0:
            return createStoryPattern();
        case 2:
            return createStoryPatternObject();
        case 3:
            return createAttributeAssignment();
        case 5:
            return createStoryPatternLink();
        case 6:
            return createContainmentLink();
        case 7:
            return createExpressionLink();
        case 8:
            return createMapEntryLink();
        case 9:
            return createLinkOrderConstraint();
        default:
            throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
        }
    }

    @Override
    public Object createFromString(EDataType eDataType, String initialValue) {
        switch (eDataType.getClassifierID()) {
        case 10:
            return createModifierEnumFromString(eDataType, initialValue);
        case 11:
            return createMatchTypeEnumFromString(eDataType, initialValue);
        case 12:
            return createLinkPositionConstraintEnumFromString(eDataType, initialValue);
        case 13:
            return createLinkOrderConstraintEnumFromString(eDataType, initialValue);
        default:
            throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier");
        }
    }

    @Override
    public String convertToString(EDataType eDataType, Object instanceValue) {
        switch (eDataType.getClassifierID()) {
        case 10:
        case 11:
        case 12:
        case 13:
            return instanceValue == null ? null : instanceValue.toString();
        default:
            throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier");
        }
    }

    @Override
    public StoryPattern createStoryPattern() {
        return new StoryPatternImpl();
    }

    @Override
    public StoryPatternObject createStoryPatternObject() {
        return new StoryPatternObjectImpl();
    }

    @Override
    public AttributeAssignment createAttributeAssignment() {
        return new AttributeAssignmentImpl();
    }

    @Override
    public StoryPatternLink createStoryPatternLink() {
        return new StoryPatternLinkImpl();
    }

    @Override
    public ContainmentLink createContainmentLink() {
        return new ContainmentLinkImpl();
    }

    @Override
    public ExpressionLink createExpressionLink() {
        return new ExpressionLinkImpl();
    }

    @Override
    public MapEntryLink createMapEntryLink() {
        return new MapEntryLinkImpl();
    }

    @Override
    public LinkOrderConstraint createLinkOrderConstraint() {
        return new LinkOrderConstraintImpl();
    }

    /**
     * Example: text the enum does not know comes back from get as null and raises
     * IllegalArgumentException naming both the value and the data type.
     */
    public ModifierEnum createModifierEnumFromString(EDataType eDataType, String initialValue) {
        ModifierEnum result = ModifierEnum.get(initialValue);
        if (result == null)
            throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
        return result;
    }

    /**
     * Same lookup-or-throw rule as createModifierEnumFromString, for MatchTypeEnum.
     */
    public MatchTypeEnum createMatchTypeEnumFromString(EDataType eDataType, String initialValue) {
        MatchTypeEnum result = MatchTypeEnum.get(initialValue);
        if (result == null)
            throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
        return result;
    }

    /**
     * Same lookup-or-throw rule, for LinkPositionConstraintEnum.
     */
    public LinkPositionConstraintEnum createLinkPositionConstraintEnumFromString(EDataType eDataType, String initialValue) {
        LinkPositionConstraintEnum result = LinkPositionConstraintEnum.get(initialValue);
        if (result == null)
            throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
        return result;
    }

    /**
     * Same lookup-or-throw rule, for LinkOrderConstraintEnum.
     */
    public LinkOrderConstraintEnum createLinkOrderConstraintEnumFromString(EDataType eDataType, String initialValue) {
        LinkOrderConstraintEnum result = LinkOrderConstraintEnum.get(initialValue);
        if (result == null)
            throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
        return result;
    }

    /**
     * Returns the package this factory is attached to, cast to the story patterns package type.
     */
    @Override
    public MlstorypatternsPackage getMlstorypatternsPackage() {
        return (MlstorypatternsPackage) getEPackage();
    }
}
