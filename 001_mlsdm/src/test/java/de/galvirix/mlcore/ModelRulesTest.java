/*
 * Tests three rules of the core model: new elements get a distinct, non-empty UUID; the
 * UUIDNotEmpty validation rule rejects both an empty and a null UUID and adds one diagnostic per
 * failure; and an expression reports the same expression language through its getter and through
 * reflective invocation. A call action expression reports its language without any ID being set.
 */
package de.galvirix.mlcore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import de.galvirix.mlcallactions.MlcallactionsFactory;
import de.galvirix.mlcore.util.MlcoreValidator;
import de.galvirix.mlexpressions.MLExpression;
import de.galvirix.mlexpressions.MLStringExpression;
import de.galvirix.mlexpressions.MlexpressionsFactory;
import de.galvirix.mlexpressions.MlexpressionsPackage;
import de.galvirix.mlstorypatterns.MlstorypatternsFactory;
import de.galvirix.mlstorypatterns.StoryPattern;
import de.galvirix.mlstorypatterns.StoryPatternObject;

import org.eclipse.emf.common.util.BasicDiagnostic;
import org.eclipse.emf.common.util.Diagnostic;
import org.eclipse.emf.common.util.ECollections;
import org.junit.Test;

public class ModelRulesTest {
    @Test
    public void everyNewElementGetsItsOwnUuid() {
        StoryPattern pattern = MlstorypatternsFactory.eINSTANCE.createStoryPattern();
        StoryPatternObject spo = MlstorypatternsFactory.eINSTANCE.createStoryPatternObject();
        // Each element gets a UUID at creation, so two fresh objects must already differ.
        assertFalse(pattern.getUuid().isEmpty());
        assertNotEquals(pattern.getUuid(), spo.getUuid());
    }

    @Test
    public void uuidNotEmptyReportsAMissingUuid() {
        StoryPatternObject spo = MlstorypatternsFactory.eINSTANCE.createStoryPatternObject();
        BasicDiagnostic diagnostics = new BasicDiagnostic();
        // A fresh object passes the rule and adds nothing, so the shared diagnostic still has OK
        // severity.
        assertTrue(MlcoreValidator.INSTANCE.validateMLElementWithUUID_UUIDNotEmpty(spo, diagnostics, null));
        assertEquals(Diagnostic.OK, diagnostics.getSeverity());

        spo.setUuid("");
        // An empty string and null both fail, each adding one child diagnostic; the two failures
        // raise the severity of the whole diagnostic to ERROR.
        assertFalse(MlcoreValidator.INSTANCE.validateMLElementWithUUID_UUIDNotEmpty(spo, diagnostics, null));
        spo.setUuid(null);
        assertFalse(MlcoreValidator.INSTANCE.validateMLElementWithUUID_UUIDNotEmpty(spo, diagnostics, null));
        assertEquals(2, diagnostics.getChildren().size());
        assertEquals(Diagnostic.ERROR, diagnostics.getSeverity());
        // Child 1 belongs to the null case; the message embeds the object's toString.
        assertEquals("The uuid of " + spo + " must not be empty.", diagnostics.getChildren().get(1).getMessage());
    }

    @Test
    public void expressionLanguageIsReadUnderBothNames() throws Exception {
        MLStringExpression expression = MlexpressionsFactory.eINSTANCE.createMLStringExpression();
        expression.setExpressionLanguageID("OCL");
        // The getter returns the language set through setExpressionLanguageID.
        assertEquals("OCL", expression.getExpressionLanguage());
        // the reflective call of the operation reaches the same value
        assertEquals("OCL", expression.eInvoke(MlexpressionsPackage.Literals.ML_EXPRESSION___GET_EXPRESSION_LANGUAGE,
                ECollections.emptyEList()));

        // No language ID is set here; the call action expression reports "CallActions" on its own.
        MLExpression callActions = MlcallactionsFactory.eINSTANCE.createCallActionExpression();
        assertEquals("CallActions", callActions.getExpressionLanguage());
    }
}
