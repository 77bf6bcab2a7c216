/*
 * Unit tests for BodmasQuizGame's scoring, levelling and endings. Each test gets a fresh game
 * whose events go to an anonymous listener that only counts them, and it checks those counts
 * alongside the game's own score, level and ended flag.
 */
package com.solvoria.mathsquiz.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.solvoria.mathsquiz.game.model.BodmasQuestion;

import org.junit.Before;
import org.junit.Test;

public class BodmasQuizGameTest {
    /**
     * JUnit builds a new test instance for each test method, so these counts start at zero every
     * time.
     */
    private int levelChanges;
    private int correctAnswers;
    private int gameEndings;
    private BodmasQuizGame game;

    @Before
    public void setUp() {
        game = new BodmasQuizGame(new BodmasQuizGame.BodmasQuizGameEvents() {
            @Override
            public void levelChanged() {
                levelChanges++;
            }

            @Override
            public void correctQuestionAnswered() {
                correctAnswers++;
            }

            @Override
            public void gameEnded() {
                gameEndings++;
            }
        });
    }

    /**
     * Draws a new question and answers it with its own correct index, so a run never depends on
     * which numbers were generated.
     */
    private void answerRight() {
        BodmasQuestion question = game.getNextQuestion();
        game.questionAnswered(question, question.getCorrectOptionIndex());
    }

    @Test
    public void rightAnswersScoreByLevelAndEveryTenthRaisesTheLevel() {
        for (int i = 0; i < 9; i++) {
            answerRight();
        }
        assertEquals(9 * 120, game.getCurrentScore());
        assertEquals(1, game.getCurrentLevel());
        assertEquals(0, levelChanges);

        answerRight();
        assertEquals(2, game.getCurrentLevel());
        assertEquals(1, levelChanges);

        answerRight();
        // Ten answers at level 1 give 1200, and the eleventh, scored at level 2, adds 125, for
        // 1325.
        assertEquals(10 * 120 + 125, game.getCurrentScore());
        assertEquals(11, correctAnswers);
        assertFalse(game.isHasGameEnded());
    }

    @Test
    public void wrongAnswerEndsTheGameWithoutScoring() {
        BodmasQuestion question = game.getNextQuestion();
        // (correct + 1) % 4 always names another of the four options; for example, correct 3 gives
        // 0.
        game.questionAnswered(question, (question.getCorrectOptionIndex() + 1) % 4);

        assertTrue(game.isHasGameEnded());
        assertEquals(1, gameEndings);
        assertEquals(0, game.getCurrentScore());
    }

    @Test
    public void expiredTimerEndsTheGame() {
        // Called without drawing a question first, and it still ends the game exactly once.
        game.timerExpiredForQuestion();

        assertTrue(game.isHasGameEnded());
        assertEquals(1, gameEndings);
    }
}
