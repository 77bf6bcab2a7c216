/*
 * Picks one of eight question kinds at random for a level and hands the work to the matching
 * static generator. All calls go through one lazily created instance, so every generator draws
 * from a single shared Random. The instance is built on the first generateQuestion call and kept
 * for the life of the class.
 */
package com.solvoria.mathsquiz.game.generator;

import com.solvoria.mathsquiz.game.model.BodmasQuestion;

import java.util.Random;

public class BodmasQuestionGenerator {

    /**
     * Stays null until getInstance first runs. The private constructor means no other instance is
     * ever made.
     */
    private static BodmasQuestionGenerator instance = null;

    /**
     * One Random serves every question kind and is passed into each generator, so the kind choice
     * and the question's own draws come from the same sequence.
     */
    private Random randomNumberGenerator = new Random();

    private BodmasQuestionGenerator() {
    }

    /**
     * Creates the instance on first use; later calls return the same object.
     */
    private static BodmasQuestionGenerator getInstance() {
        if (BodmasQuestionGenerator.instance == null) {
            BodmasQuestionGenerator.instance = new BodmasQuestionGenerator();
        }
        return BodmasQuestionGenerator.instance;
    }

    /**
     * Static entry point: callers pass only the level, and the shared instance supplies the
     * Random.
     */
    public static BodmasQuestion generateQuestion(int currentLevel) {
        return getInstance().getRandomQuestion(currentLevel);
    }

    private BodmasQuestion getRandomQuestion(int currentLevel) {
        // nextInt(8) yields 0 to 7 with equal odds, and each value maps to one of the generator
        // calls below.
        int randomQuestionType = randomNumberGenerator.nextInt(8);
        switch (randomQuestionType) {
            case 0:
                return getAdditionQuestion(currentLevel);
            case 1:
                return getSubtractionQuestion(currentLevel);
            case 2:
                return getMultiplicationQuestion(currentLevel);
            case 3:
                return getDivisionQuestion(currentLevel);
            case 4:
                return getReverseAdditionQuestion(currentLevel);
            case 5:
                return getReverseSubtractionQuestion(currentLevel);
            case 6:
                return getReverseMultiplicationQuestion(currentLevel);
            case 7:
                return getReverseDivisionQuestion(currentLevel);
            default:
                return getAdditionQuestion(currentLevel);
        }
    }

    private BodmasQuestion getAdditionQuestion(int currentLevel) {
        return AdditionQuestionGenerator.generateQuestion(currentLevel, randomNumberGenerator);
    }

    private BodmasQuestion getReverseAdditionQuestion(int currentLevel) {
        return ReverseAdditionQuestionGenerator.generateQuestion(currentLevel, randomNumberGenerator);
    }

    private BodmasQuestion getSubtractionQuestion(int currentLevel) {
        return SubtractionQuestionGenerator.generateQuestion(currentLevel, randomNumberGenerator);
    }

    private BodmasQuestion getReverseSubtractionQuestion(int currentLevel) {
        return ReverseSubtractionQuestionGenerator.generateQuestion(currentLevel, randomNumberGenerator);
    }

    private BodmasQuestion getMultiplicationQuestion(int currentLevel) {
        return MultiplicationQuestionGenerator.generateQuestion(currentLevel, randomNumberGenerator);
    }

    private BodmasQuestion getReverseMultiplicationQuestion(int currentLevel) {
        return ReverseMultiplicationQuestionGenerator.generateQuestion(currentLevel, randomNumberGenerator);
    }

    private BodmasQuestion getDivisionQuestion(int currentLevel) {
        return DivisionQuestionGenerator.generateQuestion(currentLevel, randomNumberGenerator);
    }

    private BodmasQuestion getReverseDivisionQuestion(int currentLevel) {
        return ReverseDivisionQuestionGenerator.generateQuestion(currentLevel, randomNumberGenerator);
    }
}
