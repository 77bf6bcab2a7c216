package com.solvoria.mathsquiz.game.generator;

import com.solvoria.mathsquiz.game.model.BodmasQuestion;
import com.solvoria.mathsquiz.game.model.Option;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

/**
 * Builds a question of the form "minuend - operand1 = ?" whose answer is operand2, plus four
 * shuffled options. currentLevel must be at least 1, because nextInt needs a positive bound.
 */
public class SubtractionQuestionGenerator {
    public static BodmasQuestion generateQuestion(int currentLevel, Random random) {
        int operand1;
        // Operands can be negative only above level 2.
        if (currentLevel > 2 && random.nextBoolean()) {
            operand1 = -random.nextInt(currentLevel * 10);
        } else {
            operand1 = random.nextInt(currentLevel * 10);
        }

        int operand2;
        if (currentLevel > 2 && random.nextBoolean()) {
            operand2 = -random.nextInt(currentLevel * 10);
        } else {
            operand2 = random.nextInt(currentLevel * 10);
        }

        // Chosen so that minuend - operand1 == operand2. For example, operand1 = 7 and operand2 =
        // 12 give minuend 19 and the question "19 - 7 = ?" with answer 12.
        int minuend = operand1 + operand2;

        BodmasQuestion question = new BodmasQuestion();
        // Negative numbers are wrapped in brackets, so -5 and -3 read "(-5) - (-3) = ?" rather
        // than "-5 - -3".
        question.setQuestionStatement(
                ((minuend < 0) ? ("(" + minuend + ")") : minuend)
                        + " - " +
                        ((operand1 < 0) ? ("(" + operand1 + ")") : operand1)
                        + " = ?"
        );

        List<Integer> optionList = new ArrayList<>();
        // Only the first distractor keeps a free ones digit. The other two share the answer's ones
        // digit, so they can't be ruled out by the last digit alone.
        int option1 = generateOption(currentLevel, operand2, true, random);
        int option2 = generateOption(currentLevel, operand2, false, random);
        int option3 = generateOption(currentLevel, operand2, false, random);

        //Avoiding duplicate with correct answer
        if (option2 == operand2) option2++;
        if (option3 == operand2) option3++;
        if (option1 == operand2) option1++;

        optionList.add(option1);
        optionList.add(option2);
        optionList.add(option3);
        optionList.add(operand2);

        //Shuffle options and remember the correct options index
        Collections.shuffle(optionList, random);
        List<Option> options = new ArrayList<>();
        // Read after the shuffle, because the index must point at the answer's final position.
        int correctOptionIndex = optionList.indexOf(operand2);

        for (Integer i : optionList
        ) {
            options.add(new Option("" + i));
        }

        question.setOptionList(options);
        question.setCorrectOptionIndex(correctOptionIndex);
        return question;
    }

    /**
     * Option generator method that generates the options for the corresponding question.
     *
     * @param currentLevel The current level of the quiz
     * @param answer       The value of the answer to the current question.
     * @param fullRandom   boolean value which decides whether the randomness should be by ones place or
     *                     tenth and above place
     * @param random       The instance of Random
     * @return the option value which has been generated
     */
    static int generateOption(int currentLevel, int answer, boolean fullRandom, Random random) {
        // Options differ from the answer by up to offset - 1 in either direction. Level 5 gives
        // offset 95. Level 100 gives offset 0, where nextInt(0) throws.
        int offset = Math.abs(100 - currentLevel);
        boolean hasNegativeRange = currentLevel > 5;
        boolean expectedNegativeAnswer = answer < 0;
        boolean makeOptionNegative = random.nextBoolean();
        int option = random.nextInt(offset);

        option = makeOptionNegative ? -option : option;
        option += answer;

        //This block of code defines a behaviour where the options generated will be limited by the sense
        //of ones or tenths place as is given in answer
        if (!fullRandom) {
            // Keeps the tens and above of the option and takes the answer's ones digit: answer 37
            // with option 52 gives 57. Java's % keeps the dividend's sign, so answer -37 with
            // option 52 gives 50 - 7 = 43.
            option = ((option / 10) * 10) + (answer % 10);
        }

        // Above level 5, the option's sign is forced to match the answer's. An answer of 0 counts
        // as non-negative.
        if (hasNegativeRange) {
            //sign of option must match with the sign of answer
            if (expectedNegativeAnswer) {
                option = -Math.abs(option);
            } else {
                option = Math.abs(option);
            }
        }
        return option;
    }
}
