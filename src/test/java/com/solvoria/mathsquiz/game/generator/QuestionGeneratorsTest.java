/*
 * Property tests for the eight question generators. Seeded draws at several levels are checked by
 * solving each statement again with its marked option. For six kinds, every option must also lie
 * near the answer. A fixed seed makes each run draw the same questions, so a failure can be
 * reproduced.
 */
package com.solvoria.mathsquiz.game.generator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.solvoria.mathsquiz.game.model.BodmasQuestion;

import org.junit.Test;

import java.util.Random;

public class QuestionGeneratorsTest {

    @Test
    public void everyKindGivesFourOptionsAndItsCorrectOptionSolvesTheStatement() {
        Random random = new Random(7);
        // Four levels times 50 draws times eight kinds check 1600 questions per run.
        for (int level : new int[]{1, 3, 6, 12}) {
            for (int i = 0; i < 50; i++) {
                assertSolved(AdditionQuestionGenerator.generateQuestion(level, random));
                assertSolved(SubtractionQuestionGenerator.generateQuestion(level, random));
                assertSolved(MultiplicationQuestionGenerator.generateQuestion(level, random));
                assertSolved(DivisionQuestionGenerator.generateQuestion(level, random));
                assertSolved(ReverseAdditionQuestionGenerator.generateQuestion(level, random));
                assertSolved(ReverseSubtractionQuestionGenerator.generateQuestion(level, random));
                assertSolved(ReverseMultiplicationQuestionGenerator.generateQuestion(level, random));
                assertSolved(ReverseDivisionQuestionGenerator.generateQuestion(level, random));
            }
        }
    }

    /**
     * Where the answer is not the number the statement shows, the wrong options still lie around the answer:
     * at level 20 an option moves at most 79 from it, up to 18 more to keep its last digit, and 1 if it met it.
     */
    @Test
    public void wrongOptionsLieAroundTheAnswerNotAroundTheNumberShown() {
        // Reseeded with 7, so this test draws the same sequence however the other test ran.
        Random random = new Random(7);
        for (int i = 0; i < 50; i++) {
            assertOptionsNearTheAnswer(SubtractionQuestionGenerator.generateQuestion(20, random));
            assertOptionsNearTheAnswer(DivisionQuestionGenerator.generateQuestion(20, random));
            assertOptionsNearTheAnswer(ReverseAdditionQuestionGenerator.generateQuestion(20, random));
            assertOptionsNearTheAnswer(ReverseSubtractionQuestionGenerator.generateQuestion(20, random));
            assertOptionsNearTheAnswer(ReverseMultiplicationQuestionGenerator.generateQuestion(20, random));
            assertOptionsNearTheAnswer(ReverseDivisionQuestionGenerator.generateQuestion(20, random));
        }
    }

    private static void assertOptionsNearTheAnswer(BodmasQuestion question) {
        // Options are parsed as int, so any option text that is not a plain integer fails the test
        // with NumberFormatException.
        int answer = Integer.parseInt(question.getOptionList().get(question.getCorrectOptionIndex()).getText());
        for (int i = 0; i < 4; i++) {
            int option = Integer.parseInt(question.getOptionList().get(i).getText());
            // The worst case, 79 + 18 + 1 = 98, stays under this bound of 100, and the correct
            // option itself sits at distance 0.
            assertTrue(question.getQuestionStatement() + " offers " + option, Math.abs(option - answer) < 100);
        }
    }

    /**
     * Puts the correct option in place of the "?" and checks that both sides of the statement agree.
     */
    private static void assertSolved(BodmasQuestion question) {
        assertEquals(4, question.getOptionList().size());
        String answer = question.getOptionList().get(question.getCorrectOptionIndex()).getText();
        String statement = question.getQuestionStatement();
        // For example, "? + 7 = 12" with answer "5" becomes "5 + 7 = 12", which splits into the
        // sides "5 + 7 " and " 12". Brackets are removed so that a bracketed term parses as a
        // plain number.
        String[] sides = statement.replace("?", answer).replaceAll("[()]", "").split("=");
        // Expects single spaces around the operator, giving exactly left, operator and right.
        String[] terms = sides[0].trim().split(" ");
        // long keeps the product of two int-sized terms from overflowing.
        long left = Long.parseLong(terms[0]);
        long right = Long.parseLong(terms[2]);
        long expected = Long.parseLong(sides[1].trim());
        long actual;
        switch (terms[1]) {
            case "+":
                actual = left + right;
                break;
            case "-":
                actual = left - right;
                break;
            case "x":
                actual = left * right;
                break;
            // Anything but +, - and x is taken as division. The remainder check comes first, since
            // integer division would otherwise hide an inexact quotient such as 7 / 2 = 3.
            default:
                assertEquals(statement, 0, left % right);
                actual = left / right;
        }
        assertEquals(statement + " with " + answer, expected, actual);
    }
}
