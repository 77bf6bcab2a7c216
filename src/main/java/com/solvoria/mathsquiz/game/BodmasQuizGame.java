/*
 * Runs one quiz session: the caller asks for a question at the current level, then reports the
 * chosen option or a timeout, and the game updates score, level and end state. An optional
 * listener is notified as these change. A wrong answer or an expired timer ends the game, and
 * every tenth correct answer raises the level.
 */
package com.solvoria.mathsquiz.game;

import com.solvoria.mathsquiz.game.generator.BodmasQuestionGenerator;
import com.solvoria.mathsquiz.game.model.BodmasQuestion;

public class BodmasQuizGame {
    public static final int SCORE_PER_QUESTION = 120;
    public static final int QUESTIONS_PER_LEVEL = 10;

    public interface BodmasQuizGameEvents {
        void levelChanged();

        void correctQuestionAnswered();

        void gameEnded();
    }

    /**
     * May be null; each callback call checks for null first.
     */
    private BodmasQuizGameEvents eventHandler;

    private int score = 0;

    private int level;

    private int totalAnswers;

    private int correctAnswers;

    private int incorrectAnswers;

    /**
     * Starts true, but the constructor's call to startGame sets it to false.
     */
    private boolean hasGameEnded = true;

    public BodmasQuizGame(BodmasQuizGameEvents eventHandler) {
        this.eventHandler = eventHandler;
        startGame();
    }

    private void startGame() {
        hasGameEnded = false;
        this.totalAnswers = 0;
        this.correctAnswers = 0;
        this.incorrectAnswers = 0;
        this.level = 1;
        this.score = 0;
    }

    public BodmasQuestion getNextQuestion() {
        return BodmasQuestionGenerator.generateQuestion(this.level);
    }

    public void questionAnswered(BodmasQuestion question, int selectedOptionIndex) {
        boolean isAnswerCorrect = question.getCorrectOptionIndex() == selectedOptionIndex;

        totalAnswers++;

        if (isAnswerCorrect) {
            correctAnswers++;
            // The reward grows by 5 per level. For example, a correct answer at level 3 adds 120 +
            // (3 - 1) * 5 = 130.
            score += SCORE_PER_QUESTION + ((level - 1) * 5);

            if (eventHandler != null)
                eventHandler.correctQuestionAnswered();

            // correctAnswers is never reset after startGame, so the level rises after the 10th,
            // 20th, 30th correct answer, and so on. levelChanged fires after
            // correctQuestionAnswered.
            if (correctAnswers % QUESTIONS_PER_LEVEL == 0) {
                level++;
                if (eventHandler != null)
                    eventHandler.levelChanged();
            }

        } else {
            endGame();
        }
    }

    public void timerExpiredForQuestion() {
        endGame();
    }

    public int getCurrentScore() {
        return score;
    }

    public int getCurrentLevel() {
        return level;
    }

    private void endGame() {
        hasGameEnded = true;
        if (eventHandler != null) {
            eventHandler.gameEnded();
        }
    }

    public boolean isHasGameEnded() {
        return hasGameEnded;
    }

    /**
     * Fixed at 10 seconds, whatever the level.
     */
    public int getTimerIntervalInSeconds() {
        return 10;
    }
}
