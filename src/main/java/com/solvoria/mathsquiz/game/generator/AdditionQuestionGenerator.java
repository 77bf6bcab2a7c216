/*
 * Builds a four-choice addition question "a + b = ?" whose operand size grows with the level.
 * generateOption draws three wrong choices around the sum: one freely offset, and two whose tens
 * part is kept while the units part is taken from the sum's remainder mod 10. The four values are
 * shuffled with the caller's Random, and the sum's final position becomes the correct index.
 */
package com.solvoria.mathsquiz.game.generator;

import com.solvoria.mathsquiz.game.model.BodmasQuestion;
import com.solvoria.mathsquiz.game.model.Option;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class AdditionQuestionGenerator {

    /**
     * Each operand is drawn from 0 to currentLevel*10 - 1, and from level 3 a coin flip may negate
     * it, so level 4 yields -39 to 39. currentLevel must be at least 1, because nextInt needs a
     * positive bound.
     */
    public static BodmasQuestion generateQuestion(int currentLevel, Random randomNumberGenerator) {
        int randomNumberOne = 0;
        int randomNumberTwo = 0;

        if (currentLevel > 2 && randomNumberGenerator.nextBoolean()) {
            randomNumberOne = -randomNumberGenerator.nextInt(currentLevel * 10);
        } else {
            randomNumberOne = randomNumberGenerator.nextInt(currentLevel * 10);
        }

        if (currentLevel > 2 && randomNumberGenerator.nextBoolean()) {
            randomNumberTwo = -randomNumberGenerator.nextInt(currentLevel * 10);
        } else {
            randomNumberTwo = randomNumberGenerator.nextInt(currentLevel * 10);
        }

        int correctAnswer = randomNumberOne + randomNumberTwo;

        BodmasQuestion questionInstance = new BodmasQuestion();
        // Negative operands are bracketed, e.g. 5 and -12 read "5 + (-12) = ?".
        questionInstance.setQuestionStatement(
                (randomNumberOne < 0 ? "(" + randomNumberOne + ")" : randomNumberOne) +
                        " + " + (randomNumberTwo < 0 ? "(" + randomNumberTwo + ")" : randomNumberTwo) + " = ?");

        List<Integer> optionValueList = new ArrayList();
        int highOptionOne = generateOption(currentLevel, correctAnswer, true, randomNumberGenerator);
        int lowOptionOne = generateOption(currentLevel, correctAnswer, false, randomNumberGenerator);
        int lowOptionTwo = generateOption(currentLevel, correctAnswer, false, randomNumberGenerator);

        // Raising a clashing wrong choice by one keeps every wrong choice off the sum, so indexOf
        // after the shuffle finds the answer's own slot.
        if (lowOptionOne == correctAnswer) {
            lowOptionOne++;
        }
        if (lowOptionTwo == correctAnswer) {
            lowOptionTwo++;
        }
        if (highOptionOne == correctAnswer) {
            highOptionOne++;
        }

        optionValueList.add(highOptionOne);
        optionValueList.add(lowOptionOne);
        optionValueList.add(lowOptionTwo);
        optionValueList.add(correctAnswer);
        Collections.shuffle(optionValueList, randomNumberGenerator);
        List<Option> optionList = new ArrayList<>();
        int correctOptionIndex = optionValueList.indexOf(correctAnswer);
        for (int optionValue : optionValueList) {
            optionList.add(new Option(optionValue + ""));
        }
        questionInstance.setOptionList(optionList);
        questionInstance.setCorrectOptionIndex(correctOptionIndex);

        return questionInstance;
    }

    /**
     * This method would generate a random option value.
     * If high option is required then the number would be different in all the places.
     * If low option is required then the number would have some commonality with the correct answer.
     */
    static int generateOption(int currentLevel, int correctAnswer, boolean isHighOptionRequired, Random randomNumberGenerator) {
        // Offsets run from 0 to |100 - currentLevel| - 1 in either direction, e.g. up to ±98 at
        // level 1. At level 100 the bound is zero and nextInt throws.
        int maxLimit = Math.abs(100 - currentLevel);
        boolean isSameSignRequired = currentLevel > 5;
        boolean isCorrectAnswerNegative = correctAnswer < 0;

        boolean isRangeSubtracted = randomNumberGenerator.nextBoolean();
        int randomRange = randomNumberGenerator.nextInt(maxLimit);
        int computedOption = correctAnswer + (isRangeSubtracted ? -randomRange : randomRange);

        // Integer division truncates toward zero, and then the answer's remainder is added back:
        // answer 47 shifted by +23 gives 70, then 70 + 7 = 77.
        if (!isHighOptionRequired) {
            // if low option is required, then same place values which is more childish.
            computedOption = (computedOption / 10 * 10) + (correctAnswer % 10);
        }

        // From level 6 the choice takes the answer's sign, e.g. answer -13 and computed 4 give -4.
        // An answer of 0 counts as non-negative.
        if (isSameSignRequired) {
            if (isCorrectAnswerNegative) {
                // enclosing the computed option to preserve negative sign.
                computedOption = -Math.abs(computedOption);
            } else {
                // enclosing the computed option to discard negative sign.
                computedOption = Math.abs(computedOption);
            }
        }

        return computedOption;
    }
}
